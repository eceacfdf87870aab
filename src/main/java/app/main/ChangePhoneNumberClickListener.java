/*
 * Guards the phone-number change screen behind login. With no stored login state it shows a notice
 * whose dismissal opens the login screen; otherwise it opens the change screen directly.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.scan.RecommendDialog;
import bms.setup.ChangePhoneNumber;

final class ChangePhoneNumberClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ChangePhoneNumberClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ChangePhoneNumberClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        // A "LoginOk" value of 0 or unset counts as not logged in; any other value, including the
        // 2 that other listeners write, passes.
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            RecommendDialog dialog = new RecommendDialog(activity, LocalizedStrings2.loginRequiredMessage[BkavApplication.languageIndex]);
            dialog.setOnDismissListener(new LoginOnDismissListener(this));
            dialog.show();
        } else {   
            Intent intent = new Intent(activity.getApplicationContext(), ChangePhoneNumber.class);
            activity.startActivity(intent);
        }
    }
}
