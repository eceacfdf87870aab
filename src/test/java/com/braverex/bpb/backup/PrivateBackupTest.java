package com.braverex.bpb.backup;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateBackupTest {
    private static final String NUMBER = "0912345678";
    private Application app;

    @Before
    public void aBoxWithAContactItsMessageAndItsCall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the box's stores open this application's files (they are copied by path)
        forget(ContactDatabase.class, "instance");
        forget(BackupCounter.class, "instance");
        forget(SafeboxMessageDatabase.class, "instance", "db");
        // one SD card for the whole process, as on a phone (BackupManager2 keeps the path it first saw)
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(BackupManager2.backupRootPath).getParent());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(BackupManager2.backupRootPath, "backup").mkdirs();
        for (File old : new File(BackupManager2.backupRootPath, "backup").listFiles()) {
            old.delete();
        }
        emptyTheBox();
        ContactDatabase.insert(app, new ContactRecord("An", NUMBER));
        int thread = (int) SafeboxMessageDatabase.insertThreadForUser(app, "Meet at six", 1);
        SafeboxMessageDatabase.insertMessage(app, thread, NUMBER, 1000L, 1, 1, "Meet at six", 1, 0, 4);
        BackupCounter.addRecord(NUMBER, 2000L, 30L, 3, 1);
    }

    @Test
    public void theChosenPartsBackedUpToTheSdCardComeBackAfterTheBoxIsEmptied() throws Exception {
        Robolectric.buildActivity(BackupMainActivity.class).setup().get().findViewById(ResourceIds.backup_layout).performClick();
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        backup.smsCheckBox.setChecked(true);
        backup.callLogCheckBox.setChecked(true);
        backup.contactsCheckBox.setChecked(true);
        backup.processButton.performClick();
        // the archive is written once the backup reports its success
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && app.getString(StringResources.backup_success).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_info_no_cancle_message)).getText()
                        .toString()));
        assertEquals(1, BackupManager2.listBackupFiles(new File(BackupManager2.backupRootPath, "backup")).size());

        emptyTheBox();
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        restore.processButton.performClick();
        ListView archives = ShadowDialog.getLatestDialog().findViewById(ResourceIds.custom_icon_listview_content);
        archives.performItemClick(archives.getAdapter().getView(0, null, archives), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_listview_btnok).performClick();
        // the box is filled once the restore reports its success
        waitUntil(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_info_no_cancle_message);
            return message != null && app.getString(StringResources.backup_restore_success).equals(message.getText().toString());
        });
        assertEquals(1, SafeboxMessageDatabase.getMessageCount());
        assertEquals("An", ContactDatabase.findContact(app, NUMBER).name);
        assertEquals("An", ContactDatabase.findContact(app, NUMBER).accountId);
        assertEquals(1, BackupCounter.getCount());
        assertEquals("Meet at six", SafeboxMessageDatabase.getLatestMessage(app,
                SafeboxMessageDatabase.findThreadId(NUMBER)).body);
    }

    @Test
    public void aBoxHoldingOnlyMessagesIsBackedUp() throws Exception {
        ContactDatabase.clear(app);
        BackupCounter.getInstance(app).getWritableDatabase().delete("calllog", null, null);
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        backup.smsCheckBox.setChecked(true);
        backup.processButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && app.getString(StringResources.backup_success).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_info_no_cancle_message)).getText()
                        .toString()));
        assertEquals(1, BackupManager2.listBackupFiles(new File(BackupManager2.backupRootPath, "backup")).size());
    }

    @Test
    public void withNoArchiveOnTheSdCardTheRestoreOffersNone() {
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class).setup().get();
        restore.processButton.performClick();
        ListView archives = ShadowDialog.getLatestDialog().findViewById(ResourceIds.custom_icon_listview_content);
        assertEquals(0, archives.getAdapter().getCount());
    }

    @Test
    public void theSilentCopyAfterAChangeIsRestoredWhenTheKeyArrives() throws Exception {
        DbCheckTask copy = new DbCheckTask(app);
        copy.execute();
        waitUntil(() -> copy.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertTrue(new File(BackupManager2.backupRootPath, "ea2472e9eec2c7e").exists());

        emptyTheBox();
        PrefsStore.getInstance(app).putBoolean2("bk_uninstall", true);
        AppUtils.clearOnUninstall(app);
        waitUntil(() -> ContactDatabase.findContact(app, NUMBER) != null);
        assertEquals(1, SafeboxMessageDatabase.getMessageCount());
        assertEquals(1, BackupCounter.getCount());
    }

    /** Drops a store's singleton, as a fresh process would not have it yet. */
    public static void forget(Class<?> store, String... fields) throws Exception {
        for (String name : fields) {
            Field field = store.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private void emptyTheBox() {
        ContactDatabase.clear(app);
        SafeboxMessageDatabase.getInstance(app).getWritableDatabase().delete("sms", null, null);
        SafeboxMessageDatabase.getInstance(app).getWritableDatabase().delete("conversation", null, null);
        BackupCounter.getInstance(app).getWritableDatabase().delete("calllog", null, null);
    }
}
