/*
 * Commits the daily scan schedule when its dialog button is pressed. The time of day comes from
 * the "SchedulerDaily" preference, which the time picker listener writes, or from the current
 * clock if that preference is unset. The time is shown in the label, and the next run time and
 * mode 2 are saved. A daily repeating alarm that broadcasts to ScheduleScanReceiver then replaces
 * any earlier one.
 */
package app.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.scan.ScanHelper;
import app.scan.ScheduleScanReceiver;

import java.util.Calendar;

final class DailyScanScheduleListener
    implements android.view.View.OnClickListener
{

    DailyScanScheduleListener(BMSActivity bmsactivity, AlertDialog alertdialog)
    {
        activity = bmsactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Preferences and the editor are created lazily, because this listener may run before the
        // activity has set them.
        if(activity.prefs == null)
        {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            activity.prefsEditor = activity.prefs.edit();
        }
        // Stored value is minutes since midnight
        int i = activity.prefs.getInt("SchedulerDaily", -1);
        // The default -1 gives hour 0 and minute -1, which sends control to the fallback branch; a
        // stored 450 gives 7:30.
        int j = i / 60;
        int k = i - 60 * j;
        int l;
        int i1;
        long l1;
        if(k < 0 || j < 0)
        {
            Calendar calendar = Calendar.getInstance();
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; the current time is stored so that
            // later reads find a valid value.
            activity.prefsEditor.putInt("SchedulerDaily", 60 * calendar.get(11) + calendar.get(12));
            activity.dailyHourLabel.setText(BMSActivity.getTimeString(calendar.get(11), calendar.get(12)));
            activity.prefsEditor.putString("textview_daily_hour", BMSActivity.getTimeString(calendar.get(11), calendar.get(12)));
            l = calendar.get(11);
            i1 = calendar.get(12);
        } else
        {
            l = j;
            i1 = k;
            activity.dailyHourLabel.setText(BMSActivity.getTimeString(l, i1));
            activity.prefsEditor.putString("textview_daily_hour", BMSActivity.getTimeString(l, i1));
        }
        l1 = ScanHelper.getNextDailyTime(l, i1);
        // Mode 2 is the value the scheduler-mode listeners show as the daily radio button.
        activity.prefsEditor.putLong("LastTimeScheduleVirusScan", l1);
        activity.prefsEditor.putInt("SchedulerScan", 2);
        activity.prefsEditor.commit();
        AlarmManager alarmmanager = activity.alarmManager;
        if(alarmmanager == null)
            alarmmanager = (AlarmManager)activity.getApplicationContext().getSystemService("alarm");
        Intent intent = new Intent(activity.getApplicationContext(), ScheduleScanReceiver.class);
        PendingIntent pendingintent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intent, 0);
        // The intent and request code 0 match any previous schedule, so cancelling first leaves
        // only the new alarm.
        alarmmanager.cancel(pendingintent);
        // Type 0 is RTC_WAKEUP, and 86400000 ms is 24 hours.
        alarmmanager.setRepeating(0, ScanHelper.getNextDailyTime(l, i1), 86400000L, pendingintent);
        dialog.dismiss();
    }

    final BMSActivity activity;
    final AlertDialog dialog;
}
