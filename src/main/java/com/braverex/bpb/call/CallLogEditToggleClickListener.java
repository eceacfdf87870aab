/*
 * Switches the activity between edit mode 1 and normal mode 0 and swaps which of the add/edit bar
 * and the bottom bar is visible. It then makes the adapter rebind its rows, so the checkboxes
 * appear or disappear.
 */
package com.braverex.bpb.call;

import android.view.View;

final class CallLogEditToggleClickListener implements View.OnClickListener {
	final BkavCallLogPrivateActivity activity;

	CallLogEditToggleClickListener(BkavCallLogPrivateActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		// Any value other than 0 counts as edit mode and is switched back to 0.
		if (activity.editMode == 0) {
			activity.editMode = 1;
			activity.addEditBar.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			activity.editMode = 0;
			activity.addEditBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.GONE);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
