package com.braverex.cleaner.core.util;

import app.main.BkavApplication;

/**
 * Records when the memory and battery scans finished.
 */
public final class CleanerNotifier {

	private CleanerNotifier() {
	}

	public static void notifyFinished() {
		ActivityHelper.getInstance(BkavApplication.getAppContext())
				.putLong("time_finish_scan_process", System.currentTimeMillis());
	}

	public static void notifyBatteryDone() {
		ActivityHelper.getInstance(BkavApplication.getAppContext())
				.putLong("time_finish_scan_battery", System.currentTimeMillis());
	}
}
