/*
 * Toggles the activity between editState 0 and 1, swapping the visibility of editBar and
 * privateButtons, clearing selectedFiles and redrawing the file list.
 */
package com.braverex.bpb.file;

import android.view.View;

final class SelectModeClickListener implements View.OnClickListener {
    private final BkavPrivateFileActivity activity;

    SelectModeClickListener(final BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Any value other than 0 counts as selection mode and is switched back to 0.
        if (activity.editState == 0) {
            activity.editState = 1;
            activity.editBar.setVisibility(View.GONE);
            activity.privateButtons.setVisibility(View.VISIBLE);

        } else {
            activity.editState = 0;
            activity.editBar.setVisibility(View.VISIBLE);
            activity.privateButtons.setVisibility(View.GONE);
        }

        // Selections are cleared on both transitions, so entering or leaving selection mode always
        // starts with none.
        activity.selectedFiles.clear();
        activity.fileAdapter.notifyDataSetChanged();

    }

}
