package app.backup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

import java.io.File;

/**
 * The backups that run without a screen: the weekly one (BackupWorker, SD card and server), and what
 * ManualBackupWorker, the one to the server alone, reports through. The work itself is BackupTask's.
 */
public class BackupManager2 {
	static Context appContext;
	final String backupDir;
	final SharedPreferences prefs;
	final SharedPreferences.Editor prefsEditor;
	final boolean smsEnabled;
	final boolean contactsEnabled;
	final boolean callLogEnabled;
	final boolean mergeEnabled;
	int smsCount = 0;
	// 1 while every part went well
	int state = 1;
	private final BackupTask task;

	public BackupManager2(Context context) {
		appContext = context.getApplicationContext();
		backupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BKAV" + File.separator;
		new File(backupDir + "BACKUP").mkdirs();
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		prefsEditor = prefs.edit();
		smsEnabled = prefs.getBoolean("backup_sms", false);
		contactsEnabled = prefs.getBoolean("backup_contact", false);
		callLogEnabled = prefs.getBoolean("backup_callog", false);
		mergeEnabled = prefs.getBoolean("backup_mergedata", true);
		task = new BackupTask(appContext, null);
	}

	/** The weekly backup. */
	public void startBackup() {
		prefsEditor.putBoolean("weekly_backup_is_sucesss", true).commit();
		new Thread(new BackupWorker(this)).start();
	}

	void exportContacts(Context context, String path) {
		task.backupContacts(context, path);
	}

	void exportCallLog(String path) {
		task.backupCallLogs(path);
	}

	void downloadFile(String name, String prefix, String dir) {
		task.downloadBackupFile(name, prefix, dir);
	}

	void reportError() {
		state = -1;
	}

	void reportResult(boolean success, boolean showResult) {
		prefsEditor.putBoolean("weekly_backup_is_sucesss", success).commit();
		if (showResult) {
			android.app.Notification notification = new android.app.Notification.Builder(appContext)
					.setSmallIcon(R.drawable.favicon).setContentTitle(LocalizedStrings.weeklyBackupTitle[BkavApplication.languageIndex])
					.setContentText(success ? LocalizedStrings.successMessage[BkavApplication.languageIndex]
							: LocalizedStrings.failureMessage[BkavApplication.languageIndex])
					.setAutoCancel(true).build();
			((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1412, notification);
		}
	}
}
