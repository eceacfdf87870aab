package com.braverex.bpb.message;

import android.view.View;

/** The back button, as the back key. */
final class LocalizedStrings implements View.OnClickListener {
	final BkavThreadActivity activity;

	LocalizedStrings(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
