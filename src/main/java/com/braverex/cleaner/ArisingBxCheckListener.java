/*
 * Copies the checkbox state into BMSActivity.includeAppApk, which ArisingCleanRunnable checks
 * before freeing cache storage, then recomputes the activity's scan total.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class ArisingBxCheckListener implements CompoundButton.OnCheckedChangeListener {
	ArisingBxCheckListener(ArisingTrashActivity activity) {
		this.activity = activity;
	}

	final ArisingTrashActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BMSActivity.includeAppApk = isChecked;
		activity.updateScanTotal();
	}
}
