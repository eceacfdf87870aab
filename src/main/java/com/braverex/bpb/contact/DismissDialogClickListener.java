/*
 * Dismisses the dialog it was built with rather than the shared ContactTempActivity.dialog, so it
 * works for dialogs that are never stored in that field.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogClickListener implements OnClickListener {

	final ContactTempActivity activity;
	final Dialog dialog;

	DismissDialogClickListener(final ContactTempActivity parent,
			final Dialog dialogf) {
		activity = parent;
		dialog = dialogf;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
