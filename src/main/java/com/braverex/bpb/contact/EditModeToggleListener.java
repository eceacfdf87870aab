/*
 * Toggles the activity's editMode between 0 and 1, swapping the add/edit bar for the bottom button
 * bar. It then notifies the adapter so that every row redraws with either its checkbox or its
 * call/SMS buttons.
 */
package com.braverex.bpb.contact;

import android.view.View;

/**
 * Chuc nang nay dung de xoa hoac khoi phuc ve danh ba
 * 
 */
final class EditModeToggleListener implements View.OnClickListener {
	final ContactPrivateActivity activity;
	EditModeToggleListener(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}
	public final void onClick(View v) {
		if (activity.editMode == 0) {
			activity.editMode = 1;
			activity.addEditBar.setVisibility(View.GONE);
			activity.bottomButtonBar.setVisibility(View.VISIBLE);
		} else {
			activity.editMode = 0;
			activity.addEditBar.setVisibility(View.VISIBLE);
			activity.bottomButtonBar.setVisibility(View.GONE);
		}
		activity.contactAdapter.notifyDataSetChanged();
	}
}
