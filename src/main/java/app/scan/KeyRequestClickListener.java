/*
 * Click handler that sends the user to request a key, but only once a phone number has been
 * stored.
 */
package app.scan;

import android.content.Intent;
import android.view.View;

import app.main.KeyRequestActivity;
import bms.setup.LoginActivity;

final class KeyRequestClickListener implements View.OnClickListener {
    final UpgradeBMSPro activity;

    KeyRequestClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An empty or missing HavePhoneNumber preference opens the login screen instead. The early
        // return keeps the key request screen from opening as well.
        if (activity.preferences.getString("HavePhoneNumber", "").length() == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(activity, KeyRequestActivity.class);
        activity.startActivity(intent);
    }
}
