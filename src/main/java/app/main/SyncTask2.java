/*
 * Login thread that posts the activity's username, the salted MD5 of the typed password and the
 * device id to a login endpoint. It parses the key:value reply and stores any returned email and
 * trusted phone number in preferences. Any email or emei entry, or result 1, counts as success;
 * success finishes the activity unless the account conflict flag is set. Codes sent are 1 for
 * result 1, and 0 when only a result with another value appeared. No reply, an empty parse, no
 * known key or any exception sends -1.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import bms.account.Account;
import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

final class SyncTask2 extends Thread {
    final PrivateContentLoginActivity owner;

    SyncTask2(PrivateContentLoginActivity privateContentLoginActivity) {
        owner = privateContentLoginActivity;
    }

    // Splits the response into lines of the form "key:value"
    private static List parseResponse(String response) {
        List lstNameValue = new ArrayList();
        // A line is kept only if it splits on colons into exactly two non-empty tokens. "result:1"
        // is kept, while "result:" and "a:b:c" are dropped, so a value that contains a colon is
        // lost.
        StringTokenizer stringTokenizer = new StringTokenizer(response, "\n");
        while (stringTokenizer.hasMoreElements()) {
            String token = stringTokenizer.nextToken();
            StringTokenizer property = new StringTokenizer(token, ":");
            KeyValue kvPair;

            if (property.countTokens() != 2) {
                kvPair = null;
            } else {
                kvPair = new KeyValue(property.nextToken(), property.nextToken());
            }
            if (kvPair != null) {
                lstNameValue.add(kvPair);
            }
        }
        return lstNameValue;
    }

    public final void run() {
        try {
            String postData = "";
            String username = "";
            String password = "";
            String imei = "";
            username = owner.username;
            // The typed text is wrapped in the same prefix and suffix as the local check before
            // hashing, so the server receives the same form that is stored as MD5Pass.
            password = "bkis" + owner.PasswordHash + "bkavtulu";
            try {
                postData = postData + "username=" + URLEncoder.encode(username, "utf-8");
                postData = postData + "&password=" + URLEncoder.encode(BmsUtils.md5(password.getBytes()), "utf-8");
                TelephonyManager telemanage = (TelephonyManager) owner.getSystemService(Context.TELEPHONY_SERVICE);
                // A null device id is sent as an empty value; a SecurityException from this call
                // goes to the outer catch and sends -1.
                imei = telemanage.getDeviceId();
                if (imei == null) {
                    imei = "";
                }
                postData = postData + "&imei=" + URLEncoder.encode(imei, "utf-8");
            } catch (UnsupportedEncodingException e) {
                BmsUtils.writeLog(e.getLocalizedMessage());
                postData = "";
            }
            if (ServerConfig.loginUrl == null)
                ServerConfig.loginUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuF5pb1K6sTG5oKLvU0/UM34");
            String response = BmsUtils.postHttps(ServerConfig.loginUrl, postData);


            // Only null counts as no reply here; an empty string parses to an empty list and takes
            // the -1 branch below.
            if (response == null) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putCharSequence("data", "-1");
                msg.setData(data);
                owner.mLoginProcess.sendMessage(msg);
            } else {
                boolean loginOK = false;
                // brokenConnection stays true unless a result line with a value other than 1
                // appears, which changes the failure code from -1 to 0.
                boolean brokenConnection = true;
                List lstNameValue = parseResponse(response);
                if (lstNameValue.isEmpty()) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putCharSequence("data", "-1");
                    msg.setData(data);
                    owner.mLoginProcess.sendMessage(msg);

                } else {
                    for (int i = 0; i < lstNameValue.size(); i++) {
                        KeyValue nameValue = (KeyValue)lstNameValue.get(i);
                        if ("email".equalsIgnoreCase(nameValue.key)) {
                            loginOK = true;
                            String gmailStr = nameValue.value;
                            if (gmailStr != null) {
                                owner.prefsEditor.putString("BMISEmail", gmailStr);
                                owner.prefsEditor.commit();
                            }
                        }
                        // The value of an emei entry is saved as Have2PhoneNumber, which
                        // ResetPassClickListener offers as the trusted number. The username is
                        // saved as HavePhoneNumber when it is non-empty.
                        if ("emei".equalsIgnoreCase(nameValue.key)) {
                            loginOK = true;
                            String phone = nameValue.value;
                            if (phone != null && phone.length() > 0) {
                                if (owner.username.length() != 0)
                                    owner.prefsEditor.putString("HavePhoneNumber", owner.username);
                                // Account.prefilledPassword receives the typed text as entered,
                                // not its hash.
                                Account.prefilledPassword = owner.PasswordHash;
                                owner.prefsEditor.putString("Have2PhoneNumber", phone);
                                owner.prefsEditor.commit();
                            }
                        }

                        if ("result".equalsIgnoreCase(nameValue.key)) {
                            // Each result 1 line sends its own code 1 message.
                            if (nameValue.value.equals("1")) {
                                loginOK = true;
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putCharSequence("data", nameValue.value);
                                msg.setData(data);
                                owner.mLoginProcess.sendMessage(msg);
                            } else {
                                brokenConnection = false;
                            }
                        }
                    }

                    if (!loginOK) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        if (!brokenConnection)
                            data.putCharSequence("data", "0");
                        else
                            data.putCharSequence("data", "-1");
                        msg.setData(data);
                        owner.mLoginProcess.sendMessage(msg);
                    } else {
                        // With the account conflict flag set, the activity stays open after
                        // success.
                        if (!owner.prefs.getBoolean("account conflict", false)) {
                            owner.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, from the post or from preference writes, still reports -1, possibly
            // after codes already sent.
            e.printStackTrace();
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putCharSequence("data", "-1");
            msg.setData(data);
            owner.mLoginProcess.sendMessage(msg);
        }
    }
};
