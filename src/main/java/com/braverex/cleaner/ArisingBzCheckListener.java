/*
 * Copies the checkbox state into BMSActivity.includeAppLogs, which ArisingCleanRunnable checks
 * before clearing search history, then recomputes the activity's scan total.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class ArisingBzCheckListener implements CompoundButton.OnCheckedChangeListener {
	ArisingBzCheckListener(ArisingTrashActivity activity) {
		this.activity = activity;
	}

	final ArisingTrashActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BMSActivity.includeAppLogs = isChecked;
		activity.updateScanTotal();
	}
}
