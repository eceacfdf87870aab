/*
 * Runnable that syncs server settings over plain HTTP. The first post sends the user, the last
 * spam-rule id, a fixed user type and the language. Each "@@" segment of the reply goes to the
 * processer's spam-rule update, its version check, or the security-notify thread. A second post
 * then fetches a white list into PrefsStore.
 */
package app.main;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class ServerConfigSyncTask
    implements Runnable
{

    final NetworkTimerProcesser processer;

    ServerConfigSyncTask(NetworkTimerProcesser networktimerprocesser)
    {
        processer = networktimerprocesser;
    }

    public final void run()
    {
        String s = "";
        try
        {
            // The user type is always "2".
            String s2 = URLEncoder.encode("2", "utf-8");
            int i = processer.preferences.getInt("language", 0);
            String s1 = URLEncoder.encode(Integer.toString(i), "utf-8");
            // i is reused: it now holds the highest spam-rule id stored, 0 if none.
            i = processer.preferences.getInt("MAXRULEUPDATED", 0);
            // Example: user "u", rule id 5, language 1 give
            // "username=u&id_spamlaw=5&usertype=2&language_id=1".
            s = (new StringBuilder("username=")).append(URLEncoder.encode(processer.preferences.getString("HavePhoneNumber", ""), "utf-8")).append("&id_spamlaw=").append(URLEncoder.encode(Integer.toString(i), "utf-8")).append("&usertype=").append(s2).append("&language_id=").append(s1).toString();
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            BmsUtils.writeLog(unsupportedencodingexception.getLocalizedMessage());
        }
        // The URL is decrypted on the first use and cached in a static field.
        if(ServerConfig.syncInfoUrl == null)
            ServerConfig.syncInfoUrl = bms.privacy.StringDecryptor.decryptString("e3VFIKyi4jJ3Oz04FxUg7/D+8+CCacKwg0yLSv2p0XYZFVCOyMDaYp7wekSl8PoDVbORV7mc510=");
        String s1 = BmsUtils.postHttp(ServerConfig.syncInfoUrl, s);
        if(s1 != null && s1.length() != 0)
        {
            for(String s2 : s1.split("@@"))
            {
                // Prefixes are cut by length: "spamlaw:" and "version:" are 8 characters and
                // "securitynotify:" is 15.
                if(s2.startsWith("spamlaw:"))
                    processer.updateSpamLaw(s2.substring(8));
                else
                if(s2.startsWith("version:"))
                    processer.checkVersion(s2.substring(8));
                else
                if(s2.startsWith("securitynotify:"))
                    AutoProtect.startSecurityNotifyThread(s2.substring(15));
            }
        }
        // This URL is decrypted on every run and the body is empty; s is reused for the reply.
        s = BmsUtils.postHttp(bms.privacy.StringDecryptor.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuHDtBJ3zSJ++btUhyeEK8W1n4er8U7CrIF0PDwQrAYydw=="), "");
        if(s != null && s.length() != 0)
            com.braverex.bpb.main.PrefsStore.getInstance(processer.getApplicationContext()).putString2("SERVER_WHITE_LIST", s.substring(23));
    }
}
