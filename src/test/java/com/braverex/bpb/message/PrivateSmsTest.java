package com.braverex.bpb.message;

import static bms.setup.AccountJobsTest.deliverPdu;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.SmsManager;

import app.backup.PhoneTablesProvider;
import app.main.BmsUtils;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class PrivateSmsTest {
    private static final String NUMBER = "0912345678";
    private Application app;

    @Before
    public void phoneAndBox() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneTablesProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneTablesProvider.class, CallLog.AUTHORITY);
        // a fresh process: no verification SMS awaited, no message just seen
        BmsUtils.userActivated = false;
        BmsUtils.lastSender = null;
        ContactDatabase.clear(app);
        SafeboxMessageDatabase.getInstance(app).getWritableDatabase().delete("sms", null, null);
        ContactDatabase.insert(app, new ContactRecord("An", NUMBER));
    }

    @Test
    public void anSmsFromAPrivateContactIsKeptEncryptedInTheBoxLeavesThePhoneIsNotifiedAndDeleted() throws Exception {
        receive("Meet at six");
        assertFalse(SmsUtils.hasSmsFromAddress(app, NUMBER));
        Cursor stored = SafeboxMessageDatabase.query("SELECT body FROM sms WHERE address = '" + NUMBER + "'");
        stored.moveToFirst();
        assertNotEquals("Meet at six", stored.getString(0));
        assertEquals("Meet at six", ByteCipher.decrypt(AppIdLoader.loadAppId(app), stored.getString(0)));
        stored.close();

        Intent notify;
        while (!(notify = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(BkavMessageIntentService.class.getName())) {
        }
        Robolectric.buildService(BkavMessageIntentService.class, notify).create().get().onHandleIntent(notify);
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(221193));

        // deleted from the box: gone from both
        BkavThreadActivity threads = Robolectric.buildActivity(BkavThreadActivity.class).setup().get();
        waitUntil(() -> threads.threads.size() == 1);
        threads.findViewById(ResourceIds.layout_edit).performClick();
        threads.listView.performItemClick(threads.adapter.getView(0, null, threads.listView), 0, 0);
        threads.deleteButton.performClick();
        waitUntil(() -> SafeboxMessageDatabase.getMessageCount() == 0);
        assertFalse(SmsUtils.hasSmsFromAddress(app, NUMBER));
    }

    @Test
    public void theSameTextSentAgainLaterByAPrivateContactIsKeptInTheBoxToo() throws Exception {
        receive("Call me");
        // a later message, not the same one handed on twice
        Thread.sleep(2100);
        receive("Call me");
        assertFalse(SmsUtils.hasSmsFromAddress(app, NUMBER));
        assertEquals(2, SafeboxMessageDatabase.getMessageCount());
    }

    @Test
    public void aPhoneThreadImportedIntoTheBoxIsListedAnsweredAndRestoredToThePhone() throws Exception {
        putSms(app, NUMBER, "Meet at six");
        ActivityController<BkavThreadActivity> controller = Robolectric.buildActivity(BkavThreadActivity.class).setup();
        BkavThreadActivity threads = controller.get();

        // imported: out of the phone, into the box
        threads.findViewById(ResourceIds.layout_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(threads).getNextStartedActivityForResult();
        BkavThreadImportActivity importer = Robolectric.buildActivity(BkavThreadImportActivity.class, pick.intent).setup().get();
        waitUntil(() -> importer.items.size() == 1);
        importer.adapter.getView(0, null, importer.listView).findViewById(ResourceIds.contact_item_checkbox).performClick();
        importer.importButton.performClick();
        waitUntil(importer::isFinishing);
        assertFalse(SmsUtils.hasSmsFromAddress(app, NUMBER));
        // BTalk is told of the message removed from the phone
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "bkav.bsb.SMS_REMOVE_ACTION".equals(sent.getAction())));
        controller.pause();
        shadowOf(threads).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        controller.resume();
        waitUntil(() -> threads.threads.size() == 1);

        // the conversation, and a reply sent from it
        threads.listView.performItemClick(null, 0, 0);
        BkavMessageActivity chat = Robolectric.buildActivity(BkavMessageActivity.class, shadowOf(threads).getNextStartedActivity())
                .setup().get();
        waitUntil(() -> BkavMessageActivity.messages.size() == 1);
        chat.inputField.setText("On my way");
        chat.findViewById(ResourceIds.talk_sms_send).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(NUMBER, sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        assertEquals(2, SmsUtils.countUserSms(app, chat.threadId));
        long reply = ((MessageRecord) BkavMessageActivity.messages.get(1)).id;
        assertEquals(0, SafeboxMessageDatabase.getMessage(app, reply).status);
        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, SafeboxMessageDatabase.getMessage(app, reply).status);
        sent.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, SafeboxMessageDatabase.getMessage(app, reply).status);

        // restored, once the app is the default SMS app: both back on the phone, none in the box
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        threads.findViewById(ResourceIds.layout_edit).performClick();
        threads.listView.performItemClick(threads.adapter.getView(0, null, threads.listView), 0, 0);
        threads.restoreButton.performClick();
        waitUntil(() -> SmsUtils.countUserSms(app, chat.threadId) == 0);
        Cursor phone = app.getContentResolver().query(Uri.parse("content://sms"), new String[] { "body" }, null, null, "date");
        assertEquals(2, phone.getCount());
        phone.close();
    }

    @Test
    public void onlyTheChosenMessagesOfAPhoneThreadMoveIntoTheBox() throws Exception {
        putSms(app, NUMBER, "Meet at six");
        putSms(app, NUMBER, "Bring the keys");
        BkavThreadImportActivity threads = Robolectric.buildActivity(BkavThreadImportActivity.class).setup().get();
        waitUntil(() -> threads.items.size() == 1);
        threads.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(threads).getNextStartedActivityForResult();
        BkavMessageImportActivity messages = Robolectric.buildActivity(BkavMessageImportActivity.class, open.intent).setup().get();
        waitUntil(() -> messages.smsList.size() == 2);
        int keys = ((MessageRecord) messages.smsList.get(0)).body.equals("Bring the keys") ? 0 : 1;
        messages.listView.performItemClick(null, keys, 0);
        messages.importButton.performClick();

        assertEquals(1, SafeboxMessageDatabase.getMessageCount());
        Cursor phone = app.getContentResolver().query(Uri.parse("content://sms"), new String[] { "body" }, null, null, null);
        phone.moveToFirst();
        assertEquals("Meet at six", phone.getString(0));
        assertEquals(1, phone.getCount());
        phone.close();
        shadowOf(threads).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(messages).getResultIntent());
        assertEquals(NUMBER, shadowOf(threads).getResultIntent().getStringArrayListExtra("numberList").get(0));
    }

    /** An SMS from the contact, stored on the phone and broadcast as the system does. */
    private void receive(String body) {
        putSms(app, NUMBER, body);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { deliverPdu(NUMBER, body) });
        sms.setPackage(app.getPackageName());
        app.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS on the phone, as the default SMS app stores it. */
    public static void putSms(Context app, String number, String body) {
        ContentValues row = new ContentValues();
        row.put("thread_id", 7);
        row.put("address", number);
        row.put("date", 2000L + body.length());
        row.put("read", 1);
        row.put("type", 1);
        row.put("body", body);
        app.getContentResolver().insert(Uri.parse("content://sms"), row);
    }
}
