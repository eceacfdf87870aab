/*
 * Handles OK in the server-not-supported dialog by dismissing the dialog, then checking the SD
 * radio button so that the restore screen returns to the SD choice.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;

final class ServerNotSupportedOkListener implements View.OnClickListener {

    private final Dialog dialog;
    private final RestoreServerCheckListener owner;

    ServerNotSupportedOkListener(
            RestoreServerCheckListener restoreServerCheckListener,
            Dialog dialogMessages) {
        this.owner = restoreServerCheckListener;
        this.dialog = dialogMessages;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        this.owner.activity.sdRadioButton.setChecked(true);
    }

}
