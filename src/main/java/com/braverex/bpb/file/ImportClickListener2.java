/*
 * Import button handler that rebuilds the activity's selectedItems from the items whose selected
 * flag is set, then starts a FileImportTask on them.
 */
package com.braverex.bpb.file;

import android.view.View;

final class ImportClickListener2 implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    private ImportClickListener2(BkavPrivateImportFileActivity BkavPrivateImportFileActivity) {
        activity = BkavPrivateImportFileActivity;
    }

    /**
     * The byte argument is ignored; this constructor just forwards to the private one.
     */
    ImportClickListener2(BkavPrivateImportFileActivity BkavPrivateImportFileActivity, byte byte0) {
        this(BkavPrivateImportFileActivity);
    }

    @Override
    public final void onClick(View view) {
        activity.selectedItems.clear();
        for (int j = 0; j < activity.items.size(); j++) {
            if (((FileItem3) activity.items.get(j)).selected) {
                activity.selectedItems.add(activity.items.get(j));
            }
        }
        FileImportTask importTask = new FileImportTask(activity, activity, activity.selectedItems);
        importTask.execute(new Void[0]);
    }
}
