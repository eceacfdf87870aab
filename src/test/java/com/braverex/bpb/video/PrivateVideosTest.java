package com.braverex.bpb.video;

import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.bpb.file.PrivateFilesTest.keyFromTheServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import app.backup.PhoneTablesProvider;

import com.braverex.bpb.image.ImageFileUtils;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideosTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private File movies;
    private byte[] clip;

    @Before
    public void aKeyAndTwoVideos() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyFromTheServer(app);
        Robolectric.setupContentProvider(PhoneTablesProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        clip = new byte[4096];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) (i * 7);
        }
        for (String name : new String[] { "beach.mp4", "party.mp4" }) {
            File file = new File(movies, name);
            Files.write(file.toPath(), clip);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Video.Media.SIZE, clip.length);
            row.put(MediaStore.Video.Media.DURATION, 1000);
            row.put(MediaStore.Video.Media.DATE_TAKEN, name.length());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }
        for (File old : new File(ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal)).listFiles()) {
            old.delete();
        }
    }

    @Test
    public void hiddenVideosAreScrambledListedPlayedRestoredAndDeleted() throws Exception {
        ActivityController<BkVideoPrivateActivity> controller = Robolectric.buildActivity(BkVideoPrivateActivity.class).setup();
        BkVideoPrivateActivity box = controller.get();
        box.findViewById(ResourceIds.layout_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(box).getNextStartedActivityForResult();
        BkVideoImportActivity importer = Robolectric.buildActivity(BkVideoImportActivity.class, pick.intent).setup().get();
        waitUntil(() -> importer.selectedVideos.size() == 2);
        for (int i = 0; i < 2; i++) {
            importer.gridView.performItemClick(importer.videoAdapter.getView(i, null, importer.gridView), i, 0);
        }
        importer.findViewById(ResourceIds.video_btn_import).performClick();
        assertEquals(0, movies.list().length);
        File[] hidden = new File(ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal)).listFiles();
        assertEquals(2, hidden.length);
        assertFalse(Arrays.equals(clip, Files.readAllBytes(hidden[0].toPath())));

        controller.pause();
        shadowOf(box).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        controller.resume();
        waitUntil(() -> box.videos.size() == 2);
        box.gridView.performItemClick(null, 0, 0);
        Intent play = shadowOf(box).getNextStartedActivity();
        assertArrayEquals(clip, Files.readAllBytes(new File(play.getData().getPath()).toPath()));
        controller.pause().resume();
        waitUntil(() -> new File(play.getData().getPath() + ".bk").exists());

        box.findViewById(ResourceIds.layout_edit).performClick();
        box.gridView.performItemClick(box.videoAdapter.getView(0, null, box.gridView), 0, 0);
        box.restoreButton.performClick();
        waitUntil(() -> movies.list().length == 1 && box.videos.size() == 1);
        assertArrayEquals(clip, Files.readAllBytes(movies.listFiles()[0].toPath()));
        box.gridView.performItemClick(box.videoAdapter.getView(0, null, box.gridView), 0, 0);
        box.deleteButton.performClick();
        waitUntil(() -> new File(ImageFileUtils.getVideoFolder(BkVideoPrivateActivity.useExternal)).list().length == 0);
        assertEquals(1, movies.list().length);
    }
}
