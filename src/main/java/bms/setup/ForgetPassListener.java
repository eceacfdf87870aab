/*
 * Handles the forgot-password button by choosing one of several outcomes. It shows a hotline
 * notice when no hash is stored or no recovery contact exists, a network alert when offline, or a
 * custom reset dialog. The dialog offers whichever of the email and trusted-number routes are
 * present. It stores the dialog, its check boxes and its buttons on the LoginActivity, where
 * ChangePassListener, CancelResetListener and LoginHandler later read them.
 */
package bms.setup;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

final class ForgetPassListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPassListener(LoginActivity login) {
        activity = login;
    }

    @Override
    public final void onClick(View view) {
        BmsUtils.writeLog(activity.logTag + "forgetPass::onClick()");
        // An empty MD5Pass means no hash has been saved, and later change requests send that hash,
        // so the notice is shown instead. Account's Location 1 picks changePasswordHotlineNotes;
        // any other value picks the Intl variant.
        if (activity.prefs.getString("MD5Pass", "").length() == 0)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle("Bkav Mobile Security");
            if (activity.prefs.getInt("Account's Location", 0) == 1)
                builder.setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex]);
            else
                builder.setMessage(LocalizedStrings.changePasswordIntlHotlineNotes[BkavApplication.languageIndex]);
            builder.setPositiveButton("OK", null);
            builder.show();
        }
        else if (BmsUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Have2PhoneNumber and BMISEmail are the trusted number and email that LoginThread
            // saves from the login reply.
            String phoneNumber2 = activity.prefs.getString("Have2PhoneNumber", "");
            String email = activity.prefs.getString("BMISEmail", "");
            // A number no longer than the stored country code counts as absent: with a
            // three-character code, a stored value of three characters or fewer hides the phone
            // route.
            if (phoneNumber2.length() <= activity.prefs.getString("countrycode", "").length() && email.length() <= 0) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle("Bkav Mobile Security");
                builder.setMessage(LocalizedStrings.changePasswordHotlineNotes[BkavApplication.languageIndex]);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("OK", new NoopDialogListener(this));
                builder.show();
                return;
            }
            // Built fresh on every tap, replacing the dialog and controls the activity held
            // before.
            activity.resetDialog = new Dialog(activity, R.style.Theme_Dialog_Transparent);
            // Feature 1 is Window.FEATURE_NO_TITLE; Android requires it to be requested before
            // setContentView.
            activity.resetDialog.requestWindowFeature(1);
            activity.resetDialog.setContentView(R.layout.reset_pass_layout);
            TextView contentView = (TextView) activity.resetDialog.findViewById(R.id.textview_content);
            activity.emailCheckBox = (CheckBox) activity.resetDialog.findViewById(R.id.checkbox_email);
            activity.phoneCheckBox = (CheckBox) activity.resetDialog.findViewById(R.id.checkbox_phone);
            activity.changePassButton = (Button) activity.resetDialog.findViewById(R.id.change_pass_button);
            activity.changePassButton.setText(LocalizedStrings.resetPassLabels[BkavApplication.languageIndex]);
            activity.changePassButton.setOnClickListener(new ChangePassListener(this));
            activity.cancelButton = (Button) activity.resetDialog.findViewById(R.id.cancel_button);
            activity.cancelButton.setText(LocalizedStrings.cancelLabels2[BkavApplication.languageIndex]);
            activity.cancelButton.setOnClickListener(new CancelResetListener(this));
            contentView.setText(LocalizedStrings.newPasswordSentMessages[BkavApplication.languageIndex]);
            if (email.length() > 0) {
                activity.emailCheckBox.setText(LocalizedStrings.viaEmailLabels[BkavApplication.languageIndex] + " (" + email + ")");
            } else {
                activity.emailCheckBox.setVisibility(View.GONE);
            }
            if (phoneNumber2.length() > activity.prefs.getString("countrycode", "").length()) {
                activity.phoneCheckBox.setText(LocalizedStrings.viaTrustedNumberLabels[BkavApplication.languageIndex] + " (" +
                        activity.prefs.getString("countrycode", "") +
                        BmsUtils.normalizePhoneNumberWithCountry(activity, phoneNumber2) +
                        ")");
            } else {
                activity.phoneCheckBox.setVisibility(View.GONE);
            }
            activity.resetDialog.show();
        }
        else {
            BmsUtils.showAlertDialog(activity);
        }
    }

}
