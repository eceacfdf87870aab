/*
 * Click listener that dismisses the dialog it was constructed with, whichever view was clicked.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;
	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
