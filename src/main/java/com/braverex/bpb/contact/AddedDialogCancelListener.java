/*
 * Cancels the dialog held in the shared ContactTempActivity.dialog field when the contact-added
 * dialog's cancel button is pressed, and starts no save.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

final class AddedDialogCancelListener implements OnClickListener {

	final ContactTempHandler handler;

	AddedDialogCancelListener(final ContactTempHandler handlerf) {
		handler = handlerf;
	}

	@Override
	public final void onClick(final View v) {
		ContactTempActivity.dialog.cancel();
	}
}
