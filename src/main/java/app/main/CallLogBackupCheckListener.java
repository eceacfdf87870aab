/*
 * Stores the check box state under "backup_callog" and commits it on every toggle;
 * BackupSettingsShowListener reads this key to restore the call-log option.
 */
package app.main;

import android.widget.CompoundButton;

final class CallLogBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private CallLogBackupCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    CallLogBackupCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("backup_callog", isChecked);
        activity.prefsEditor.commit();
    }
}
