/*
 * Activity that shows a blacklist whose kind (numbers, keywords or contacts) comes from the
 * "type_blacklist" preference. One adapter sits over the list chosen in onCreate, which a
 * background LoadCallLogTask then fills. Static helpers read the newest received SMS for a thread
 * or an address into a StateHolder and convert between lists and semicolon-joined strings.
 * onKeyDown and onPause share the "LoginOk" preference: a back press marks it 3, and a pause
 * without that mark clears it to 0.
 */
package bms.spam;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.LocalizedStrings;
import app.main.StateHolder;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class BlackList extends Activity {
	
	StateHolder selectedThread;
	
	List threadList;
	String searchAddress;
	String searchText;
	ArrayList numberList = null;
	ArrayList keywordList = null;
	private ArrayList contactList = null;
	
	BlackListAdapter adapter;
	ArrayList allList = null;
	int blackListType;

	/**
	 * Returns null when the thread has no received message or its sender is null. Column 4 (body)
	 * fills both phone and the preview in pin.
	 */
	static StateHolder getLastIncomingSmsByThread(BlackList activity, Context context, long threadId) {
		StateHolder entry = null;
		Uri uri = Uri.parse("content://sms");
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { "thread_id", "address", "person", "date", "body", "type" },
				"thread_id=" + Long.toString(threadId) + " AND type=1", null, "date desc limit 1");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String address = cursor.getString(1);
			if (address != null) {
				entry = new StateHolder();
				entry.email = address;
				entry.password = BmsUtils.getContactName(activity.getApplicationContext(), address);
				entry.phone = cursor.getString(4);
				String body = cursor.getString(4);
				if (body == null) {
					body = "";
				}
				// Bodies of up to 14 chars are kept whole; longer ones are cut to 14 plus "...",
				// so a 30-char body becomes 17 chars.
				if (body.length() < 15) {
					entry.pin = body;
				} else {
					entry.pin = body.substring(0, 14) + "...";
				}
				entry.expiresAt = BmsUtils.getContactId(activity.getApplicationContext(), address);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return entry;
	}

	/**
	 * Same lookup, keyed on the sender through a bound selection argument; returns null when
	 * nothing matches.
	 */
	static StateHolder getLastIncomingSmsByAddress(BlackList activity, Context context, String address) {
		StateHolder entry = null;
		Uri uri = Uri.parse("content://sms");
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { "thread_id", "address", "person", "date", "body", "type" },
				"address=? AND type=1", new String[] { String.valueOf(address) }, "date desc limit 1");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			entry = new StateHolder();
			String sender = cursor.getString(1);
			entry.email = sender;
			entry.password = BmsUtils.getContactName(activity.getApplicationContext(), sender);
			entry.phone = cursor.getString(4);
			String body = cursor.getString(4);
			if (body == null) {
				body = "";
			}
			// The threshold here is 20, but the cut is still 14 chars. A 17-char body stays whole,
			// while a 20-char body becomes 14 chars plus "...".
			if (body.length() < 20) {
				entry.pin = body;
			} else {
				entry.pin = body.substring(0, 14) + "...";
			}
			entry.expiresAt = BmsUtils.getContactId(activity.getApplicationContext(), sender);
		}
		return entry;
	}

	/**
	 * Returns null, not "", for a null or empty list; ["a","b"] gives "a;b". Each element is cast
	 * to String.
	 */
	static String joinWithSemicolon(List list) {
		String joined = null;
		if (list != null && !list.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				builder.append((String) list.get(i));
				if (i + 1 < list.size()) {
					builder.append(";");
				}
			}
			joined = builder.toString();
		}
		return joined;
	}

	/**
	 * Never returns null. StringTokenizer drops empty tokens, so "a;;b" gives [a, b] and "" gives
	 * an empty list.
	 */
	static List splitBySemicolon(String s) {
		List list = new ArrayList();
		if (s != null && s.length() > 0) {
			StringTokenizer tokenizer = new StringTokenizer(s, ";");
			if (tokenizer.countTokens() > 0) {
				while (tokenizer.hasMoreElements()) {
					list.add(tokenizer.nextToken());
				}
			}
		}
		return list;
	}
	   
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);      
        setContentView(R.layout.bms_sms_main);
        
        ImageButton backSms = (ImageButton) findViewById(R.id.back_multi_log);
        backSms.setOnClickListener(new ExitClickListener(this));
        
        
        SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		
        blackListType = prefs.getInt("type_blacklist", 0);
        Button btn = (Button) BlackList.this.findViewById(R.id.btnCreateMsg);
        
        // 1 selects numbers, 2 keywords and 3 contacts; only 1 and 2 relabel the button.
        if(blackListType == 1)
        {
        	numberList = new ArrayList();
        	btn.setText(LocalizedStrings.insertFromCallLogsLabels[BkavApplication.languageIndex]);
        }
        else
        {
        	if(blackListType == 2)
        	{
        		keywordList = new ArrayList();
        		btn.setText(LocalizedStrings.insertFromSmsLabels[BkavApplication.languageIndex]);
        	}
        	else
        	{
        		if(blackListType == 3)
        		{
        			contactList = new ArrayList();
        		}
        	}  
        }
        allList = new ArrayList();
       
	    // For any other type value, adapter stays null and the list view is given no adapter.
	    if(blackListType == 1) {
	       	adapter = new BlackListAdapter(this, BlackList.this, numberList);
	    }
	    else
	    	if(blackListType == 2) {
	    		adapter = new BlackListAdapter(this, BlackList.this, keywordList);
	    	}
	    	else if(blackListType == 3) {
	    		adapter = new BlackListAdapter(this, BlackList.this, contactList);
	    	}
	    
	    ListView lv = (ListView)BlackList.this.findViewById(R.id.lstThreads);
	    lv.setAdapter(adapter);
	    lv.setOnItemClickListener(new BlackListItemClickListener(this));
	    
	    new LoadCallLogTask(this).execute(new Void[] { null, null, null });
	  
     }
	

	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK){
			
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			
			SharedPreferences.Editor prefsEditor = prefs.edit();
			int loginOk = prefs.getInt("LoginOk", 0);
			
			// Marking 3 tells onPause that this pause follows a back press, so the login state is
			// kept.
			if(loginOk != 0)
			{
				prefsEditor.putInt("LoginOk", 3);
				prefsEditor.commit();
			}
		}
        return super.onKeyDown(keyCode, event);
	}
	
	protected void onStart() {
        super.onStart();
    }
	
	public void onPause()
	{
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		
		int loginOk = prefs.getInt("LoginOk", 0);
		if(loginOk != 3)
		{
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt("LoginOk", 0);
			prefsEditor.commit();
		}
		super.onPause();
	}
	
}
