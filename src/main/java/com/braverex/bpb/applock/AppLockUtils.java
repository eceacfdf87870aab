package com.braverex.bpb.applock;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.braverex.bpb.crypto.ConfigLoader;
import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.database.UserDatabase;
import com.braverex.bpb.main.AppConfig;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;

import java.nio.charset.Charset;

/**
 * The app lock: starts the watching service and shows the lock (PIN or fake crash) over a locked app.
 */
public final class AppLockUtils {

	private AppLockUtils() {
	}

	public static void init(Context context) {
		LockAppDatabase.getInstance(context);
		checkAppLock(context);
	}

	/** Runs ProtectService while some app is locked. */
	public static void checkAppLock(Context context) {
		LockAppDatabase.getInstance(context);
		Intent service = new Intent(context, ProtectService.class);
		if (LockAppDatabase.getLockApps(context).isEmpty()) {
			context.stopService(service);
		} else {
			context.startService(service);
		}
	}

	/** Whether the user let this app read the usage stats (needed to see the top app from Android 5). */
	public static boolean hasUsageAccess(Context context) {
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
				context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
	}

	public static ApplicationInfo getApplicationInfo(PackageManager pm, String packageName) {
		try {
			return pm.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Shows the PIN screen, or the fake crash dialog, over the app that came to the top. */
	public static void lockApp(Context context, String packageName, String className, boolean fakeCrash) {
		ApplicationInfo info = getApplicationInfo(context.getPackageManager(), packageName);
		String appName = info == null ? packageName : info.loadLabel(context.getPackageManager()).toString();
		Intent intent;
		if (Build.VERSION.SDK_INT >= 21) {
			intent = new Intent(fakeCrash ? "bkav.bms.lockapp.fakecrash" : "bkav.bms.lockapp");
		} else {
			intent = new Intent(context, fakeCrash ? LockFakeCrashActivity.class : LockAppActivity_gt.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("app_name", appName);
		intent.putExtra("package_name", packageName);
		intent.putExtra("class_name", className);
		if (Build.VERSION.SDK_INT >= 21) {
			android.support.v4.a.e.a(context).a(intent);
		} else {
			context.startActivity(intent);
		}
	}

	/** Forgets the app last let through, so that the next locked app asks again. */
	public static void resetLocks(Context context) {
		ProtectService.lockedPackage = "";
		ProtectService.lockedClass = "";
		ProtectService.locked = true;
		PrefsStore prefs = PrefsStore.getInstance(context);
		prefs.putString2("package_name", "");
		prefs.putString2("class_name", "");
		prefs.putBoolean2("isLock", true);
	}

	/** The fake crash was accepted: the locked app goes away, to the home screen. */
	public static void hideLockedApp(Context context, String packageName) {
		resetLocks(context);
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
	}

	/** Whether the PIN is the box's password. */
	static boolean checkPin(Context context, String pin) {
		UserDatabase.getInstance(context);
		return UserDatabase.getUserByHashPass(hashPin(pin)) != null;
	}

	/** The hash the box keeps of its password, salted as LoginButtonClickListener salts it. */
	public static String hashPin(String pin) {
		if (AppConfig.prefix == null)
			AppConfig.prefix = ConfigLoader.decryptString("qLK1PhO/Fc8=");
		if (AppConfig.suffix == null)
			AppConfig.suffix = ConfigLoader.decryptString("xxyUtKccKwVti6lvgaTfZQ==");
		return AppUtils.md5Hex((AppConfig.prefix + pin + AppConfig.suffix).getBytes(Charset.forName("UTF-8")));
	}
}
