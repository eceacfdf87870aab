package com.braverex.bpb.video;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class HomeClickListener2 implements View.OnClickListener {
	final BkVideoPrivateActivity activity;

	HomeClickListener2(BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
