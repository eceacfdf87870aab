/*
 * Copies one check box state into the shared static flag batteryEnabled, then asks the activity to
 * recompute its scan total so the total reflects the new choice.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class FirstOptionListener implements CompoundButton.OnCheckedChangeListener {
	final StorageTrashActivity activity;

	FirstOptionListener(StorageTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		BMSActivity.batteryEnabled = isChecked;
		this.activity.updateScanTotal();
	}
}
