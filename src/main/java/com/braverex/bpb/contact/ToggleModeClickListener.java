/*
 * Switches the contact screen between browse mode (editState 0, add/edit bar shown) and edit mode
 * (editState 1, bottom button bar shown). It then refreshes the list so that rows swap their call
 * bar for checkboxes.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

final class ToggleModeClickListener implements OnClickListener {

	final ContactTempActivity activity;

	ToggleModeClickListener(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final void onClick(final View v) {
		// toggle edit mode and detail mode
		if (activity.editState == 0) {
			activity.editState = 1;
			activity.addEditBar.setVisibility(View.GONE);
			activity.bottomButtonBar.setVisibility(View.VISIBLE);
		} else {
			// Any editState other than 0 counts as edit mode and is reset to 0.
			activity.editState = 0;
			activity.addEditBar.setVisibility(View.VISIBLE);
			activity.bottomButtonBar.setVisibility(View.GONE);
		}
		// refresh list view
		activity.contactAdapter.notifyDataSetChanged();
	}
}
