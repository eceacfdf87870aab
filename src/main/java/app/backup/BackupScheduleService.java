/*
 * Runs each time its alarm fires. When the weekly_SMS_backup preference is on, it moves the stored
 * next-run time one week ahead, re-arms a repeating wake-up alarm aimed at this same service, and
 * then starts a backup to external storage if that storage is mounted. All state lives in the
 * default preferences.
 */
package app.backup;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * This service is scheduled for 
 * automatically backup SMS to the SDCARD.
 *
 */
public class BackupScheduleService extends IntentService {
	
	public BackupScheduleService() {
		super("BackupScheduleService");
	}

	/* (non-Javadoc)
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor prefsEditor = prefs.edit();
		
		boolean checked = prefs.getBoolean("weekly_SMS_backup", false);
		//auto backup weekly
		if(checked) {
			long nextTime = prefs.getLong("nextTimeAutoBackupWeekly", 0);
			
			//update next time
			if(nextTime != 0) {
				//one week in milliseconds
				long newNextTime = nextTime + 604800000L;
				prefsEditor.putLong("nextTimeAutoBackupWeekly", newNextTime);
				prefsEditor.commit();
				
				Intent intentService = new Intent(getApplicationContext(), BackupScheduleService.class);
				PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intentService, 0);
				AlarmManager am = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
				am.setRepeating(AlarmManager.RTC_WAKEUP, newNextTime, 604800000L, pendingIntent);
				
			}
			
			//start backup
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// The flag is committed before startBackup, so it is already stored when the
				// backup runs. If no storage is mounted, nothing is written and no backup starts.
				prefsEditor.putBoolean("SaveFileInSDCARD", true);
				prefsEditor.commit();
				
				BackupManager2 backupManager = new BackupManager2(getApplicationContext());
				backupManager.startBackup();
			}
		}
		
	}
}
