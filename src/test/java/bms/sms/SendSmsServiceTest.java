package bms.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SendSmsServiceTest {

    @Test
    public void anSmsIsSentInTheInternationalFormAndItsSentReportIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("countrycode", "+84").commit();
        Intent send = new Intent(context, SendSMSService.class);
        send.putExtra("phone number", "0912 000-111");
        send.putExtra("content", "Your code: 123456");
        Robolectric.buildService(SendSMSService.class, send).create().get().onHandleIntent(send);

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("84912000111", sent.getDestinationAddress());
        assertEquals("Your code: 123456", sent.getText());

        context.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, SendingBroadcastReceiver.lastResultCode);
    }
}
