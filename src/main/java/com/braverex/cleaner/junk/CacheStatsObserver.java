/*
 * Handles the full scan. For each package with enough cache it builds a checked CacheItem with the
 * app's label, icon and size, adds it to the cleaner's list and totals, and reports progress.
 * Every callback ends by calling queryNextPackage so that the next package is queried.
 */
package com.braverex.cleaner.junk;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.braverex.cleaner.core.model.CacheItem;

final class CacheStatsObserver extends IPackageStatsObserver.Stub {

	final CacheCleaner cacheCleaner;

	CacheStatsObserver(CacheCleaner cacheCleaner) {
		this.cacheCleaner = cacheCleaner;
	}

	@Override
	public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		CacheCleaner cleaner = this.cacheCleaner;
		// Only caches above an API-dependent threshold are counted as junk
		if (stats.cacheSize > 0 && Build.VERSION.SDK_INT < 16 || stats.cacheSize > 12288 && Build.VERSION.SDK_INT >= 16) {
			PackageInfo packageInfo;
			try {
				// A package that cannot be found is skipped, adding neither an item nor any size.
				packageInfo = cleaner.packageManager.getPackageInfo(stats.packageName, 0);

				Drawable icon = cleaner.packageManager.getApplicationIcon(packageInfo.applicationInfo);
				String packageLabel = cleaner.packageManager.getApplicationLabel(packageInfo.applicationInfo)
						.toString();
				CacheItem item = CacheItem.obtain();
				String packageName = stats.packageName;
				// The integer division happens before widening, so the item's size drops the
				// remainder: 20000 bytes gives 19.0, while pendingSize gains 19.53125.
				double size = stats.cacheSize / 1024L;
				item.label = packageLabel;
				item.packageName = packageName;
				item.icon = icon;
				item.size = size;
				item.checked = true;

				cleaner.cacheItems.add(item);
				cleaner.pendingSize += stats.cacheSize / 1024.0D;
				cleaner.cacheCount += 1;
				// The progress count sums all four counters, and cacheCount already includes this
				// item.
				cleaner.scanListener.onSizeProgress(
						cleaner.clipboardCount + cleaner.cacheCount + cleaner.fileCount + cleaner.extraCount,
						cleaner.pendingSize);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		// This call sits outside the if, so skipped and failed packages still advance the queue.
		cleaner.queryNextPackage();
	}
}
