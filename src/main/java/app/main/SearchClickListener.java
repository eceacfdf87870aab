/*
 * Click handler that clears passwordInput, opens the reset-password flow of AccountSetup and hides
 * the soft keyboard.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bms.setup.AccountSetup;

final class SearchClickListener implements View.OnClickListener {

    final BMSActivity activity;

    private SearchClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    SearchClickListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.passwordInput.setText("");
        // The password text is read after being cleared, so AccountSetup always receives an empty
        // string here.
        AccountSetup accountSetup = new AccountSetup(activity, activity.passwordInput.getText().toString(),
                activity.backupLayout, activity.contentLayout);
        accountSetup.showResetPassword();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 2);
    }
}
