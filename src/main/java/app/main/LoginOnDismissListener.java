/*
 * Opens the login screen whenever the login-required notice raised by
 * ChangePhoneNumberClickListener is dismissed, using that listener's activity as the launching
 * context.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.setup.LoginActivity;

final class LoginOnDismissListener implements DialogInterface.OnDismissListener {
    final ChangePhoneNumberClickListener owner;
    LoginOnDismissListener(ChangePhoneNumberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
    }
}
