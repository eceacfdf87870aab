/*
 * Opens a second-phone-number dialog through a RegAgainController, with the same login and network
 * guards as the e-mail dialog. Unlike that dialog, it adds a neutral button wired to
 * LoginOkClickListener and chooses its title by whether a second number is already stored.
 */
package app.main;

import android.view.View;
import android.widget.EditText;

import bms.account.LoginOkClickListener;
import bms.account.RegAgainController;
import app.scan.RecommendDialog;

final class PhoneNumberDialogClickListener2 implements View.OnClickListener {
    final BMSActivity activity;
    private PhoneNumberDialogClickListener2(BMSActivity activity) {
        this.activity = activity;
    }

    PhoneNumberDialogClickListener2(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            RecommendDialog dialog = new RecommendDialog(activity, LocalizedStrings2.loginRequiredMessage[BkavApplication.languageIndex]);
            dialog.setOnDismissListener(new PhoneNumberDialogDismissListener(this));
            dialog.show();
        } else {
            RegAgainController controller = new RegAgainController(activity, activity.phoneHintLabel, activity.emailLabel);
            controller.initDialogs();
            if (!BmsUtils.isNetworkAvailable(controller.context)) {
                BmsUtils.showAlertDialog(controller.context);
            } else {
                // The neutral button is attached before show, so it is part of the dialog built
                // from this builder.
                controller.dialogBuilder.setNeutralButton(LocalizedStrings2.neutralButtonLabel[BkavApplication.languageIndex],
                        new LoginOkClickListener(controller));
                // State 1 marks the phone-number variant; PasswordDialogClickListener sets state 2
                // for the e-mail variant.
                controller.state = 1;
                controller.input = new EditText(controller.context);
                // phone number input
                controller.input.setInputType(3);
                // A stored second number counts only when it is longer than the stored country
                // code, so a value holding just the code is treated as absent. With countrycode
                // "44" (length 2), a stored "44" gives the add title, while "44712" gives the
                // change title.
                if (controller.prefs.getString("Have2PhoneNumber", "").length() > controller.prefs.getString("countrycode", "").length()) {
                    controller.dialogBuilder.setTitle(LocalizedStrings2.changeSecondPhoneTitle[BkavApplication.languageIndex]);
                } else {
                    controller.dialogBuilder.setTitle(LocalizedStrings2.addSecondPhoneTitle[BkavApplication.languageIndex]);
                }
                controller.dialogBuilder.setView(controller.input);
                controller.dialogBuilder.show();
            }
        }
    }
}
