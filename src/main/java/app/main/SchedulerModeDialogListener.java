/*
 * Sets the three scheduler radio buttons to match the stored "SchedulerScan" mode, then closes the
 * dialog. Modes 0 and 1 both select no schedule, 2 selects the daily button, and 3 selects
 * optionRadioC, which is the value the weekly schedule listener stores. Any other value leaves the
 * buttons as they were.
 */
package app.main;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

final class SchedulerModeDialogListener
    implements android.view.View.OnClickListener
{

    SchedulerModeDialogListener(BMSActivity bmsactivity, AlertDialog alertdialog)
    {
        activity = bmsactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Only prefs is created here; no editor is needed because nothing is written.
        if(activity.prefs == null)
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        switch(activity.prefs.getInt("SchedulerScan", 0))
        {
        case 0:
        case 1:
            activity.dailyScheduleRadio.setChecked(false);
            activity.optionRadioC.setChecked(false);
            activity.noScheduleRadio.setChecked(true);
            break;

        case 2:
            activity.dailyScheduleRadio.setChecked(true);
            activity.optionRadioC.setChecked(false);
            activity.noScheduleRadio.setChecked(false);
            break;

        case 3:
            activity.dailyScheduleRadio.setChecked(false);
            activity.optionRadioC.setChecked(true);
            activity.noScheduleRadio.setChecked(false);
            break;
        }
        // The dialog is dismissed whatever the mode, including unknown values.
        dialog.dismiss();
    }

    final BMSActivity activity;
    final AlertDialog dialog;
}
