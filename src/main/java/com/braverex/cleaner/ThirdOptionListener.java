/*
 * Copies one check box state into the shared static flag includeStorageDocs, then asks the
 * activity to recompute its scan total so the total reflects the new choice.
 */
package com.braverex.cleaner;

import android.widget.CompoundButton;

import app.main.BMSActivity;

final class ThirdOptionListener implements CompoundButton.OnCheckedChangeListener {
	final StorageTrashActivity activity;

	ThirdOptionListener(StorageTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		BMSActivity.includeStorageDocs = isChecked;
		this.activity.updateScanTotal();
	}
}
