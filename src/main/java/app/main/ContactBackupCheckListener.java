/*
 * Writes the check box state to "backup_contact" and commits it at once;
 * BackupSettingsShowListener reads the same key, with false as the default, when it refills the
 * backup options.
 */
package app.main;

import android.widget.CompoundButton;

final class ContactBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private ContactBackupCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    ContactBackupCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("backup_contact", isChecked);
        activity.prefsEditor.commit();
    }
}
