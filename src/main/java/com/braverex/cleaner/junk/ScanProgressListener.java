/*
 * Callbacks that CacheCleaner and its tasks use to report scanning, clearing and results, with
 * sizes in KB. The first int is a count that depends on the caller: the sum of the four counters
 * during scanning, or the number of items removed when clearing.
 */
package com.braverex.cleaner.junk;

import java.util.ArrayList;

public interface ScanProgressListener {

	public void onScanResults(double totalSize, ArrayList clipboardItems, ArrayList cacheItems,
			ArrayList browserHistoryItems, ArrayList searchHistoryItems);

	public void onSearchHistoryCleared(int scanCount);

	public void onSizeProgress(int scanCount, double pendingSize);

	public void onPackageScanned(int scanCount, double totalPendingSize, ArrayList cacheItems);

	public void onClipboardCleared(int scanCount);

	public void onClipboardScanned(int scanCount, int clipboardItemCount);

	public void onCacheDeleted(int scanCount, double totalPendingSize);

	public void onItemsRefreshed(ArrayList clipboardItems, ArrayList cacheItems, ArrayList browserHistoryItems,
			ArrayList searchHistoryItems);

	public void onBrowserHistoryCleared(int itemsCleared, int dataCleared);

	public void onScanComplete();

}
