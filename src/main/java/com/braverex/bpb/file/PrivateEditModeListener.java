/*
 * Toggles FolderPrivateActivity between editMode 0 and 1 and swaps the visibility of addEditBar
 * and privateButtons. It then empties the activity's files list and refreshes the adapter. The
 * byte constructor argument is ignored.
 */
package com.braverex.bpb.file;

import android.view.View;

final class PrivateEditModeListener implements View.OnClickListener {
    final FolderPrivateActivity activity;

    private PrivateEditModeListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    PrivateEditModeListener(FolderPrivateActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        // Any editMode other than 0 is treated as edit mode and resets to 0.
        if (activity.editMode == 0) {
            activity.editMode = 1;
            activity.addEditBar.setVisibility(View.GONE);
            activity.privateButtons.setVisibility(View.VISIBLE);
        } else {
            activity.editMode = 0;
            activity.addEditBar.setVisibility(View.VISIBLE);
            activity.privateButtons.setVisibility(View.GONE);
        }
        // files is the list that ExportClickListener hands to DeleteFilesTask, so clearing it on
        // every toggle stops a later run from acting on picks from an earlier session.
        activity.files.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
