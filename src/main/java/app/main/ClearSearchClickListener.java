/*
 * Clears the search box, then builds an AccountSetup from the activity's layouts and check views
 * and calls showResetPassword, and finally hides the soft keyboard tied to the search box.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.setup.AccountSetup;

final class ClearSearchClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ClearSearchClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ClearSearchClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setText("");
        // The text is read back after being cleared, so AccountSetup gets the just-emptied search
        // string rather than what the user had typed.
        new AccountSetup(activity, activity.searchInput.getText().toString(), activity.firewallLayout, activity.antiTheftLayout, activity.lineCheckB, activity.lineCheckD, activity.lineCheckC, activity.lineCheckE, activity.lineCheckF, activity.permissionCheckA, activity.permissionCheckB, activity.lineCheckA, activity.smsCheck, activity.permissionCheckC).showResetPassword();
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 2);
    }
}
