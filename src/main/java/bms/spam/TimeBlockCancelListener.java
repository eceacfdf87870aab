/*
 * Cancel button of the time-block screen. It sets the "LoginOk" preference to 3 if it was
 * positive, then closes the screen.
 */
package bms.spam;

import android.view.View;

final class TimeBlockCancelListener implements View.OnClickListener {
    final TimeBlockRules rules;

    TimeBlockCancelListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onClick(View v) {
        // A value of 0 or below, including a missing key, is left untouched.
        if (this.rules.prefs.getInt("LoginOk", 0) > 0) {
            this.rules.prefsEditor.putInt("LoginOk", 3);
            this.rules.prefsEditor.commit();
        }
        this.rules.finish();
    }
}
