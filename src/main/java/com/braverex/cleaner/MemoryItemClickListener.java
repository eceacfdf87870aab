/*
 * Toggles the checked state of the tapped process in the shared BMSActivity process list, then
 * recomputes the selected total.
 */
package com.braverex.cleaner;

import android.view.View;
import android.widget.AdapterView;

import app.main.BMSActivity;

import com.braverex.cleaner.core.model.ProcessItem;

final class MemoryItemClickListener implements AdapterView.OnItemClickListener {
	MemoryItemClickListener(MemoryTrashActivity activity) {
		this.activity = activity;
	}

	final MemoryTrashActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes cleanerTask.processes directly, so the list shown must hold the
		// same items in the same order.
		if (((ProcessItem) BMSActivity.cleanerTask.processes.get(position)).checked) {
			((ProcessItem) BMSActivity.cleanerTask.processes.get(position)).checked = false;
		} else {
			((ProcessItem) BMSActivity.cleanerTask.processes.get(position)).checked = true;
		}
		activity.updateSelectedTotal();
	}
}
