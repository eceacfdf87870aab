/*
 * Runnable that reports a numbered type for a user and device to the server over HTTPS and records
 * the outcome in the static NetworkTimerProcesser.errorCount. The form body is built from
 * URL-encoded values, posted, and the key/value reply is scanned for "result".
 */
package app.main;

import bms.account.KeyValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class ReportTypeTask
    implements Runnable
{

    final String imei;
    final int type;
    final String username;

    /**
     * Argument order is device id, username, type.
     */
    ReportTypeTask(String s, String s1, int i)
    {
        imei = s;
        username = s1;
        type = i;
    }

    public final void run()
    {
        try
        {
            // A null device id is sent as an empty value.
            String s = "";
            if(imei != null)
                s = imei;
            BasicCookieStore basiccookiestore = new BasicCookieStore();
            HttpContext httpcontext1 = new BasicHttpContext();
            httpcontext1.setAttribute("http.cookie-store", basiccookiestore);
            List list = new ArrayList();
            list.add(new BasicNameValuePair("username", username));
            list.add(new BasicNameValuePair("imei", s));
            list.add(new BasicNameValuePair("type", String.valueOf(type)));
            try
            {
                // Example: username "u", no device id and type 2 give "username=u&imei=&type=2".
                s = (new StringBuilder("username=")).append(URLEncoder.encode(username, "utf-8")).append("&imei=").append(URLEncoder.encode(s, "utf-8")).append("&type=").append(URLEncoder.encode(String.valueOf(type), "utf-8")).toString();
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                BmsUtils.writeLog(unsupportedencodingexception.getLocalizedMessage());
                // On an encoding failure the request still goes out with an empty body.
                s = "";
            }
            // The URL is decrypted on the first use and cached in a static field.
            if(ServerConfig.reportTypeUrl == null)
                ServerConfig.reportTypeUrl = bms.privacy.StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuELcf1RhYZhezGw+K8twB/Ln9FBMUryhzc=");
            s = BmsUtils.postHttps(ServerConfig.reportTypeUrl, s);
            if(s != null)
            {
                List list1 = NetworkTimerProcesser.parseResponse(s);
                if(!list1.isEmpty())
                {
                    int i = 0;
                    while(i < list1.size()) 
                    {
                        KeyValue keyvalue = (KeyValue)list1.get(i);
                        // A "1" result, matched without regard to case, resets errorCount to 0;
                        // any other value stores this task's type. A type-3 report that is refused
                        // leaves errorCount at 3.
                        if("result".equalsIgnoreCase(keyvalue.key))
                            if(keyvalue.value.equals("1"))
                                NetworkTimerProcesser.errorCount = 0;
                            else
                                NetworkTimerProcesser.errorCount = type;
                        i++;
                    }
                }
            }
        }
        catch(IllegalStateException illegalstateexception)
        {
            illegalstateexception.printStackTrace();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
