/*
 * Positive-button handler for the trusted-phone input dialog. It normalizes the typed number with
 * the saved country code and stores it in the static BMSActivity.pendingMessage. It then passes it
 * to BMSActivity.launchTask with the activity's phoneVerifier.
 */
package app.main;

import android.content.DialogInterface;
import android.widget.EditText;

final class PhoneNumberDialogClickListener implements DialogInterface.OnClickListener {

    final TrustedNumberCheckListener owner;
    final EditText phoneInput;

    PhoneNumberDialogClickListener(TrustedNumberCheckListener trustedNumberCheckListener, EditText editText) {
        owner = trustedNumberCheckListener;
        phoneInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BMSActivity.pendingMessage = phoneInput.getText().toString();
        // Prefix the saved country code to numbers not already in international form
        if (BMSActivity.pendingMessage.startsWith("0")) {
            // E.g. with country code "+44", "07700" becomes "+447700".
            BMSActivity.pendingMessage = owner.activity.prefs.getString("countrycode", "") + BMSActivity.pendingMessage.substring(1, BMSActivity.pendingMessage.length());
        }
        else if (!BMSActivity.pendingMessage.startsWith("+")) {
            // "7700" also becomes "+447700", and an empty entry becomes just "+44". Input already
            // starting with "+" is kept as typed.
            BMSActivity.pendingMessage = owner.activity.prefs.getString("countrycode", "") + BMSActivity.pendingMessage;
        }
        // ActivityMessageHandler's changePhoneSuccess branch reads this same static field.
        BMSActivity.launchTask(BkavApplication.getAppContext(), BMSActivity.pendingMessage, owner.activity.phoneVerifier);
    }
}
