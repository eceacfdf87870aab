package bms.call;

import static bms.sms.SmsBlockingTest.passedToInbox;
import static bms.sms.SmsBlockingTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallBlockingTest {
    private Context context;

    @Before
    public void protect() {
        context = RuntimeEnvironment.getApplication();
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
    public void unknownCallersAndSendersAreBlockedOnceChosenInTheBlockingSettings() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("welcome", true).commit();
        Activity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.blockSettingsButton).performClick();
        ((CheckBox) main.findViewById(R.id.blockUnknownCheckBox)).setChecked(true);

        ring("0912000444");
        assertEquals(1, SpamDiaryDatabase.countEntries());
        receive("0912000444", "Hello from a stranger");
        assertFalse(passedToInbox());
    }

    @Test
    public void aNumberBlacklistedForCallsOnlyHasItsCallsBlockedAndItsSmsPassedAndTheReverse() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("welcome", true).commit();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        blacklist(main, "0912000555", 0);
        blacklist(main, "0912000666", 1);

        ring("0912000555");
        assertEquals(1, SpamDiaryDatabase.countEntries());
        ring("0912000666");
        assertEquals(1, SpamDiaryDatabase.countEntries());
        receive("0912000555", "Calling you later");
        assertTrue(passedToInbox());
        receive("0912000666", "Cheap loans today");
        assertFalse(passedToInbox());
    }

    /** Types the number on the blocking panel, unticks one of what it blocks (0 messages, 1 calls) and adds it. */
    private static void blacklist(BMSActivity main, String number, int untick) {
        ((EditText) main.findViewById(R.id.blacklistEditBox)).setText(number);
        main.findViewById(R.id.addPhoneBlacklistButton).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // the row is drawn ticked, then tapped
        ListView what = choice.getListView();
        what.performItemClick(what.getAdapter().getView(untick, null, what), untick, 0);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call rings and stops; the app takes a second ring within 2 s for the same call. */
    public static void ring(String number) throws InterruptedException {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        Thread.sleep(2100);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, number);
    }
}
