/*
 * Runs the MAC address update in the background when the TASK_NAME extra asks for it, and reports
 * the outcome to MacAddressUpdateHandler. onHandleIntent builds a URL-encoded form from the stored
 * phone number, the stored password hash and the device MAC, then posts it to
 * ServerConfig.serverUrl. The server URL is decrypted once and kept in that static field for later
 * runs. The reply is parsed with parseTaskList, and each outcome reaches the handler as a Message
 * whose Bundle holds a "data" string: a "result" value from the reply, or "-1" when the reply is
 * null, empty or has no result line.
 */
package app.main;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;

import bms.account.KeyValue;
import bms.privacy.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 
 * Runs the background task named by the TASK_NAME extra
 *
 */

public class CustomTaskService extends IntentService {

	/**
	 * Created in the constructor and bound to this service, so it exists before any intent is
	 * handled.
	 */
	MacAddressUpdateHandler serviceHandler;
	
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	
	/**
	 * Overwritten on every intent; any task name other than the MAC update is ignored.
	 */
	String taskName = "";
 
    public CustomTaskService() {
        super("CustomTaskService");
        serviceHandler = new MacAddressUpdateHandler(this);
    }
    
    
    // Parses "key:value" lines; lines without exactly two parts are skipped
    private static List parseTaskList(String text)
    {
    	// Example: "result:0\nfoo\nmsg:a:b" yields only (result, 0), because "foo" splits into one
    	// token and "msg:a:b" into three. StringTokenizer drops empty tokens, so "result:" is also
    	// skipped. An empty input gives an empty list, which the caller treats as failure.
    	List keyValueList = new ArrayList();
    	StringTokenizer st1 = new StringTokenizer(text, "\n");
    	while (st1.hasMoreElements())
    	{
    		String str = st1.nextToken();
    		StringTokenizer st2 = new StringTokenizer(str, ":");
    		KeyValue keyValue = (st2.countTokens() != 2) ? null : new KeyValue(st2.nextToken(), st2.nextToken());
    		if (keyValue!=null) keyValueList.add(keyValue);
    	}
    	
    	return keyValueList;
    }

 
    @Override
    protected void onHandleIntent(Intent intent) {
    	
    	// Null when the intent carries no such extra; the null check below then skips all work.
    	taskName = intent.getStringExtra("TASK_NAME");
    	
    	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        
        if (taskName != null) {
			if (taskName.equals("UPDATE_MAC_ADRRESS")) {
				String macAddress = BmsUtils.getMacAddress2(this.getApplicationContext());

				try {
					String value = null;
					try {
						// The body is username=<phone>&pass=<hash>&type=1&value=<mac>, with each
						// value URL-encoded as UTF-8. Missing preferences become empty values, and
						// the encoding fallback sends an empty body.
						String nexus_username = "username=";
						String nexus_pass = "&pass=";
						String nexus_type = "&type=";
						String nexus_value = "&value=";
						String phone_number = prefs.getString("HavePhoneNumber", "");
						String MD5_pass = prefs.getString("MD5Pass", "");
						nexus_username += URLEncoder
								.encode(phone_number, "utf-8");
						nexus_pass += URLEncoder.encode(MD5_pass, "utf-8");
						nexus_type += URLEncoder.encode("1", "utf-8");
						nexus_value += URLEncoder.encode(macAddress, "utf-8");
						value = nexus_username + nexus_pass + nexus_type
								+ nexus_value;
					} catch (UnsupportedEncodingException e) {
						BmsUtils.writeLog(e.getLocalizedMessage());
						value = "";
					}
					// Decrypted only while the static field is still null, so later runs reuse the
					// cached URL.
					if (ServerConfig.serverUrl == null) {
						ServerConfig.serverUrl = StringDecryptor
								.decryptString("lQKGDkFQ4DcM4/VWZJYX5r6VSAbMDpvtvUf/PIwsYuEGNlisH0B7mdV1uo370YbLHsBVvA6w7aw=");
					}
					String returnString = BmsUtils.postHttps(
							ServerConfig.serverUrl, value);

					if (returnString != null) {

						List listKeyValue = parseTaskList(returnString);

						if (listKeyValue.isEmpty()) {
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("data", "-1");
							msg.setData(bundle);
							serviceHandler.sendMessage(msg);
						} else {
							boolean bFlag = false;
							// Each key equal to "result", ignoring case, sends its own message, so
							// two result lines produce two messages. bFlag records whether any
							// result line was seen.
							for (int i = 0; i < listKeyValue.size(); i++) {
								KeyValue keyValue = (KeyValue) listKeyValue
										.get(i);
								if ("result".equalsIgnoreCase(keyValue.key)) {
									bFlag = true;

									Message msg = new Message();
									Bundle bundle = new Bundle();
									bundle.putCharSequence("data", keyValue.value);
									msg.setData(bundle);
									serviceHandler.sendMessage(msg);
								}
							}
							if (!bFlag) {
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putCharSequence("data", "-1");
								msg.setData(bundle);
								serviceHandler.sendMessage(msg);
							}
						}
					} else {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "-1");
						msg.setData(bundle);
						serviceHandler.sendMessage(msg);
					}

				} catch (Exception e) {
					// Exceptions thrown during the update are only printed, so the handler
					// receives no message in that case.
					e.printStackTrace();
				}
			}
		}
	}
	
}
