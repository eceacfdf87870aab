package com.braverex.bpb.backup;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/** The home button: back to the main screen. */
final class BackupMainHomeClickListener implements View.OnClickListener {
	final BackupMainActivity activity;

	BackupMainHomeClickListener(BackupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
