/*
 * Click listener that closes the Dialog it was built with, as used by the help dialog's OK button.
 */
package com.braverex.bpb.image;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;
	final Dialog dialog;

	DismissListener(BkavImagePrivateActivity privateActivity,
			Dialog targetDialog) {
		this.activity = privateActivity;
		this.dialog = targetDialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
