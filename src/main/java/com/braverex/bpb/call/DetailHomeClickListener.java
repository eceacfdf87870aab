package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class DetailHomeClickListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;

	DetailHomeClickListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
