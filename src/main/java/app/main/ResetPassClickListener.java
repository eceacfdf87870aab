/*
 * Forgot-password handler. With no stored password hash, it only shows a hotline note chosen by
 * account location. Otherwise, when online, it looks in preferences for a recovery phone number
 * and email. If either exists, it builds a custom dialog whose checkboxes offer those channels,
 * with ChangePassClickListener on confirm and CancelClickListener on cancel; if neither exists, it
 * shows a hotline note. The dialog and its widgets are stored on the activity, where those child
 * listeners read them.
 */
package app.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

final class ResetPassClickListener implements View.OnClickListener {
    final PrivateContentLoginActivity owner;

    ResetPassClickListener(PrivateContentLoginActivity privateContentLoginActivity) {
        owner = privateContentLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean network = false;
        boolean gmail = false;
        boolean phone = false;
        String md5Pass = owner.prefs.getString("MD5Pass", "");
        if (md5Pass.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setTitle("Example Phone Guard");
            // Location 1 gets the domestic hotline note; any other value, including the default 0,
            // gets the international one.
            if (owner.prefs.getInt("Account's Location", 0) == 1)
                builder.setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex]);
            else
                builder.setMessage(LocalizedStrings.changePasswordIntlHotlineNotes[BkavApplication.languageIndex]);
            builder.setPositiveButton("OK", null);
            builder.show();
        } else {
            network = BmsUtils.isNetworkAvailable(owner.getApplicationContext());
            if (!network) {
                BmsUtils.showAlertDialog(owner);
            } else {
                String phoneNumber = owner.prefs.getString("Have2PhoneNumber", "");
                // A number no longer than the stored country code counts as absent. For example,
                // code "+1" with number "+1" gives no phone option.
                if (phoneNumber.length() <= owner.prefs.getString("countrycode", "").length()) {
                    phone = false;
                } else {
                    phone = true;
                }
                String gmailStr = owner.prefs.getString("BMISEmail", "");
                if (gmailStr.length() <= 0) {
                    gmail = false;
                } else {
                    gmail = true;
                }
                if (phone || gmail) {

                    // A new dialog replaces the one in conflictDialog on each click, so
                    // CancelClickListener dismisses the latest one.
                    owner.conflictDialog = new Dialog(owner, R.style.Theme_Dialog_Transparent);
                    owner.conflictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    owner.conflictDialog.setContentView(R.layout.reset_pass_layout);

                    TextView messageSubTextView = (TextView)owner.conflictDialog.findViewById(R.id.textview_content);
                    // saveBox holds the email checkbox and autoLoginBox the phone checkbox;
                    // ChangePassClickListener reads autoLoginBox to decide whether a SIM is
                    // needed.
                    owner.saveBox = (CheckBox)owner.conflictDialog.findViewById(R.id.checkbox_email);
                    owner.autoLoginBox = (CheckBox)owner.conflictDialog.findViewById(R.id.checkbox_phone);
                    // registerButton and forgotPwdButton are reused here as the dialog's confirm
                    // and cancel buttons.
                    owner.registerButton = (Button)owner.conflictDialog.findViewById(R.id.change_pass_button);
                    owner.registerButton.setText(LocalizedStrings.resetPassLabels[BkavApplication.languageIndex]);
                    owner.registerButton.setOnClickListener(new ChangePassClickListener(this));

                    owner.forgotPwdButton = (Button)owner.conflictDialog.findViewById(R.id.cancel_button);
                    owner.forgotPwdButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);
                    owner.forgotPwdButton.setOnClickListener(new CancelClickListener(this));

                    messageSubTextView.setText(LocalizedStrings.newPasswordSentMessages[BkavApplication.languageIndex]);
                    // An option with no data is hidden, so the dialog shows one or two checkboxes.
                    if (gmail) {
                        owner.saveBox.setText(LocalizedStrings.viaEmailLabels[BkavApplication.languageIndex] + " (" + gmailStr + ")");
                    } else {
                        owner.saveBox.setVisibility(View.GONE);
                    }
                    if (phone) {
                        // The label shows the stored country code followed by the number as
                        // normalized for that country.
                        owner.autoLoginBox.setText(LocalizedStrings.viaTrustedNumberLabels[BkavApplication.languageIndex] + " (" + owner.prefs.getString("countrycode", "")
                                + BmsUtils.normalizePhoneNumberWithCountry(owner, phoneNumber) + ")");
                    } else {
                        owner.autoLoginBox.setVisibility(View.GONE);
                    }

                    owner.conflictDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
                    builder.setTitle("Example Phone Guard");
                    builder.setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex]);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("OK", new NoOpDialogListener3(this));
                    builder.show();
                }
            }
        }
    }
}
