/*
 * Copies the checkbox state into BMSActivity.cacheCleanEnabled, which ArisingCleanRunnable checks
 * before clearing the clipboard, then recomputes the activity's scan total.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class ArisingBwCheckListener
implements CompoundButton.OnCheckedChangeListener {
	ArisingBwCheckListener(ArisingTrashActivity activity) {
		this.activity = activity;
	}

	final ArisingTrashActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BMSActivity.cacheCleanEnabled = isChecked;
		activity.updateScanTotal();
	}
}
