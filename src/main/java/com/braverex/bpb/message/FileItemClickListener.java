package com.braverex.bpb.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * After a change to the list (a conversation loaded, deleted or restored): the edit buttons off, and
 * the list or, when it is empty, the description shown.
 */
final class FileItemClickListener extends Handler {
	final BkavThreadActivity activity;

	FileItemClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.restoreButton.setEnabled(false);
		activity.deleteButton.setEnabled(false);
		boolean empty = activity.adapter.isEmpty();
		if (empty) {
			activity.editMode = 0;
			activity.bottomBar.setVisibility(View.GONE);
			activity.addEditBar.setVisibility(View.VISIBLE);
		}
		activity.descriptionLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
