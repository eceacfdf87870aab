package com.braverex.bpb.contact;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class HomepageCallLogClickListener implements View.OnClickListener {
	final ContactFromCallLog activity;

	HomepageCallLogClickListener(ContactFromCallLog activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
