/*
 * Saves each change of the daily-scan time picker at once as minutes since midnight under
 * "SchedulerDaily", creating preferences lazily if needed; for example 14:05 becomes 845.
 */
package app.main;

import android.preference.PreferenceManager;
import android.widget.TimePicker;

final class DailyTimeChangedListener
    implements android.widget.TimePicker.OnTimeChangedListener
{

    DailyTimeChangedListener(BMSActivity bmsactivity)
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
        activity.prefsEditor.putInt("SchedulerDaily", i * 60 + j);
        activity.prefsEditor.commit();
    }

    final BMSActivity activity;
}
