package com.braverex.bpb.file;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateFilesTest {
    private static final byte[] PLAN = "Meet at six, bring the keys".getBytes(StandardCharsets.UTF_8);
    private Application app;
    private File documents;

    @Before
    public void aKeyAndAFileOnTheSdCard() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the key as the server's answer to the phone number leaves it (ApplyPhoneNumberTask)
        PrefsStore.getInstance(app).putBytes("APP_ID", "key-from-the-server".getBytes(StandardCharsets.UTF_8));
        documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        Files.write(new File(documents, "plan.txt").toPath(), PLAN);
        Files.write(new File(documents, "old.txt").toPath(), PLAN);
        for (File old : new File(FileUtils2.getHiddenFileDirectory()).listFiles()) {
            old.delete();
        }
    }

    @Test
    public void hiddenFilesAreEncryptedInTheBoxOpenedRestoredByteForByteAndDeleted() throws Exception {
        BkavPrivateImportFileActivity importer = Robolectric.buildActivity(BkavPrivateImportFileActivity.class,
                new Intent().putExtra("path", documents.getAbsolutePath())).setup().get();
        shadowOf(importer.fileList).performItemClick(0);
        shadowOf(importer.fileList).performItemClick(1);
        importer.importButton.performClick();
        waitUntil(() -> documents.list().length == 0);
        File[] hidden = new File(FileUtils2.getHiddenFileDirectory()).listFiles();
        assertEquals(2, hidden.length);
        assertNotEquals(new String(PLAN, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(hidden[0].toPath()), StandardCharsets.UTF_8));

        BkavPrivateFileActivity box = Robolectric.buildActivity(BkavPrivateFileActivity.class).setup().get();
        waitUntil(() -> box.files.size() == 2);
        int plan = box.files.get(0).name.equals("plan.txt") ? 0 : 1;
        box.fileList.performItemClick(null, plan, 0);
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertArrayEquals(PLAN, Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()));

        box.onClickEdit(null);
        box.fileList.performItemClick(null, 1 - plan, 0);
        box.findViewById(ResourceIds.btn_delete).performClick();
        waitUntil(() -> new File(FileUtils2.getHiddenFileDirectory()).list().length == 1);
        assertFalse(new File(documents, "old.txt").exists());

        box.fileList.performItemClick(null, 0, 0);
        box.findViewById(ResourceIds.btn_restore).performClick();
        waitUntil(() -> new File(documents, "plan.txt").exists() && new File(FileUtils2.getHiddenFileDirectory()).list().length == 0);
        assertArrayEquals(PLAN, Files.readAllBytes(new File(documents, "plan.txt").toPath()));
    }
}
