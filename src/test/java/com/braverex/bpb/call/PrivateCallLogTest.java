package com.braverex.bpb.call;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import app.main.AutoProtect;

import app.backup.PhoneTablesProvider;

import com.braverex.bpb.contact.PhoneBookProvider;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivateCallLogTest {
    private static final String NUMBER = "0912345678";
    private Application app;

    @Before
    public void phoneAndBox() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneTablesProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(PhoneTablesProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        ContactDatabase.clear(app);
        BackupCounter.getInstance(app).getWritableDatabase().delete("calllog", null, null);
        ContactDatabase.insert(app, new ContactRecord("An", NUMBER));
    }

    @Test
    public void phoneCallsImportedIntoTheBoxAreListedDetailedAndRestored() throws Exception {
        putCall(app, NUMBER, 1000L, CallLog.Calls.INCOMING_TYPE);
        putCall(app, NUMBER, 2000L, CallLog.Calls.MISSED_TYPE);
        ActivityController<BkavCallLogPrivateActivity> controller = Robolectric.buildActivity(BkavCallLogPrivateActivity.class)
                .setup();
        BkavCallLogPrivateActivity log = controller.get();

        log.findViewById(ResourceIds.layout_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(log).getNextStartedActivityForResult();
        BkavCallLogImportActivity importer = Robolectric.buildActivity(BkavCallLogImportActivity.class, pick.intent).setup().get();
        waitUntil(() -> importer.entries.size() == 1);
        importer.gridView.performItemClick(importer.adapter.getView(0, null, importer.gridView), 0, 0);
        importer.importButton.performClick();
        waitUntil(() -> !CallLogUtils.hasCallLog(app, NUMBER));
        controller.pause();
        shadowOf(log).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        controller.resume();
        waitUntil(() -> log.contacts.size() == 1);
        assertEquals(2, ((ItemInfo) log.contacts.get(0)).order);

        log.listView.performItemClick(null, 0, 0);
        BkavCallLogDetailPrivateActivity detail = Robolectric
                .buildActivity(BkavCallLogDetailPrivateActivity.class, shadowOf(log).getNextStartedActivity()).setup().get();
        waitUntil(() -> detail.entries.size() == 2);

        log.findViewById(ResourceIds.layout_edit).performClick();
        log.listView.performItemClick(log.adapter.getView(0, null, log.listView), 0, 0);
        log.restoreButton.performClick();
        waitUntil(() -> BackupCounter.getCount() == 0);
        assertEquals(2, app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void scrollingToTheEndListsTheNextPageOfNumbers() throws Exception {
        for (int i = 10; i < 23; i++) {
            BackupCounter.addRecord("09123450" + i, 1000L * i, 30L, CallLog.Calls.INCOMING_TYPE, 0);
        }
        ActivityController<BkavCallLogPrivateActivity> controller = Robolectric.buildActivity(BkavCallLogPrivateActivity.class)
                .setup();
        BkavCallLogPrivateActivity log = controller.get();
        waitUntil(() -> log.contacts.size() == 12 && log.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        log.onScroll(log.listView, 0, 12, 12);
        waitUntil(() -> log.contacts.size() == 13);
        controller.pause();
    }

    @Test
    public void aMissedCallOfAPrivateContactMovesIntoTheBoxIsNotifiedAndIsDeletedFromIt() throws Exception {
        PrefsStore.getInstance(app).putBoolean2(app.getString(StringResources.KEY_CHECK_NOTIFY), true);
        CallStateFlags.notifying = false;
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        ringing.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER);
        app.sendBroadcast(ringing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CallStateFlags.privateCaller);

        // the phone logs the missed call, and another one's call
        putCall(app, NUMBER, 3000L, CallLog.Calls.MISSED_TYPE);
        putCall(app, "0999888777", 4000L, CallLog.Calls.INCOMING_TYPE);
        assertFalse(CallLogUtils.hasCallLog(app, NUMBER));
        assertTrue(CallLogUtils.hasCallLog(app, "0999888777"));
        assertEquals(1, BackupCounter.getCount());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1993333));

        BkavCallLogPrivateActivity log = Robolectric.buildActivity(BkavCallLogPrivateActivity.class).setup().get();
        waitUntil(() -> log.contacts.size() == 1);
        log.findViewById(ResourceIds.layout_edit).performClick();
        log.listView.performItemClick(log.adapter.getView(0, null, log.listView), 0, 0);
        log.deleteButton.performClick();
        waitUntil(() -> BackupCounter.getCount() == 0);
        assertFalse(CallLogUtils.hasCallLog(app, NUMBER));
    }

    /** A call in the phone's call log, announced as the call log does. */
    public static void putCall(Context app, String number, long date, int type) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, 30L);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.NEW, 0);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        // as the phone's call log announces its changes
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
