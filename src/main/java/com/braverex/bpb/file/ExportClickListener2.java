/*
 * Starts a DeleteFilesTask2 on each click, handing it the activity's selectedFiles, so the rows
 * selected at that moment go to the task.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ExportClickListener2 implements View.OnClickListener {

    private final BkavPrivateFileActivity activity;

    ExportClickListener2(final BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        new DeleteFilesTask2(activity, activity.context,
                activity.selectedFiles).execute();
    }
}
