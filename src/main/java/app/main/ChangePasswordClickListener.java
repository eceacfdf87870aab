/*
 * Opens the password-change screen when the bound view is clicked, using a plain intent with no
 * extras.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.account.ChangePassActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ChangePasswordClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ChangePasswordClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangePassActivity.class);
        activity.startActivity(intent);
    }
}
