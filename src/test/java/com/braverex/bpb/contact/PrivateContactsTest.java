package com.braverex.bpb.contact;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.bpb.call.PrivateCallLogTest.putCall;
import static com.braverex.bpb.message.PrivateSmsTest.putSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import app.backup.PhoneTablesProvider;
import app.main.BMSActivity;
import app.main.BmsUtils;
import app.main.PrivateContentLoginActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.message.SmsUtils;
import com.braverex.bpb.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateContactsTest {
    private static final String NUMBER = "0912345678";
    private Application app;

    @Before
    public void phoneBookAndEmptyBox() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneTablesProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneTablesProvider.class, CallLog.AUTHORITY);
        ContactDatabase.clear(app);
    }

    @Test
    public void aPhoneBookContactMovesIntoTheBoxWithItsCallsAndSmsAndIsRestoredBack() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true)
                .putString("MD5Pass", BmsUtils.md5("bkiss3cret!pwbkavtulu".getBytes())).commit();
        ContactUtils.addContact(app, "An", NUMBER);
        putCall(app, NUMBER, 1000L, CallLog.Calls.INCOMING_TYPE);
        putSms(app, NUMBER, "See you at six");

        // the box opens behind the account's password
        Robolectric.buildActivity(BMSActivity.class).setup().get().findViewById(R.id.privateContactButton).performClick();
        PrivateContentLoginActivity login = Robolectric
                .buildActivity(PrivateContentLoginActivity.class, nextStarted(PrivateContentLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.editText_pass)).setText("s3cret!pw");
        login.findViewById(R.id.button_login).performClick();
        ActivityController<ContactPrivateActivity> controller = Robolectric
                .buildActivity(ContactPrivateActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ContactPrivateActivity box = controller.get();

        // added from the phone book: gone from it, in the box
        box.findViewById(ResourceIds.layout_add).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_listview_content)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                String.valueOf(ContactUtils.getContactIds(app, NUMBER)[0]));
        controller.pause();
        shadowOf(box).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        waitUntil(() -> !ContactUtils.hasContact(app, NUMBER) && box.contactList.size() == 1);
        assertEquals("An", ContactDatabase.findContact(app, NUMBER).name);

        // its calls and SMS follow it into the box
        ContactPrivateActivity.infoDialog.findViewById(ResourceIds.dialog_info_btnok).performClick();
        waitUntil(() -> !SmsUtils.hasSmsFromAddress(app, NUMBER) && !CallLogUtils.hasCallLog(app, NUMBER));
        assertEquals(1, BackupCounter.getCount());
        assertEquals(1, SmsUtils.countUserSms(app, SafeboxMessageDatabase.findThreadId(NUMBER)));

        // restored: back in the phone book, gone from the box
        box.findViewById(ResourceIds.layout_edit).performClick();
        box.contactGrid.performItemClick(box.contactAdapter.getView(0, null, box.contactGrid), 0, 0);
        box.restoreButton.performClick();
        waitUntil(() -> ContactUtils.hasContact(app, NUMBER));
        assertNull(ContactDatabase.findContact(app, NUMBER));
    }

    @Test
    public void contactsAddedByHandFromAnSmsThreadAndFromTheCallLogAreListedEditedAndDeleted() throws Exception {
        putSms(app, "0911000222", "Hi");
        putCall(app, "0933000444", 1000L, CallLog.Calls.INCOMING_TYPE);
        ActivityController<ContactPrivateActivity> controller = Robolectric.buildActivity(ContactPrivateActivity.class).setup();
        ContactPrivateActivity box = controller.get();

        ContactNewContact manual = Robolectric.buildActivity(ContactNewContact.class).setup().get();
        manual.contactNameInput.setText("Binh");
        manual.phoneNumberInput.setText("0987 654 321");
        manual.findViewById(ResourceIds.left_button).performClick();
        waitUntil(() -> ContactDatabase.findContact(app, "0987654321") != null);

        ContactFromSMS fromSms = Robolectric.buildActivity(ContactFromSMS.class).setup().get();
        waitUntil(() -> fromSms.items.size() == 1);
        fromSms.threadList.performItemClick(fromSms.smsAdapter.getView(0, null, fromSms.threadList), 0, 0);
        fromSms.importButton.performClick();
        waitUntil(() -> ContactDatabase.findContact(app, "0911000222") != null);

        ContactFromCallLog fromLog = Robolectric.buildActivity(ContactFromCallLog.class).setup().get();
        waitUntil(() -> fromLog.callLogEntries.size() == 1);
        fromLog.callLogList.performItemClick(fromLog.callLogAdapter.getView(0, null, fromLog.callLogList), 0, 0);
        fromLog.importButton.performClick();
        waitUntil(() -> ContactDatabase.findContact(app, "0933000444") != null);

        controller.pause().resume();
        waitUntil(() -> box.contactList.size() == 3);
        int binh = 0;
        while (!((ContactEntry) box.contactList.get(binh)).number.equals("0987654321")) {
            binh++;
        }
        box.contactGrid.performItemClick(box.contactAdapter.getView(binh, null, box.contactGrid), binh, 0);
        ContactEditContact editor = Robolectric.buildActivity(ContactEditContact.class, shadowOf(box).getNextStartedActivity())
                .setup().get();
        editor.contactNameInput.setText("Binh Tran");
        editor.findViewById(ResourceIds.left_button).performClick();
        assertEquals("Binh Tran", ContactDatabase.findContact(app, "0987654321").name);

        // deleted: gone from the box, not put in the phone book
        box.findViewById(ResourceIds.layout_edit).performClick();
        box.contactGrid.performItemClick(box.contactAdapter.getView(binh, null, box.contactGrid), binh, 0);
        box.deleteButton.performClick();
        waitUntil(() -> ContactDatabase.findContact(app, "0987654321") == null);
        assertEquals(2, ContactDatabase.getContactCount());
        assertFalse(ContactUtils.hasContact(app, "0987654321"));
    }

    @Test
    public void withoutALicenceTheBoxListsAHundredContactsAndTakesNoMore() throws Exception {
        PrefsStore.getInstance(app).putInt2("DayExpired", 0);
        for (int i = 0; i < 101; i++) {
            ContactDatabase.insert(app, new ContactRecord("C" + i, "0900000" + (100 + i)));
        }
        ContactPrivateActivity box = Robolectric.buildActivity(ContactPrivateActivity.class).setup().get();
        waitUntil(() -> box.contactList.size() == 100);
        assertFalse(box.findViewById(ResourceIds.layout_add).isClickable());
    }
}
