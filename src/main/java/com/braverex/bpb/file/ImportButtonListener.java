/*
 * Rebuilds activity.selectedItems from the checked elements of activity.entries, in order, and
 * starts a FolderImportTask on that list. The byte constructor argument is ignored.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ImportButtonListener implements View.OnClickListener {
    final FolderImportActivity activity;

    private ImportButtonListener(FolderImportActivity activity) {
        this.activity = activity;
    }

    ImportButtonListener(FolderImportActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        // Clearing first keeps items chosen on an earlier press from being imported twice.
        activity.selectedItems.clear();

        for (int i = 0; i < activity.entries.size(); i++) {
            if (((FileListItem) activity.entries.get(i)).checked) {
                activity.selectedItems.add(activity.entries.get(i));
            }
        }

        new FolderImportTask(activity,
                activity,
                activity.selectedItems).execute(new Void[0]);
    }
}
