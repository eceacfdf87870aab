/*
 * Confirm button of the info dialog: when the activity has pending numbers, it starts a background
 * save task over them, then closes the shared dialog in either case.
 */
package com.braverex.bpb.contact;

import android.view.View;

final class ConfirmDeleteListener implements View.OnClickListener {
	final ContactPrivateHandler handler;

	ConfirmDeleteListener(ContactPrivateHandler paramContactPrivateHandler) {
		this.handler = paramContactPrivateHandler;
	}

	public final void onClick(View paramView) {
		// A null or empty pending list skips the task, so only the dialog closes.
		if ((this.handler.activity.pendingNumbers != null)
				&& (this.handler.activity.pendingNumbers.size() > 0)) {
			ContactPrivateActivity.contactManager.newSaveTask(
					ContactPrivateActivity.appContext,
					this.handler.activity.pendingNumbers, false).execute(
					new Void[] { null, null, null });
		}
		ContactPrivateActivity.infoDialog.cancel();
	}
}
