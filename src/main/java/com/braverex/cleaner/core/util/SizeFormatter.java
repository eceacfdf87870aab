package com.braverex.cleaner.core.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.braverex.cleaner.whitelist.AppLists;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The cleaner's helpers: sizes in kilobytes shown as "12.50 MB", deleting, and its notices.
 */
public final class SizeFormatter {
	static final int CLEAN_NOTIFICATION_ID = 1414;

	private SizeFormatter() {
	}

	/** A size in kilobytes, ending in its two-letter unit after a space. */
	public static String formatSize(double kb) {
		if (kb < 1024) {
			return String.format(Locale.US, "%.2f KB", kb);
		}
		if (kb < 1024 * 1024) {
			return String.format(Locale.US, "%.2f MB", kb / 1024);
		}
		return String.format(Locale.US, "%.2f GB", kb / (1024 * 1024));
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Deletes a file, or a folder with all it holds. */
	public static boolean deletePath(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deletePath(child.getAbsolutePath());
			}
		}
		return file.delete();
	}

	/** The folders of the maker's own apps are never cleaned. */
	public static boolean isProtectedFolder(String name) {
		for (String brand : AppLists.brandNames) {
			if (brand.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/** The SHA-1 of each signature of the package, in hex. */
	public static String[] getPackageNames(Context context, String packageName) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			String[] hashes = new String[signatures.length];
			for (int i = 0; i < signatures.length; i++) {
				StringBuilder hex = new StringBuilder();
				for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[i].toByteArray())) {
					hex.append(String.format("%02x", b));
				}
				hashes[i] = hex.toString();
			}
			return hashes;
		} catch (Exception e) {
			return null;
		}
	}

	/** A clean is over: the auto-check's "junk found" notice no longer holds. */
	public static void notifyCleanFinished(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(CLEAN_NOTIFICATION_ID);
		showDoneNotice(context);
	}

	/** The user has seen the result of a scan: no need to offer the clean again. */
	public static void showDoneNotice(Context context) {
		ActivityHelper.getInstance(context).putBoolean("CAN_SHOW_CLEAN", false);
	}

	/** Nothing is left to clean: the auto check starts its count again from now. */
	public static void load(Context context) {
		ActivityHelper.getInstance(context).putLong("auto_check_trash_time", System.currentTimeMillis());
	}
}
