/*
 * Handles the size-only pass: adds a package's cache size in KB to pendingSize when it passes the
 * same threshold CacheStatsObserver uses, then asks for the next package.
 */
package com.braverex.cleaner.junk;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

final class CacheSizeObserver extends IPackageStatsObserver.Stub {

	final CacheCleaner cacheCleaner;

	CacheSizeObserver(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		CacheCleaner cleaner = this.cacheCleaner;
		// For example, on API 16 or later a 12288-byte cache is skipped, while 12289 bytes adds
		// about 12.0 KB.
		if (stats.cacheSize > 0 && Build.VERSION.SDK_INT < 16 || stats.cacheSize > 12288 && Build.VERSION.SDK_INT >= 16) {
			cleaner.pendingSize += stats.cacheSize / 1024.0D;
		}

		cleaner.queryNextCacheSize();
	}
}
