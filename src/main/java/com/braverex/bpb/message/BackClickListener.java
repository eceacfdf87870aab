package com.braverex.bpb.message;

import android.view.View;

/** The back button: leaves the message import. */
final class BackClickListener implements View.OnClickListener {
	final BkavMessageImportActivity activity;

	BackClickListener(BkavMessageImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
