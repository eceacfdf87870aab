/*
 * Click handler that finishes the given FolderPrivateActivity and then starts
 * FileFolderMainActivity from that activity's stored context, so the user lands back on the main
 * folder screen.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class BackToMainListener implements View.OnClickListener {
    final FolderPrivateActivity activity;

    BackToMainListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        Intent intent = new Intent(activity.context,
                FileFolderMainActivity.class);
        activity.startActivity(intent);
    }
}
