/*
 * Reacts to the SMS checkbox by enabling processButton while at least one of the three backup
 * boxes is checked, then storing this box's state under key_backup_sms.
 */
package com.braverex.bpb.backup;

import android.widget.CompoundButton;

final class BackUpSmsCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final BackUpActivity activity;

    BackUpSmsCheckListener(BackUpActivity backUpActivity) {
        this.activity = backUpActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three boxes are read rather than isChecked alone, so unchecking SMS while contacts
        // stays checked keeps processing enabled.
        if (activity.smsCheckBox.isChecked() || activity.callLogCheckBox.isChecked() || activity.contactsCheckBox.isChecked())
        {
            activity.processButton.setEnabled(true);
        }
        else
        {
            activity.processButton.setEnabled(false);
        }
        if (isChecked){
            activity.prefs.putBoolean2("key_backup_sms", true);
        }
        else { 
            activity.prefs.putBoolean2("key_backup_sms", false);
        }
    }
}
