/*
 * Click handler that dismisses the dialog it was given; the help dialog's cancel button uses it.
 */
package com.braverex.bpb.note;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	final BkavPrivateNoteActivity activity;
	final Dialog dialog;

	DismissListener(BkavPrivateNoteActivity context, Dialog dialog) {
		activity = context;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
