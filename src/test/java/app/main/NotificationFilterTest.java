package app.main;

import static bms.setup.AccountJobsTest.deliverPdu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationFilterTest {

    @Test
    public void theSmsAppsNoticeOfASpamMessageIsWithdrawnWhileAWantedOneStays() {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockDatabase lists = new CallBlockDatabase(app).open();
        lists.saveBlacklist("0912000111", "Spammer", 3);
        lists.close();
        NotificationListenner listener = Robolectric.buildService(NotificationListenner.class).create().get();

        smsThenItsNotice(app, listener, "0912000222", "See you at six");
        assertEquals(1, listener.getActiveNotifications().length);

        smsThenItsNotice(app, listener, "0912000111", "Cheap loans today");
        assertEquals(1, listener.getActiveNotifications().length);
    }

    /** The SMS arrives, and the phone's SMS app posts its notice about it. */
    private static void smsThenItsNotice(Application app, NotificationListenner listener, String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { deliverPdu(sender, text) });
        sms.setPackage(app.getPackageName());
        app.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
        int posted = listener.getActiveNotifications().length;
        shadowOf(listener).addActiveNotification("com.android.mms", 100 + posted, new Notification());
        listener.onNotificationPosted(listener.getActiveNotifications()[posted]);
    }
}
