/*
 * Asks the server to email a new password. It posts the saved username, the current MD5Pass, the
 * plain generated code as new_password and the saved email. A result of 1 is reported to the
 * handler as 7, which shows the password-changed toast. A missing reply or a refused result is
 * reported as 0.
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

final class ResetEmailRunnable implements Runnable {

    final LoginActivity activity;

    ResetEmailRunnable(LoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        boolean success;
        String params = "";
        try {
            params += "username=" + URLEncoder.encode(activity.prefs.getString("HavePhoneNumber", ""), "utf-8");
            // MD5Pass is read when the task runs, so it carries whichever hash was committed last.
            params += "&password=" + URLEncoder.encode(activity.prefs.getString("MD5Pass", ""), "utf-8");
            params += "&new_password=" + URLEncoder.encode(activity.generatedCode, "utf-8");
            params += "&email=" + URLEncoder.encode(activity.prefs.getString("BMISEmail", ""), "utf-8");
        } catch (UnsupportedEncodingException unsupported) {
            BmsUtils.writeLog(unsupported.getLocalizedMessage());
            params = "";
        }
        if (ServerConfig.resetEmailUrl == null) {
            ServerConfig.resetEmailUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFM04CN0bVupJcFLmgW1VxrksHdlwU6j1OcQ==");
        }
        String resString = BmsUtils.postHttps(ServerConfig.resetEmailUrl, params);
        if (resString != null && resString.length() != 0) {
            List list = LoginActivity.parseResponse(resString);
            // An empty parsed list sends 0 here. The loop then does nothing, so success stays true
            // and no second 0 follows.
            if (list.isEmpty()) {
                Message msg2 = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "0");
                msg2.setData(data);
                activity.handler.sendMessage(msg2);
            }

            // success starts true for any parsed reply, so a reply with no result line sends no
            // message at all. Each result of 1 sends 7, and any other value makes the closing 0 go
            // out.
            success = true;
            for (int i = 0; i < list.size(); i++) {
                KeyValue keyValue = (KeyValue) list.get(i);
                if ("result".equalsIgnoreCase(keyValue.key)) {
                    // success
                    if (keyValue.value.equals("1")) {
                        Message msg3 = new Message();
                        Bundle b = new Bundle();
                        b.putCharSequence("data", "7");
                        msg3.setData(b);
                        activity.handler.sendMessage(msg3);
                    } else {
                        success = false;
                    }

                }
            }

        } else {
            success = false;
        }
        if (!success) {
            Message msg5 = new Message();
            Bundle b = new Bundle();
            b.putCharSequence("data", "0");
            msg5.setData(b);
            activity.handler.sendMessage(msg5);
        }
    }
}
