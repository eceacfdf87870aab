/*
 * Background thread that posts the stored phone number, stored password hash, a new password and
 * the device id to a change-password endpoint. It reports the outcome to the activity's
 * mLoginProcess handler as a Message whose "data" string is a status code. Codes are -1 for an
 * empty or unusable reply, -2 for the imei rejection line, 4 for result 1 and 0 for any other
 * result value. One run can send more than one message, and the handler receives them in order.
 */
package app.main;

import android.os.Bundle;
import android.os.Message;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class LoginTask extends Thread {
    final PrivateContentLoginActivity activity;
    final String newPassword;

    LoginTask(PrivateContentLoginActivity loginActivity, String newPass) {
        activity = loginActivity;
        newPassword = newPass;
    }

    public final void run() {
        try {
            String postData = "";
            String username = "";
            String password = "";
            String newpass = "";
            String imei = "";
            username = activity.prefs.getString("HavePhoneNumber", "");
            password = activity.prefs.getString("MD5Pass", "");
            newpass = newPassword;
            try {
                postData = postData + "username=" + URLEncoder.encode(username, "utf-8");
                postData = postData + "&password=" + URLEncoder.encode(password, "utf-8");
                postData = postData + "&newpassword=" + URLEncoder.encode(newpass, "utf-8");
                imei = BmsUtils.getDeviceId2(activity);
                postData = postData + "&imei=" + URLEncoder.encode(imei, "utf-8");
            } catch (UnsupportedEncodingException e) {
                BmsUtils.writeLog(e.getLocalizedMessage());
                postData = "";
            }
            // The endpoint is decoded once and cached in the shared static field, which later
            // tasks reuse.
            if (ServerConfig.changePasswordUrl == null)
                ServerConfig.changePasswordUrl = StringDecryptor.decryptString("lQKGZqPG6LfI4/EBHCCR8g1HMIxCKqmyiVo/DIcaVfINbs3DoUBlj3sEojgnuWqpvwWvNR0Nk21=");

            String responseText = BmsUtils.postHttps(ServerConfig.changePasswordUrl, postData);

            if (responseText == null || responseText.length() == 0) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg.setData(data);
                activity.mLoginProcess.sendMessage(msg);
            } else {
                boolean loginOK = false;
                // The reply is matched whole, with or without one trailing newline; anything else
                // goes to the key:value parser.
                if (responseText.equals("result:imei:0") || responseText.equals("result:imei:0\n")) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putCharSequence("data", "-2");
                    msg.setData(data);
                    activity.mLoginProcess.sendMessage(msg);
                } else {
                    List lstNameValue = PrivateContentLoginActivity.parseAccountEntries(responseText);
                    // An empty parse sends -1 here. Because no result key is then seen, the check
                    // below sends a second -1.
                    if (lstNameValue.isEmpty()) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putCharSequence("data", "-1");
                        msg.setData(data);
                        activity.mLoginProcess.sendMessage(msg);
                    }
                    for (int i = 0; i < lstNameValue.size(); i++) {
                        KeyValue nameValue = (KeyValue) lstNameValue.get(i);
                        // Each result entry sends its own message, so a reply with two result
                        // lines gives two codes.
                        if ("result".equalsIgnoreCase(nameValue.key)) {
                            loginOK = true;
                            Message msg = new Message();
                            Bundle data = new Bundle();
                            if (nameValue.value.equals("1")) {
                                data.putCharSequence("data", "4");
                            } else {
                                data.putCharSequence("data", "0");
                            }
                            msg.setData(data);
                            activity.mLoginProcess.sendMessage(msg);
                        }
                    }

                    if (!loginOK) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putCharSequence("data", "-1");
                        msg.setData(data);
                        activity.mLoginProcess.sendMessage(msg);
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
