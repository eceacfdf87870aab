/*
 * Handles the reset button. It refuses when the trusted-number route is ticked without a ready
 * SIM. Otherwise it builds a random six-digit code, salts and MD5-hashes it, and passes the hash
 * to LoginActivity.sendResetCode. The code and the hash both stay on the activity for later steps.
 */
package bms.setup;

import android.telephony.TelephonyManager;
import android.view.View;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;

import java.security.SecureRandom;
import java.util.Random;

final class ChangePassListener implements View.OnClickListener {

    final ForgetPassListener owner;

    ChangePassListener(ForgetPassListener forgetPassListener) {
        owner = forgetPassListener;
    }

    @Override
    public final void onClick(View view) {
        // Value 5 is SIM_STATE_READY; the SIM is only checked when the trusted-number box is
        // ticked, so an email-only reset needs no SIM.
        if (owner.activity.phoneCheckBox.isChecked() && ((TelephonyManager) owner.activity.getSystemService("phone")).getSimState() != 5) {
            BmsUtils.showToast(owner.activity.getApplicationContext(), LocalizedStrings.insertSimMessage[BkavApplication.languageIndex], 1);
        } else {
            // Six random digits become the new password
            Random random = new SecureRandom();
            owner.activity.generatedCode = "";
            // Digits are appended as text, so leading zeros survive: 0,4,7,1,9,3 give "047193",
            // one of a million possible codes.
            int digit1 = random.nextInt(10);
            owner.activity.generatedCode = Integer.toString(digit1);
            int digit2 = random.nextInt(10);
            owner.activity.generatedCode = owner.activity.generatedCode + Integer.toString(digit2);
            int digit3 = random.nextInt(10);
            owner.activity.generatedCode = owner.activity.generatedCode + Integer.toString(digit3);
            int digit4 = random.nextInt(10);
            owner.activity.generatedCode = owner.activity.generatedCode + Integer.toString(digit4);
            int digit5 = random.nextInt(10);
            owner.activity.generatedCode = owner.activity.generatedCode + Integer.toString(digit5);
            int digit6 = random.nextInt(10);
            owner.activity.generatedCode = owner.activity.generatedCode + Integer.toString(digit6);
            // Same fixed prefix and suffix as login hashing, so this hash is what a login with
            // these six digits would send as the password.
            owner.activity.hashedCode = "bkis" + owner.activity.generatedCode + "bkavtulu";
            owner.activity.hashedCode = BmsUtils.md5(owner.activity.hashedCode.getBytes());
            LoginActivity.sendResetCode(owner.activity,owner.activity.hashedCode);
        }
    }

}
