/*
 * Shows the backup options screen, where three checkboxes choose SMS, call log and contacts and a
 * process button starts the backup. Each box's state is kept in PrefsStore under its own key.
 * Every checkbox listener reads all three boxes and processButton through this activity's
 * package-private fields, so those fields must be assigned before any box changes state.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class BackUpActivity extends Activity {
    PrefsStore prefs;

    CheckBox smsCheckBox;
    CheckBox callLogCheckBox;
    CheckBox contactsCheckBox;

    Button processButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
          // Forces AsyncTask to be loaded and statically initialized here in onCreate, on the main
          // thread; a ClassNotFoundException is only printed.
          Class.forName("android.os.AsyncTask");
        } catch(ClassNotFoundException e) {
          e.printStackTrace();
        }

        setContentView(LayoutIds.backup_layout);
        prefs = PrefsStore.getInstance(this);
        
        // on click back button
        Button back_button = (Button) findViewById(ResourceIds.back_multi_log);
        back_button.setOnClickListener(new BackUpBackClickListener(this));

        // on click home button
        Button home_button = (Button) findViewById(ResourceIds.homepage);
        if (home_button != null) {
            home_button.setOnClickListener(new BackUpHomeClickListener(this));
        }
        
        // A saved choice defaults to false, meaning unchecked, when its key has never been
        // written.
        boolean backupSMS = prefs.getBoolean("key_backup_sms", false);
        boolean backupCallLog = prefs.getBoolean("key_backup_call_log", false);
        boolean backupContact = prefs.getBoolean("key_backup_contact", false);
        
        smsCheckBox = (CheckBox) findViewById(ResourceIds.backupSMS_checkbox);
        smsCheckBox.setOnCheckedChangeListener(new BackUpSmsCheckListener(this));
        
        callLogCheckBox = (CheckBox) findViewById(ResourceIds.backupCallLog_checkbox);
        callLogCheckBox.setOnCheckedChangeListener(new BackUpCallLogCheckListener(this));
        
        contactsCheckBox = (CheckBox) findViewById(ResourceIds.backupContacts_checkbox);
        contactsCheckBox.setOnCheckedChangeListener(new BackUpContactsCheckListener(this));
        
        processButton = (Button) findViewById(ResourceIds.backup_process_button);
        // Sets the starting enabled state from the boxes as the layout created them, before the
        // saved values below are applied.
        if (smsCheckBox.isChecked() || callLogCheckBox.isChecked() || contactsCheckBox.isChecked())
        {
        	processButton.setEnabled(true);
        }
        else 
        {
        	processButton.setEnabled(false);
        }
        processButton.setOnClickListener(new BackUpProcessClickListener(this));
        // The saved states are applied only after every listener and processButton are in place,
        // because setChecked fires a listener when the state changes. For example, a saved true
        // for SMS turns that box on, enables processButton and writes the same key again.
        smsCheckBox.setChecked(backupSMS);
        callLogCheckBox.setChecked(backupCallLog);
        contactsCheckBox.setChecked(backupContact);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens a fresh BackupMainActivity without a transition, before
        // the default back handling runs.
        BackUpActivity.this.finish();
        Intent intent1 = new Intent(getApplicationContext(),
                BackupMainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        BackUpActivity.this.startActivity(intent1);
        super.onBackPressed();
    }
}
