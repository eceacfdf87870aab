/*
 * Back-button handler that closes the FileFolderMainActivity it holds and then opens
 * FolderPrivateActivity, so leaving this screen always lands on that activity.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class FileFolderMainBackListener implements View.OnClickListener {
	final FileFolderMainActivity activity;

	FileFolderMainBackListener(final FileFolderMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		activity.finish();

		Intent newActivity = new Intent(activity, FolderPrivateActivity.class);
		activity.startActivity(newActivity);
	}
}
