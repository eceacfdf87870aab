/*
 * Stores the first pass's size as the service's junkSize. It then starts a second, cache-size pass
 * on a fresh CacheCleaner, whose result goes to AutoCheckNotifyCallback.
 */
package com.braverex.cleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import com.braverex.cleaner.junk.CacheCleaner;
import com.braverex.cleaner.junk.ProgressCallback;

final class AutoCheckSizeCallback implements ProgressCallback {
	AutoCheckSizeCallback(AutoCheckTrashService service) {
		this.service = service;
	}

	final AutoCheckTrashService service;

	@Override
	public final void onProgress(double size) {
		service.junkSize = size;
		CacheCleaner cacheCleaner = new CacheCleaner(service.getApplicationContext());
		cacheCleaner.completeListener = new AutoCheckNotifyCallback(service);
		cacheCleaner.pendingSize = 0.0;
		cacheCleaner.packageManager = cacheCleaner.context.getPackageManager();
		try {
			// getPackageSizeInfo is looked up by reflection. If it is missing, or no packages are
			// installed, the listener is called at once with pendingSize 0. Otherwise
			// queryNextCacheSize walks the package list.
			cacheCleaner.getSizeMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (cacheCleaner.getSizeMethod == null) {
			cacheCleaner.completeListener.onSizeCalculated(cacheCleaner.pendingSize);
		} else {
			cacheCleaner.packages = cacheCleaner.packageManager.getInstalledPackages(0);
			if (cacheCleaner.packages.size() == 0) {
				cacheCleaner.completeListener.onSizeCalculated(cacheCleaner.pendingSize);
			} else {
				cacheCleaner.queryNextCacheSize();
			}
		}
	}
}
