/*
 * Launches the login screen from the owning listener's activity when the login-required notice
 * from PhoneNumberDialogClickListener2 is dismissed by any means.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.setup.LoginActivity;

final class PhoneNumberDialogDismissListener implements DialogInterface.OnDismissListener {
    final PhoneNumberDialogClickListener2 owner;
    PhoneNumberDialogDismissListener(PhoneNumberDialogClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
    }
}
