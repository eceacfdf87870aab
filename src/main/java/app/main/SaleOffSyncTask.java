/*
 * Runnable that fetches promotion data for the stored user, language and device over plain HTTP
 * and stores it in default SharedPreferences. A reply meaning an unknown device opens the help
 * screen. Any other reply is split into "@@" segments that fill the notify text, popup text and
 * promotion type.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SaleOffSyncTask
    implements Runnable
{

    SaleOffSyncTask()
    {
    }

    public final void run()
    {
        // Starts empty, so an encoding failure below sends an empty body.
        String s = "";
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(BkavApplication.getInstance());
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        try
        {
            String s2 = sharedpreferences.getString("HavePhoneNumber", "");
            int i = sharedpreferences.getInt("language", 0);
            // Example: user "u", language 1 and device "9" give "username=u&language_id=1&imei=9".
            s = (new StringBuilder("username=")).append(URLEncoder.encode(s2, "utf-8")).append("&language_id=").append(URLEncoder.encode(Integer.toString(i), "utf-8")).append("&imei=").append(URLEncoder.encode(BmsUtils.getDeviceId2(BkavApplication.getInstance()), "utf-8")).toString();
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            BmsUtils.writeLog(unsupportedencodingexception.getLocalizedMessage());
        }
        // The URL is decrypted on the first use and cached in a static field.
        if(ServerConfig.saleOffUrl == null)
            ServerConfig.saleOffUrl = bms.privacy.StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYjn4pibm6pwE");
        s = BmsUtils.postHttp(ServerConfig.saleOffUrl, s);
        // A null or empty reply changes nothing.
        if(s != null && s.length() != 0)
            if(s.equals("result:imei:0") || s.equals("result:imei:0\n"))
            {
                BmsUtils.openHelp(BkavApplication.getInstance());
            } else
            {
                for(String s1 : s.split("@@"))
                {
                    if(s1.startsWith("notify:"))
                    {
                        // substring(7) removes the 7-character "notify:" prefix; each segment is
                        // committed by itself.
                        editor.putString("BKAV_SALEOFF_NOTIFY", s1.substring(7));
                        editor.commit();
                    } else
                    if(s1.startsWith("popup:"))
                    {
                        // substring(6) removes the 6-character "popup:" prefix.
                        editor.putString("BKAV_SALEOFF_POPUP", s1.substring(6));
                        editor.commit();
                    } else
                    if(s1.startsWith("typeKM:"))
                    {
                        // Only the first line counts: "typeKM:2\nrest" stores 2. A non-numeric
                        // value throws NumberFormatException, which nothing here catches.
                        String as[] = s1.split("\n");
                        if(as[0] != null)
                        {
                            editor.putInt("BKAV_SALEOFF_TYPE", Integer.parseInt(as[0].substring(7)));
                            editor.commit();
                        }
                    }
                }
            }
    }
}
