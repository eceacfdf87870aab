/*
 * Click handler that unchecks the no-schedule radio and optionRadioC, then asks the activity to
 * select the daily schedule.
 */
package app.main;

import android.view.View;

public final class ResetScanClickListener implements View.OnClickListener {

    final BMSActivity activity;

    public ResetScanClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.noScheduleRadio.setChecked(false);
        activity.optionRadioC.setChecked(false);
        activity.selectDailySchedule();
    }
}
