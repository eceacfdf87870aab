/*
 * Saves each change of the weekly-scan time picker at once as minutes since midnight under
 * "SchedulerWeeklyHour", creating preferences lazily if needed; for example 21:30 becomes 1290.
 */
package app.main;

import android.preference.PreferenceManager;
import android.widget.TimePicker;

final class WeeklyTimeChangedListener
    implements android.widget.TimePicker.OnTimeChangedListener
{

    WeeklyTimeChangedListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onTimeChanged(TimePicker timepicker, int i, int j)
    {
        if(activity.prefs == null)
        {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            activity.prefsEditor = activity.prefs.edit();
        }
        activity.prefsEditor.putInt("SchedulerWeeklyHour", i * 60 + j);
        activity.prefsEditor.commit();
    }

    final BMSActivity activity;
}
