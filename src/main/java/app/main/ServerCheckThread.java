/*
 * Thread that asks the server whether a newer version exists. It posts the OS type and the stored
 * language as a form, parses a "key::value||key::value" reply, and shows a notification when
 * "result" is "1". A non-empty "content" value goes into BmsUtils.serverMessage.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bms.account.KeyValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

final class ServerCheckThread extends Thread
{
    final Context context;
    /**
     * Set from the reply's "result" and reset after each check.
     */
    boolean success;

    ServerCheckThread(Context context0)
    {
        super();
        success = false;
        context = context0;
    }

    /**
     * Splits on "||" and then on "::"; only pieces with exactly two parts are kept.
     * "result::1||content::x||junk" gives two pairs.
     */
    private static List parseResponse(String s)
    {
        List list = new ArrayList();
        ArrayList arraylist = BmsUtils.splitString(s, "||");
        for(int i = 0; i < arraylist.size(); i++)
        {
            KeyValue keyvalue = null;
            ArrayList arraylist1 = BmsUtils.splitString((String)arraylist.get(i), "::");
            if(arraylist1.size() == 2)
            {
                String s1 = (String)arraylist1.get(0);
                String s2 = (String)arraylist1.get(1);
                keyvalue = new KeyValue(s1, s2);
            }
            if(keyvalue != null)
                list.add(keyvalue);
        }

        return list;
    }

    public final void run()
    {
        try
        {
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
            BasicCookieStore basiccookiestore = new BasicCookieStore();
            HttpContext httpcontext = new BasicHttpContext();
            httpcontext.setAttribute("http.cookie-store", basiccookiestore);
            List list = new ArrayList();
            // os_type is always "2"; language_id is the stored "language" int, 0 if absent.
            list.add(new BasicNameValuePair("os_type", "2"));
            list.add(new BasicNameValuePair("language_id", (new StringBuilder()).append(sharedpreferences.getInt("language", 0)).toString()));
            // The URL is decrypted on the first use and cached in a static field.
            if(ServerConfig.checkNewVersionUrl == null)
                ServerConfig.checkNewVersionUrl = bms.privacy.StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYmEufTOgJXb8gPDUu/kmn+XcEVsydxLtpw==");
            HttpPost httppost = new HttpPost(ServerConfig.checkNewVersionUrl);
            httppost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            // Each run makes a new client, so no connection or cookie state carries over between
            // checks.
            HttpResponse httpresponse = (new DefaultHttpClient()).execute(httppost, httpcontext);
            // Only status 200 is parsed; any other status ends the run silently.
            if(httpresponse.getStatusLine().getStatusCode() == 200)
            {
                List list1 = parseResponse(BmsUtils.readStream(httpresponse.getEntity().getContent()));
                for(int i = 0; i < list1.size(); i++)
                {
                    KeyValue keyvalue = (KeyValue)list1.get(i);
                    String s = keyvalue.value;
                    // Unlike the other tasks, this key match is case-sensitive; "1" sets success,
                    // "0" clears it, and any other value leaves it unchanged.
                    if(keyvalue.key.equals("result"))
                    {
                        if(s.equals("1"))
                            success = true;
                        else
                        if(s.equals("0"))
                            success = false;
                    } else
                    if(keyvalue.key.equals("content") && s != null && s.length() != 0)
                        BmsUtils.serverMessage = "(" + s + ")";
                }

                if(success)
                    AutoProtect.showNotificationWithTitle(context, LocalizedStrings.newerVersionMessages2[BkavApplication.languageIndex], LocalizedStrings.newerVersionMessages2[BkavApplication.languageIndex]);
                // Cleared so a later run on this object starts from false.
                success = false;
            }
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            // Runtime exceptions are rethrown and end the thread; checked ones such as network
            // errors are dropped in the next catch.
            throw runtimeexception;
        }
        catch(Exception exception)
        {
            return;
        }
    }
}
