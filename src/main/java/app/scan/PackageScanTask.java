/*
 * Background task that scans each given package name in turn and reports every outcome on the UI
 * thread. For each name it loads permission and signature info, runs a PackageScanThread, waits on
 * it with a timeout, and publishes the result together with the package info. onProgressUpdate
 * shows a safe notification for clean apps other than the owner's own. For threats it records the
 * app in the malware database and a report table, shows a warning, and appends a virus diary entry
 * followed by a database backup.
 */
package app.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.main.BkavApplication;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

final class PackageScanTask extends AsyncTask
{
	final ScanUpdateBackgound owner;
	Context context = null;
	/**
	 * Passed to each scan thread as its flag.
	 */
	boolean showAlerts = false;
	PackageManager packageManager = null;
	/**
	 * These three fields are reused across loop iterations; each package overwrites them.
	 */
	PackageInfo packageInfo = null;
	PackageInfo signingInfo = null;
	PackageScanThread scanThread = null;

	public PackageScanTask(final ScanUpdateBackgound owner, final Context context,
			final boolean showAlerts)
	{
		this.owner = owner;
		this.context = context;
		this.showAlerts = showAlerts;
		packageManager = context.getApplicationContext().getPackageManager();
	}

	@SuppressWarnings("unchecked")
	private Void scanPackages(String... aString)
	{
		for (String packageName : aString)
		{
			try
			{
				// Permissions and signatures are loaded by two separate calls, and both
				// PackageInfo objects go to the scan thread.
				packageInfo = packageManager.getPackageInfo(packageName,
						PackageManager.GET_PERMISSIONS);
				signingInfo = packageManager.getPackageInfo(packageName,
						PackageManager.GET_SIGNATURES);
				scanThread = new PackageScanThread(owner, context, packageInfo,
						signingInfo, showAlerts);
				scanThread.start();
				// join returns after joinTimeout (15000 ms) even if the thread is still working,
				// so result may still be null; onProgressUpdate ignores null results.
				scanThread.join(ScanResult.joinTimeout);
				this.publishProgress(new Object[]
				{ scanThread.result, packageInfo });
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// The cast requires the task to be executed with String arguments.
		return scanPackages((String[]) params);
	}

	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		// Repacks the single result into the typed array handed to the superclass.
		ScanResult[] param = new ScanResult[]
		{ (ScanResult) values[0] };
		PackageInfo packageInfo = (PackageInfo) values[1];
		super.onProgressUpdate(param);
		if (param[0] != null)
		{
			// A threatLevel of 0 counts as clean; the owner app's own package gets no
			// notification.
			if (param[0].threatLevel == 0)
			{
				if (!packageInfo.packageName.equals(owner.getApplicationInfo().packageName))
				{
					ScanUpdateBackgound.showNotification(owner.context.getApplicationContext(),
							(LocalizedStrings.scanPackagePrefixes[BkavApplication.languageIndex] + packageInfo.applicationInfo
									.loadLabel(ScanUpdateBackgound.packageManager)), 
									(LocalizedStrings.reportLabels2[BkavApplication.languageIndex] + " "
											+ packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.packageManager) + " " +  
											LocalizedStrings.safeStatusLabels[BkavApplication.languageIndex]),
							packageInfo);
				}
			}
			else if (param[0].threatLevel > 0)
			{
				// Digest of the APK file, stored both in the malware record and in the report
				// text.
				String str = ScanHelper
						.readFileDigest(packageInfo.applicationInfo.sourceDir);
				ScanHelper.startNotifyService(owner.getApplicationContext());
				// Sets the shared static field; all of the recording below is skipped if
				// getInstance returns null.
				ScanUpdateBackgound.database = MalwareDatabase
						.getInstance(owner.getApplicationContext());
				if (ScanUpdateBackgound.database != null)
				{
					MalwareDatabase.insertMalware(new ScanRecord(packageInfo.applicationInfo
							.loadLabel(ScanUpdateBackgound.packageManager).toString(),
							(param[0]).packageName, param[0].threatLevel, 1, str));
					ScanUpdateBackgound
							.showNotification(
									owner.context.getApplicationContext(),
									(LocalizedStrings.scanPackagePrefixes[BkavApplication.languageIndex] + packageInfo.applicationInfo
											.loadLabel(ScanUpdateBackgound.packageManager)),
									 (LocalizedStrings.reportLabels2[BkavApplication.languageIndex] + " "
												+ packageInfo.applicationInfo.loadLabel(ScanUpdateBackgound.packageManager) + " " +  
												LocalizedStrings.maliciousSoftwareWarnings[BkavApplication.languageIndex])
									, packageInfo);
					CallBlockDatabase db = new CallBlockDatabase(
							owner.getApplicationContext());
					db.open();
					// Report type 3, level offset by 100 (level 2 is stored as 102), and text in
					// the form package|version|digest.
					db.insertReport(3,
							param[0].threatLevel + 100,
							new Date().getTime(),
							param[0].packageName + "|" + packageInfo.versionName + "|" + str);
					db.close();
					// The list holds at most one entry and stays empty for the owner's own
					// package, which skips the diary write below.
					ArrayList<MalwareFileInfo> localArrayList = new ArrayList();

					if (!(param[0].packageName).equals(owner.getApplicationInfo().packageName))
					{
						localArrayList
								.add(new MalwareFileInfo((packageInfo.applicationInfo.loadLabel(
										owner.getPackageManager())).toString(),
										param[0].threatLevel, param[0].packageName,
										ScanHelper.readFileDigest(packageInfo.applicationInfo.sourceDir)));
					}
					if ((localArrayList.size() > 0)
							&& (VirusDiaryHelper.getInstance(owner
									.getApplicationContext()) != null))
					{
						VirusDiaryHelper.insertDiary(Calendar.getInstance()
								.getTimeInMillis(), 3, localArrayList.size(),
								localArrayList);
						// The backup runs only after a diary entry has been inserted.
						DataSaver
								.backupDatabase(owner.getApplicationContext(),
										"virus_diary.db");
					}
				}
			}
		}
	}
}
