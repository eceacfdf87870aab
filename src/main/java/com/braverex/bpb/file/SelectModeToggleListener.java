/*
 * Switches FolderZipOpen.editMode between 0 and 1, showing addEditBar in mode 0 and
 * privateButtonBar in mode 1. It then redraws, so rows show or hide their checkboxes.
 */
package com.braverex.bpb.file;

import android.view.View;

final class SelectModeToggleListener implements View.OnClickListener {
    final FolderZipOpen zipOpen;

    SelectModeToggleListener(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public void onClick(final View v) {

        // Any nonzero editMode is switched to 0, and this listener leaves checkedStates as it is.
        if (zipOpen.editMode == 0) {
            zipOpen.editMode = 1;
            zipOpen.addEditBar.setVisibility(View.GONE);
            zipOpen.privateButtonBar.setVisibility(View.VISIBLE);

        } else {
            zipOpen.editMode = 0;
            zipOpen.addEditBar.setVisibility(View.VISIBLE);
            zipOpen.privateButtonBar.setVisibility(View.GONE);
        }

        zipOpen.adapter.notifyDataSetChanged();
    }
}
