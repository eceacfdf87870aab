/*
 * Dismisses the dialog passed to the constructor whenever the bound view is clicked, leaving the
 * activity and its lists unchanged.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    final BkavPrivateFileActivity activity;

    final Dialog dialog;

    CloseDialogClickListener(final BkavPrivateFileActivity activity,
            final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();

    }
}
