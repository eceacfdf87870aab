package com.braverex.bpb.image;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class HomepageClickListener implements View.OnClickListener {
	final BkavImageImportActivity activity;

	HomepageClickListener(BkavImageImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
