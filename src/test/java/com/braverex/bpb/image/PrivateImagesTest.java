package com.braverex.bpb.image;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.bpb.file.PrivateFilesTest.keyFromTheServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import app.backup.PhoneTablesProvider;

import com.braverex.bpb.resources.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PrivateImagesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private File camera;
    private byte[] photo;

    @Before
    public void aKeyAndTwoPhotosInTheGallery() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyFromTheServer(app);
        Robolectric.setupContentProvider(PhoneTablesProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        photo = jpeg.toByteArray();
        for (String name : new String[] { "cat.jpg", "dog.jpg" }) {
            File file = new File(camera, name);
            Files.write(file.toPath(), photo);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            row.put(MediaStore.Images.Media.ORIENTATION, 0);
            row.put(MediaStore.Images.Media.DATE_TAKEN, name.length());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        for (File old : new File(ImageFileUtils.getPhotoFolder(false)).listFiles()) {
            old.delete();
        }
    }

    @Test
    public void hiddenPhotosAreEncryptedViewedByAlbumAndOneByOneRestoredAndDeleted() throws Exception {
        BkavImageImportActivity gallery = Robolectric.buildActivity(BkavImageImportActivity.class).setup().get();
        waitUntil(() -> gallery.loaded);
        gallery.gridView.performItemClick(null, 0, 0);
        waitUntil(() -> gallery.viewMode == 2);
        for (int i = 0; i < 2; i++) {
            gallery.gridView.performItemClick(gallery.imageAdapter.getView(i, null, gallery.gridView), i, 0);
        }
        gallery.findViewById(ResourceIds.image_btn_import).performClick();
        android.content.Intent imported = nextStarted(BkavImagePrivateActivity.class);
        assertEquals(0, camera.list().length);
        File[] hidden = new File(ImageFileUtils.getPhotoFolder(false)).listFiles();
        assertEquals(2, hidden.length);
        assertFalse(java.util.Arrays.equals(photo, Files.readAllBytes(hidden[0].toPath())));

        // the box: the album, its photos, one photo shown on its own
        BkavImagePrivateActivity box = Robolectric.buildActivity(BkavImagePrivateActivity.class, imported).setup().get();
        waitUntil(() -> box.selectedItems.size() == 1);
        box.gridView.performItemClick(null, 0, 0);
        assertEquals(2, box.albumAdapter.getCount());
        box.gridView.performItemClick(null, 0, 0);
        ActivityController<BkavImagePagerActivity> pager = Robolectric.buildActivity(BkavImagePagerActivity.class,
                shadowOf(box).getNextStartedActivity()).setup();
        assertEquals(2, pager.get().getIntent().getStringArrayExtra("IMAGES").length);
        // the photo decrypted to be shown is gone once the pager closes
        assertNotEquals(0, app.getDir(".bsbtempfile", 0).list().length);
        pager.destroy();
        assertEquals(0, app.getDir(".bsbtempfile", 0).list().length);

        // one restored byte for byte, the other deleted
        box.findViewById(ResourceIds.layout_edit).performClick();
        box.gridView.performItemClick(box.albumAdapter.getView(0, null, box.gridView), 0, 0);
        box.restoreButton.performClick();
        waitUntil(() -> camera.list().length == 1);
        assertArrayEquals(photo, Files.readAllBytes(camera.listFiles()[0].toPath()));
        waitUntil(() -> box.selectedItems.size() == 1 && box.selectedItems.get(0).mediaInfos.size() == 1);
        box.gridView.performItemClick(null, 0, 0);
        box.findViewById(ResourceIds.layout_edit).performClick();
        box.gridView.performItemClick(box.albumAdapter.getView(0, null, box.gridView), 0, 0);
        box.deleteButton.performClick();
        waitUntil(() -> new File(ImageFileUtils.getPhotoFolder(false)).list().length == 0);
        assertEquals(1, camera.list().length);
    }
}
