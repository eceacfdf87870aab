/*
 * Toggles the FolderOpen screen between editMode 0 and 1 and swaps which of addEditBar and
 * privateButtons is visible. It then refreshes the adapter so list rows show or hide their
 * checkboxes.
 */
package com.braverex.bpb.file;

import android.view.View;

final class EditModeToggleListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    EditModeToggleListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        // Any editMode other than 0 is treated as edit mode and resets to 0.
        if (folderOpen.editMode == 0) {
            folderOpen.editMode = 1;
            folderOpen.addEditBar.setVisibility(View.GONE);
            folderOpen.privateButtons.setVisibility(View.VISIBLE);
        } else {
            folderOpen.editMode = 0;
            folderOpen.addEditBar.setVisibility(View.VISIBLE);
            folderOpen.privateButtons.setVisibility(View.GONE);
        }
        folderOpen.adapter.notifyDataSetChanged();
    }
}
