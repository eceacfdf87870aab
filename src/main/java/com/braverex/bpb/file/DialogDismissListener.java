/*
 * Click handler that only dismisses the dialog it was built with; the FolderOpen reference is
 * stored but not read in onClick.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    final Dialog dialog;

    DialogDismissListener(FolderOpen folderOpen, Dialog dialog) {
        this.folderOpen = folderOpen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
