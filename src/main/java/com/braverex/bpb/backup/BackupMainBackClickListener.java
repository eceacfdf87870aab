/*
 * Handles the hub's back button the same way as its onBackPressed: it records state 1 with
 * AppUtils, then finishes the hub activity.
 */
package com.braverex.bpb.backup;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class BackupMainBackClickListener implements View.OnClickListener {
	
	private final BackupMainActivity activity;
	
	BackupMainBackClickListener(BackupMainActivity backupMainActivity) {
		activity = backupMainActivity;
	}
	
	@Override
	public final void onClick(final View v) {
		AppUtils.setState(1);
		activity.finish();
	}
}
