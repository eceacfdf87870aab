/*
 * Holds the state of one junk scan and clean: lists of clipboard, app cache, browser history and
 * search history items, per-category counters, and running sizes in KB. App sizes are queried one
 * package at a time through a reflected PackageManager method. Each observer adds its result and
 * calls back into queryNextPackage or queryNextCacheSize, which takes the next entry from packages
 * and, once the queue is empty, reports through the listeners. Callers set packages,
 * packageManager, getSizeMethod and the listeners before starting a query.
 */
package com.braverex.cleaner.junk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CacheCleaner {
	@SuppressWarnings("deprecation")
	public static long getTotalDataSize() {
		String path = Environment.getDataDirectory().getPath();
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();

		return stat.getBlockCount() * blockSize;
	}

	public Context context;
	public SizeUpdatedListener sizeListener;
	public SizeCalculatedListener completeListener;
	public ScanProgressListener scanListener;
	public int fileCount;
	public int extraCount;
	public int clipboardCount;
	public int cacheCount;
	public ArrayList clipboardItems;
	public ArrayList cacheItems;
	public ArrayList browserHistoryItems;
	public ArrayList searchHistoryItems;
	/**
	 * KB of app cache found in the current pass, moved into totalSize when a clear completes.
	 */
	public double pendingSize;
	/**
	 * KB freed so far, grown by pendingSize in both clear callbacks.
	 */
	public double totalSize;
	public PackageManager packageManager;
	/**
	 * The size query, invoked with a package name and an observer; while it is null, neither query
	 * loop starts any work.
	 */
	public Method getSizeMethod = null;
	public Method deleteCacheMethod = null;
	/**
	 * A queue of PackageInfo. Each query removes index 0, so the list is consumed and must be
	 * refilled for another pass.
	 */
	public List packages = null;
	public boolean isRunning = true;

	public CacheCleaner(Context context) {
		this.context = context;
		this.cacheItems = new ArrayList();
		this.searchHistoryItems = new ArrayList();
		this.browserHistoryItems = new ArrayList();
		this.clipboardItems = new ArrayList();
	}

	// Each observer callback asks for the next package, so only one size query runs at a time.
	public final void queryNextPackage() {
		// Loops only to skip packages whose reflective call throws; a successful invoke breaks
		// out, and the observer's callback re-enters this method.
		while (true) {
			if (this.packages.size() == 0) {
				// The queue is drained: reports the sum of the counters and pendingSize plus one
				// per non-empty extra category. For example, 2048.0 KB with clipboard and search
				// history found gives 2050.0.
				this.scanListener.onPackageScanned(
						this.clipboardCount + this.cacheCount + this.fileCount + this.extraCount,
						this.pendingSize + countNonEmptyCategories(), this.cacheItems);

				break;
			}
			// With no method, nothing is reported and the scan stops here.
			if (this.getSizeMethod == null) {
				break;
			}
			PackageInfo packageInfo;
			try {
				packageInfo = (PackageInfo) this.packages.remove(0);
				this.getSizeMethod.invoke(this.packageManager,
						new Object[] { packageInfo.packageName, new CacheStatsObserver(this) });

				break;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();

				continue;
			} catch (IllegalAccessException e) {
				e.printStackTrace();

				continue;
			} catch (InvocationTargetException e) {
				// This catch also falls through to the next loop pass, so the package is skipped
				// like the two above.
				e.printStackTrace();

			}
		}
	}

	public final void clearBrowserHistoryAsync(Activity activity) {
		// Hands the work to BrowserHistoryCleanTask on the UI thread, so this method returns
		// before any history is cleared.
		activity.runOnUiThread(new BrowserHistoryCleanTask(this));
	}

	@SuppressLint("NewApi")
	public final void clearClipboard() {
		try {
			// Below API 11 only the older text clipboard exists, and writing empty text clears it;
			// from API 11 an empty plain-text clip replaces the primary clip.
			if (Build.VERSION.SDK_INT < 11) {
				ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService("clipboard");

				clipboard.setText("");
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.context
						.getSystemService("clipboard");
				ClipData clip = ClipData.newPlainText("", "");
				clipboard.setPrimaryClip(clip);
			}

			// Reached only when the clipboard write did not throw; on failure the items stay
			// listed and nothing is reported.
			this.scanListener.onClipboardCleared(this.clipboardItems.size());
			this.clipboardItems.clear();
		} catch (Exception localException) {
		}
	}

	public final void clearSearchHistory() {
		if (this.searchHistoryItems.size() != 0) {
			// The provider authority is assembled from three pieces into a single name.
			StringBuilder suggestionProviderName = new StringBuilder("com.google.android");
			suggestionProviderName.append(".finsky.RecentSuggestions");
			suggestionProviderName.append("Provider");

			try {
				SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this.context,
						suggestionProviderName.toString(), 1);
				suggestions.clearHistory();
			} catch (Exception localException) {
			}
			// A failed clear is swallowed, yet the count is still reported and the list emptied.
			this.scanListener.onSearchHistoryCleared(this.searchHistoryItems.size());
			this.searchHistoryItems.clear();
		}
	}

	public final void onCacheCleared() {
		// Folds pendingSize into totalSize and zeroes both pendingSize and cacheCount before
		// reporting. onCacheDeleted receives the cache list size first, and only then is the list
		// emptied and passed to onScanResults.
		this.totalSize += this.pendingSize;

		this.pendingSize = 0;
		this.cacheCount = 0;
		this.scanListener.onCacheDeleted(this.cacheItems.size(), this.pendingSize);

		this.cacheItems.clear();
		this.scanListener.onScanResults(this.totalSize, this.clipboardItems, this.cacheItems, this.browserHistoryItems,
				this.searchHistoryItems);
	}

	// the junk counted besides the app caches
	public final double getTrashSize() {
		return this.totalSize;
	}

	// the caches could not be freed: the rest of the clean is reported as it is
	public final void onFreeStorageFailed() {
		this.sizeListener.onSizeUpdated(this.totalSize);
		this.scanListener.onItemsRefreshed(this.clipboardItems, this.cacheItems, this.browserHistoryItems,
				this.searchHistoryItems);
	}

	/**
	 * Does the same size transfer as onCacheCleared but leaves cacheCount unchanged, and it
	 * reports through sizeListener and onItemsRefreshed instead of onScanResults.
	 */
	public final void onPackageDataCleared() {
		this.totalSize += this.pendingSize;

		this.pendingSize = 0;
		this.scanListener.onCacheDeleted(this.cacheItems.size(), this.pendingSize);
		this.cacheItems.clear();
		this.sizeListener.onSizeUpdated(this.totalSize);
		this.scanListener.onItemsRefreshed(this.clipboardItems, this.cacheItems, this.browserHistoryItems,
				this.searchHistoryItems);
	}

	public final void queryNextCacheSize() {
		// This is the size-only pass. While packages remain, it starts one query with a
		// CacheSizeObserver and returns, and any reflective failure skips to the next package. An
		// empty queue hands the summed pendingSize to completeListener; a null getSizeMethod
		// returns without calling it.
		while (this.packages.size() != 0) {
			if (this.getSizeMethod == null) {
				return;
			}
			try {
				PackageInfo packageInfo = (PackageInfo) this.packages.remove(0);
				this.getSizeMethod.invoke(this.packageManager,
						new Object[] { packageInfo.packageName, new CacheSizeObserver(this) });

				return;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		this.completeListener.onSizeCalculated(this.pendingSize);
	}

	/**
	 * Counts how many of the three non-cache lists hold items, from 0 to 3, treating a null list
	 * as empty.
	 */
	public final double countNonEmptyCategories() {
		double count = 0.0D;
		if ((this.clipboardItems != null) && (this.clipboardItems.size() > 0)) {
			count += 1.0D;
		}
		if ((this.browserHistoryItems != null) && (this.browserHistoryItems.size() > 0)) {
			count += 1.0D;
		}
		if ((this.searchHistoryItems != null) && (this.searchHistoryItems.size() > 0)) {
			count += 1.0D;
		}
		return count;
	}

	/**
	 * Sums the four list sizes with no null checks; the constructor creates all four lists.
	 */
	public final int getItemCount() {
		return this.clipboardItems.size() + this.browserHistoryItems.size() + this.searchHistoryItems.size()
				+ this.cacheItems.size();
	}
}
