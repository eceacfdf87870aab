package com.braverex.bpb.contact;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class HomepageClickListener implements View.OnClickListener {
	final ContactPrivateActivity activity;

	HomepageClickListener(ContactPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
