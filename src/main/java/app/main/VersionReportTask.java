/*
 * Runnable that reports the app version string, device model and SDK level for the stored user
 * over HTTPS. A success reply, or a fourth refusal, sets the "reportVersion" preference so the
 * report is marked as done.
 */
package app.main;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import bms.account.KeyValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class VersionReportTask
    implements Runnable
{

    final NetworkTimerProcesser processer;

    VersionReportTask(NetworkTimerProcesser networktimerprocesser)
    {
        processer = networktimerprocesser;
    }

    public final void run()
    {
        try
        {
            BasicCookieStore basiccookiestore = new BasicCookieStore();
            HttpContext httpcontext1 = new BasicHttpContext();
            httpcontext1.setAttribute("http.cookie-store", basiccookiestore);
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(processer.getApplicationContext());
            // An empty username is sent when no phone number is stored.
            String s1 = sharedpreferences.getString("HavePhoneNumber", "");
            String s;
            try
            {
                String s2 = URLEncoder.encode(s1, "utf-8");
                String s3 = URLEncoder.encode("3.0.10.57", "utf-8");
                String s4 = URLEncoder.encode(Build.MODEL, "utf-8");
                String s5 = URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT), "utf-8");
                s = (new StringBuilder("username=")).append(s2).append("&version=").append(s3).append("&model=").append(s4).append("&os_version=").append(s5).toString();
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                BmsUtils.writeLog(unsupportedencodingexception.getLocalizedMessage());
                // On an encoding failure the request goes out with an empty body.
                s = "";
            }
            // The URL is decrypted on the first use and cached in a static field.
            if(ServerConfig.reportVersionUrl == null)
                ServerConfig.reportVersionUrl = bms.privacy.StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuFQ/fW3ObM9iiJtOUJQDLFAKXOWizQRdbc=");
            s = BmsUtils.postHttps(ServerConfig.reportVersionUrl, s);
            if(s != null)
            {
                List list = NetworkTimerProcesser.parseResponse(s);
                if(!list.isEmpty())
                {
                    int i = 0;
                    while(i < list.size()) 
                    {
                        KeyValue keyvalue = (KeyValue)list.get(i);
                        // With the counter starting at 3, refusals store 2, 1 and 0, and the
                        // fourth sets reportVersion; a "1" result, matched without regard to case,
                        // sets it at once.
                        if("result".equalsIgnoreCase(keyvalue.key))
                            if(keyvalue.value.equals("1"))
                                sharedpreferences.edit().putBoolean("reportVersion", true).commit();
                            else
                            if(sharedpreferences.getInt("report_version_counter", 3) == 0)
                                sharedpreferences.edit().putBoolean("reportVersion", true).commit();
                            else
                                sharedpreferences.edit().putInt("report_version_counter", sharedpreferences.getInt("report_version_counter", 3) - 1).commit();
                        i++;
                    }
                }
            }
        }
        catch(RuntimeException runtimeexception)
        {
            // Runtime exceptions are rethrown; checked ones such as network failures are dropped
            // and leave the preferences unchanged.
            throw runtimeexception;
        }
        catch(Exception exception)
        {
        }
    }
}
