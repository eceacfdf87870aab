/*
 * Copies the checkbox state into BMSActivity.apkCleanEnabled, which ArisingCleanRunnable checks
 * before clearing browser history, then recomputes the activity's scan total.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class ArisingByCheckListener implements CompoundButton.OnCheckedChangeListener {
	ArisingByCheckListener(ArisingTrashActivity activity) {
		this.activity = activity;
	}

	final ArisingTrashActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BMSActivity.apkCleanEnabled = isChecked;
		activity.updateScanTotal();
	}
}
