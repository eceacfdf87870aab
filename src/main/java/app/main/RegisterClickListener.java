/*
 * Register handler: it opens the login screen when no phone number is stored, and opens the
 * key-request screen in every case.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.setup.LoginActivity;

final class RegisterClickListener implements View.OnClickListener {
    final OrderActivity activity;

    RegisterClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    RegisterClickListener(OrderActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        String storedPhone = activity.prefs.getString("HavePhoneNumber", "");
        if (storedPhone.length() == 0) {
            Intent localIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(localIntent);
        }
        Intent localIntent = new Intent(activity, KeyRequestActivity.class);
        activity.startActivity(localIntent);
    }
}
