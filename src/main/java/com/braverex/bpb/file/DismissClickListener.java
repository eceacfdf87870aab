/*
 * Closes the dialog it was built with when the bound view is clicked. FileMenuClickListener
 * attaches it to the OK button of its file-info dialog.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final FileMenuClickListener parentListener;
	final Dialog dialog;

	DismissClickListener(FileMenuClickListener fileMenuClickListener, Dialog dialog) {
		parentListener = fileMenuClickListener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();
	}
}
