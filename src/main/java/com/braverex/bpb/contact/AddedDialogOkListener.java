/*
 * Handles the OK button of the contact-added dialog. It saves the activity's pending numbers
 * through a new save task and then cancels the shared dialog.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

final class AddedDialogOkListener implements OnClickListener {

	final ContactTempHandler handler;

	AddedDialogOkListener(final ContactTempHandler handlerf) {
		handler = handlerf;
	}

	@Override
	public final void onClick(final View v) {
		// A null or empty pending list skips the save, but the dialog still closes.
		if(handler.activity.pendingNumbers != null && handler.activity.pendingNumbers.size() > 0){
			ContactTempActivity.taskManager
			.newSaveTask(ContactTempActivity.context,
					handler.activity.pendingNumbers, false).execute(null, null, null);
		}
		ContactTempActivity.dialog.cancel();
	}
}
