/*
 * Copies the log-files checkbox state into BMSActivity.includeStorageImages, the flag that gates
 * the log group in the total and in the clean, then recomputes the total.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class StorageLogFilesCheckListener implements CompoundButton.OnCheckedChangeListener {
	StorageLogFilesCheckListener(StorageTrashActivity activity) {
		this.activity = activity;
	}

	final StorageTrashActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BMSActivity.includeStorageImages = isChecked;
		activity.updateScanTotal();
	}
}
