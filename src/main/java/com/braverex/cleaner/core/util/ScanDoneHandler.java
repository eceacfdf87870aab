package com.braverex.cleaner.core.util;

import app.main.BkavApplication;

/**
 * Records when the cleaner's scans finished: the empty-folder scan is run again only a minute after
 * the last one (StartScanTask reads "time_finish_scan_cache_empty_folder").
 */
public final class ScanDoneHandler {

	private ScanDoneHandler() {
	}

	public static void afterFileScan() {
		ActivityHelper.getInstance(BkavApplication.getAppContext())
				.putLong("time_finish_scan_cache_empty_folder", System.currentTimeMillis());
	}

	public static void afterTrashScan() {
		ActivityHelper.getInstance(BkavApplication.getAppContext())
				.putLong("time_finish_scan_trash", System.currentTimeMillis());
	}
}
