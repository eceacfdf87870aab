/*
 * Refreshes the license state in the background by posting the stored username and a device
 * identifier to the server and saving what comes back. parseAccounts splits the reply into
 * key:value lines. The "result" line carries the server time and the end date, which set the
 * expired flag and the remaining days in BmsUtils. The "sms_flag" and "sgtc" lines update their
 * preferences. Any exception is only printed, so whatever was already committed stays.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class LicenseCheckThread extends Thread {

    LicenseCheckThread(Context context1)
    {
        // smsFlag ends up holding the SMS flag as it was before this run; run reads it first.
        smsFlag = false;
        context = context1;
    }

    // Parses the server reply, one "key:value" pair per line
    private static List parseAccounts(String s)
    {
        // Lines without exactly two colon-separated tokens are dropped, so "result:imei:0" yields
        // nothing. Adjacent delimiters are merged, so "a::b" still gives key a and value b.
        ArrayList arraylist = new ArrayList();
        for(StringTokenizer stringtokenizer = new StringTokenizer(s, "\n"); stringtokenizer.hasMoreElements();)
        {
            String s1 = stringtokenizer.nextToken();
            StringTokenizer stringtokenizer1 = new StringTokenizer(s1, ":");
            Object obj;
            if(stringtokenizer1.countTokens() != 2)
                obj = null;
            else
                obj = new KeyValue(stringtokenizer1.nextToken(), stringtokenizer1.nextToken());
            if(obj != null)
                arraylist.add(obj);
        }

        return arraylist;
    }

    @Override
    public final void run()
    {
        android.content.SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        // The flag is remembered before the reply can change it, so a switch from off to on can be
        // detected at the end.
        smsFlag = sharedpreferences.getBoolean("VIETTEL_SMS_FLAG", false);
        String s = sharedpreferences.getString("HavePhoneNumber", "");
        // No request is made without a stored username.
        if(s.length() != 0)
        {
            BasicCookieStore basiccookiestore = new BasicCookieStore();
            HttpContext httpcontext = new BasicHttpContext();
            // A fresh cookie store is attached through the context for each request, so cookies
            // last only for this call.
            httpcontext.setAttribute("http.cookie-store", basiccookiestore);
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("username", s));
            arraylist.add(new BasicNameValuePair("imei", BmsUtils.getDeviceId2(context)));
            try
            {
                // The shared server address is filled in once and reused by later runs.
                if(ServerConfig.serverUrl == null)
                    ServerConfig.serverUrl = StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYsLs5Wyykidee70JvgcIo4Y=");
                HttpPost httppost = new HttpPost(ServerConfig.serverUrl);
                httppost.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
                httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
                HttpResponse httpresponse = (new DefaultHttpClient()).execute(httppost, httpcontext);
                // For any other status the reply is ignored, but the username check below still
                // runs.
                if(httpresponse.getStatusLine().getStatusCode() == 200)
                {
                    String s1 = BmsUtils.readStream(httpresponse.getEntity().getContent());
                    // This exact reply, with or without a trailing newline, skips all parsing:
                    // BmsUtils.openHelp is called and the run ends.
                    if(!s1.equals("result:imei:0") && !s1.equals("result:imei:0\n"))
                    {
                        List list = parseAccounts(s1);
                        int i = 0;
                        while(i < list.size()) 
                        {
                            KeyValue keyvalue = (KeyValue)list.get(i);
                            String s2 = keyvalue.value;
                            if(keyvalue.key.equals("result"))
                            {
                                // A value of "0" leaves the license data untouched.
                                if(!s2.equals("0"))
                                {
                                    // Value holds "<server time>||<end date>"
                                    int j = s2.indexOf("||");
                                    // Both parts must be non-empty: "||5" (j is 0) and "5||" (j +
                                    // 2 equals the length) are both ignored.
                                    if(j > 0 && j + 2 != s2.length())
                                    {
                                        // A non-numeric part throws NumberFormatException, which
                                        // the catch below handles; the end date is committed
                                        // before the server time is parsed.
                                        editor.putLong("date_end", Long.parseLong(s2.substring(j + 2)));
                                        editor.commit();
                                        BmsUtils.startInstallDate = Long.parseLong(s2.substring(0, j));
                                        editor.putLong("timer server", BmsUtils.startInstallDate);
                                        editor.commit();
                                        // The license counts as expired when the server time is
                                        // past the end date. In that case the flag is set, the
                                        // current time is recorded and no days remain.
                                        if(sharedpreferences.getLong("date_end", -1L) != -1L)
                                            if(BmsUtils.startInstallDate > sharedpreferences.getLong("date_end", 0L))
                                            {
                                                editor.putBoolean("experied", true);
                                                editor.putLong("user_begin_expired_liesence", System.currentTimeMillis());
                                                editor.commit();
                                                BmsUtils.intervalDays = 0L;
                                            } else
                                            {
                                                editor.putBoolean("experied", false);
                                                editor.commit();
                                                // Remaining days are rounded up. For example, an end
                                                // 216000000 ms (2.5 days) after the server time
                                                // gives 60 hours, which is 2 full days, plus a
                                                // remainder of 43200000, so the result is 3.
                                                BmsUtils.intervalDays = (sharedpreferences.getLong("date_end", 0L) - BmsUtils.startInstallDate) / 3600000L / 24L;
                                                if((sharedpreferences.getLong("date_end", 0L) - BmsUtils.startInstallDate) % 86400000L != 0L)
                                                    BmsUtils.intervalDays = 1L + BmsUtils.intervalDays;
                                            }
                                    }
                                }
                            } else
                            if(keyvalue.key.equals("sms_flag"))
                            {
                                // Only the exact string "1" turns the flag on.
                                if(s2.equals("1"))
                                    editor.putBoolean("VIETTEL_SMS_FLAG", true);
                                else
                                    editor.putBoolean("VIETTEL_SMS_FLAG", false);
                                editor.commit();
                            } else
                            if(keyvalue.key.equals("sgtc"))
                            {
                                // A non-numeric value stores 0.
                                try
                                {
                                    editor.putInt("SGTC_FLAG", Integer.parseInt(s2));
                                }
                                catch(NumberFormatException numberformatexception)
                                {
                                    editor.putInt("SGTC_FLAG", 0);
                                }
                                editor.commit();
                            }
                            i++;
                        }
                        // When the flag went from off to on during this run, the current time is
                        // saved as the renewal date.
                        if(!smsFlag && sharedpreferences.getBoolean("VIETTEL_SMS_FLAG", false))
                        {
                            editor.putLong("VIETTEL_SMS_DATE_RENEW", Calendar.getInstance().getTimeInMillis());
                            editor.commit();
                        }
                    } else
                    {
                        BmsUtils.openHelp(context);
                        return;
                    }
                }
                // A log entry is written for stored usernames that contain any of these three
                // fixed numbers.
                if(sharedpreferences.getString("HavePhoneNumber", "").contains("1000000001") || sharedpreferences.getString("HavePhoneNumber", "").contains("1000000002") || sharedpreferences.getString("HavePhoneNumber", "").contains("1000000003"))
                    BmsUtils.writeLog("AppUtils::UpdateDateEnd()");
            }
            catch(RuntimeException runtimeexception)
            {
                runtimeexception.printStackTrace();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final Context context;
    boolean smsFlag;
}
