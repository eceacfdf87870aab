/*
 * Click listener on the license-expired screen: with no stored phone number it opens login.
 * Otherwise it shows a progress dialog, resets the shared BmsUtils flags, starts SendSMSService
 * with a number and text, and starts an SmsWaitTimer. The timer watches those flags and finishes
 * the renewal.
 */
package app.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import bms.setup.LoginActivity;
import bms.sms.SendSMSService;

import java.util.Calendar;

final class SmsVerifyClickListener implements android.view.View.OnClickListener
{
    ProgressDialog progressDialog;
    final LicenseExpiredActivity activity;
    /**
     * Set by SmsWaitTimer so the renewal runs at most once per listener.
     */
    boolean renewed;

    SmsVerifyClickListener(LicenseExpiredActivity activity0)
    {
        activity = activity0;
        renewed = false;
    }

    /**
     * The byte argument is ignored.
     */
    SmsVerifyClickListener(LicenseExpiredActivity activity0, byte byte0)
    {
        this(activity0);
    }

    public final void onClick(View view)
    {
        if(activity.prefs.getString("HavePhoneNumber", "").length() == 0)
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else
        {
            // Any earlier dialog is closed first, so repeated taps leave only one showing.
            if(progressDialog != null)
                progressDialog.dismiss();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(LocalizedStrings.progressTexts[BkavApplication.languageIndex]);
            progressDialog.show();
            // loggingEnabled starts false and the timer waits for it to become true;
            // phoneSupported stays true during the wait.
            BmsUtils.loggingEnabled = false;
            BmsUtils.phoneSupported = true;
            BmsUtils.moiMuaLastDate = Calendar.getInstance().getTimeInMillis();
            Intent intent = new Intent(activity, SendSMSService.class);
            intent.putExtra("phone number", "5550100");
            intent.putExtra("content", "BK");
            activity.startService(intent);
            (new SmsWaitTimer(this)).start();
        }
    }
}
