package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Storage mounted or scanned by the media scanner: scans the storage in the background when the
 * user chose to (ScanAlarmReceiver runs ScanService).
 */
public class MediaScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sdcardScanCheckBox", true)) {
                context.sendBroadcast(new Intent(context, ScanAlarmReceiver.class));
            }
        }
    }
}
