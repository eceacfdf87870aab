/*
 * Parses a server reply and stores the security notice settings it carries in the default shared
 * preferences. A result of "1" turns the notice on, and after all entries are handled a
 * notification is shown with the stored title. A result of "0" turns the notice off. The type,
 * title, url and content entries are saved only when they are non-empty. Unknown keys and entries
 * that do not split into exactly two parts are skipped.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bms.account.KeyValue;

import java.util.ArrayList;

final class SecurityNotifyConfigThread extends Thread {

	boolean notifyRequired = false;
	final String input;
	SecurityNotifyConfigThread(String imeistring) {
		super();
		this.input = imeistring;
	}

	@Override
	public final void run() {
		String key;
		String value;
		ArrayList<KeyValue> list;
		KeyValue keyValue;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BkavApplication.getInstance());							
		SharedPreferences.Editor prefsEditor = prefs.edit();
		try {
			String data = input;			 
			list = new ArrayList<>();
			// Entries are separated by "||", key and value by "::"
			String[] items = (String[]) BmsUtils.splitString(data, "||").toArray(new String[0]);
			for (String item : items) {
				ArrayList<String> arr = BmsUtils.splitString(item, "::");
				if (arr.size() == 2) {
					key = (String) arr.get(0);
					value = (String) arr.get(1);
					keyValue = new KeyValue(key, value);
				}
				else {
					keyValue = null;
				}

				if (keyValue != null) list.add(keyValue);
			}
			for (int n = 0; n < list.size(); n++) {  
				keyValue = list.get(n);  
				value = keyValue.value;  
				if(keyValue.key.equals("result")) {
					if(value.equals("1")) {
						notifyRequired = true;
						prefsEditor.putBoolean("showSecurityNotify", true);
					}
					else {
						if (value.equals("0")) {
							prefsEditor.putBoolean("showSecurityNotify", false);
						}
					}
				}
				else {
					if(keyValue.key.equals("type")) {
						if(value != null && value.length() != 0) {
							// A non-numeric type makes parseInt throw NumberFormatException, which
							// is a RuntimeException and is rethrown by the catch below.
							prefsEditor.putInt("showSecurityNotifyType", Integer.parseInt(value));
							prefsEditor.commit();
						}	    					
					}
					else {
						if(keyValue.key.equals("title")) {
							if(value != null && value.length() != 0) {
								prefsEditor.putString("showSecurityNotifyTitle", value);
								prefsEditor.commit();
							}	    					
						}
						else {
							if(keyValue.key.equals("url")) {
								if(value != null && value.length() != 0) {
									prefsEditor.putString("showSecurityNotifyURL", value);
									prefsEditor.commit();
								}		    					
							}
							else {
								if(keyValue.key.equals("content")) {
									if(value != null && value.length() != 0) {
										prefsEditor.putString("showSecurityNotifyContent", value);
										prefsEditor.commit();
									}							
								}
							}
						}
					}
				}
			}
			// The title is read back from preferences, so it is whatever title was last committed,
			// in this loop or in an earlier run.
			if(notifyRequired) {
				AutoProtect.showSecurityNotification(BkavApplication.getInstance(), "", prefs.getString("showSecurityNotifyTitle", ""));
			}
			// The flag is cleared after use, so the field reads false once run returns.
			notifyRequired = false;
		}
		catch (RuntimeException e) {			
			throw e;
		}
		catch (Exception e) {

		}
	}
}
