package app.scan;

import android.content.Context;
import android.content.Intent;

public class ScheduleScanReceiver extends android.support.v4.a.i {

    private static Intent pendingWakefulIntent = null;

    /**
     * This does nothing while pendingWakefulIntent is null.
     */
    public static void completePendingIntent() {
        if (pendingWakefulIntent != null) {
            completeWakefulIntent(pendingWakefulIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // start scheduled scan

        Intent scheduleScanService = new Intent(context, ScanService.class);

        // Type 1 tells ScanService that this run comes from the schedule.
        scheduleScanService.putExtra("code_background_scan_type", 1);

        // Start up the service, keeping the device awake while it's running.
        startWakefulService(context, scheduleScanService);
    }
}
