/*
 * Runs a full scan on the IntentService worker thread: installed apps first, then the SD card when
 * it is mounted, then it saves the session and records a diary entry. Type 1, the scheduled scan,
 * also moves the stored schedule time forward, notifies and opens a report screen; type 2 only
 * notifies, and only when malware was found. Results pass through static counters and the results
 * list in ScanHelper, which are reset before each run. The finally block tells the matching
 * receiver that the work is done, even after a runtime failure.
 */
package app.scan;

import android.app.IntentService;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.io.IOException;

public class ScanService extends IntentService {
	/**
	 * Static, so the value from the last intent stays visible to other code in the process between
	 * runs.
	 */
	static int scanType = 1;
	SharedPreferences prefs;
	long lastScheduleTime = 0;
	BackupManager backupManager = null;

	public ScanService() {
		super("ScanService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		long prevPeriod = 0;
		int schedulerPeriod = prefs.getInt("SchedulerScan", 0);
		// A missing extra counts as a scheduled scan.
		scanType = intent.getIntExtra("code_background_scan_type", 1);

		// Period code 3 adds a week and code 2 adds a day; any other value adds nothing. Example:
		// a stored time of 1,000 with a weekly period becomes 604,801,000.
		if (1 == scanType) {
			prevPeriod = 0;
			if (schedulerPeriod == 3) {
				// one week in milliseconds
				prevPeriod = 604800000L;
			} else if (schedulerPeriod == 2) {
				// one day in milliseconds
				prevPeriod = 86400000L;
			}
			// lastScheduleTime keeps the value read before it is advanced, and that older time
			// becomes the diary entry's timestamp below.
			lastScheduleTime = prefs.getLong("LastTimeScheduleVirusScan", 0);
			prevPeriod += lastScheduleTime;
			prefs.edit().putLong("LastTimeScheduleVirusScan", prevPeriod).commit();
		}

		try {
			// These counters are static and shared, so they must be cleared first or the totals
			// from the previous run would carry over.
			ScanHelper.scannedCount = 0;
			ScanHelper.errorCount = 0;
			ScanHelper.infectedCount = 0;
			ScanHelper.results.clear();
			Context context = getApplicationContext();

			ScanHelper.scanInstalledApps(context);

			// Without mounted storage, only installed apps are scanned. An IOException from the
			// card scan is printed and the run goes on.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				try {
					ScanUtils.scanSdCard(context);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			SessionLists.persistSession(context);
			VirusDiaryHelper diaryHelper = VirusDiaryHelper.getInstance(context);
			if (null != diaryHelper) {
				// The entry count passed is the size of the results list, not infectedCount.
				VirusDiaryHelper.insertDiary(scanType == 1 ? lastScheduleTime : System.currentTimeMillis(), 1, ScanHelper.results.size(),
						ScanHelper.results);

				if (scanType == 1) {
					if (ScanHelper.infectedCount == 0) {
						ScanTask.showNotification(this,
								LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex],
								LocalizedStrings.phoneSafeMessages[BkavApplication.languageIndex], ScanDiary.class);
					} else // malware detected
					{
						ScanTask.showNotification(this,
								LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex],
								LocalizedStrings.bkavDetectionMessages[BkavApplication.languageIndex], ScanDiary.class);
					}

					final Context finalContext = getApplicationContext();
					// Errors are subtracted from infections: 3 infected with 3 errors gives 0 and
					// shows the OK screen, while 3 infected with 1 error shows the continue
					// screen.
					if (ScanHelper.infectedCount - ScanHelper.errorCount > 0) {

						String totalInfos = LocalizedStrings.totalFilesScannedLabels[BkavApplication.languageIndex]
								+ " " + Integer.toString(ScanHelper.scannedCount);
						totalInfos = totalInfos + "\n"
								+ LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex] + " "
								+ Integer.toString(ScanHelper.infectedCount);
						final String reportText = totalInfos + "\n\n"
								+ LocalizedStrings.clickContinueHints[BkavApplication.languageIndex];
						BmsUtils.versionName = LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex];
						BmsUtils.updateWidget(ScanTask.context, ScanDiary.class);
						Intent report = new Intent(finalContext, ScanGeneralReportContinue.class);
						// A service has no activity task of its own, so NEW_TASK is needed to
						// start an activity from this context.
						report.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						report.putExtra("general_report", reportText);
						report.putExtra("manual_scan", 1);
						finalContext.startActivity(report);
						ScanHelper.startNotifyService(finalContext);
					} else
					// have no viruses found
					{
						String totalInfos = LocalizedStrings.totalFilesScannedLabels[BkavApplication.languageIndex]
								+ " " + Integer.toString(ScanHelper.scannedCount);
						final String reportText = totalInfos + "\n"
								+ LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex] + " "
								+ Integer.toString(ScanHelper.infectedCount);
						BmsUtils.versionName = LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex];
						BmsUtils.updateWidget(ScanTask.context, ScanDiary.class);
						Intent report = new Intent(finalContext, ScanGeneralReportOK.class);
						report.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						report.putExtra("general_report", reportText);
						finalContext.startActivity(report);
					}

				} else
				{
					// Type 2 opens no report screen and notifies only when something was infected,
					// pointing at the malware list.
					if (scanType == 2) {
						if (ScanHelper.infectedCount > 0) {
							ScanTask.showNotification(this,
									LocalizedStrings.scanCompletedMessages[BkavApplication.languageIndex],
									LocalizedStrings.bkavDetectionMessages[BkavApplication.languageIndex],
									MalwareListActivity.class);
						}
					}
				}
				// The diary update runs on its own thread, so this intent may finish before it
				// does.
				Thread thread = new Thread(new UpdateDiaryRunnable(this, context));
				thread.start();
			}
		} catch (RuntimeException e) {
			// Runtime failures are printed and logged here rather than thrown, and the finally
			// step still runs.
			e.printStackTrace();
			BmsUtils.writeLog(e.getMessage());
		} finally {
			// Any other scanType value releases neither receiver.
			if (2 == scanType) {
				ScanAlarmReceiver.completeWakefulScan();
			} else if (1 == scanType) {
				ScheduleScanReceiver.completePendingIntent();
			}
		}
	}
}
