package com.braverex.bpb.backup;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class RestoreHomeClickListener implements View.OnClickListener {
	final RestoreActivity activity;

	RestoreHomeClickListener(RestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
