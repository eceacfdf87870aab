/*
 * Run on the worker thread started by onClickCleanJunk, it cleans the groups chosen by the four
 * storage flags and stores the returned amount as cleanedTotal.
 */
package com.braverex.cleaner;

import app.main.BMSActivity;

final class StorageCleanRunnable implements Runnable{
	StorageCleanRunnable(StorageTrashActivity activity) {
		this.activity = activity;
	}
	
	final StorageTrashActivity activity;
	
	@Override
	public final void run() {
		activity.cleanedTotal = BMSActivity.cleanerOptions.cleanSelected(BMSActivity.includeStorageImages, BMSActivity.batteryEnabled, BMSActivity.includeStorageAudio, BMSActivity.includeStorageDocs);
	}
}
