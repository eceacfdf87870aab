/*
 * Posted when cleaning ends, to refresh the storage screen's group labels and its selected total
 * on the UI thread.
 */
package com.braverex.cleaner;

final class StorageFinishRunnable implements Runnable{
	StorageFinishRunnable(StorageTrashCallback callback) {
		this.callback = callback;
	}
	
	final StorageTrashCallback callback;
	
	@Override
	public final void run() {
		callback.activity.refreshJunkLabels();
		callback.activity.updateScanTotal();
	}
}
