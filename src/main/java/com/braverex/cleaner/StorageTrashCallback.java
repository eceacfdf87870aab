/*
 * Receives cleaner progress and posts label and total refreshes through the log-files label, so
 * the views are updated on the UI thread. On finish it also signals completion and sets the
 * rotation to stop after its current turn, which lets the end listener run.
 */
package com.braverex.cleaner;

import com.braverex.cleaner.junk.CleanObserver;
import com.braverex.cleaner.core.util.SizeFormatter;

final class StorageTrashCallback implements CleanObserver{
	StorageTrashCallback(StorageTrashActivity activity) {
		this.activity = activity;
	}
	
	final StorageTrashActivity activity;

	@Override
	public final void onItemCleaned() {
		activity.logFilesSizeText.post(new StorageProgressRunnable(this));
	}

	@Override
	public final void onFinished() {
		activity.logFilesSizeText.post(new StorageFinishRunnable(this));

		SizeFormatter.notifyCleanFinished(activity.getApplicationContext());
		activity.rotateAnimation.setRepeatCount(0);
	}
}
