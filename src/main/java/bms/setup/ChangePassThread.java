/*
 * Runs off the UI thread to ask the server to replace the password, then reports the outcome to
 * the activity's handler as a string code in the "data" bundle entry. It posts the saved username,
 * the saved hash and the new password over HTTPS. It maps the reply to -1 (no usable answer), -2
 * (an imei-zero reply), 4 (result 1) or 0 (any other result).
 */
package bms.setup;

import android.os.Bundle;
import android.os.Message;

import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class ChangePassThread extends Thread {

    final LoginActivity activity;
    /**
     * Sent as given in the newpassword field; no hashing happens in this class.
     */
    final String newPassword;

    ChangePassThread(LoginActivity activity1, String str) {
        activity = activity1;
        newPassword = str;
    }

    @Override
    public final void run() {
        try {
            String params = "";
            try {
                // The username is the stored HavePhoneNumber and the password is the stored
                // MD5Pass hash; missing keys become empty strings.
                params += "username=" + URLEncoder.encode(activity.prefs.getString("HavePhoneNumber", ""), "utf-8");
                params += "&password=" + URLEncoder.encode(activity.prefs.getString("MD5Pass", ""), "utf-8");
                params += "&newpassword=" + URLEncoder.encode(newPassword, "utf-8");
                params += "&imei=" + URLEncoder.encode(BmsUtils.getDeviceId2(activity), "utf-8");
            } catch (UnsupportedEncodingException unsupported) {
                BmsUtils.writeLog(unsupported.getLocalizedMessage());
                params = "";
            }

            // The endpoint is decrypted once and cached in a static field that later requests
            // reuse.
            if (ServerConfig.changePassUrl == null) {
                ServerConfig.changePassUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1fIacpslYoobyLgBE7Jw44=");
            }
            String resString = BmsUtils.postHttps(ServerConfig.changePassUrl, params);
            if (resString == null || resString.length() == 0) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg.setData(data);
                activity.handler.sendMessage(msg);
                return;
            }
            // Matches only this exact reply, with or without one trailing newline; LoginHandler
            // answers -2 by opening help.
            if (resString.equals("result:imei:0") || resString.equals("result:imei:0\n")) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-2");
                msg.setData(data);
                activity.handler.sendMessage(msg);
                return;
            }

            List list = LoginActivity.parseResponse(resString);

            boolean hasResult = false;
            if (list.isEmpty()) {
                Message msg2 = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg2.setData(data);
                activity.handler.sendMessage(msg2);
            }

            for (int i = 0; i < list.size(); i++) {
                KeyValue keyValue = (KeyValue) list.get(i);

                // Every result line sends its own message: value 1 maps to 4, and anything else
                // maps to 0.
                if ("result".equalsIgnoreCase(keyValue.key)) {
                    hasResult = true;
                    Message msg3 = new Message();
                    Bundle b = new Bundle();

                    if (keyValue.value.equals("1")) {
                        // success
                        b.putCharSequence("data", "4");
                    } else {
                        // error
                        b.putCharSequence("data", "0");
                    }

                    msg3.setData(b);
                    activity.handler.sendMessage(msg3);
                }
            }

            if (!hasResult) {
                Message msg5 = new Message();
                Bundle b = new Bundle();
                b.putCharSequence("data", "-1");
                msg5.setData(b);
                activity.handler.sendMessage(msg5);
            }
        }catch(IllegalStateException es)
        {
            es.printStackTrace();
        }
    }

}
