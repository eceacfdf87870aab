package com.braverex.bpb.file;

import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.bpb.backup.PrivateBackupTest.forget;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.main.BmsUtils;

import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;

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

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PrivateFilesTest {
    private static final byte[] PLAN = "Meet at six, bring the keys".getBytes(StandardCharsets.UTF_8);
    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private File documents;

    @Before
    public void aKeyAndAFileOnTheSdCard() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyFromTheServer(app);
        documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        Files.write(new File(documents, "plan.txt").toPath(), PLAN);
        Files.write(new File(documents, "old.txt").toPath(), PLAN);
        for (File old : new File(FileUtils2.getHiddenFileDirectory()).listFiles()) {
            old.delete();
        }
        for (File old : new File(ImageFileUtils.getPrivateFolder()).listFiles()) {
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
        assertArrayEquals(PLAN, Files.readAllBytes(opened()));

        box.findViewById(ResourceIds.layout_edit).performClick();
        box.fileList.performItemClick(null, plan, 0);
        box.fileList.performItemClick(null, plan, 0);
        box.fileList.getOnItemLongClickListener().onItemLongClick(box.fileList, null, plan, 0);
        box.fileList.getOnItemLongClickListener().onItemLongClick(box.fileList, null, plan, 0);
        box.fileList.performItemClick(null, 1 - plan, 0);
        box.findViewById(ResourceIds.btn_delete).performClick();
        waitUntil(() -> new File(FileUtils2.getHiddenFileDirectory()).list().length == 1);
        assertFalse(new File(documents, "old.txt").exists());

        box.fileList.performItemClick(null, 0, 0);
        box.findViewById(ResourceIds.btn_restore).performClick();
        waitUntil(() -> new File(documents, "plan.txt").exists() && new File(FileUtils2.getHiddenFileDirectory()).list().length == 0);
        assertArrayEquals(PLAN, Files.readAllBytes(new File(documents, "plan.txt").toPath()));
    }

    @Test
    public void aHiddenFolderIsAPasswordZipBrowsedOpenedExtractedInPartThenWholeAndDeleted() throws Exception {
        File trip = new File(documents, "Trip");
        trip.mkdirs();
        Files.write(new File(trip, "a.txt").toPath(), PLAN);
        Files.write(new File(trip, "b.txt").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(trip, "c.txt").toPath(), "third".getBytes(StandardCharsets.UTF_8));
        FolderImportActivity importer = Robolectric.buildActivity(FolderImportActivity.class,
                new Intent().putExtra("path", documents.getAbsolutePath())).setup().get();
        int index = 0;
        while (!((FileListItem) importer.entries.get(index)).name.equals("Trip")) {
            index++;
        }
        importer.adapter.getView(index, null, importer.listView).findViewById(ResourceIds.listview_checkbox).performClick();
        importer.importButton.performClick();
        waitUntil(() -> !trip.exists());
        File zip = new File(ImageFileUtils.getPrivateFolder(), "Trip.zip");
        assertTrue(new net.lingala.zip4j.core.ZipFile(zip).isEncrypted());

        FolderPrivateActivity box = Robolectric.buildActivity(FolderPrivateActivity.class).setup().get();
        waitUntil(() -> box.selectedItems.size() == 1);
        box.listView.performItemClick(null, 0, 0);
        FolderOpen inside = Robolectric.buildActivity(FolderOpen.class, shadowOf(box).getNextStartedActivity()).setup().get();
        assertEquals(3, inside.uniqueItems.size());
        inside.listView.performItemClick(null, entry(inside, "a.txt"), 0);
        assertArrayEquals(PLAN, Files.readAllBytes(opened()));

        // b.txt alone is copied out, c.txt is deleted inside the zip, then the whole folder comes out
        inside.findViewById(ResourceIds.layout_edit).performClick();
        inside.checkedStates.set(entry(inside, "b.txt"), Boolean.TRUE);
        inside.findViewById(ResourceIds.btn_restore).performClick();
        assertTrue(new File(trip, "b.txt").exists());
        assertFalse(new File(trip, "a.txt").exists());
        inside.checkedStates.set(entry(inside, "c.txt"), Boolean.TRUE);
        inside.findViewById(ResourceIds.btn_delete).performClick();
        assertEquals(2, new net.lingala.zip4j.core.ZipFile(zip).getFileHeaders().size());

        FolderPrivateActivity again = Robolectric.buildActivity(FolderPrivateActivity.class).setup().get();
        waitUntil(() -> again.selectedItems.size() == 1);
        again.findViewById(ResourceIds.layout_edit).performClick();
        again.listView.performItemClick(null, 0, 0);
        again.findViewById(ResourceIds.btn_restore).performClick();
        waitUntil(() -> new File(trip, "a.txt").exists() && !zip.exists());
        assertArrayEquals(PLAN, Files.readAllBytes(new File(trip, "a.txt").toPath()));
        assertFalse(new File(trip, "c.txt").exists());
    }

    /** The box's key, asked for the registered number as the app asks it once the number is registered. */
    public static void keyFromTheServer(Application app) throws Exception {
        forget(PrefsStore.class, "instance");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HavePhoneNumber", "84912345678").commit();
        BmsUtils.startPrivacyCheck(app);
        waitUntil(() -> AppIdLoader.loadAppId(app).length > 0);
    }

    private static int entry(FolderOpen inside, String name) {
        int index = 0;
        while (!((a.a.a.e.f) inside.uniqueItems.get(index)).q.endsWith(name)) {
            index++;
        }
        return index;
    }

    /** The file that the app asked another app to show. */
    private java.nio.file.Path opened() throws Exception {
        Intent[] view = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                view[0] = next.getData() != null ? next : view[0];
            }
            return view[0] != null;
        });
        return new File(view[0].getData().getPath()).toPath();
    }
}
