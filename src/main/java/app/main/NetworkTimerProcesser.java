package app.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import bms.account.KeyValue;
import bms.config.ConfigFileSync;

import java.io.File;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The daily network work: server settings and spam rules, version report, the cloud check of new
 * apps, backups of the lists, and the reports still pending (number change, report type, photos).
 */
public class NetworkTimerProcesser extends Service {
	// a change of the account's number is still to be reported
	public static boolean isRunning = false;
	// a report type still to be sent (0: none)
	public static int errorCount = 0;
	private static NetworkTimerProcesser instance;

	SharedPreferences preferences;
	BackupManager backupManager;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent daily = PendingIntent.getService(this, 0, new Intent(this, NetworkTimerProcesser.class),
				PendingIntent.FLAG_IMMUTABLE);
		alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, daily);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (BmsUtils.isNetworkAvailable(this)) {
			new Thread(new ServerConfigSyncTask(this)).start();
			new Thread(new AppScanTask(this)).start();
			new Thread(new PeriodicTaskRunner(this)).start();
			if (!preferences.getBoolean("UPDATE_MAC_ADDRESS_COMPLETED", false)) {
				// the phone's MAC address is reported until the server has it (MacAddressUpdateHandler)
				startService(new Intent(this, CustomTaskService.class).putExtra("TASK_NAME", "UPDATE_MAC_ADRRESS"));
			}
		}
		new Thread(new ConfigBackupTask(this)).start();
		new Thread(new BackupTask(this)).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** "key:value" lines of a server answer. */
	static List<KeyValue> parseResponse(String response) {
		return bms.account.ChangePassActivity.parseKeyValues(response);
	}

	/** Reports the kind of this install (2, 3 or 4); kept for a later try until the server takes it. */
	public static void sendRecord(String phoneNumber, String imei, int type) {
		errorCount = type;
		new Thread(new ReportTypeTask(imei, phoneNumber, type)).start();
	}

	/** Reports that the account's number changed from first to current. */
	public static void sendNotice(String firstNumber, String currentNumber, String imei) {
		isRunning = true;
		new Thread(new ChangeUsernameTask(firstNumber, imei, currentNumber)).start();
	}

	/** Reports this version once. */
	static void startReporting() {
		if (instance != null && !instance.preferences.getBoolean("reportVersion", false)) {
			new Thread(new VersionReportTask(instance)).start();
		}
	}

	/** Uploads a photo taken by the anti-theft; it is deleted once the server has it. */
	static void uploadImage(Context context, String path) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		try {
			File file = new File(path);
			HttpPost post = new HttpPost(ServerConfig.gcmReportUrl);
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("file", new FileBody(file));
			entity.addPart("username", new StringBody(prefs.getString("HavePhoneNumber", "")));
			entity.addPart("password", new StringBody(prefs.getString("MD5Pass", "")));
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
					&& BmsUtils.readStream(response.getEntity().getContent()).contains("result:1")) {
				file.delete();
			}
		} catch (Exception e) {
			BmsUtils.writeLog("uploadImage " + e.getLocalizedMessage());
		}
	}

	/** Sends again what the server has not confirmed yet: an order. */
	final void writePendingRequests(Context context) {
		BmsUtils.startDownloadTask(context);
	}

	/** The daily report that the app is in use (report type 1); true once the server has it. */
	final boolean reportDaily() {
		String body = "username=" + preferences.getString("HavePhoneNumber", "") + "&imei="
				+ BmsUtils.getDeviceId2(this) + "&type=1";
		String response = BmsUtils.postHttps(ServerConfig.reportTypeUrl, body);
		return response != null && response.contains("result:1");
	}

	/** A newer version on the server: the update notification. */
	final void checkVersion(String version) {
		if (BmsUtils.compareVersions(version.trim(), "3.0.10.57") > 0) {
			AutoProtect.showNotificationWithTitle(getApplicationContext(),
					LocalizedStrings.newerVersionMessages2[BkavApplication.languageIndex],
					LocalizedStrings.newerVersionMessages2[BkavApplication.languageIndex]);
		}
	}

	/** New spam rules from the server: "id;word;word...". */
	final void updateSpamLaw(String law) {
		String[] parts = law.split(";");
		CallBlockDatabase database = new CallBlockDatabase(getApplicationContext());
		database.open();
		try {
			for (int i = 1; i < parts.length; i++) {
				if (parts[i].trim().length() > 0 && database.insertNhcWord(parts[i].trim()) > -1) {
					preferences.edit().putInt("number_contentlist", preferences.getInt("number_contentlist", 0) + 1).commit();
				}
			}
		} finally {
			database.close();
		}
		try {
			preferences.edit().putInt("MAXRULEUPDATED", Integer.parseInt(parts[0].trim())).commit();
		} catch (NumberFormatException e) {
			return;
		}
		ConfigFileSync.exportWhiteListRules(getApplicationContext());
	}
}
