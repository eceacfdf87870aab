package app.scan;

import static app.main.ManualScanTest.BAD_SIGNER;
import static app.main.ManualScanTest.addBadSigner;
import static app.main.ManualScanTest.install;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

import app.main.BMSActivity;

import com.braverex.android.bms.vt.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScheduledScanTest {

    @Test
    public void aDailyScanChosenOnTheMainScreenLogsWhatItFoundInTheDiaryAndNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).commit();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.scheduleButtonLayout).performClick();
        main.findViewById(R.id.dailyScheduleRadio).performClick();
        Dialog clock = ShadowDialog.getLatestDialog();
        ((TimePicker) clock.findViewById(R.id.choose_time_weekly)).setHour(21);
        clock.findViewById(R.id.set_time_weekly).performClick();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("SchedulerScan", 0));
        addBadSigner(app);
        install(app, "com.example.bad", BAD_SIGNER);
        install(app, "com.example.good", new Signature("00112233"));

        // the alarm goes off
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(ScheduleScanReceiver.class.getName())) {
                alarm.operation.send();
            }
        }
        ShadowLooper.idleMainLooper();
        Intent scan;
        while (!(scan = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(ScanService.class.getName())) {
        }
        Robolectric.buildService(ScanService.class, scan).create().get().onHandleIntent(scan);

        VirusDiaryHelper.getInstance(app);
        ArrayList<?> diary = VirusDiaryHelper.queryDiary(0, 20);
        assertEquals(1, diary.size());
        DiaryEntry entry = (DiaryEntry) diary.get(0);
        assertEquals(1, entry.type);
        assertEquals(1, entry.number);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
