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
        if (owner.owner.autoLoginCheckBox.isChecked()) {
            TelephonyManager telephonyManager = (TelephonyManager)owner.owner.getSystemService("phone");
            if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                readyToSendSms = false;
                BmsUtils.showToast(owner.owner.getApplicationContext(), LocalizedStrings.insertSimMessage[BkavApplication.languageIndex], 1);
            }
        }

        if (readyToSendSms) {
            // Six random digits form the new password
            Random random = new SecureRandom();
            owner.owner.pendingToken = "";
            int i = random.nextInt(10);
            owner.owner.pendingToken = "" + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.pendingToken = owner.owner.pendingToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.pendingToken = owner.owner.pendingToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.pendingToken = owner.owner.pendingToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.pendingToken = owner.owner.pendingToken + Integer.toString(i);
            i = random.nextInt(10);
            owner.owner.pendingToken = owner.owner.pendingToken + Integer.toString(i);
            owner.owner.pendingCode = "SALT_PREFIX" + owner.owner.pendingToken + "SALT_SUFFIX";
            owner.owner.pendingCode = BmsUtils.md5(owner.owner.pendingCode.getBytes());


            PrivateContentLoginActivity.access$1200(owner.owner, owner.owner.pendingCode);
        }
    }
}
