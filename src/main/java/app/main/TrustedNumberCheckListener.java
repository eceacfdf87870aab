/*
 * Checked-change handler for the trusted-number option. Unchecking blanks the stored trusted
 * number. Checking copies the saved phone number into it when one is set. Otherwise it sets the
 * remind flag and, with network, asks for a number in a dialog whose buttons hand off to
 * ContactsDialogClickListener, PhoneNumberDialogClickListener or TrustedPhoneCancelListener2.
 */
package app.main;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.EditText;

final class TrustedNumberCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BMSActivity activity;
    /**
     * Both fields are refreshed by hasTrustedPhone and read right after it.
     */
    String trustedNumber;
    String countryCode;

    private TrustedNumberCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    TrustedNumberCheckListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    // Loads the saved phone number and country code; true if a number beyond the country code is saved
    private boolean hasTrustedPhone() {
        trustedNumber = activity.prefs.getString("Have2PhoneNumber", "");
        countryCode = activity.prefs.getString("countrycode", "");
        return trustedNumber.length() > countryCode.length();
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (!isChecked) {
            activity.prefsEditor.putString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");
            activity.prefsEditor.commit();
        }
        else if (isChecked && hasTrustedPhone()) {
            activity.prefsEditor.putString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", trustedNumber);
            activity.prefsEditor.commit();
        }
        else if (isChecked && !hasTrustedPhone()) {
            activity.prefsEditor.putBoolean("REMIND_TRUSTED_PHONE", isChecked);
            activity.prefsEditor.commit();
            // Without network only an alert appears, with the remind flag already stored as true.
            if (!BmsUtils.isNetworkAvailable(BkavApplication.getAppContext())) {
                BmsUtils.showAlertDialog(activity);
            }
            else {
                EditText phoneInput = new EditText(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setNeutralButton(LocalizedStrings.contactsLabels[BkavApplication.languageIndex], new ContactsDialogClickListener(this));
                builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], new PhoneNumberDialogClickListener(this, phoneInput));
                builder.setNegativeButton(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex], new TrustedPhoneCancelListener2(this));
                // Input type 3 is TYPE_CLASS_PHONE, giving a phone keypad.
                phoneInput.setInputType(3);
                builder.setMessage(LocalizedStrings.standbyPhoneMissingMessages[BkavApplication.languageIndex]);
                builder.setView(phoneInput);
                builder.show();
            }
        }
    }
}
