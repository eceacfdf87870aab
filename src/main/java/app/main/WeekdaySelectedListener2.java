/*
 * Translates the weekday picked in the weekly backup dialog's spinner into a day number and stores
 * it where WeeklyAlarmSetClickListener reads it when Set is pressed.
 */
package app.main;

import android.view.View;
import android.widget.AdapterView;

final class WeekdaySelectedListener2 implements AdapterView.OnItemSelectedListener {
    final WeeklyBackupCheckListener owner;

    WeekdaySelectedListener2(WeeklyBackupCheckListener weeklyBackupCheckListener) {
        this.owner = weeklyBackupCheckListener;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // Maps the spinner position (Monday first) to a Calendar day-of-week value
        int i2 = 0;
        // Position 0 becomes 2 and position 6 becomes 1, so Sunday sorts first as in Calendar; any
        // position outside 0 to 6 leaves 0.
        switch (i) {
            case 0:
                i2 = 2;
                break;
            case 1:
                i2 = 3;
                break;
            case 2:
                i2 = 4;
                break;
            case 3:
                i2 = 5;
                break;
            case 4:
                i2 = 6;
                break;
            case 5:
                i2 = 7;
                break;
            case 6:
                i2 = 1;
                break;
        }
        // The value goes into a static field shared through BMSActivity, not into preferences; it
        // is persisted only when Set is pressed.
        BMSActivity.selectedDay = i2;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
