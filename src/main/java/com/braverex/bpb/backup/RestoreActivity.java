/*
 * Shows the restore screen, where a radio group chooses between restoring from the SD card and
 * restoring from a server. Its process button hands off to RestoreProcessClickListener, which
 * reads the group's choice and offers backup files to pick. Choosing the server brings up a
 * not-supported dialog whose OK button switches back to SD.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class RestoreActivity extends Activity {

    Button processButton;
    RadioGroup radioGroup;
    RadioButton sdRadioButton;
    RadioButton serverRadioButton;

    PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Loads and initializes AsyncTask on the main thread during onCreate; a missing class
            // is only logged.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        setContentView(LayoutIds.restore_layout);
        prefs = PrefsStore.getInstance(this);

        // on click back button
        Button back_button = (Button) findViewById(ResourceIds.back_multi_log);
        back_button.setOnClickListener(new RestoreBackClickListener(this));

        // on click home button
        Button home_button = (Button) findViewById(ResourceIds.homepage);
        if (home_button != null) {
            home_button
                    .setOnClickListener(new RestoreHomeClickListener(this));
        }

        radioGroup = (RadioGroup) findViewById(ResourceIds.radioGroupRestore);

        sdRadioButton = (RadioButton) findViewById(ResourceIds.radio_restore_fromSD);
        sdRadioButton
                .setOnCheckedChangeListener(new RestoreSdCheckListener(this));
        serverRadioButton = (RadioButton) findViewById(ResourceIds.radio_restore_fromServer);
        serverRadioButton
                .setOnCheckedChangeListener(new RestoreServerCheckListener(this));

        // SD is checked after both listeners are attached, which makes SD the default choice. The
        // SD listener ignores this event, and the server dialog does not appear.
        sdRadioButton.setChecked(true);
        processButton = (Button) findViewById(ResourceIds.restore_process_button);
        processButton.setOnClickListener(new RestoreProcessClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // Returns to a fresh BackupMainActivity without animation, as RestoreBackClickListener
        // does.
        RestoreActivity.this.finish();
        Intent intent1 = new Intent(getApplicationContext(),
                BackupMainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        RestoreActivity.this.startActivity(intent1);
        super.onBackPressed();
    }
}
