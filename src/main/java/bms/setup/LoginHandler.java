/*
 * Turns the status codes that the login, password-change and reset workers post in the "data"
 * bundle entry into UI feedback and saved preference flags on the LoginActivity. It holds the
 * activity through a WeakReference and drops messages once the activity has been collected.
 * Depending on the code, it may finish the activity, start background or update tasks, start
 * anti-theft work, or call AccountUtility.startCheckExistUser with the activity's handler.
 */
package bms.setup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.AutoProtect;
import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import app.main.NetworkTimerProcesser;
import bms.sms.SendSMSService;

import com.braverex.mobile.bms.batman.AntiTheft;

import java.lang.ref.WeakReference;

final class LoginHandler extends Handler {
    /**
     * Weak, so queued messages do not keep a destroyed activity in memory.
     */
    private final WeakReference activityRef;

    public LoginHandler(LoginActivity login) {
        activityRef = new WeakReference(login);
    }
    @Override
    public final void handleMessage(Message msg) {
        LoginActivity login = (LoginActivity) activityRef.get();
        if (login != null) {
            // Every delivered message closes the shared static progress dialog first, which ends
            // the waiting state for any worker reply.
            if (LoginActivity.progressDialog.isShowing())
                LoginActivity.progressDialog.dismiss();
            String tmp = msg.getData().getString("data");
            BmsUtils.writeLog((new StringBuilder("LoginActivity::MyHandler::handleMessage()::tmp = ")).append(tmp).toString());
            // The checks are independent ifs, but one message carries a single value, so at most
            // one branch runs.
            if ("-2".equals(tmp))
            {
                BmsUtils.openHelp(login.getApplicationContext());
            }
            // -1 means no usable server reply; the activity is closed after the toast.
            if ("-1".equals(tmp))
            {
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex], 0);
                login.finish();
            }
            if ("0".equals(tmp))
            {
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.failedMessages[BkavApplication.languageIndex], 1);
            }
            // Login accepted: the password is stored both as the salted MD5 that LoginThread sent
            // and in plain form, and LoginOk is set. Nothing is written until one of the three
            // branches below commits.
            if ("1".equals(tmp))
            {
                String hasedPass = (new StringBuilder("bkis")).append(login.password).append("bkavtulu").toString();
                login.editor.putString("MD5Pass", BmsUtils.md5(hasedPass.getBytes()));
                login.editor.putString("PLAIN_TEXT_PASS", login.password);
                login.editor.putInt("LoginOk", 1);
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.loginSuccessMessages[BkavApplication.languageIndex], 0);
                // Account's Location 3 gets only the update task; any other value gets the
                // background task. Branches 3 and 10 make the same choice.
                if (login.prefs.getInt("Account's Location", 0) != 3)
                    BmsUtils.startBackgroundTask(login.getApplicationContext());
                else
                    BmsUtils.startUpdateTask(login.getApplicationContext());
                // When flag xac_thuc_chua_co_pass is set: clear it, commit, start the anti-theft
                // follow-up action and close.
                if (login.prefs.getBoolean("xac_thuc_chua_co_pass", false))
                {
                    login.editor.putBoolean("xac_thuc_chua_co_pass", false);
                    login.editor.commit();
                    AntiTheft.startAntiTheft(login.getApplicationContext(), "com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS", new Bundle(), "LoginActivity");
                    login.finish();

                } else
                if (!login.prefs.getBoolean("account conflict", false))
                {
                    login.editor.commit();
                    BmsUtils.saveCredentialsToFile(login, login.prefs.getString("MD5Pass", ""));
                    BmsUtils.retryCount = 0;
                    login.finish();
                } else
                {
                    // Account conflict: clear the flag and start anti-theft work. The activity
                    // then stays open behind a new progress dialog while the existence check is
                    // started with login.handler.
                    login.editor.putBoolean("account conflict", false);
                    AntiTheft.startAntiTheft(login.getApplicationContext(), "com.braverex.mobile.bms.batman.action.PERFORM_OTHER_TASKS", new Bundle(), "LoginActivity");
                    login.editor.commit();
                    LoginActivity.progressDialog = new ProgressDialog(login);
                    LoginActivity.progressDialog.setMessage(LocalizedStrings.fetchInfoTexts[BkavApplication.languageIndex]);
                    LoginActivity.progressDialog.show();
                    AccountUtility.startCheckExistUser(login.getApplicationContext(), login.handler);
                }
            }
            if ("2".equals(tmp))
            {
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.loginFailedMessages[BkavApplication.languageIndex], 1);
            }
            // 3 clears the conflict and verification-failure flags, sets the success flags and
            // starts protection, without closing the activity.
            if ("3".equals(tmp))
            {
                login.editor.putBoolean("User_dang_ky_voi_so_khac", false);
                login.editor.putBoolean("verifyNumberFailure", false);
                login.editor.putBoolean("account conflict", false);
                login.editor.putBoolean("USER_EXISTED_SUCCESS", true);
                login.editor.putBoolean("checkExistUserSuccess", true);
                login.editor.commit();
                if (login.prefs.getInt("Account's Location", 0) != 3)
                    BmsUtils.startBackgroundTask(login.getApplicationContext());
                else
                    BmsUtils.startUpdateTask(login.getApplicationContext());
                AutoProtect.start(login.getApplicationContext());
                // A record with the phone number and device id is sent only when
                // GetPhoneNumber.verifiedTwice is set.
                if (GetPhoneNumber.verifiedTwice)
                {
                    TelephonyManager tMgr = (TelephonyManager)login.getApplicationContext().getSystemService("phone");
                    NetworkTimerProcesser.sendRecord(login.phoneNumber, tMgr.getDeviceId(), 4);
                }
                BmsUtils.startPrivacyCheck(login.getApplicationContext());
            }
            // 4 is what ChangePassThread sends for result 1. This branch relies on the reset
            // dialog having set phoneCheckBox and emailCheckBox, and on hashedCode and
            // generatedCode. Both routes run when both boxes are ticked, and each saves the same
            // hash as MD5Pass.
            if ("4".equals(tmp))
            {
                String phoneNumber2 = login.prefs.getString("Have2PhoneNumber", "");
                String email = login.prefs.getString("BMISEmail", "");
                if (login.phoneCheckBox.isChecked() && phoneNumber2.length() > login.prefs.getString("countrycode", "").length())
                {
                    login.editor.putString("MD5Pass", login.hashedCode);
                    login.editor.commit();
                    BmsUtils.saveCredentialsToFile(login, login.hashedCode);
                    // The SMS carries the plain six-digit code after a localized prefix, while
                    // only its hash is kept locally.
                    Intent sendSMS = new Intent(login, SendSMSService.class);
                    sendSMS.putExtra("phone number", phoneNumber2);
                    sendSMS.putExtra("content", (new StringBuilder(LocalizedStrings.passwordMailSubjects[BkavApplication.languageIndex])).append(login.generatedCode).toString());
                    login.startService(sendSMS);
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(login);
                    builder.setTitle("Bkav Mobile Security");
                    builder.setMessage((new StringBuilder(LocalizedStrings.recoverPasswordMessages[BkavApplication.languageIndex])).append(": ").append(phoneNumber2).toString());
                    builder.setPositiveButton("OK", new SentDialogListener(this));
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    login.alertDialog = builder.create();
                    login.alertDialog.show();
                }
                if (login.emailCheckBox.isChecked() && email.length() > 0)
                {
                    login.editor.putString("MD5Pass", login.hashedCode);
                    login.editor.commit();
                    BmsUtils.saveCredentialsToFile(login, login.hashedCode);
                    // The new hash is committed before sendEmailReset, so anything that reads
                    // MD5Pass afterwards sees the new value.
                    LoginActivity.sendEmailReset(login);
                }
            }
            // 6 flags an account conflict and starts the "experied" state, time-stamped with the
            // current clock in milliseconds.
            if ("6".equals(tmp))
            {
                login.editor.putBoolean("account conflict", true);
                login.editor.putBoolean("experied", true);
                login.editor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                login.editor.putBoolean("User_dang_ky_voi_so_khac", true);
                login.editor.commit();
            }
            if ("10".equals(tmp))
            {
                if (login.prefs.getInt("Account's Location", 0) != 3)
                    BmsUtils.startBackgroundTask(login.getApplicationContext());
                else
                    BmsUtils.startUpdateTask(login.getApplicationContext());
                login.editor.putBoolean("checkExistUserSuccess", true);
                login.editor.commit();
                login.finish();
            }
            // wrong_cooperate sets the same expiry stamp, records the WRONG_COOPERATE_VERSION flag
            // and closes.
            if ("wrong_cooperate".equals(tmp))
            {
                login.editor.putBoolean("WRONG_COOPERATE_VERSION", true);
                login.editor.putBoolean("experied", true);
                login.editor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                login.editor.commit();
                login.finish();
            }
            if ("7".equals(tmp))
            {
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.passwordChangedMessages[BkavApplication.languageIndex], 1);
            }
            if ("wrong_pass".equals(tmp))
            {
                BmsUtils.showToast(login.getApplicationContext(), LocalizedStrings.wrongPasswordMessages[BkavApplication.languageIndex], 1);
            }
        }
    }
}
