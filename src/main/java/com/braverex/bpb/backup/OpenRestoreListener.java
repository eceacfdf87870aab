/*
 * Opens RestoreActivity when the hub's restore layout is clicked. The hub is not finished, so it
 * stays beneath the new screen.
 */
package com.braverex.bpb.backup;

import android.content.Intent;
import android.view.View;

final class OpenRestoreListener implements View.OnClickListener {

    private final BackupMainActivity activity;

    OpenRestoreListener(BackupMainActivity backupMainActivity) {
        this.activity = backupMainActivity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent1 = new Intent(activity, RestoreActivity.class);
        activity.startActivity(intent1);
    }
}
