/*
 * Click handler that unchecks the daily and no-schedule radios, then asks the activity to select
 * option C as the scan schedule.
 */
package app.main;

import android.view.View;

public final class ResetOptionsClickListener implements View.OnClickListener {

    final BMSActivity activity;

    public ResetOptionsClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dailyScheduleRadio.setChecked(false);
        activity.noScheduleRadio.setChecked(false);
        activity.selectOptionCSchedule();
    }
}
