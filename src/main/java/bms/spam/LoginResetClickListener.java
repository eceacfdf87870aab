/*
 * Closes the private diary screen. If the LoginOk value in the default shared preferences is
 * positive, it is first set to 3; a value of zero or below is left as it is.
 */
package bms.spam;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public final class LoginResetClickListener implements View.OnClickListener {
    final PrivateDiaryActivity activity;

    public LoginResetClickListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        if (prefs.getInt("LoginOk", 0) > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("LoginOk", 3);
            // commit writes synchronously, so the new value is stored before the activity
            // finishes.
            editor.commit();
        }

        this.activity.finish();
    }
}
