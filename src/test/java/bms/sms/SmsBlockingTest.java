package bms.sms;

import static bms.setup.AccountJobsTest.deliverPdu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntry2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsBlockingTest {
    private Context context;

    @Before
    public void emptyDiary() {
        context = RuntimeEnvironment.getApplication();
        SpamDiaryDatabase.getInstance().openDatabase();
        SpamDiaryDatabase.deleteAllEntries();
    }

    @Test
    public void anSmsFromTheBlacklistGoesToTheSpamDiaryWhileAWhitelistedOneReachesTheInbox() {
        CallBlockDatabase lists = new CallBlockDatabase(context).open();
        lists.saveBlacklist("0912000111", "Spammer", 3);
        lists.insertWhitelist("0912000222", "Friend", 3);
        lists.close();

        receive("0912000222", "See you at six");
        assertEquals(0, SpamDiaryDatabase.countEntries());
        assertTrue(passedToInbox());

        receive("0912000111", "Cheap loans today");
        SpamEntry2 logged = (SpamEntry2) SpamDiaryDatabase.getAllEntries().get(0);
        assertEquals(1, logged.type);
        assertEquals("0912000111", logged.text);
        assertTrue(!passedToInbox());
    }

    @Test
    public void anSmsWithABlockedWordIsKeptOutWhateverItsSender() {
        CallBlockDatabase lists = new CallBlockDatabase(context).open();
        lists.insertNhcWord("lottery");
        lists.close();

        receive("0912000444", "You won the LOTTERY, call now");
        assertEquals(1, SpamDiaryDatabase.countEntries());
        assertTrue(!passedToInbox());
    }

    /** The SMS arrives as the system delivers it. */
    public static void receive(String sender, String text) {
        Context context = RuntimeEnvironment.getApplication();
        // as in a fresh process: no number verification is waiting for its SMS (an earlier test's is)
        BmsUtils.userActivated = false;
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { deliverPdu(sender, text) });
        sms.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A message that passes is handed on to the app's own inbox as bkav.bms.SMS_RECEIVED_ACTION. */
    public static boolean passedToInbox() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if ("bkav.bms.SMS_RECEIVED_ACTION".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
