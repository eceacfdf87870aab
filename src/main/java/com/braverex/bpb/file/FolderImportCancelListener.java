/*
 * Cancel handler that closes the FolderImportActivity it was given, with no other effect.
 */
package com.braverex.bpb.file;

import android.view.View;

final class FolderImportCancelListener implements View.OnClickListener {
	final FolderImportActivity activity;

	FolderImportCancelListener(final FolderImportActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
