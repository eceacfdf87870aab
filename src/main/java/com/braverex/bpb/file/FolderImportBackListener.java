/*
 * Back handler for the import browser. At the root path "/" it closes the browser and opens
 * FolderPrivateActivity; otherwise it only closes the current screen, uncovering whatever activity
 * lies beneath it.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class FolderImportBackListener implements View.OnClickListener {
	final FolderImportActivity activity;

	FolderImportBackListener(final FolderImportActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		if (activity.currentPath.equals("/")) {
			activity.finish();

			Intent newActivity = new Intent(activity.getApplicationContext(),
					FolderPrivateActivity.class);
			activity.startActivity(newActivity);
		} else {
			activity.finish();
		}
	}
}
