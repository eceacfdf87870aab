/*
 * Opens BackUpActivity when the hub's backup layout is clicked. The hub is not finished, so it
 * stays beneath the new screen.
 */
package com.braverex.bpb.backup;

import android.content.Intent;
import android.view.View;

final class OpenBackUpListener implements View.OnClickListener {

    private final BackupMainActivity activity;

    OpenBackUpListener(BackupMainActivity backupMainActivity) {
        activity = backupMainActivity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(activity, BackUpActivity.class);
        activity.startActivity(intent);
    }
}
