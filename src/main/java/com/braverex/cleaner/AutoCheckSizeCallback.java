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
		cacheCleaner.sizeCalculatedListener = new AutoCheckNotifyCallback(service);
		cacheCleaner.totalCacheSize = 0.0;
		cacheCleaner.packageManager = cacheCleaner.context.getPackageManager();
		try {
			cacheCleaner.packageSizeMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (cacheCleaner.packageSizeMethod == null) {
			cacheCleaner.sizeCalculatedListener.onSizeCalculated(cacheCleaner.totalCacheSize);
		} else {
			cacheCleaner.installedPackages = cacheCleaner.packageManager.getInstalledPackages(0);
			if (cacheCleaner.installedPackages.size() == 0) {
				cacheCleaner.sizeCalculatedListener.onSizeCalculated(cacheCleaner.totalCacheSize);
			} else {
				cacheCleaner.queryNextPackageSize();
			}
		}
	}
}
