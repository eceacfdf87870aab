/*
 * Commits the weekly scan schedule. It saves the day picked in the spinner, but schedules today
 * instead when that day has no display name. The time comes from "SchedulerWeeklyHour" or, if
 * unset, the current clock. The day and time labels are updated, the next run time and mode 3 are
 * stored, and any scheduled alarm is replaced by one that repeats weekly.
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

final class WeeklyScanScheduleListener
    implements android.view.View.OnClickListener
{

    WeeklyScanScheduleListener(BMSActivity bmsactivity, AlertDialog alertdialog)
    {
        activity = bmsactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.prefs == null)
        {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            activity.prefsEditor = activity.prefs.edit();
        }
        // The raw selection, which may be 0, is saved before the fallback below, so "scanday" can
        // differ from the day actually scheduled.
        activity.prefsEditor.putInt("scanday", BMSActivity.selectedScanDay);
        activity.prefsEditor.commit();
        int i = BMSActivity.selectedScanDay;
        Calendar calendar = Calendar.getInstance();
        String s = BMSActivity.getDayScanSetting(activity, i);
        // An empty name sends the day to the fallback. Field 7 is DAY_OF_WEEK, so today's number
        // and name are used instead.
        if(s.length() == 0)
        {
            s = BMSActivity.getDayScanSetting(activity, calendar.get(7));
            i = calendar.get(7);
        }
        // Stored value is minutes since midnight
        int j = activity.prefs.getInt("SchedulerWeeklyHour", -1);
        // The default -1 yields minute -1 and takes the current-time branch; a stored 1290 yields
        // 21:30.
        int k = j / 60;
        int i1 = j - k * 60;
        if(i1 < 0 || k < 0)
        {
            // The current time is committed so that later reads see a valid value.
            activity.prefsEditor.putInt("SchedulerWeeklyHour", 60 * calendar.get(11) + calendar.get(12));
            activity.prefsEditor.commit();
            activity.weeklyHourLabel.setText(BMSActivity.getTimeString(calendar.get(11), calendar.get(12)));
            activity.prefsEditor.putString("textview_weekly_hour", BMSActivity.getTimeString(calendar.get(11), calendar.get(12)));
            k = calendar.get(11);
            i1 = calendar.get(12);
        } else
        {
            activity.weeklyHourLabel.setText(BMSActivity.getTimeString(k, i1));
            activity.prefsEditor.putString("textview_weekly_hour", BMSActivity.getTimeString(k, i1));
        }
        activity.weeklyDayLabel.setText(s);
        activity.prefsEditor.putString("textview_weekly_day", s);
        long l = ScanHelper.getNextWeeklyTime(i, k, i1);
        activity.prefsEditor.putLong("LastTimeScheduleVirusScan", l);
        // Mode 3 is the value the scheduler-mode listeners show as optionRadioC.
        activity.prefsEditor.putInt("SchedulerScan", 3);
        activity.prefsEditor.commit();
        AlarmManager alarmmanager = activity.alarmManager;
        if(alarmmanager == null)
            alarmmanager = (AlarmManager)activity.getApplicationContext().getSystemService("alarm");
        Intent intent = new Intent(activity.getApplicationContext(), ScheduleScanReceiver.class);
        PendingIntent pendingintent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intent, 0);
        // This uses the same intent and request code 0 as the daily schedule, so it also cancels a
        // daily alarm and only one schedule stays active.
        alarmmanager.cancel(pendingintent);
        // Type 0 is RTC_WAKEUP, and 604800000 ms is 7 days.
        alarmmanager.setRepeating(0, ScanHelper.getNextWeeklyTime(i, k, i1), 604800000L, pendingintent);
        dialog.dismiss();
    }

    final BMSActivity activity;
    final AlertDialog dialog;
}
