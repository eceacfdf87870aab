/*
 * Opens the privacy screen unless the displayed count is zero, in which case it shows a no-items
 * message instead.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.privacy.Privacy;

final class PrivacyClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private PrivacyClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    PrivacyClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        // The label must hold a plain integer; any other text makes parseInt throw
        // NumberFormatException.
        int callCount = Integer.parseInt(activity.blockCountText.getText().toString());

        if (callCount == 0) {
            activity.showMessageDialog(LocalizedStrings2.noItemsMessage[BkavApplication.languageIndex]);
        } else {
            // This value is not committed here: the commit in the login branch or the one below
            // writes it, together with any LoginOk change.
            activity.prefsEditor.putInt("type_show", 4);

            // Any positive login state is rewritten as 2 before the new screen opens, while 0
            // stays 0.
            if (activity.prefs.getInt("LoginOk", 0) > 0) {
                activity.prefsEditor.putInt("LoginOk", 2);
                activity.prefsEditor.commit();
            }

            activity.prefsEditor.commit();
            Intent intent = new Intent(activity, Privacy.class);
            activity.startActivity(intent);
        }
    }
}
