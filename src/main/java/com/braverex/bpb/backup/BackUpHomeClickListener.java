package com.braverex.bpb.backup;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class BackUpHomeClickListener implements View.OnClickListener {
	final BackUpActivity activity;

	BackUpHomeClickListener(BackUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
