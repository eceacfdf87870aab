/*
 * Runs when the reset button is pressed. If the phone channel is ticked, it needs a ready SIM and
 * otherwise stops with a toast. It then builds a six-digit password and stores it and its salted
 * MD5 on the owner. Finally it starts ResetPasswordTask with the hash and closes the reset dialog.
 */
package bms.setup;

import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Click to get a new password
 */
final class ResetCodeClickListener implements View.OnClickListener {
    final AccountSetup owner;

    ResetCodeClickListener(AccountSetup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.phoneCheck.isChecked()) {
            TelephonyManager telephonyManager = (TelephonyManager) owner.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Without a ready SIM it returns early and resetDialog stays open.
            if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                BmsUtils.showToast(owner.context.getApplicationContext(), LocalizedStrings.insertSimMessage[BkavApplication.languageIndex], Toast.LENGTH_LONG);
                return;
            }
        }
        // tao ra mk moi
        Random random = new SecureRandom();
        owner.newPassword = "";
        String temp;
        // Each call gives one digit from 0 to 9 and the digits are joined as text, so leading
        // zeros survive, e.g. 0,4,2,9,1,7 gives "042917".
        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;

        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;
        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;
        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;
        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;
        temp = Integer.toString(random.nextInt(10));
        owner.newPassword += temp;

        // Same wrapping as checkLogin, so the new password can be checked locally later.
        owner.newPassHash = "bkis" + owner.newPassword + "bkavtulu";
        owner.newPassHash = BmsUtils.md5((owner.newPassHash).getBytes());
        owner.progressDialog = new ProgressDialog(owner.context);
        owner.progressDialog.setMessage(LocalizedStrings.resettingPasswordMessages[BkavApplication.languageIndex]);
        owner.progressDialog.show();
        new ResetPasswordTask(owner, owner.newPassHash).start();
        // Dismissed only after the task has started.
        owner.resetDialog.dismiss();
    }
}
