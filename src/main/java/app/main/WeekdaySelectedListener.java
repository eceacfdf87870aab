/*
 * Records the weekday chosen in the scan-day spinner in the static BMSActivity.selectedScanDay,
 * which the weekly schedule listener later reads and saves.
 */
package app.main;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

final class WeekdaySelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    WeekdaySelectedListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        int j;
        if(activity.prefs == null)
        {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            activity.prefsEditor = activity.prefs.edit();
        }
        // Maps the list position (Monday first) to a Calendar day of week
        j = 0;
        // Values follow Calendar, where Sunday is 1 and Monday is 2, so position 0 gives 2 and
        // position 6 gives 1. Any other position leaves 0.
        switch(i)
        {
        case 0:
            j = 2;
            break;

        case 1:
            j = 3;
            break;

        case 2:
            j = 4;
            break;

        case 3:
            j = 5;
            break;

        case 4:
            j = 6;
            break;

        case 5:
            j = 7;
            break;

        case 6:
            j = 1;
            break;
        }
        // Nothing is saved here; the value reaches preferences only when the weekly schedule is
        // confirmed.
        BMSActivity.selectedScanDay = j;
    }

    /**
     * With nothing selected, the previous selectedScanDay stays in place.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    final BMSActivity activity;
}
