/*
 * Closes the dialog given at construction when its view is clicked, and takes no other action.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    /**
     * The dialog is created and shown by the caller; this listener only dismisses it.
     */
    private final Dialog dialog;
    private final RestoreTask owner;

    DismissDialogListener(RestoreTask restoreTask, Dialog dialogMessages) {
        this.owner = restoreTask;
        this.dialog = dialogMessages;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
