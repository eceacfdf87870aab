/*
 * Posts the stored phone number, the stored password hash, the activity's serviceToken as the new
 * password and the stored email to a reset-password endpoint. It then reports to the mLoginProcess
 * handler. A result of 1 sends 7, and an empty reply or any other result value sends 0. A reply
 * that has entries but no result key sends nothing.
 */
package app.main;

import android.os.Bundle;
import android.os.Message;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final class SyncRunnable implements Runnable {
    final PrivateContentLoginActivity activity;

    SyncRunnable(PrivateContentLoginActivity privateContentLoginActivity) {
        activity = privateContentLoginActivity;
    }

    public final void run() {
        boolean loginOK = false;
        String postData = "";
        String username = activity.prefs.getString("HavePhoneNumber", "");
        String password = activity.prefs.getString("MD5Pass", "");
        // serviceToken is read from the activity as it stands when run begins.
        String token = activity.serviceToken;
        String gmail = activity.prefs.getString("BMISEmail", "");
        try {
            postData = postData + "username=" + URLEncoder.encode(username, "utf-8");
            postData = postData + "&password=" + URLEncoder.encode(password, "utf-8");
            postData = postData + "&new_password=" + URLEncoder.encode(token, "utf-8");
            postData = postData + "&email=" + URLEncoder.encode(gmail, "utf-8");
        } catch (UnsupportedEncodingException e) {
            BmsUtils.writeLog(e.getLocalizedMessage());
            postData = "";
        }
        if (ServerConfig.resetPasswordUrl == null)
            ServerConfig.resetPasswordUrl = StringDecryptor.decryptString("lQKGAhWN1GrF4/LAYBDL7p1BPKuSUpacwEx/WUyvHiGpEzj2G9zJA17LL0xUqkEvIRrfB9XqlwvTrkgV0w4CkS==");
        String response = BmsUtils.postHttps(ServerConfig.resetPasswordUrl, postData);
        if (response == null || response.length() == 0) {
            loginOK = false;
        } else {
            List lstNameValue = PrivateContentLoginActivity.parseAccountEntries(response);
            // An empty parse sends 0 here. loginOK is then still set true and the empty loop
            // leaves it so, giving exactly one 0.
            if (lstNameValue.isEmpty()) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "0");
                msg.setData(data);
                activity.mLoginProcess.sendMessage(msg);
            }

            // loginOK starts true so that a reply with entries but no result key sends no failure
            // message.
            loginOK = true;

            for (int i = 0; i < lstNameValue.size(); i++) {
                KeyValue nameValue = (KeyValue) lstNameValue.get(i);
                if ("result".equalsIgnoreCase(nameValue.key)) {
                    // Result 1 sends 7 but leaves loginOK true; a later result line with another
                    // value would clear it and add a 0.
                    if (nameValue.value.equals("1")) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putCharSequence("data", "7");
                        msg.setData(data);
                        activity.mLoginProcess.sendMessage(msg);
                    } else if (nameValue.value.equals("0")) {
                        loginOK = false;
                    } else {
                        loginOK = false;
                    }
                }
            }
        }

        if (!loginOK) {
            Message msg = new Message();
            Bundle data = new Bundle();

            data.putCharSequence("data", "0");
            msg.setData(data);
            activity.mLoginProcess.sendMessage(msg);
        }
    }
}
