/*
 * Neutral-button handler of the missing-trusted-phone dialog built by TrustedNumberCheckListener.
 * It stores "LoginOk" as 2 and opens the GetContacts activity.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.account.GetContacts;

final class ContactsDialogClickListener implements DialogInterface.OnClickListener {

    final TrustedNumberCheckListener owner;

    ContactsDialogClickListener(TrustedNumberCheckListener trustedNumberCheckListener) {
        owner = trustedNumberCheckListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Committed before the activity starts, so the value is already written when GetContacts
        // runs.
        owner.activity.prefsEditor.putInt("LoginOk", 2);
        owner.activity.prefsEditor.commit();
        Intent intent = new Intent(owner.activity, GetContacts.class);
        owner.activity.startActivity(intent);
    }
}
