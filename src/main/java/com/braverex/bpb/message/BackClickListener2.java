package com.braverex.bpb.message;

import android.app.Dialog;
import android.view.View;

/** Closes the help dialog. */
final class BackClickListener2 implements View.OnClickListener {
	final BkavThreadActivity activity;
	final Dialog dialog;

	BackClickListener2(BkavThreadActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
