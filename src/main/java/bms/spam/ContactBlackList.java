/*
 * Activity for adding contacts to the blacklist. It builds an empty contact list behind a
 * ContactListAdapter, fills it with a background LoadContactsTask, and wires the Add button to
 * SaveSelectedListener. Back-key and pause handling of the "LoginOk" preference follow the same
 * rule as BlackList: a back press marks it 3, and a pause without that mark resets it to 0.
 */
package bms.spam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.main.StateHolder;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

public class ContactBlackList extends Activity {
	
	ArrayList contactList = null;
	ArrayList pendingList = null;
	StateHolder selectedThread;

	ContactListAdapter adapter;
	int blackListType;
	   
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);      
        setContentView(R.layout.bms_contact_main);
        ImageButton backSms = (ImageButton) findViewById(R.id.back_multi_log);
        backSms.setOnClickListener(new BlackListCloseListener(this));
        
        SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
        blackListType = prefs.getInt("type_blacklist", 0);
        Button btn = (Button) ContactBlackList.this.findViewById(R.id.btnCreateMsg);
        
        contactList = new ArrayList();
        // The label is chosen from the localized table by the app-wide language index, as with the
        // Add button below.
        btn.setText(LocalizedStrings.insertFromContactsLabels[BkavApplication.languageIndex]);
        pendingList = new ArrayList();
	    
	    adapter = new ContactListAdapter(this, ContactBlackList.this, contactList);
	    
	    ListView lv = (ListView)ContactBlackList.this.findViewById(R.id.lstThreads);
	    lv.setAdapter(adapter);
	    
	    new LoadContactsTask(this).execute(new Void[] { null, null, null });
	    
	    Button AddBtn = (Button) ContactBlackList.this.findViewById(R.id.add);
        AddBtn.setText(LocalizedStrings.addLabels[BkavApplication.languageIndex]);
        AddBtn.setOnClickListener(new SaveSelectedListener(this));
        
        
     }
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK){
			
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			
			SharedPreferences.Editor prefsEditor = prefs.edit();
			int loginOk = prefs.getInt("LoginOk", 0);
			
			// Only a nonzero LoginOk is promoted to 3, so a value of 0 stays 0 after a back press.
			if(loginOk != 0)
			{
				prefsEditor.putInt("LoginOk", 3);
				prefsEditor.commit();
			}
		}
        return super.onKeyDown(keyCode, event);
	}
	
	public void onPause()
	{
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		
		int loginOk = prefs.getInt("LoginOk", 0);
		// LoginOk keeps the value 3 through a pause that follows a back press; any other value is
		// reset to 0.
		if(loginOk != 3)
		{
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt("LoginOk", 0);
			prefsEditor.commit();
		}
		super.onPause();
	}
}
