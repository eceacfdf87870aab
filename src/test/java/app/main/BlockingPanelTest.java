package app.main;

import static bms.call.CallBlockingTest.ring;
import static bms.setup.AccountJobsTest.waitUntil;
import static bms.sms.SmsBlockingTest.passedToInbox;
import static bms.sms.SmsBlockingTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.backup.PhoneTablesProvider;
import bms.spam.BlackList;
import bms.spam.ContactBlackList;
import bms.spam.ViewList;

import java.io.File;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.call.PrivateCallLogTest;
import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.contact.PhoneBookProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockingPanelTest {
    private ActivityController<BMSActivity> controller;
    private BMSActivity main;

    @Before
    public void openMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("welcome", true)
                .commit();
        controller = Robolectric.buildActivity(BMSActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void theAddButtonsWaitUntilSomethingIsTyped() {
        for (int button : new int[] { R.id.addPhoneBlacklistButton, R.id.addPhoneWhitelistButton, R.id.addNewWordButton }) {
            assertFalse(main.findViewById(button).isEnabled());
        }
        ((EditText) main.findViewById(R.id.blacklistEditBox)).setText("0912");
        assertTrue(main.findViewById(R.id.addPhoneBlacklistButton).isEnabled());
    }

    @Test
    public void aNumberPickedFromTheCallLogIsBlacklisted() throws Exception {
        Robolectric.setupContentProvider(PhoneTablesProvider.class, CallLog.AUTHORITY);
        PrivateCallLogTest.putCall(main, "0912000777", 1000L, CallLog.Calls.INCOMING_TYPE);
        main.findViewById(R.id.blacklistOneButton).performClick();
        BlackList picker = Robolectric.buildActivity(BlackList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView calls = (ListView) picker.findViewById(R.id.lstThreads);
        waitUntil(() -> calls.getAdapter().getCount() == 1);
        calls.performItemClick(null, 0, 0);
        controller.pause().resume();
        confirmAdd(R.id.addPhoneBlacklistButton);

        assertBlacklisted("0912000777");
    }

    @Test
    public void aContactChosenFromTheContactsListIsBlockedAsThePanelsBoxesSay() throws Exception {
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        ContactUtils.addContact(main, "Binh", "0912000888");
        // what the contacts' observer does on a change
        BkavApplication.handleContentChange(main);
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        main.findViewById(R.id.blacklistThreeButton).performClick();
        ContactBlackList picker = Robolectric.buildActivity(ContactBlackList.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ListView contacts = (ListView) picker.findViewById(R.id.lstThreads);
        waitUntil(() -> contacts.getAdapter().getCount() == 1);
        contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.check).performClick();
        picker.findViewById(R.id.add).performClick();
        controller.pause().resume();
        confirmAdd(R.id.contactAddButton);
        assertBlacklisted("0912000888");

        // the panel ticks its boxes as it opens
        main.findViewById(R.id.blockSettingsButton).performClick();
        receive("0912000888", "Lunch?");
        assertFalse(passedToInbox());

        // the contacts' SMS box unticked: its SMS pass, its calls are still blocked (counted for the notification)
        ((CheckBox) main.findViewById(R.id.blacklistContactSmsCheckBox)).setChecked(false);
        receive("0912000888", "Lunch at noon?");
        assertTrue(passedToInbox());
        int blockedCalls = BmsUtils.blockedCount;
        ring("0912000888");
        assertEquals(blockedCalls + 1, BmsUtils.blockedCount);
    }

    @Test
    public void aNumberTypedIntoTheBlacklistIsShownInItsList() {
        add(R.id.blacklistEditBox, R.id.addPhoneBlacklistButton, "0912 000-111");
        assertEquals(LocalizedStrings.addedToBlacklistMessages[0], shownMessage());

        main.findViewById(R.id.blacklistButton2).performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        ViewList list = Robolectric.buildActivity(ViewList.class, shown).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lstThreads);
        assertEquals(1, rows.getAdapter().getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        String shownText = ((TextView) row.findViewById(R.id.toptext)).getText() + "|"
                + ((TextView) row.findViewById(R.id.bottomtext)).getText();
        assertEquals(true, shownText.contains("0912000111"));
    }

    @Test
    public void aWhitelistedNumberIsRefusedForTheBlacklist() {
        add(R.id.codeInput, R.id.addPhoneWhitelistButton, "0912000222");
        add(R.id.blacklistEditBox, R.id.addPhoneBlacklistButton, "0912000222");

        assertEquals(LocalizedStrings.whiteListDuplicateMessages[0], shownMessage());
        CallBlockDatabase lists = new CallBlockDatabase(main).open();
        assertEquals(0, lists.countRows("nhcBlacklist"));
        lists.close();
    }

    @Test
    public void theBlacklistKeptOnTheCardComesBackWhenTheAppIsInstalledAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        add(R.id.blacklistEditBox, R.id.addPhoneBlacklistButton, "0912000111");
        File kept = new File(Environment.getExternalStorageDirectory(), "ExampleCo/Config/bl.bmm");
        // written, then compressed in place
        waitUntil(() -> kept.length() > 2 && java.nio.file.Files.readAllBytes(kept.toPath())[0] == (byte) 0x1f);

        // installed again: the lists are empty and the app starts for the first time
        CallBlockDatabase lists = new CallBlockDatabase(main).open();
        lists.deleteBlacklist("0912000111");
        lists.close();
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove("FirstRun").commit();
        new AppInitTask((BkavApplication) RuntimeEnvironment.getApplication()).run();

        lists = new CallBlockDatabase(main).open();
        assertEquals(true, lists.matchesBlacklist("0912000111", 1));
        lists.close();
    }

    @Test
    public void aContactPickedFromThePhoneBookIsBlacklisted() {
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        ContactUtils.addContact(main, "An", "0912000999");
        main.findViewById(R.id.contactPickButton).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));
        main.findViewById(R.id.contactAddButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertBlacklisted("0912000999");
    }

    private void assertBlacklisted(String number) {
        CallBlockDatabase lists = new CallBlockDatabase(main).open();
        assertEquals(true, lists.matchesBlacklist(number, 3));
        lists.close();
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

    /** Types into the box, taps its add button and confirms. */
    private void add(int box, int button, String number) {
        ((EditText) main.findViewById(box)).setText(number);
        confirmAdd(button);
    }

    private void confirmAdd(int button) {
        main.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownMessage() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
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
