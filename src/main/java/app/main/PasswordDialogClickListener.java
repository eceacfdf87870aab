/*
 * Opens the e-mail entry dialog of a RegAgainController once the user is logged in and online.
 * Without login it shows a notice that leads to the login screen when dismissed; without network
 * it shows the shared alert dialog instead.
 */
package app.main;

import android.view.View;
import android.widget.EditText;

import bms.account.RegAgainController;
import app.scan.RecommendDialog;

final class PasswordDialogClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private PasswordDialogClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    PasswordDialogClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        if (activity.prefs.getInt("LoginOk", 0) == 0) {
            RecommendDialog dialog = new RecommendDialog(activity, LocalizedStrings2.loginRequiredMessage[BkavApplication.languageIndex]);
            dialog.setOnDismissListener(new PasswordDialogDismissListener(this));
            dialog.show();
        } else {
            // A new controller is created on every click, built around the activity's phone and
            // e-mail labels, and its dialogs are initialised before the builder is used.
            RegAgainController controller = new RegAgainController(activity, activity.phoneHintLabel, activity.emailLabel);
            controller.initDialogs();
            if (!BmsUtils.isNetworkAvailable(controller.context)) {
                BmsUtils.showAlertDialog(controller.context);
            } else {
                // State 2 marks this as the e-mail variant; PhoneNumberDialogClickListener2 sets
                // state 1 on its own controller.
                controller.state = 2;
                controller.input = new EditText(controller.context);
                // text input of the e-mail address variation
                controller.input.setInputType(33);
                controller.dialogBuilder.setTitle(LocalizedStrings2.emailDialogTitle[BkavApplication.languageIndex]);
                controller.dialogBuilder.setView(controller.input);
                controller.dialogBuilder.show();
            }
        }
    }
}
