/*
 * OK-button listener for the code-sent alert; clicking does nothing beyond the dialog closing
 * itself.
 */
package bms.setup;

import android.content.DialogInterface;

final class SentDialogListener implements android.content.DialogInterface.OnClickListener {

    final LoginHandler owner;

    SentDialogListener(LoginHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }

}
