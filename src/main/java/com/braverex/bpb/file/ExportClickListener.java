/*
 * Click handler that starts a DeleteFilesTask on the activity's files list with the activity's
 * context. The byte constructor argument is ignored and only forwards to the private constructor.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ExportClickListener implements View.OnClickListener {
    final FolderPrivateActivity activity;

    private ExportClickListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    ExportClickListener(FolderPrivateActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        new DeleteFilesTask(activity, activity.context,
                activity.files).execute(new Void[0]);
    }
}
