package app.scan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.LicenseExpiredActivity;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The scan's shared state and helpers: counters and results of the scan under way, file and
 * signature digests, the scan schedule.
 */
public final class ScanHelper {
	public static int scannedCount = 0;
	public static int errorCount = 0;
	public static int infectedCount = 0;
	public static boolean scanDone = false;
	public static ArrayList<MalwareFileInfo> results = new ArrayList<>();
	public static ArrayList pendingResults = new ArrayList();
	// 1 scheduled, 2 manual, 3 real-time
	public static int scanType = 0;
	// the cloud's verdict on the package checked last, or null without one
	public static ScanResult currentResult = null;

	private ScanHelper() {
	}

	private static String hex(byte[] digest) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static String sha1Hex(String text) {
		try {
			return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return "";
		}
	}

	/** MD5 of the whole file, or "" when it can't be read. */
	public static String readFileDigest(String path) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				md5.update(buffer, 0, read);
			}
			in.close();
			return hex(md5.digest());
		} catch (Exception e) {
			return "";
		}
	}

	/** The first 8 characters of the file's MD5, as the diary keeps them. */
	public static String getFileHashPrefix(String path) {
		String digest = readFileDigest(path);
		return digest.length() > 8 ? digest.substring(0, 8) : digest;
	}

	/**
	 * How far a package is trusted: 1 when its signer is on a white list, 2 when it is a known
	 * malware signer, 0 when nothing is known.
	 */
	public static int classifyPackagePermissions(Context context, String packageName, String[] signatures, String md5) {
		WhiteBlackListDatabase.getInstance(context);
		int flag = WhiteBlackListDatabase.queryPackageFlag(packageName, signatures);
		if (flag == 0) {
			return 1;
		}
		CallBlockDatabase database = new CallBlockDatabase(context).openFileDatabase(context);
		try {
			for (String signature : signatures) {
				if (database.isApkWhitelisted(signature)) {
					return 1;
				}
			}
			for (String signature : signatures) {
				if (database.isApkSignatureKnown(signature)) {
					return 2;
				}
			}
		} finally {
			database.close();
		}
		return flag == 1 ? 2 : 0;
	}

	/** Asks the cloud (SignatureCheckThread) about an installed package; the verdict goes to currentResult. */
	public static void authenticateAndSubmit(String packageName, Context context) {
		currentResult = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			String[] signatures = new String[info.signatures == null ? 0 : info.signatures.length];
			for (int i = 0; i < signatures.length; i++) {
				signatures[i] = sha1Hex(new String(info.signatures[i].toChars()));
			}
			StringBuilder permissions = new StringBuilder();
			if (info.requestedPermissions != null) {
				for (String permission : info.requestedPermissions) {
					permissions.append(permission).append(';');
				}
			}
			String installer = pm.getInstallerPackageName(packageName);
			SignatureCheckThread check = new SignatureCheckThread(new ScanRequest(packageName,
					permissions.toString().toCharArray(), readFileDigest(info.applicationInfo.sourceDir), signatures,
					"com.android.vending".equals(installer)));
			check.start();
			check.join();
			if (check.result.threatLevel >= 0) {
				currentResult = check.result;
			}
		} catch (Exception e) {
			errorCount++;
		}
	}

	/** Packages installed or updated before this time were found clean by an earlier scan. */
	public static long getLatestInstallTime(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("LatestCleanScanTime", 0);
	}

	/** The scheduled scan of the installed apps. */
	public static void scanInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		long since = getLatestInstallTime(context);
		long started = System.currentTimeMillis();
		ArrayList<ScanRecord> known = MalwareDatabase.getInstance(context) != null ? MalwareDatabase.getAllMalware() : null;
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		int found = 0;
		for (PackageInfo info : packages) {
			try {
				scannedCount++;
				if (PackageScanner.isInstalledBefore(info, since)) {
					continue;
				}
				PackageInfo signed = pm.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES);
				ScanResult result = PackageScanner.scanPackage(context, info, signed, known);
				if (result.threatLevel > 0) {
					found++;
					infectedCount++;
					String name = info.applicationInfo.loadLabel(pm).toString();
					String md5Short = getFileHashPrefix(info.applicationInfo.sourceDir);
					results.add(new MalwareFileInfo(name, result.threatLevel, info.packageName, md5Short));
					MalwareDatabase.insertMalware(new ScanRecord(name, info.packageName, result.threatLevel, 1, md5Short));
				}
			} catch (Exception e) {
				errorCount++;
			}
		}
		if (found == 0) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("LatestCleanScanTime", started).commit();
		}
	}

	/**
	 * The threat notification's service ("start service notify" in the callers). The first commit holds no such
	 * service (ScanUpdateBackgound scans the packages it is handed and calls this itself), so it starts nothing.
	 */
	public static void startNotifyService(Context context) {
	}

	/**
	 * Removes a threat, an installed app through the system's uninstall or a file by deleting it, while the licence
	 * holds or for an adware (type 11); otherwise the licence is offered, as AutoWarningUninstallClickListener does.
	 */
	static void removeThreat(Context context, int threatType, String packageName, String path) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean("experied", false) && threatType != 11) {
			Intent offer = new Intent(context, UpgradeBMSPro.class);
			if (prefs.getInt("Account's Location", 0) == 3) {
				BmsUtils.orderType = 5;
				prefs.edit().putString("order_type", "05").commit();
				offer = new Intent(context, LicenseExpiredActivity.class);
			}
			context.startActivity(offer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (packageName != null) {
			context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (path != null) {
			new File(path).delete();
		}
	}

	/** The next time of day (hour, minute) from now. */
	public static long getNextDailyTime(int hour, int minute) {
		Calendar next = Calendar.getInstance();
		next.set(Calendar.HOUR_OF_DAY, hour);
		next.set(Calendar.MINUTE, minute);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		if (next.getTimeInMillis() <= System.currentTimeMillis()) {
			next.add(Calendar.DAY_OF_MONTH, 1);
		}
		return next.getTimeInMillis();
	}

	/** The next time of the week (Calendar.DAY_OF_WEEK, hour, minute) from now. */
	public static long getNextWeeklyTime(int dayOfWeek, int hour, int minute) {
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		next.set(Calendar.HOUR_OF_DAY, hour);
		next.set(Calendar.MINUTE, minute);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		if (next.getTimeInMillis() <= System.currentTimeMillis()) {
			next.add(Calendar.WEEK_OF_YEAR, 1);
		}
		return next.getTimeInMillis();
	}

	/** Runs the scheduled scan when its alarm was missed. */
	public static void scheduleScanIfNeeded(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int schedule = prefs.getInt("SchedulerScan", 0);
		long period = schedule == 2 ? 86400000L : schedule == 3 ? 604800000L : 0;
		long last = prefs.getLong("LastTimeScheduleVirusScan", 0);
		if (period > 0 && last > 0 && last + period < System.currentTimeMillis()) {
			context.sendBroadcast(new Intent(context, ScheduleScanReceiver.class));
		}
	}

	/**
	 * Opens the database an asset ships (copied once into the app's databases); without the
	 * asset, an empty white and black list.
	 */
	public static SQLiteDatabase openDatabaseFromAssets(Context context, String asset, SQLiteDatabase database) {
		if (database != null && database.isOpen()) {
			return database;
		}
		File file = context.getDatabasePath(asset);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getAssets().open(asset);
				OutputStream out = new FileOutputStream(file);
				IOUtils.copy(in, out);
				in.close();
				out.close();
			} catch (Exception e) {
				file.delete();
			}
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_whiteblack_2014 (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "package_name TEXT, sign TEXT, flag INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_whiteblack_directory (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "path TEXT, flag INTEGER)");
		return db;
	}
}
