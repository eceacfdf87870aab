/*
 * Starts the backup when the process button on the backup screen is clicked.
 */
package com.braverex.bpb.backup;

import android.view.View;

final class BackUpProcessClickListener implements View.OnClickListener {

    private final BackUpActivity activity;

    BackUpProcessClickListener(BackUpActivity backUpActivity) {
        this.activity = backUpActivity;
    }

    @Override
    public final void onClick(final View v) {
        // Each click constructs a new BackupTask bound to the activity and calls execute with
        // three null arguments; no checkbox state is passed here.
        new BackupTask(activity).execute(null, null, null);

    }
}
