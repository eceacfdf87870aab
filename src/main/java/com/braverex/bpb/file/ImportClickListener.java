/*
 * Starts an ExtractZipTask over FolderPrivateActivity's files list, with the activity's context,
 * each time the bound view is clicked.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ImportClickListener implements View.OnClickListener {
    private final FolderPrivateActivity activity;

    ImportClickListener(final FolderPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new ExtractZipTask(activity, activity.context, activity.files)
                .execute();
    }

}
