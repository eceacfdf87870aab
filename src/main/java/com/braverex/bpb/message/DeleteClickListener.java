package com.braverex.bpb.message;

import android.view.View;

/** Declines adding the imported numbers as private contacts. */
final class DeleteClickListener implements View.OnClickListener {
	final BkavThreadActivity activity;

	DeleteClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.promptDialog.cancel();
	}
}
