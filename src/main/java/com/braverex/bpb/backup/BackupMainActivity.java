/*
 * Shows the backup hub, whose two layouts open the backup screen and the restore screen. Leaving
 * it through back, by key or by button, records state 1 with AppUtils before it closes.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public class BackupMainActivity extends Activity {

    LinearLayout backupLayout;
    LinearLayout restoreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.backup_main_layout);

        // on click back button
        Button back_button = (Button) findViewById(ResourceIds.back_multi_log);
        back_button.setOnClickListener(new BackupMainBackClickListener(this));

        // on click home button
        Button home_button = (Button) findViewById(ResourceIds.homepage);
        // The home button is optional; its listener is attached only when the layout provides one.
        if (home_button != null) {
            home_button.setOnClickListener(new BackupMainHomeClickListener(this));
        }

        backupLayout = (LinearLayout) findViewById(ResourceIds.backup_layout);
        restoreLayout = (LinearLayout) findViewById(ResourceIds.restore_layout);
        // Both target screens are started on top of this one without finishing it.
        backupLayout.setOnClickListener(new OpenBackUpListener(this));
        restoreLayout.setOnClickListener(new OpenRestoreListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Set before the default back handling finishes the activity, matching
        // BackupMainBackClickListener.
        AppUtils.setState(1);
        super.onBackPressed();
    }
}
