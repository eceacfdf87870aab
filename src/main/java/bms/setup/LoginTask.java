/*
 * Checks a password against the server in the background after the stored hash did not match. It
 * posts the phone number as username, the salted MD5 of the password and the device id, then
 * parses the reply as "key:value" lines. The returned email and trusted number are saved through
 * owner.prefsEditor. The outcome reaches owner.statusHandler as Messages whose "data" is "-1",
 * "wrong_pass", "1" or "5". owner.prefsEditor and owner.phoneNumber must already be set, as
 * checkLogin does before starting it.
 */
package bms.setup;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.main.BmsUtils;
import bms.account.Account;
import bms.account.KeyValue;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Task to verify login
 */
final class LoginTask extends Thread {
    final AccountSetup owner;

    LoginTask(AccountSetup owner) {
        super();
        this.owner = owner;
    }

    /**
     * Splits on newlines, then each line on ':', keeping only lines with exactly two tokens, e.g.
     * "result:1\nemail:x" gives two pairs while "result:imei:0" and "x" are dropped.
     * StringTokenizer skips empty tokens, so "key::v" still yields key and v.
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
            // Same prefix and suffix as checkLogin, so the server receives the same hash the app
            // would store.
            String pass = "bkis" + owner.password + "bkavtulu";
            String data = "";
            try {
                String md5pass = BmsUtils.md5(pass.getBytes());
                data += "username="
                        + URLEncoder.encode(owner.phoneNumber, "utf-8");
                data += "&password=" + URLEncoder.encode(md5pass, "utf-8");
                // getDeviceId can return null, which becomes an empty imei rather than failing the
                // encode.
                String imei = ((TelephonyManager) owner.context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
                if (imei == null)
                    imei = "";
                data += "&imei=" + URLEncoder.encode(imei, "utf-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                BmsUtils.writeLog(unsupportedEncodingException
                        .getLocalizedMessage());
                // An encoding failure posts an empty body instead of a partial one.
                data = "";
            }
            // The URL is decrypted once and cached in the shared static field for later logins.
            if (ServerConfig.loginUrl == null)
                ServerConfig.loginUrl = StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuF5pb1K6sTG5oKLvU0/UM34");
            String url = ServerConfig.loginUrl;
            String response = BmsUtils.postHttps(url, data);

            // No reply at all is reported as "-1".
            if (response == null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);

                owner.statusHandler.sendMessage(msg);
            }
            else {
                List pairs = parseResponse(response);
                if (pairs.isEmpty()) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-1");
                    msg.setData(bundle);
                    owner.statusHandler.sendMessage(msg);
                }
                boolean wrongPassword = false;
                boolean haveResult = false;

                for (int i = 0; i < pairs.size(); i++) {
                    KeyValue kv = (KeyValue) pairs.get(i);
                    // The email is saved whenever present, and any "email" key counts as a result.
                    if ("email".equalsIgnoreCase(kv.key)) {
                        if (kv.value != null) {
                            owner.prefsEditor.putString("BMISEmail", kv.value);
                            owner.prefsEditor.commit();
                        }

                        haveResult = true;
                    }

                    // The "emei" key carries the trusted number; a non-empty value also saves the
                    // username as "HavePhoneNumber" and keeps the typed password for the account
                    // screen.
                    if ("emei".equalsIgnoreCase(kv.key)) {
                        String phone = kv.value;
                        if (phone != null && phone.length() > 0) {
                            if (owner.phoneNumber.length() != 0)
                                owner.prefsEditor.putString("HavePhoneNumber", owner.phoneNumber);

                            Account.prefilledPassword = owner.password;

                            owner.prefsEditor.putString("Have2PhoneNumber", phone);
                            owner.prefsEditor.commit();
                        }

                        haveResult = true;
                    }

                    // Tokens are never empty, so value is non-null; "1" is sent at once, and any
                    // other value only marks the password as wrong.
                    if ("result".equalsIgnoreCase(kv.key)) {
                        if (kv.value.equals("1")) {
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("data", kv.value);
                            msg.setData(bundle);

                            owner.statusHandler.sendMessage(msg);
                            haveResult = true;
                        }
                        else
                            wrongPassword = true;
                    }
                }

                // For example, the reply "result:0" ends with "wrong_pass", a reply with no known
                // key ends with "-1", and "result:1\nemail:x" sends "1" and then "5".
                if (!haveResult) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    if (!wrongPassword)
                        bundle.putCharSequence("data", "-1");
                    else
                        bundle.putCharSequence("data", "wrong_pass");
                    msg.setData(bundle);

                    owner.statusHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "5");
                    msg.setData(bundle);
                    owner.statusHandler.sendMessage(msg);
                }

            }

        } catch (Exception exception) {
            // On an exception nothing is sent to statusHandler, so the caller gets no outcome.
            exception.printStackTrace();
        }
    }
}
