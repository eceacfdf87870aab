package app.backup;

import static app.main.ManualScanTest.nextStarted;
import static org.robolectric.Shadows.shadowOf;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.widget.CheckBox;

import app.main.BMSActivity;
import app.main.LocalizedStrings;
import app.scan.SDCardBroadcastReceiver;
import bms.setup.AccountJobsTest;
import app.main.BmsUtils;

import com.braverex.android.bms.vt.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    static final Uri SMS = Uri.parse("content://sms");
    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;

    @Before
    public void phoneWithMessagesAndCalls() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PhoneTablesProvider.class, "sms");
        Robolectric.setupContentProvider(PhoneTablesProvider.class, CallLog.AUTHORITY);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true)
                .putString("HavePhoneNumber", "84912345678")
                .putString("MD5Pass", BmsUtils.md5("bkiss3cret!pwbkavtulu".getBytes())).commit();
        sms("0912000111", "See you at six", 1000L);
        sms("0912000222", "Call me back", 2000L);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "0912000333");
        call.put(CallLog.Calls.DATE, 3000L);
        call.put(CallLog.Calls.TYPE, 1);
        call.put(CallLog.Calls.DURATION, 42);
        call.put(CallLog.Calls.NEW, 1);
        call.put(CallLog.Calls.CACHED_NAME, "Lan");
        call.put(CallLog.Calls.CACHED_NUMBER_TYPE, 2);
        call.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    @Test
    public void messagesAndCallsBackedUpToTheServerComeBackOntoAnEmptiedPhone() throws Exception {
        SelectContentBackupActivity select = backUpEmptyAndRestore(R.id.optionCheckA, R.id.optionCheckB, R.id.optionCheckE,
                R.id.optionCheckG);
        ((CheckBox) select.findViewById(R.id.restoreSMS_checkbox)).setChecked(true);
        ((CheckBox) select.findViewById(R.id.restoreCallLog_checkbox)).setChecked(true);
        select.findViewById(R.id.btnOK).performClick();

        waitUntil(() -> count(SMS) == 2 && count(CallLog.Calls.CONTENT_URI) == 1);
        Cursor call = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
        call.moveToFirst();
        assertEquals("Lan", call.getString(call.getColumnIndex(CallLog.Calls.CACHED_NAME)));
        call.close();
    }

    @Test
    public void aPartTheServerLacksOffersItsBackupsToChooseFrom() throws Exception {
        SelectContentBackupActivity select = backUpEmptyAndRestore(R.id.optionCheckB, R.id.optionCheckE);
        ((CheckBox) select.findViewById(R.id.restoreContact_checkbox)).setChecked(true);
        select.findViewById(R.id.btnOK).performClick();
        // no contacts on the server: its backups are listed, one is ticked, then the parts of it to restore
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && LocalizedStrings.selectBackupFileLabels[0]
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        android.app.AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(files).clickOnItem(0);
        files.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil(() -> count(SMS) == 2);
    }

    @Test
    public void theWeeklyBackupWritesOnlyTheTickedPartsToTheSdCard() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("weekly_SMS_backup", true)
                .putBoolean("SaveFileInSDCARD", true).putBoolean("backup_sms", true).commit();
        Intent weekly = new Intent(app, BackupScheduleService.class);
        Robolectric.buildService(BackupScheduleService.class, weekly).create().get().onHandleIntent(weekly);

        String backups = SDCardBroadcastReceiver.getExternalStoragePath() + "/BKAV/";
        File sms = new File(backups + "BACKUP/Mse.bkm");
        // done when its work folder is gone
        waitUntil(() -> sms.length() > 0 && new File(backups + "Temp").list().length == 0);
        assertFalse(new File(backups + "BACKUP/Clg.bkm").exists() || new File(backups + "BACKUP/Cts.bkm").exists());
        File read = new File(app.getCacheDir(), "Mse.xml");
        assertEquals(1, SmsBackupHelper.decompressFile(app, sms.getPath(), read.getPath()));
        String xml = new String(Files.readAllBytes(read.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("0912000111") && xml.contains("0912000222"));
    }

    @Test
    public void aRestoreWithNoBackupOnTheCardSaysSo() throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        ((android.widget.RadioButton) main.findViewById(R.id.radioCheckA)).setChecked(true);
        main.findViewById(R.id.restorePanel).performClick();
        assertEquals(LocalizedStrings.noFileToRestoreMessages[0], AccountJobsTest.lastToast());
    }

    /**
     * Backs up with the options given on the main screen, empties the phone of its messages and calls, and
     * opens the restore's choice, the app being the phone's SMS app.
     */
    private SelectContentBackupActivity backUpEmptyAndRestore(int... options) throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        for (int option : options) {
            ((CheckBox) main.findViewById(option)).setChecked(true);
        }
        main.findViewById(R.id.backupProcessButton).performClick();
        Intent done = nextStarted(BackupRestoreCompleteNotifyActivity.class);
        assertEquals(1, done.getIntExtra("backup_or_restore", 0));

        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        app.getContentResolver().delete(SMS, null, null);
        app.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        ((android.widget.RadioButton) main.findViewById(R.id.radioCheckA)).setChecked(false);
        main.findViewById(R.id.restorePanel).performClick();
        return Robolectric.buildActivity(SelectContentBackupActivity.class, nextStarted(SelectContentBackupActivity.class))
                .setup().get();
    }

    private void sms(String address, String body, long date) {
        ContentValues row = new ContentValues();
        row.put("address", address);
        row.put("body", body);
        row.put("date", date);
        row.put("type", 1);
        row.put("person", 0);
        row.put("read", 1);
        row.put("thread_id", 1);
        app.getContentResolver().insert(SMS, row);
    }

    private int count(Uri uri) {
        Cursor rows = app.getContentResolver().query(uri, null, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }
}
