/*
 * Runs on its own thread to post the saved phone number, the telephony device id and the static
 * enteredKey as a URL-encoded form to a registration server. It falls back to a second server when
 * the first gives no 200 response. The reply body is split into key:value lines, and the outcome
 * reaches the activity only through Messages sent to activity.phoneVerifier, each carrying its
 * text under "data". A failed status or an unparseable reply sends "-1"; otherwise each "result"
 * line sends its value. Both requests share one cookie context, and the server addresses are
 * cached in static ServerConfig fields after first use.
 */
package app.main;

import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;
import bms.welcome.WelcomeSony;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends the phone number, device id and key to the server and passes the result to the activity.
 */
final class DeviceRegistrationThread extends Thread
{
    final BMSActivity activity;

    DeviceRegistrationThread(BMSActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Splits the body on newlines, then splits each line on ':', keeping only lines that yield
     * exactly two tokens. StringTokenizer skips empty tokens, so "result:1" gives key result and
     * value 1, "a::b" still gives a and b, and "a:b:c" or a line without ':' is dropped.
     */
    private static List<KeyValue> parseResponseLines(String response)
    {
        List<KeyValue> result = new ArrayList<KeyValue>();
        StringTokenizer lineTokenizer = new StringTokenizer(response, "\n");

        while (lineTokenizer.hasMoreElements()) {
            String line = lineTokenizer.nextToken();
            StringTokenizer kvTokenizer = new StringTokenizer(line, ":");
            KeyValue kv = null;

            if (kvTokenizer.countTokens() != 2) {
                kv = null;
            } else {
                String key = kvTokenizer.nextToken();
                String value = kvTokenizer.nextToken();
                kv = new KeyValue(key, value);
            }

            if (kv != null) {
                result.add(kv);
            }
        }

        return result;
    }

    @Override
    public final void run()
    {
        try {
            CookieStore cookies = new BasicCookieStore();
            HttpContext cookieContext = new BasicHttpContext();
            cookieContext.setAttribute("http.cookie-store", cookies);
            TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService("phone");
            String deviceId = telephonyManager.getDeviceId();

            // A null device id is sent as an empty string rather than omitted.
            if (deviceId == null) {
                deviceId = "";
            }

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", activity.prefs.getString("HavePhoneNumber", "")));
            params.add(new BasicNameValuePair("imei", deviceId));
            params.add(new BasicNameValuePair("key", WelcomeSony.enteredKey));

            // The address is decrypted once and kept in a static field, so later runs reuse it.
            if (ServerConfig.deviceRegisterUrl == null) {
                ServerConfig.deviceRegisterUrl = StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYheu41GP46dcBf+RPuIGPtU=");
            }

            HttpPost post = new HttpPost(ServerConfig.deviceRegisterUrl);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse serverResponse = null;

            // Any failure of the first request leaves serverResponse null, which the next line
            // turns into status 0, so the fallback server is tried.
            try {
                serverResponse = httpClient.execute(post, cookieContext);
            } catch (Exception ex) {
                // ignore
            }

            int statusCode = serverResponse != null ? serverResponse.getStatusLine().getStatusCode() : 0;

            if (statusCode != 200) {
                if (ServerConfig.fallbackRegisterUrl == null) {
                    ServerConfig.fallbackRegisterUrl = StringDecryptor.decryptString("Hcay4bLNqQr3Wzb69vw59W6TVqpC/27zUeIdjOl/32X346dvPXtFk8fKEKo8CFOsAcA0lHdx1w4=");
                }

                // Unlike the first request, an IOException here is not caught locally; it goes to
                // the outer catch blocks, and no Message is sent.
                post = new HttpPost(ServerConfig.fallbackRegisterUrl);
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                post.setHeader("Content-Type", "application/x-www-form-urlencoded");
                serverResponse = httpClient.execute(post, cookieContext);
                statusCode = serverResponse.getStatusLine().getStatusCode();
            }

            // Reached with the fallback's status when the first server failed, or with the first
            // server's 200.
            if (statusCode != 200) {
                Message errorMsg = new Message();
                Bundle errorBundle = new Bundle();
                errorBundle.putCharSequence("data", "-1");
                errorMsg.setData(errorBundle);
                activity.phoneVerifier.sendMessage(errorMsg);
            } else {
                InputStream respStream = serverResponse.getEntity().getContent();
                String respBody = BmsUtils.readStream(respStream);
                List<KeyValue> respResults = parseResponseLines(respBody);

                // An empty list means no line had the key:value shape, and this is reported the
                // same way as a server error.
                if (respResults.isEmpty()) {
                    Message errorMsg = new Message();
                    Bundle errorBundle = new Bundle();
                    errorBundle.putCharSequence("data", "-1");
                    errorMsg.setData(errorBundle);
                    activity.phoneVerifier.sendMessage(errorMsg);
                } else {
                    // Each line whose key matches "result" in any letter case sends its own
                    // Message, so two such lines send two; a reply without one sends none.
                    for (int i = 0; i < respResults.size(); i++) {
                        KeyValue kv = (KeyValue) respResults.get(i);
                        String key = kv.key;
                        String value = kv.value;

                        if ("result".equalsIgnoreCase(key)) {
                            Message resultMsg = new Message();
                            Bundle resultBundle = new Bundle();
                            resultBundle.putCharSequence("data", value);
                            resultMsg.setData(resultBundle);
                            activity.phoneVerifier.sendMessage(resultMsg);
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Exceptions are only printed; on these paths phoneVerifier receives no Message.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
