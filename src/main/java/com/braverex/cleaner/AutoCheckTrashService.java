/*
 * scheduleAutoCheck arms a one-shot alarm that starts this service five minutes later. It does so
 * only when at least two whole days have passed since the stored auto_check_trash_time and the
 * auto_check_trash_start flag is not already set. When created, the service measures junk on the
 * external and internal storage paths with a JunkScanner and reports the total once to an
 * AutoCheckSizeCallback.
 */
package com.braverex.cleaner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.braverex.cleaner.junk.JunkScanner;
import com.braverex.cleaner.core.util.ActivityHelper;
import com.braverex.cleaner.core.util.StoragePaths;

public class AutoCheckTrashService extends Service {
	/**
	 * 1024 * 100 = 102400 bytes.
	 */
	final int thresholdBytes = 1024 * 100;
	double junkSize;
	public AutoCheckTrashService(){

	}
	public static void scheduleAutoCheck(Context context){
		long now = System.currentTimeMillis();
		// Whole days by integer division; 47 hours gives 1, so no alarm is set.
		final long days = (now - ActivityHelper.getInstance(context).getLong("auto_check_trash_time")) / (1000 * 60 * 60 * 24);
		boolean needCheck = days >= 2;
		if(needCheck && !ActivityHelper.getInstance(context).preferences.getBoolean("auto_check_trash_start", false)){
			// The flag is set before the alarm, so repeated calls schedule nothing more until the
			// flag is cleared.
			ActivityHelper.getInstance(context).putBoolean("auto_check_trash_start", true);
			Intent cleanerSvc = new Intent(context, AutoCheckTrashService.class);
			PendingIntent pi = PendingIntent.getService(context, 0, cleanerSvc, PendingIntent.FLAG_ONE_SHOT);
			AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
			// RTC_WAKEUP fires at wall-clock time now plus 300000 ms, waking the device if needed.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 5), pi);
			
		}
		
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		junkSize = 0;
		
		String extPath = StoragePaths.getStoragePath(getApplicationContext(),
				"external_SDCard");
		String inPath = StoragePaths.getStoragePath(getApplicationContext(),
				"internal_SDCard");

		final JunkScanner jk = new JunkScanner(getApplicationContext());
		jk.progressCallback = new AutoCheckSizeCallback(this); 
		jk.totalSize = 0;
		// Each path is scanned only when non-empty; totalSize was zeroed once above, so it sums
		// both scans.
		if (extPath != null && extPath.length() > 0)
			jk.measureJunk(extPath, true);

		if (inPath != null && inPath.length() > 0)
			jk.measureJunk(inPath, true);
		// Reports once after both scans; if neither path was scanned the reported total is 0.
		jk.progressCallback.onProgress(jk.totalSize);
	}

	

}
