/*
 * Background thread that runs only when a phone number is stored under "HavePhoneNumber". It POSTs
 * that number and the language setting to a server and applies the reply. The reply is read as
 * key:value lines. An "invite" line with a value other than "0" enables the later "count", "time"
 * and "content" lines. Those are saved to default SharedPreferences, and "content" also raises a
 * notification through AutoProtect. Checked exceptions such as I/O failures are dropped silently,
 * while runtime exceptions propagate out of run.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import bms.account.KeyValue;
import bms.privacy.StringCodec;

final class InviteSyncThread extends Thread {
    boolean invited = false;
    final Context context;

    InviteSyncThread(Context context) {
        this.context = context;
    }

    /**
     * Splits the text on newlines, then each line on colons, and keeps only lines with exactly two
     * non-empty tokens. StringTokenizer skips empty tokens, so "a::b" still gives (a, b), while a
     * value that holds a colon gives three tokens and the line is dropped. For example,
     * "invite:1\ncount:3\nbad" yields [(invite, 1), (count, 3)].
     */
    private static List<KeyValue> parsePairs(String string) {
        List<KeyValue> pairs = new ArrayList<KeyValue>();
        StringTokenizer tokenizer = new StringTokenizer(string, "\n");
        while (tokenizer.hasMoreElements()) {
            String line = tokenizer.nextToken();
            StringTokenizer line_tokenizer = new StringTokenizer(line, ":");
            KeyValue pair = null;
            if (line_tokenizer.countTokens() != 2) {
                pair = null;
            } else {
                pair = new KeyValue(line_tokenizer.nextToken(), line_tokenizer.nextToken());
            }
            if (pair == null) continue;
            pairs.add(pair);
        }
        return pairs;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String phoneNumber = prefs.getString("HavePhoneNumber", "");
        // The default is "", so with no stored number nothing is sent.
        if (phoneNumber.length() != 0) {
            DefaultHttpClient client = new DefaultHttpClient();
            BasicCookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            // A fresh cookie store on each run, registered under HttpClient's cookie-store context
            // attribute, so no cookies carry over between runs.
            httpContext.setAttribute("http.cookie-store", cookieStore);
            ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
            postData.add(new BasicNameValuePair("username", phoneNumber));
            // Sent as the decimal form of the "language" preference, which is 0 when unset.
            postData.add(new BasicNameValuePair("language_id", Integer.toString(prefs.getInt("language", 0))));
            try {
                // The server address is decoded once and cached
                if (ServerUrls.inviteConfigUrl == null) {
                    ServerUrls.inviteConfigUrl = StringCodec.decode("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuHDtBJ3zSJ++VRyFNvIlBhqC0YNqYkOyvOv2dAGIpD5uQ==");
                }
                String serverUrl = ServerUrls.inviteConfigUrl;
                HttpPost httpPost = new HttpPost(serverUrl);
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postData, "UTF-8");
                httpPost.setEntity(entity);
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
                HttpResponse httpResponse = client.execute(httpPost, httpContext);
                // Any other status code leaves all preferences untouched.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream readEntry = httpEntity.getContent();
                    String result = BmsUtils.readStream(readEntry);
                    List<KeyValue> results = parsePairs(result);
                    int size = results.size();
                    for (int i = 0; i < size; ++i) {
                        KeyValue pair = results.get(i);
                        String value = pair.value;
                        // Pairs are handled in reply order, so "count", "time" and "content" only
                        // count if an invite line with a value other than "0" comes before them.
                        // For "invite:1\ncount:5\ntime:30" this stores count_invite=5 and
                        // interval_invite=30. A later "invite:0" does not clear an earlier invite.
                        if (pair.key.equals("invite")) {
                            if (!value.equals("0")) {
                                invited = true;
                                continue;
                            } else {
                                continue;
                            }
                        }
                        if (pair.key.equals("count")) {
                            if (!invited || value == null || value.length() == 0) continue;
                            // A value that is not a number makes parseInt throw
                            // NumberFormatException, which is rethrown below and ends the thread.
                            // Pairs committed before it stay saved.
                            prefsEditor.putInt("count_invite", Integer.parseInt(value));
                            prefsEditor.commit();
                            continue;
                        }
                        if (pair.key.equals("time")) {
                            if (!invited || value == null || value.length() == 0) continue;
                            prefsEditor.putInt("interval_invite", Integer.parseInt(value));
                            prefsEditor.commit();
                            continue;
                        }
                        if (pair.key.equals("content")) {
                            if (!invited || value == null || value.length() == 0) continue;
                            prefsEditor.putString("contentOfInvitation", value);
                            prefsEditor.commit();
                            Context context = this.context;
                            prefs.getString("contentOfInvitation", "");
                            AutoProtect.showBuyRequestNotification(context, "");
                            continue;
                        }
                    }
                    // Reset so that a later call to run starts out not invited.
                    this.invited = false;
                }
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e2) {
            }
        }
    }
}
