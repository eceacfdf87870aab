package com.braverex.bpb.message;

import android.view.View;

/** Leaves the message import without moving anything. */
final class CancelImportClickListener implements View.OnClickListener {
	final BkavMessageImportActivity activity;

	CancelImportClickListener(BkavMessageImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
