/*
 * Alarm receiver that starts ScanService while holding a wake lock, tagging the request as
 * background scan type 2.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ScanAlarmReceiver extends WakefulBroadcastReceiver
{
	/**
	 * Kept statically so completeWakefulScan can release the wake lock later; each new alarm
	 * replaces it.
	 */
	private static Intent wakefulIntent = null;

	public static void completeWakefulScan()
	{
		if (wakefulIntent != null)
		{
			WakefulBroadcastReceiver.completeWakefulIntent(wakefulIntent);
		}
	}

	public void onReceive(final Context context, final Intent intent)
	{
		wakefulIntent = new Intent(context, ScanService.class);
		wakefulIntent.putExtra("code_background_scan_type", 2);
		startWakefulService(context, wakefulIntent);
	}
}
