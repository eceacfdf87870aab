/*
 * Reacts to the weekly backup checkbox. Turning it on, when the preference was off, first requires
 * a backup location and at least one data type, then shows a non-cancelable dialog with a time
 * picker and a Monday-first day spinner. That dialog's listeners save the time as it changes, the
 * day on selection, and schedule or abandon the backup on Set or Cancel. Turning it off clears the
 * labels, cancels the BackupScheduleService alarm and zeroes the stored next run time. Checking it
 * while the preference is already on only restores the saved labels.
 */
package app.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TimePicker;

import app.backup.BackupScheduleService;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class WeeklyBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;

    private WeeklyBackupCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    WeeklyBackupCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only prefs is refetched when missing; prefsEditor is assumed to exist already.
        if (activity.prefs == null) {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        }
        // Only the case of the preference already on and the box checked skips this block and goes
        // straight to restoring the labels at the end.
        if (!activity.prefs.getBoolean("weekly_SMS_backup", false) || !z) {
            activity.prefsEditor.putBoolean("weekly_SMS_backup", z);
            activity.prefsEditor.commit();
            if (z) {
                // The location is checked first, so with neither SD card nor server chosen the
                // data-type message is never shown.
                if (activity.prefs.getBoolean("SaveFileInSDCARD", false) || activity.prefs.getBoolean("SaveFileInServer", false)) {
                    if (activity.prefs.getBoolean("backup_contact", false) || activity.prefs.getBoolean("backup_sms", false) || activity.prefs.getBoolean("backup_callog", false)) {
                        if (activity.prefs == null) {
                            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        }
                        View inflate = activity.getLayoutInflater().inflate(R.layout.weekly_alarm_dialog, (ViewGroup) activity.findViewById(R.id.root_weekly_alarm_dialog), false);
                        Button button = (Button) inflate.findViewById(R.id.cancel_weekly);
                        Button button2 = (Button) inflate.findViewById(R.id.set_time_weekly);
                        TimePicker timePicker = (TimePicker) inflate.findViewById(R.id.choose_time_weekly);
                        Spinner spinner = (Spinner) inflate.findViewById(R.id.choice_day_scan_weekly);
                        // Both values default to -1 when nothing has been saved; -1 is passed to
                        // getDayIndex unchanged.
                        int backupDay = activity.prefs.getInt("backupday", -1);
                        int i = activity.prefs.getInt("SchedulerBackupWeeklyHour", -1);
                        // A stored 1230 shows as 20:30; the default -1 yields minute -1, so the
                        // picker starts at the current time instead.
                        int i2 = i / 60;
                        int i3 = i - (i2 * 60);
                        if (i3 < 0 || i2 < 0) {
                            timePicker.setCurrentHour(Integer.valueOf(Calendar.getInstance().get(11)));
                            timePicker.setCurrentMinute(Integer.valueOf(Calendar.getInstance().get(12)));
                        } else {
                            timePicker.setCurrentHour(Integer.valueOf(i2));
                            timePicker.setCurrentMinute(Integer.valueOf(i3));
                        }
                        // The order Monday to Sunday must match the position mapping in
                        // WeekdaySelectedListener2, or the saved day will be wrong.
                        List arrayList = new ArrayList();
                        arrayList.add(LocalizedStrings.monday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.tuesday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.wednesday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.thursday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.friday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.saturday[BkavApplication.languageIndex]);
                        arrayList.add(LocalizedStrings.sunday[BkavApplication.languageIndex]);
                        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, 17367043, arrayList);
                        arrayAdapter.setDropDownViewResource(17367049);
                        spinner.setAdapter(arrayAdapter);
                        button.setText(LocalizedStrings.cancelText[BkavApplication.languageIndex]);
                        button2.setText(LocalizedStrings.setTimeText[BkavApplication.languageIndex]);
                        timePicker.setIs24HourView(Boolean.valueOf(true));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(LocalizedStrings.weeklyBackupTitle[BkavApplication.languageIndex]);
                        builder.setView(inflate);
                        AlertDialog create = builder.create();
                        // The spinner is preset to the saved day before its listener is attached
                        // below, so this preset does not reach that listener.
                        spinner.setSelection(BMSActivity.getDayIndex(backupDay));
                        // Without cancel, the dialog closes only through the Cancel or Set
                        // buttons, each of which dismisses it.
                        create.setCancelable(false);
                        create.show();
                        button.setOnClickListener(new WeeklyAlarmCancelClickListener(this, create));
                        // Time changes are written to preferences as they happen, so an edited
                        // time stays saved even if Cancel is pressed afterwards.
                        timePicker.setOnTimeChangedListener(new WeeklyTimeChangedListener2(this));
                        button2.setOnClickListener(new WeeklyAlarmSetClickListener(this, create));
                        spinner.setOnItemSelectedListener(new WeekdaySelectedListener2(this));
                        return;
                    } else {
                        // With no data type chosen the preference is turned back off and the box
                        // unchecked, undoing the write made above.
                        activity.showMessageDialog(LocalizedStrings.selectBackupDataMessage[BkavApplication.languageIndex]);
                        activity.prefsEditor.putBoolean("weekly_SMS_backup", false);
                        activity.prefsEditor.commit();
                        activity.monthlyBackupCheckBox.setChecked(false);
                        return;
                    }
                }
                activity.showMessageDialog(LocalizedStrings.selectBackupLocationMessage[BkavApplication.languageIndex]);
                activity.prefsEditor.putBoolean("weekly_SMS_backup", false);
                activity.prefsEditor.commit();
                activity.monthlyBackupCheckBox.setChecked(false);
                return;
            }
            // Turning off clears both labels and cancels the same request-code-0
            // BackupScheduleService intent that WeeklyAlarmSetClickListener schedules.
            activity.emptyTextA.setText("");
            activity.emptyTextB.setText("");
            BmsUtils.writeLog("ALARM:Check change to NO");
            Intent intent = new Intent(activity.getApplicationContext(), BackupScheduleService.class);
            PendingIntent service = PendingIntent.getService(activity.getApplicationContext(), 0, intent, 0);
            ((AlarmManager) activity.getApplicationContext().getSystemService("alarm")).cancel(service);
            activity.prefsEditor.putLong("nextTimeAutoBackupWeekly", 0);
            activity.prefsEditor.commit();
            return;
        }
        // The saved labels are shown again, falling back to empty text when none were stored.
        activity.emptyTextA.setText(activity.prefs.getString("textview_backup_weekly_hour", ""));
        activity.emptyTextB.setText(activity.prefs.getString("textview_backup_weekly_day", ""));
    }
}
