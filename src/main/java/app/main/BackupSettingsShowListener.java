/*
 * Switches from the backup hint panel to the backup options panel. Each option check box is loaded
 * from its stored preference before the backup button is enabled. The panel pair is recorded
 * through BMSActivity.addPanelPair before the visibilities flip. Each box mirrors one boolean key,
 * and all of them default to unchecked except the merge-data option.
 */
package app.main;

import android.view.View;

final class BackupSettingsShowListener implements View.OnClickListener {
    final BMSActivity activity;
    private BackupSettingsShowListener(BMSActivity activity) {
        this.activity = activity;
    }

    BackupSettingsShowListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        BMSActivity.addPanelPair(activity, activity.backupButtonLayout, activity.backupHintPanel);
        activity.backupHintPanel.setVisibility(View.GONE);
        activity.backupButtonLayout.setVisibility(View.VISIBLE);

        if (activity.prefs.getBoolean("SaveFileInSDCARD", false)) {
            activity.optionCheckA.setChecked(true);
        } else {
            activity.optionCheckA.setChecked(false);
        }

        if (activity.prefs.getBoolean("SaveFileInServer", false)) {
            activity.optionCheckB.setChecked(true);
        } else {
            activity.optionCheckB.setChecked(false);
        }

        // The "weekly_SMS_backup" key drives the box named monthlyBackupCheckBox, so keep this
        // pairing when renaming either one.
        if (activity.prefs.getBoolean("weekly_SMS_backup", false)) {
            activity.monthlyBackupCheckBox.setChecked(true);
        } else {
            activity.monthlyBackupCheckBox.setChecked(false);
        }

        if (activity.prefs.getBoolean("backup_contact", false)) {
            activity.optionCheckF.setChecked(true);
        } else {
            activity.optionCheckF.setChecked(false);
        }

        if (activity.prefs.getBoolean("backup_sms", false)) {
            activity.optionCheckE.setChecked(true);
        } else {
            activity.optionCheckE.setChecked(false);
        }

        if (activity.prefs.getBoolean("backup_callog", false)) {
            activity.optionCheckG.setChecked(true);
        } else {
            activity.optionCheckG.setChecked(false);
        }

        // This key defaults to true, unlike the others, so the option shows as checked until a
        // value has been written.
        if (activity.prefs.getBoolean("backup_mergedata", true)) {
            activity.optionCheckD.setChecked(true);
        } else {
            activity.optionCheckD.setChecked(false);
        }

        // The button is re-enabled on every show, whatever states the options were loaded with.
        activity.backupProcessButton.setEnabled(true);
    }
}
