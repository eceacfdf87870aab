/*
 * Click handler that only dismisses the dialog passed in; the FolderPrivateActivity reference is
 * held but not read in onClick.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class PrivateDialogDismissListener
        implements View.OnClickListener {
    final FolderPrivateActivity activity;
    final Dialog dialog;

    PrivateDialogDismissListener(FolderPrivateActivity activity,
            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
