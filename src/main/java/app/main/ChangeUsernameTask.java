/*
 * Runnable that asks the server to rename an account: it builds a URL-encoded form body from the
 * old name, device id and new name, and posts it over HTTPS. It then reads the key/value reply and
 * copies the "result" entry into the static NetworkTimerProcesser.isRunning flag.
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

final class ChangeUsernameTask
    implements Runnable
{

    final String imei;
    final String newUsername;
    final String oldUsername;

    /**
     * Argument order is old name, device id, new name; it differs from the field order.
     */
    ChangeUsernameTask(String s, String s1, String s2)
    {
        oldUsername = s;
        imei = s1;
        newUsername = s2;
    }

    public final void run()
    {
        try
        {
            BasicCookieStore basiccookiestore = new BasicCookieStore();
            HttpContext httpcontext1 = new BasicHttpContext();
            httpcontext1.setAttribute("http.cookie-store", basiccookiestore);
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("old_username", oldUsername));
            arraylist.add(new BasicNameValuePair("imei", imei));
            arraylist.add(new BasicNameValuePair("new_username", newUsername));
            String s;
            try
            {
                // Each value is UTF-8 URL-encoded, so old "a b", imei "123", new "c&d" give
                // "old_username=a+b&imei=123&new_username=c%26d".
                s = (new StringBuilder("old_username=")).append(URLEncoder.encode(oldUsername, "utf-8")).append("&imei=").append(URLEncoder.encode(imei, "utf-8")).append("&new_username=").append(URLEncoder.encode(newUsername, "utf-8")).toString();
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                BmsUtils.writeLog(unsupportedencodingexception.getLocalizedMessage());
                // On an encoding failure the request is still sent, with an empty body.
                s = "";
            }
            // The URL is decrypted only on the first use and then cached in a static ServerConfig
            // field shared by every caller.
            if(ServerConfig.changeUsernameUrl == null)
                ServerConfig.changeUsernameUrl = bms.privacy.StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuFQ/fW3ObM9ivDymeyRjPayXrgtI2McBEQ=");
            s = BmsUtils.postHttps(ServerConfig.changeUsernameUrl, s);
            // A null reply skips parsing, so isRunning keeps its old value.
            if(s != null)
            {
                List list = NetworkTimerProcesser.parseResponse(s);
                if(!list.isEmpty())
                {
                    int i = 0;
                    while(i < list.size()) 
                    {
                        KeyValue keyvalue = (KeyValue)list.get(i);
                        // The key match ignores case; "1" clears isRunning and any other value
                        // sets it, and if several "result" entries come back the last one wins.
                        if("result".equalsIgnoreCase(keyvalue.key))
                            if(keyvalue.value.equals("1"))
                                NetworkTimerProcesser.isRunning = false;
                            else
                                NetworkTimerProcesser.isRunning = true;
                        i++;
                    }
                }
            }
            return;
        }
        catch(Exception exception)
        {
            // Any failure, including a null argument reaching URLEncoder.encode, is printed and
            // dropped, so the caller learns nothing.
            exception.printStackTrace();
        }
    }
}
