/*
 * Handles OK in the default-SMS dialog. It launches the system request to make this package the
 * default SMS app with request code 11. It then closes the dialog and sets the activity's
 * needsReload flag to true.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

final class SetDefaultSmsClickListener implements View.OnClickListener {
    final DeleteThreadsClickListener clickListener;
    final Dialog dialog;

    SetDefaultSmsClickListener(DeleteThreadsClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent =
                new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                clickListener.activity.context.getPackageName());
        clickListener.activity.startActivityForResult(intent, 11);
        dialog.dismiss();
        clickListener.activity.needsReload = true;
    }
    
}
