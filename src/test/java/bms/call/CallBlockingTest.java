package bms.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import app.main.AutoProtect;
import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.CallBlockDatabase;
import bms.spam.PrivateDiaryDbHelper;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;

import java.util.ArrayList;
import java.util.Calendar;

import com.braverex.android.bms.vt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {
    private Context context;
    private TelephonyManager telephony;

    @Before
    public void protect() {
        context = RuntimeEnvironment.getApplication();
        telephony = context.getSystemService(TelephonyManager.class);
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        // the diaries are the process's singletons: empty them for this test
        SpamDiaryDatabase.getInstance().openDatabase();
        SpamDiaryDatabase.deleteAllEntries();
        PrivateDiaryDbHelper.getInstance().openDatabase();
        PrivateDiaryDbHelper.deleteAll();
    }

    @Test
    public void aCallFromTheBlacklistIsBlockedAndLoggedWhileAWhitelistedOnePasses() throws Exception {
        CallBlockDatabase lists = new CallBlockDatabase(context).open();
        lists.saveBlacklist("0912000111", "Spammer", 3);
        lists.insertWhitelist("0912000222", "Friend", 3);
        lists.close();

        ring("0912000222");
        assertEquals(0, SpamDiaryDatabase.countEntries());

        ring("0912000111");
        ArrayList<?> diary = SpamDiaryDatabase.getAllEntries();
        assertEquals(1, diary.size());
        assertEquals(2, ((SpamEntry2) diary.get(0)).type);
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void aTimeRuleThatHoldsNowSendsTheCallToThePrivateDiary() throws Exception {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        CallBlockDatabase lists = new CallBlockDatabase(context).open();
        lists.insertTimesBlock("Meeting", 127, Math.max(0, minute - 30), Math.min(1439, minute + 30), 3);
        lists.close();
        ((BkavApplication) context).reloadBlockRules(context);

        ring("0912000333");
        assertEquals(1, PrivateDiaryDbHelper.countAll());
        assertEquals(0, SpamDiaryDatabase.countEntries());
    }

    @Test
    public void unknownCallersAreBlockedOnceChosenInTheBlockingSettings() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("welcome", true).commit();
        Activity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.blockSettingsButton).performClick();
        ((CheckBox) main.findViewById(R.id.blockUnknownCheckBox)).setChecked(true);

        ring("0912000444");
        assertEquals(1, SpamDiaryDatabase.countEntries());
    }

    /** A call rings and stops; the app takes a second ring within 2 s for the same call. */
    private void ring(String number) throws InterruptedException {
        Thread.sleep(2100);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, number);
    }
}
