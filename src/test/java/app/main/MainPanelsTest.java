package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import app.scan.ScheduleScanReceiver;

import com.braverex.android.bms.vt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPanelsTest {
    private BMSActivity main;

    @Before
    public void openMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("welcome", true)
                .commit();
        main = Robolectric.buildActivity(BMSActivity.class).setup().get();
    }

    @Test
    public void aTimeRuleFilledInOnTheMainScreenIsSaved() {
        main.findViewById(R.id.timeRulesButton).performClick();
        // no rule yet: the settings button opens an empty rule
        main.findViewById(R.id.settingsButton).performClick();
        ((EditText) main.findViewById(R.id.numberInput)).setText("Night");
        ((CheckBox) main.findViewById(R.id.autoCheckBox)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.scanCheckBox)).setChecked(true);
        chooseTime(R.id.startTimeButton, 8, 0);
        chooseTime(R.id.helpButton, 17, 30);
        main.findViewById(R.id.numberRuleSubmitButton).performClick();

        Cursor rules = new CallBlockDatabase(main).open().queryTimesBlocks();
        rules.moveToFirst();
        assertEquals("Night|5|480|1050|1", rules.getString(0) + "|" + rules.getInt(1) + "|" + rules.getInt(2) + "|"
                + rules.getInt(3) + "|" + rules.getInt(4));
        rules.close();
    }

    @Test
    public void aDailyScanChosenOnTheMainScreenSetsItsAlarm() {
        main.findViewById(R.id.scheduleButtonLayout).performClick();
        main.findViewById(R.id.dailyScheduleRadio).performClick();
        Dialog clock = ShadowDialog.getLatestDialog();
        ((TimePicker) clock.findViewById(R.id.choose_time_weekly)).setHour(21);
        clock.findViewById(R.id.set_time_weekly).performClick();

        assertEquals(2, main.prefs.getInt("SchedulerScan", 0));
        assertEquals(21 * 60, main.prefs.getInt("SchedulerDaily", -1) / 60 * 60);
        AlarmManager alarms = main.getSystemService(AlarmManager.class);
        assertEquals(ScheduleScanReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    /** Taps the time's button and sets the clock it opens. */
    private void chooseTime(int button, int hour, int minute) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog clock = ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) clock.findViewById(R.id.choose_time_weekly);
        picker.setHour(hour);
        picker.setMinute(minute);
        clock.findViewById(R.id.set_time_weekly).performClick();
    }
}
