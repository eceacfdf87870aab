/*
 * Confirm handler for the reset-password dialog. When the phone option is ticked, it first
 * requires a ready SIM. It then makes a six-digit one-time password and stores it and its salted
 * MD5 on the activity. Finally it hands that hash to the activity's password check.
 */
package app.main;

import android.telephony.TelephonyManager;
import android.view.View;

import java.security.SecureRandom;
import java.util.Random;

final class ChangePassClickListener implements View.OnClickListener {
    final ResetPassClickListener owner;

    ChangePassClickListener(ResetPassClickListener resetPassClickListener) {
        owner = resetPassClickListener;
    }

    @Override
    public final void onClick(View view) {
        boolean readyToSendSms = true;
        // Only the phone option needs a SIM; when it is unticked the check is skipped and the code
        // goes straight on.
        if (owner.owner.autoLoginBox.isChecked()) {
            TelephonyManager telephonyManager = (TelephonyManager)owner.owner.getSystemService("phone");
            if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                readyToSendSms = false;
                BmsUtils.showToast(owner.owner.getApplicationContext(), LocalizedStrings.insertSimMessage[BkavApplication.languageIndex], 1);
            }
        }

        if (readyToSendSms) {
            // Six random digits form the new password
            Random random = new SecureRandom();
            owner.owner.serviceToken = "";
            // Each of the six nextInt(10) calls appends one digit from 0 to 9. Draws of
            // 4,0,7,1,9,3 give serviceToken "407193", and leading zeros stay because the value is
            // a string.
            int i = random.nextInt(10);
            owner.owner.serviceToken = "" + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.serviceToken = owner.owner.serviceToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.serviceToken = owner.owner.serviceToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.serviceToken = owner.owner.serviceToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.serviceToken = owner.owner.serviceToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.serviceToken = owner.owner.serviceToken + Integer.toString(i);
            // The token is wrapped in the same fixed prefix and suffix that
            // PrivateLoginClickListener uses before hashing. The hash therefore matches what that
            // listener computes for the same digits.
            owner.owner.code = "bkis" + owner.owner.serviceToken + "bkavtulu";
            owner.owner.code = BmsUtils.md5(owner.owner.code.getBytes());


            PrivateContentLoginActivity.startPasswordCheck(owner.owner, owner.owner.code);
        }
    }
}
