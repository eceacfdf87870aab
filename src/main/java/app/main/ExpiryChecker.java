/*
 * Background thread that refreshes the locally stored licence end date from a server and derives
 * the number of days left. It posts the saved phone number and reads key:value lines from the
 * reply. From these it stores the server time and end date found in the "result" value, plus a
 * billing flag, and then compares the dates. The comparison sets the "experied" preference and the
 * static BmsUtils.intervalDays, extending the licence by 30 days when the billing flag is set.
 * Nothing is done without a saved phone number, and errors are only printed.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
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
 * Checks license expiry date by connecting to the server.
 */
final class ExpiryChecker extends Thread
{
    final Context context;

    ExpiryChecker(Context context)
    {
        this.context = context;
    }

    /**
     * Splits lines the same way as DeviceRegistrationThread: a line is kept only when ':' divides
     * it into exactly two non-empty tokens, so a value that itself contains ':' drops its line.
     */
    private static List<KeyValue> parseResponse(String response)
    {
        List<KeyValue> result = new ArrayList<KeyValue>();
        StringTokenizer lineTokenizer = new StringTokenizer(response, "\n");

        while (lineTokenizer.hasMoreElements()) {
            String line = lineTokenizer.nextToken();
            StringTokenizer lineInside = new StringTokenizer(line, ":");
            KeyValue kv = null;

            if (lineInside.countTokens() != 2) {
                kv = null;
            } else {
                String name = lineInside.nextToken();
                String value = lineInside.nextToken();
                kv = new KeyValue(name, value);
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
        // skip the check if less than 5 minutes have passed since the recorded time
        if (Calendar.getInstance().getTimeInMillis() - BmsUtils.moiMuaLastDate < 300000L) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String phoneNumber = prefs.getString("HavePhoneNumber", "");

        if (phoneNumber.length() == 0) {
            return;
        }

        CookieStore cookies = new BasicCookieStore();
        HttpContext cookieContext = new BasicHttpContext();
        cookieContext.setAttribute("http.cookie-store", cookies);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", phoneNumber));

        try {
            // Decrypted once and cached in a static field for later checks.
            if (ServerConfig.expiryCheckUrl == null) {
                ServerConfig.expiryCheckUrl = StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYsLs5Wyykideb5YQ7pD4Xqc=");
            }

            HttpPost post = new HttpPost(ServerConfig.expiryCheckUrl);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");

            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse serverResponse = httpClient.execute(post, cookieContext);

            if (serverResponse.getStatusLine().getStatusCode() == 200) {
                InputStream inStream = serverResponse.getEntity().getContent();
                String response = BmsUtils.readStream(inStream);
                List<KeyValue> results = parseResponse(response);
                // Stays 0 when no usable "result" value arrives, so the comparison below then
                // measures the stored end date from zero.
                long timeServer = 0L;

                for (int i = 0; i < results.size(); i++) {
                    KeyValue kv = (KeyValue) results.get(i);
                    String resultValue = kv.value;

                    if (kv.key.equals("result")) {
                        // A value of "0" carries no dates and leaves the stored end date
                        // unchanged.
                        if (!resultValue.equals("0")) {
                            // The value has the form serverTime||endDate, and the checks sep > 0
                            // and sep + 2 != length require text on both sides. For "1000||5000",
                            // sep is 4, endDate is 5000 and timeServer is 1000.
                            int sep = resultValue.indexOf("||");
                            if (sep > 0 && sep + 2 != resultValue.length()) {
                                long endDate = Long.parseLong(resultValue.substring(sep + 2));
                                editor.putLong("date_end", endDate);
                                editor.commit();
                                timeServer = Long.parseLong(resultValue.substring(0, sep));
                                editor.putLong("timer server", timeServer);
                                editor.commit();
                            }
                        }
                    }

                    // Only "1" or "0" change the renewal flag; any other value keeps the stored
                    // one.
                    if ("index_billing_status".equalsIgnoreCase(kv.key)) {
                        if (resultValue.equals("1")) {
                            editor.putBoolean("Renewed ThaiLand", true);
                            editor.commit();
                        } else if (resultValue.equals("0")) {
                            editor.putBoolean("Renewed ThaiLand", false);
                            editor.commit();
                        }
                    }
                }

                // The -1 default marks an end date that was never stored, and then no expiry state
                // changes. Each commit above also updates the in-memory preferences, so these
                // reads see the new values.
                if (prefs.getLong("date_end", -1) != -1L) {
                    long localDateEnd = prefs.getLong("date_end", 0);

                    // A server time past the end date means the licence has run out. Without
                    // renewal it is marked expired, the current time is recorded and zero days are
                    // left. With renewal the end date moves to 30 days (2,592,000,000 ms) after
                    // now.
                    if (timeServer > localDateEnd) {
                        boolean renewed = prefs.getBoolean("Renewed ThaiLand", false);
                        if (!renewed) {
                            editor.putBoolean("experied", true);
                            editor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                            editor.commit();
                            BmsUtils.intervalDays = 0;
                        } else {
                            editor.putLong("date_end", Calendar.getInstance().getTimeInMillis() + 30L * 24L * 60L * 60L * 1000L);
                            BmsUtils.intervalDays = 30L;
                            editor.putBoolean("experied", false);
                            editor.commit();
                        }
                    } else {
                        editor.putBoolean("experied", false);
                        editor.commit();
                        // Whole days left are rounded up: the division floors, and any remainder
                        // adds one. For 1.5 days (129,600,000 ms) the division gives 1, and the
                        // remainder of 43,200,000 adds 1, giving 2.
                        long diff = prefs.getLong("date_end", 0) - timeServer;
                        BmsUtils.intervalDays = diff / 1000L / 60L / 60L / 24L;

                        long diffRemainder = prefs.getLong("date_end", 0) - timeServer;
                        if (diffRemainder % 86400000L != 0L) {
                            BmsUtils.intervalDays += 1L;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
