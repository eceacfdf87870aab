/*
 * Runs on the UI thread to wipe browser history, but only when the platform allows it and the scan
 * found entries. It then reports the entry count and empties the list.
 */
package com.braverex.cleaner.junk;

import android.provider.Browser;

final class BrowserHistoryCleanTask implements Runnable {

	final CacheCleaner cacheCleaner;

	BrowserHistoryCleanTask(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void run() {
		CacheCleaner cleaner = this.cacheCleaner;

		if (Browser.canClearHistory(cleaner.context.getContentResolver()) && cleaner.browserHistoryItems.size() > 0) {
			try {
				Browser.clearHistory(cleaner.context.getContentResolver());
			} catch (Exception localException) {
			}

			// A clear that throws is swallowed, yet the count is still reported and the list
			// emptied.
			cleaner.scanListener.onSearchHistoryCleared(cleaner.browserHistoryItems.size());
			cleaner.browserHistoryItems.clear();
		}
	}
}
