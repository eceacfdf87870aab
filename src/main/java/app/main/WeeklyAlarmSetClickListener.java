/*
 * Set button of the weekly backup dialog. It saves the chosen day, works out the stored or current
 * time, writes the day and time labels to the screen and preferences, and computes the next run
 * with ScanHelper.getNextWeeklyTime. It then replaces any earlier alarm with a weekly repeating
 * one that starts BackupScheduleService and closes the dialog.
 */
package app.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.backup.BackupScheduleService;
import app.scan.ScanHelper;

import java.util.Calendar;

final class WeeklyAlarmSetClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final WeeklyBackupCheckListener owner;

    WeeklyAlarmSetClickListener(WeeklyBackupCheckListener weeklyBackupCheckListener, AlertDialog alertDialog) {
        this.owner = weeklyBackupCheckListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both prefs and prefsEditor are rebuilt together here so the writes below have an editor.
        if (this.owner.activity.prefs == null) {
            this.owner.activity.prefs = PreferenceManager.getDefaultSharedPreferences(this.owner.activity);
            this.owner.activity.prefsEditor = this.owner.activity.prefs.edit();
        }
        // The day is saved as picked, even if the label lookup below falls back to today.
        this.owner.activity.prefsEditor.putInt("backupday", BMSActivity.selectedDay);
        this.owner.activity.prefsEditor.commit();
        int i = BMSActivity.selectedDay;
        Calendar instance = Calendar.getInstance();
        String dayName = BMSActivity.getDayName(this.owner.activity, i);
        // An empty name for the picked day switches both the label and the scheduled day to
        // today's day of week.
        if (dayName.length() == 0) {
            dayName = BMSActivity.getDayName(this.owner.activity, instance.get(7));
            i = instance.get(7);
        }
        // Stored value is minutes since midnight: i3 = hour, i2 = minute
        int i2 = this.owner.activity.prefs.getInt("SchedulerBackupWeeklyHour", -1);
        // A stored 570 gives hour 9 and minute 30; the default -1 gives hour 0 and minute -1, so
        // the negative check sends it to the current time.
        int i3 = i2 / 60;
        i2 -= i3 * 60;
        if (i2 < 0 || i3 < 0) {
            // The current time is stored in the same minutes-since-midnight form, e.g. 14:05
            // becomes 845.
            this.owner.activity.prefsEditor.putInt("SchedulerBackupWeeklyHour", (instance.get(11) * 60) + instance.get(12));
            this.owner.activity.prefsEditor.commit();
            this.owner.activity.emptyTextA.setText(BMSActivity.formatTime(Integer.valueOf(instance.get(11)).intValue(), Integer.valueOf(instance.get(12)).intValue()));
            this.owner.activity.prefsEditor.putString("textview_backup_weekly_hour", BMSActivity.formatTime(Integer.valueOf(instance.get(11)).intValue(), Integer.valueOf(instance.get(12)).intValue()));
            i3 = instance.get(11);
            i2 = instance.get(12);
        } else {
            this.owner.activity.emptyTextA.setText(BMSActivity.formatTime(Integer.valueOf(i3).intValue(), Integer.valueOf(i2).intValue()));
            this.owner.activity.prefsEditor.putString("textview_backup_weekly_hour", BMSActivity.formatTime(Integer.valueOf(i3).intValue(), Integer.valueOf(i2).intValue()));
        }
        this.owner.activity.emptyTextB.setText(dayName);
        this.owner.activity.prefsEditor.putString("textview_backup_weekly_day", dayName);
        long nextWeeklyTime = ScanHelper.getNextWeeklyTime(i, i3, i2);
        this.owner.activity.prefsEditor.putLong("nextTimeAutoBackupWeekly", nextWeeklyTime);
        this.owner.activity.prefsEditor.putBoolean("weekly_SMS_backup", true);
        this.owner.activity.prefsEditor.commit();
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), BackupScheduleService.class);
        // Uses request code 0 and the same service intent as WeeklyBackupCheckListener, so each
        // cancel call matches the same PendingIntent.
        PendingIntent service = PendingIntent.getService(this.owner.activity.getApplicationContext(), 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) this.owner.activity.getApplicationContext().getSystemService("alarm");
        // Cancelling first means pressing Set again replaces the previous weekly alarm instead of
        // adding another.
        alarmManager.cancel(service);
        // Repeat once a week
        alarmManager.setRepeating(0, nextWeeklyTime, 604800000, service);
        this.dialog.dismiss();
        return;
    }
}
