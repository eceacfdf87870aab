/*
 * Cancel button of the weekly backup dialog: it turns the weekly_SMS_backup preference off,
 * unchecks monthlyBackupCheckBox and closes the dialog.
 */
package app.main;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

final class WeeklyAlarmCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final WeeklyBackupCheckListener owner;

    WeeklyAlarmCancelClickListener(WeeklyBackupCheckListener weeklyBackupCheckListener, AlertDialog alertDialog) {
        this.owner = weeklyBackupCheckListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only prefs is refetched when missing; the existing prefsEditor is used as it is for the
        // write below.
        if (this.owner.activity.prefs == null) {
            this.owner.activity.prefs = PreferenceManager.getDefaultSharedPreferences(this.owner.activity.getApplicationContext());
        }
        this.owner.activity.prefsEditor.putBoolean("weekly_SMS_backup", false);
        this.owner.activity.prefsEditor.commit();
        this.owner.activity.monthlyBackupCheckBox.setChecked(false);
        this.dialog.dismiss();
    }
}
