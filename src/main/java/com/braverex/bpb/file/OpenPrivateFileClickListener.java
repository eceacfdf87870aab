/*
 * Click handler that finishes the FileFolderMainActivity it holds and then starts
 * BkavPrivateFileActivity from it, swapping the current screen for the private file screen.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class OpenPrivateFileClickListener implements View.OnClickListener {
	final FileFolderMainActivity fileFolderMainActivity;

	OpenPrivateFileClickListener(FileFolderMainActivity fileFolderMainActivity) {
		this.fileFolderMainActivity = fileFolderMainActivity;
	}

	@Override
	public final void onClick(View view) {
        fileFolderMainActivity.finish();
        Intent i = new Intent(fileFolderMainActivity, BkavPrivateFileActivity.class);
        fileFolderMainActivity.startActivity(i);
    }
}
