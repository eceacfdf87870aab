/*
 * Back handler for FolderOpen. At the archive's top level, where currentHeader is null or empty,
 * it finishes and starts FolderPrivateActivity. Inside a subfolder it only finishes, uncovering
 * the FolderOpen that launched it.
 */
package com.braverex.bpb.file;

import android.content.Intent;
import android.view.View;

final class FolderOpenCloseListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    FolderOpenCloseListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        if ((folderOpen.currentHeader == null)
            || (folderOpen.currentHeader.equals(""))) {
            folderOpen.finish();

            Intent backIntent = new Intent(
                folderOpen.getApplicationContext(),
                FolderPrivateActivity.class);

            folderOpen.startActivity(backIntent);
        } else {
            folderOpen.finish();
        }
    }
}
