/*
 * Runs off the UI thread to send an email change to the server and reports the outcome to the
 * RegAgainController's helper handler as a string code under the bundle key "data". It builds a
 * URL-encoded body from the stored phone number, the plain-text password, the new email and the
 * device id, then posts it. The reply maps to "-1" for no reply or nothing usable, "-2" for the
 * device-id rejection reply, "2" when a result line equals "1", and "0" otherwise.
 */
package bms.account;

import android.os.Bundle;
import android.os.Message;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.ServerConfig;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class EmailSubmitThread extends Thread {
    final RegAgainController account;
    final String email;
    EmailSubmitThread(RegAgainController account, String email) {
        this.account = account;
        this.email = email;
    }

    /**
     * Splits the reply into lines and keeps only lines that split into exactly two colon-separated
     * tokens. For example, "result:1\nfoo\nresult:imei:0" yields one pair, (result, 1).
     * StringTokenizer skips empty tokens, so "a::b" still counts as two tokens while "result:" is
     * dropped.
     */
    private static List parseResponse(String returnValue) {
        List list = new ArrayList();
        StringTokenizer token = new StringTokenizer(returnValue, "\n");
        while (token.hasMoreElements()) {
            String line = token.nextToken();
            KeyValue keyvalue = null;
            StringTokenizer lineToken = new StringTokenizer(line, ":");
            if (lineToken.countTokens() == 2) {
                keyvalue = new KeyValue(lineToken.nextToken(), lineToken.nextToken());
            }

            if (keyvalue != null) {
                list.add(keyvalue);
            }
        }

        return list;
    }

    @Override
    public final void run() {
        try {
            boolean hasValidResponse = false;
            List responseList = null;
            CookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
            String requestData = "";
            try {
                // Missing preference entries come back as empty strings, so the request is still
                // sent with empty values.
                requestData = "username=" + URLEncoder.encode(account.prefs.getString("HavePhoneNumber", ""), "utf-8");
                requestData += "&password=" + URLEncoder.encode(account.prefs.getString("PLAIN_TEXT_PASS", ""), "utf-8");
                requestData += "&email=" + URLEncoder.encode(email, "utf-8");
                requestData += "&imei=" + URLEncoder.encode(BmsUtils.getDeviceId2(BkavApplication.getContext()), "utf-8");
            } catch (UnsupportedEncodingException ex) {
                BmsUtils.writeLog(ex.getLocalizedMessage());
                requestData = "";
            }
            // Decrypt the server address on first use
            if (ServerConfig.emailChangeUrl == null) {
                // The decrypted URL is kept in the static ServerConfig field, so later threads
                // skip decryption.
                ServerConfig.emailChangeUrl = StringDecryptor.decryptString(
                        "lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuGrLqd8N5gFMxV15cr2hwvI95aVPP0fayM=");
            }
            String returnValue = BmsUtils.postHttps(ServerConfig.emailChangeUrl, requestData);
            // A null result from postHttps is treated as a connection failure and reported as
            // "-1".
            if (returnValue == null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", "-1");
                msg.setData(bundle);
                account.helper.sendMessage(msg);
            } else {
                // Only an exact match, with or without one trailing newline, counts as the
                // device-id rejection. Parsing would drop that line anyway, because
                // "result:imei:0" splits into three tokens.
                if (returnValue.equals("result:imei:0") || returnValue.equals("result:imei:0\n")) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("data", "-2");
                    msg.setData(bundle);
                    account.helper.sendMessage(msg);
                } else {
                    responseList = parseResponse(returnValue);
                    if (responseList.isEmpty()) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("data", "-1");
                        msg.setData(bundle);
                        account.helper.sendMessage(msg);
                    } else {
                        // Each result line sends its own message, so a reply with two result lines
                        // produces two messages; lines with other keys are ignored.
                        for (int i = 0; i < responseList.size(); i++) {
                            KeyValue keyValue = (KeyValue) responseList.get(i);
                            if ("result".equalsIgnoreCase(keyValue.key)) {
                                hasValidResponse = true;
                                String resultCode;
                                if(keyValue.value.equals("1")) //Thanh cong
                                    resultCode = "2";
                                else
                                    resultCode = "0";
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putCharSequence("data", resultCode);
                                msg.setData(bundle);
                                account.helper.sendMessage(msg);
                            }
                        }

                        // Pairs were parsed but none had the key "result", so "-1" is reported.
                        if (!hasValidResponse) {
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("data", "-1");
                            msg.setData(bundle);
                            account.helper.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the thread after printing its trace, and no message is sent.
            e.printStackTrace();
        }
    }
}
