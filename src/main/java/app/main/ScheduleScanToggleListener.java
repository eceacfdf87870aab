/*
 * When its checkbox becomes checked, stores "SchedulerScan" as 1, unchecks dailyScheduleRadio and
 * optionRadioC, and cancels scheduled scan alarms. Unchecking does nothing.
 */
package app.main;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.scan.ScheduleScanReceiver;

public final class ScheduleScanToggleListener implements CompoundButton.OnCheckedChangeListener {

    final BMSActivity activity;

    public ScheduleScanToggleListener(BMSActivity activity) {
        this.activity = activity;
    }

    @TargetApi(16)
    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            activity.prefsEditor.putInt("SchedulerScan", 1);
            activity.prefsEditor.commit();
            // First cancels the alarm the activity keeps a reference to, when both the manager and
            // the intent are set.
            if (activity.alarmManager != null && activity.alarmPendingIntent != null) {
                activity.alarmManager.cancel(activity.alarmPendingIntent);
            }
            activity.dailyScheduleRadio.setChecked(false);
            activity.optionRadioC.setChecked(false);
            Intent intent = new Intent(activity.getApplicationContext(), ScheduleScanReceiver.class);
            // AlarmManager.cancel removes alarms whose intent matches this one for
            // ScheduleScanReceiver. This also covers an alarm the activity holds no reference to.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) activity.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }
}
