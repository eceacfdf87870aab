/*
 * Saves every change on the weekly backup dialog's time picker straight to preferences, where
 * WeeklyBackupCheckListener and WeeklyAlarmSetClickListener read it back.
 */
package app.main;

import android.preference.PreferenceManager;
import android.widget.TimePicker;

final class WeeklyTimeChangedListener2 implements TimePicker.OnTimeChangedListener {
    final WeeklyBackupCheckListener owner;

    WeeklyTimeChangedListener2(WeeklyBackupCheckListener weeklyBackupCheckListener) {
        this.owner = weeklyBackupCheckListener;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int i, int i2) {
        if (this.owner.activity.prefs == null) {
            this.owner.activity.prefs = PreferenceManager.getDefaultSharedPreferences(this.owner.activity);
            this.owner.activity.prefsEditor = this.owner.activity.prefs.edit();
        }
        // The time is stored as minutes since midnight, e.g. 20:30 becomes 1230, which the readers
        // split again with division and remainder by 60.
        this.owner.activity.prefsEditor.putInt("SchedulerBackupWeeklyHour", (i * 60) + i2);
        this.owner.activity.prefsEditor.commit();
    }
}
