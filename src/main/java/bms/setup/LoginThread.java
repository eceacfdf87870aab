/*
 * Performs the login request off the UI thread. It sends the entered number, the salted MD5 of the
 * entered password and the device id, then reads the line-based key:value reply. Email and emei
 * lines are saved for later password recovery, and a result of 1 is forwarded to the handler as
 * "1"; other outcomes send wrong_pass or -1. When the reply was handled and no account conflict is
 * flagged, the thread finishes the activity itself.
 */
package bms.setup;

import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.account.Account;
import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class LoginThread extends Thread {

    final LoginActivity activity;

    LoginThread(LoginActivity activity1) {
        activity = activity1;
    }

    /**
     * Splits the reply into lines and keeps only lines with exactly two colon-separated tokens.
     * StringTokenizer skips empty tokens, so "result:1\nemail:a@b\ntime:12:30\n:x" yields result=1
     * and email=a@b. The three-token and one-token lines are dropped, and an empty reply yields an
     * empty list.
     */
    private static List parseResponse(String s) {
        List list = new ArrayList();
        KeyValue keyValue = null;
        StringTokenizer stringTokenizer = new StringTokenizer(s, "\n");
        do {
            if (!stringTokenizer.hasMoreElements()) {
                break;
            }
            String line = stringTokenizer.nextToken();
            StringTokenizer lineTokenizer = new StringTokenizer(line, ":");
            if (lineTokenizer.countTokens() != 2) {
                keyValue = null;
            } else {
                keyValue = new KeyValue(lineTokenizer.nextToken(), lineTokenizer.nextToken());
            }
            if (keyValue != null) {
                list.add(keyValue);
            }
        } while (true);
        return list;
    }

    @Override
    public final void run() {
        try {
            // The fixed prefix and suffix must match LoginHandler, which stores the same MD5 as
            // MD5Pass on success.
            String hasedPass = "bkis" + activity.password + "bkavtulu";
            String params = "";
            try {
                params += "username=" + URLEncoder.encode(activity.phoneNumber, "utf-8");
                params += "&password=" + URLEncoder.encode(BmsUtils.md5(hasedPass.getBytes()), "utf-8");
                String imei = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
                // getDeviceId can return null, which URLEncoder.encode cannot take, so it is
                // replaced by an empty string.
                if (imei == null) {
                    imei = "";
                }
                params += "&imei=" + URLEncoder.encode(imei, "utf-8");
            } catch (UnsupportedEncodingException unsupported) {
                BmsUtils.writeLog(unsupported.getLocalizedMessage());
                params = "";
            }
            if (ServerConfig.loginUrl == null) {
                ServerConfig.loginUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuF5pb1K6sTG5oKLvU0/UM34");
            }
            String resString = BmsUtils.postHttps(ServerConfig.loginUrl, params);

            // Only null is checked here; an empty reply falls through and parses to an empty list,
            // which also sends -1.
            if (resString == null) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg.setData(data);
                activity.handler.sendMessage(msg);
                return;
            }

            List list = parseResponse(resString);
            if (list.isEmpty()) {
                Message msg2 = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg2.setData(data);
                activity.handler.sendMessage(msg2);
                return;
            }
            boolean handled = false;
            boolean resultFailed = false;
            for (int i = 0; i < list.size(); i++) {
                KeyValue keyValue = (KeyValue) list.get(i);
                if ("email".equalsIgnoreCase(keyValue.key)) {
                    if (keyValue.value != null) {
                        activity.editor.putString("BMISEmail", keyValue.value);
                        activity.editor.commit();
                    }
                    handled = true;
                }
                // An emei line carries the trusted number, saved as Have2PhoneNumber. The entered
                // number becomes HavePhoneNumber, which later change and reset requests send as
                // username.
                if ("emei".equalsIgnoreCase(keyValue.key)) {
                    if (keyValue.value != null && keyValue.value.length() > 0) {
                        if (activity.phoneNumber.length() != 0) {
                            activity.editor.putString("HavePhoneNumber", activity.phoneNumber);
                        }
                        Account.prefilledPassword = activity.password;
                        activity.editor.putString("Have2PhoneNumber", keyValue.value);
                        activity.editor.commit();
                    }
                    handled = true;
                }
                // A result other than 1 sends nothing yet; it only makes wrong_pass win over -1 if
                // nothing else was handled.
                if ("result".equalsIgnoreCase(keyValue.key)) {
                    if (keyValue.value.equals("1")) {
                        Message msg3 = new Message();
                        Bundle b = new Bundle();
                        b.putCharSequence("data", keyValue.value);
                        msg3.setData(b);
                        activity.handler.sendMessage(msg3);
                        handled = true;
                    } else {
                        resultFailed = true;
                    }
                }
            }

            // Email and emei lines also set handled, so a reply with result:0 plus an email line
            // sends no message and goes straight to the finish check.
            if (!handled) {
                Message msg5 = new Message();
                Bundle b = new Bundle();
                if (!resultFailed) {
                    b.putCharSequence("data", "-1");
                } else {
                    b.putCharSequence("data", "wrong_pass");
                }
                msg5.setData(b);
                activity.handler.sendMessage(msg5);
            } else if (!activity.prefs.getBoolean("account conflict", false))
                activity.finish();


        } catch (Exception es) {
            es.printStackTrace();
        }
    }

}
