/*
 * Click handler that sets AppUtils state to 1 and then finishes the FileFolderMainActivity given
 * at construction, so the state is set before the activity goes.
 */
package com.braverex.bpb.file;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class CloseClickListener implements View.OnClickListener {
    final FileFolderMainActivity fileFolderMainActivity;

    CloseClickListener(FileFolderMainActivity FileFolderMainActivity) {
        fileFolderMainActivity = FileFolderMainActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.setState(1);
        fileFolderMainActivity.finish();
    }
}
