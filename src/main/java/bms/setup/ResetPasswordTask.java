/*
 * Asks the server to change the password in a background thread. It posts the stored
 * "HavePhoneNumber" as username, the stored "MD5Pass" as the current password, the new hash and
 * the device id. A null or empty reply gives "-1", the exact reply "result:imei:0" gives "-2", a
 * "result" pair gives "4" when its value is "1" and "0" otherwise, and no pair gives "-1". Each
 * code goes to owner.statusHandler as the "data" of a Message. owner.prefs must be set, as
 * showResetPassword does.
 */
package bms.setup;

import android.os.Bundle;
import android.os.Message;

import app.main.BmsUtils;
import bms.account.KeyValue;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The task to reset password
 */
final class ResetPasswordTask extends Thread {
    final AccountSetup owner;

    /**
     * Holds the salted MD5 hash from ResetCodeClickListener, not the plain digits.
     */
    final String newPassword;

    ResetPasswordTask(AccountSetup owner, String pass) {
        super();
        this.owner = owner;
        this.newPassword = pass;
    }

    /**
     * Same parsing as in LoginTask; "result:imei:0" has three tokens and would be dropped here,
     * which is why run checks for it before parsing.
     */
    private static List parseResponse(String fileData) {
        List kvList = new ArrayList();
        StringTokenizer sttObjects = new StringTokenizer(fileData, "\n");
        while (sttObjects.hasMoreElements()) {
            String oneToken = sttObjects.nextToken();
            StringTokenizer sttKeyValue = new StringTokenizer(oneToken, ":");
            KeyValue kvValue = null;
            if (sttKeyValue.countTokens() != 2)
                continue;
            String key = sttKeyValue.nextToken();
            String value = sttKeyValue.nextToken();
            kvValue = new KeyValue(key, value);
            if (kvValue != null)
                kvList.add(kvValue);
        }

        return kvList;
    }

    @Override
    public final void run() {
        try {
            String data = "";
            try {
                data += "username="
                        + URLEncoder.encode(
                        owner.prefs.getString("HavePhoneNumber", ""), "utf-8");
                data += "&password="
                        + URLEncoder.encode(
                        owner.prefs
                                .getString("MD5Pass", ""),
                        "utf-8");
                data += "&newpassword=" + URLEncoder.encode(newPassword, "utf-8");
                // Uses getDeviceId2, not the TelephonyManager call that LoginTask makes.
                data += "&imei=" + URLEncoder.encode(BmsUtils.getDeviceId2(owner.context), "utf-8");
            } catch (UnsupportedEncodingException e) {
                BmsUtils.writeLog(e.getLocalizedMessage());
                data = "";
            }
            // Decrypted once and cached in the shared static field.
            if (ServerConfig.resetPasswordUrl == null)
                ServerConfig.resetPasswordUrl = StringDecryptor
                        .decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhe1fIacpslYoobyLgBE7Jw44=");
            String url = ServerConfig.resetPasswordUrl;
            String response = BmsUtils.postHttps(url, data);
            if (response == null || response.length() == 0) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);

                owner.statusHandler.sendMessage(msg);
            } else {
                // Matched with and without a trailing newline, since the server may end the line
                // either way.
                if (response.equals("result:imei:0")
                        || response.equals("result:imei:0\n")) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-2");
                    msg.setData(bundle);

                    owner.statusHandler.sendMessage(msg);
                } else {
                    List pairs = parseResponse(response);
                    // A reply with no two-token line is reported as "-1".
                    if (pairs.isEmpty()) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "-1");
                        msg.setData(bundle);
                        owner.statusHandler.sendMessage(msg);
                    }

                    boolean haveResult = false;
                    // Every "result" pair sends its own Message, so a reply with two result lines
                    // sends two codes.
                    for (int i = 0; i < pairs.size(); i++) {
                        KeyValue kv = (KeyValue) pairs.get(i);
                        if ("result".equalsIgnoreCase(kv.key)) {
                            haveResult = true;

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            if (kv.value.equals("1")) {
                                bundle.putCharSequence("data", "4");
                            } else {
                                bundle.putCharSequence("data", "0");
                            }
                            msg.setData(bundle);

                            owner.statusHandler.sendMessage(msg);
                        }
                    }

                    if (!haveResult) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "-1");
                        msg.setData(bundle);

                        owner.statusHandler.sendMessage(msg);
                    }
                }
            }
        } catch (IllegalStateException illegalStateException) {
            // Only IllegalStateException is caught; any other runtime exception ends the thread
            // with no message sent.
            illegalStateException.printStackTrace();
        }
    }
}
