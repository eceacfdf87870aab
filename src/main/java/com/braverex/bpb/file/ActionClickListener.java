/*
 * Starts a RestoreFilesTask on each click of the bound view, passing the activity, its context
 * field and its selectedFiles list as they stand at that moment.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    private final BkavPrivateFileActivity activity;

    ActionClickListener(final BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        new RestoreFilesTask(activity, activity.context,
                activity.selectedFiles).execute();
    }

}
