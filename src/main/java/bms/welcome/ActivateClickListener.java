/*
 * Activate-button handler that joins the three key fields into one key, stores it in
 * WelcomeSony.enteredKey, and checks it. A key under 12 characters gets the invalid-key message.
 * No network gets BmsUtils' alert. Otherwise a progress dialog is shown and ActivationThread sends
 * the key; ActivationHandler later dismisses the dialog.
 */
package bms.welcome;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

final class ActivateClickListener implements View.OnClickListener {
    final WelcomeSony sony;
    final EditText field1;
    final EditText field2;
    final EditText field3;

    ActivateClickListener(WelcomeSony sony, EditText field1, EditText field2, EditText field3) {
        this.sony = sony;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    @Override
    public final void onClick(View view) {
        String firstParts = this.field1.getText().toString() + this.field2.getText().toString();
        String fullKey = firstParts + this.field3.getText().toString();
        // The key is saved before validation, so a rejected key is kept too.
        WelcomeSony.enteredKey = fullKey;
        // Example: fields "ABCD", "EFGH" and "IJ" join to 10 characters and are rejected.
        if (fullKey.length() < 12) {
            this.sony.showMessage(LocalizedStrings.invalidKeyMessages[BkavApplication.languageIndex]);
        } else if (!BmsUtils.isNetworkAvailable(this.sony)) {
            BmsUtils.showAlertDialog(this.sony);
        } else {
            this.sony.progressDialog = new ProgressDialog(this.sony);
            this.sony.progressDialog.setMessage(LocalizedStrings.authenticatingMessages[BkavApplication.languageIndex]);
            this.sony.progressDialog.show();
            new ActivationThread(this, fullKey).start();
        }
    }
}
