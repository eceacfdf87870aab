/*
 * Cancel button in selection mode. It sets editMode back to 0, shows the add/edit bar, hides the
 * delete/cancel bar and redraws the rows without checkboxes; selected flags stay as they were.
 */
package com.braverex.bpb.note;

import android.view.View;

final class EditCancelListener implements View.OnClickListener {
	final BkavPrivateNoteActivity activity;

	EditCancelListener(BkavPrivateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.editMode = 0;
		activity.buttonBarAddEdit.setVisibility(View.VISIBLE);
		activity.editButtonLayout.setVisibility(View.GONE);
		activity.adapter.notifyDataSetChanged();
	}

}
