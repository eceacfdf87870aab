package com.braverex.bpb.message;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class DialogDismissListener implements View.OnClickListener {
	final BkavThreadActivity activity;

	DialogDismissListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
