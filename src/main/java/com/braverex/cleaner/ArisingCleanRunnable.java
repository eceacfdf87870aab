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
		appCleaner.cleanedTotal = 0.0;
		if (cacheCleanEnabled && appCleaner.residualItems.size() > 0) {
			appCleaner.cleanedTotal += 1.0;
			appCleaner.cleanResiduals();
		}
		if (apkCleanEnabled && appCleaner.apkItems.size() > 0) {
			appCleaner.cleanedTotal += 1.0;
			appCleaner.cleanApks(hostActivity);
		}
		if (includeAppLogs && appCleaner.logItems.size() > 0) {
			appCleaner.cleanedTotal += 1.0;
			appCleaner.cleanLogs();
		}
		if (includeAppApk && appCleaner.cacheItems.size() > 0) {
			appCleaner.packageManager = appCleaner.context.getPackageManager();
			try {
				// freeStorageAndNotify is a hidden API, so it is reached through reflection
				appCleaner.freeStorageMethod = appCleaner.packageManager.getClass()
						.getDeclaredMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
				try {
					appCleaner.freeStorageMethod.invoke(appCleaner.packageManager, CacheCleaner.getStorageSize() - 1L, new ClearDataObserverAlt(appCleaner));
				} catch (IllegalArgumentException e) {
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
			appCleaner.sizeUpdatedListener.onSizeUpdated(appCleaner.cleanedTotal);
			appCleaner.itemsListener.onItemsChanged(appCleaner.residualItems, appCleaner.cacheItems, appCleaner.apkItems, appCleaner.logItems);
		}
	}
}
