/*
 * Runs a clean on the shared CacheCleaner, guided by four BMSActivity flags. Clipboard, browser
 * history and search history are each cleared directly when their flag is set and their list is
 * non-empty. Cache is freed through a reflected PackageManager call. When no cache step runs, the
 * size and refreshed item lists are reported to the cleaner's listeners right here; otherwise
 * reporting is left to the observer or to onFreeStorageFailed.
 */
package com.braverex.cleaner;

import android.app.Activity;
import android.content.pm.IPackageDataObserver;

import app.main.BMSActivity;

import com.braverex.cleaner.junk.CacheCleaner;
import com.braverex.cleaner.junk.ClearDataObserverAlt;

import java.lang.reflect.InvocationTargetException;

final class ArisingCleanRunnable implements Runnable{
	ArisingCleanRunnable(ArisingTrashActivity activity) {
		this.activity = activity;
	}
	
	final ArisingTrashActivity activity;
	
	@Override
	public final void run() {
		CacheCleaner appCleaner = BMSActivity.appCleaner;
		Activity hostActivity = activity.hostActivity;
		boolean cacheCleanEnabled = BMSActivity.cacheCleanEnabled;
		boolean apkCleanEnabled = BMSActivity.apkCleanEnabled;
		boolean includeAppLogs = BMSActivity.includeAppLogs;
		boolean includeAppApk = BMSActivity.includeAppApk;
		// Reset so totalSize counts only the groups cleared in this run; for example, clipboard
		// and search history both selected and non-empty gives 2.0.
		appCleaner.totalSize = 0.0;
		if (cacheCleanEnabled && appCleaner.clipboardItems.size() > 0) {
			appCleaner.totalSize += 1.0;
			appCleaner.clearClipboard();
		}
		if (apkCleanEnabled && appCleaner.browserHistoryItems.size() > 0) {
			appCleaner.totalSize += 1.0;
			appCleaner.clearBrowserHistoryAsync(hostActivity);
		}
		if (includeAppLogs && appCleaner.searchHistoryItems.size() > 0) {
			appCleaner.totalSize += 1.0;
			appCleaner.clearSearchHistory();
		}
		if (includeAppApk && appCleaner.cacheItems.size() > 0) {
			appCleaner.packageManager = appCleaner.context.getPackageManager();
			try {
				// freeStorageAndNotify is a hidden API, so it is reached through reflection
				appCleaner.deleteCacheMethod = appCleaner.packageManager.getClass()
						.getDeclaredMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
				try {
					// Requests freeing with getTotalDataSize() minus one, and ClearDataObserverAlt
					// receives the outcome.
					appCleaner.deleteCacheMethod.invoke(appCleaner.packageManager, CacheCleaner.getTotalDataSize() - 1L, new ClearDataObserverAlt(appCleaner));
				} catch (IllegalArgumentException e) {
					// Each reflection failure logs the error and falls back to
					// onFreeStorageFailed, because in that case the observer will never be called.
					e.printStackTrace();
					appCleaner.onFreeStorageFailed();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					appCleaner.onFreeStorageFailed();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					appCleaner.onFreeStorageFailed();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				appCleaner.onFreeStorageFailed();
			}
		} else {
			// No observer will call back on this path, so the listeners are notified directly with
			// the count and the current lists.
			appCleaner.sizeListener.onSizeUpdated(appCleaner.totalSize);
			appCleaner.scanListener.onItemsRefreshed(appCleaner.clipboardItems, appCleaner.cacheItems, appCleaner.browserHistoryItems, appCleaner.searchHistoryItems);
		}
	}
}
