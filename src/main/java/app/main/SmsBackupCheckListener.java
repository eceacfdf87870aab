/*
 * Mirrors the SMS backup check box into the "backup_sms" preference with an immediate commit;
 * BackupSettingsShowListener reads it back with false as the default.
 */
package app.main;

import android.widget.CompoundButton;

final class SmsBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private SmsBackupCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    SmsBackupCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("backup_sms", isChecked);
        activity.prefsEditor.commit();
    }
}
