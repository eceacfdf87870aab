package com.braverex.cleaner;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.main.BMSActivity;

import com.braverex.cleaner.core.util.ActivityHelper;

import com.braverex.android.bms.vt.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerJobsTest {
    private Application app;
    private File root;

    @Before
    public void cardWithJunk() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void storageJunkIsFoundAndCleanedButAProtectedFolderIsLeftAlone() throws Exception {
        File log = write("app/debug.log", 3 * 1024 * 1024);
        File thumbnail = write("DCIM/.thumbnails/1.jpg", 2048);
        File brokenApk = write("Download/broken.apk", 4096);
        File emptyFolder = new File(root, "old/empty");
        emptyFolder.mkdirs();
        File protectedFolder = new File(root, "bcleaner");
        protectedFolder.mkdirs();
        File photo = write("DCIM/photo.jpg", 4096);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.cleanLabel).performClick();
        waitUntil(() -> BMSActivity.cleanerOptions.logFiles.size() == 1 && !BMSActivity.isScanning());

        main.findViewById(R.id.trashIcon).performClick();
        Intent open = nextStarted(StorageTrashActivity.class);
        StorageTrashActivity trash = Robolectric.buildActivity(StorageTrashActivity.class, open).setup().get();
        trash.findViewById(R.id.tv_activity_bcleaner_storage_scan).performClick();
        nextStarted(CleanFinishActivity.class);

        assertFalse(log.exists());
        assertFalse(thumbnail.exists());
        assertFalse(brokenApk.exists());
        assertFalse(emptyFolder.exists());
        assertTrue(protectedFolder.exists());
        assertTrue(photo.exists());
        assertTrue(ActivityHelper.getInstance(app).getLong("total_cleaned") > 3000);
    }

    @Test
    public void aMemoryBoostEndsTheBackgroundAppsFound() throws Exception {
        String game = "com.example.game";
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = game;
        info.applicationInfo.sourceDir = new File(app.getCacheDir(), "game.apk").getPath();
        info.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(game, new ColorDrawable());
        ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo(game, 4242,
                new String[] { game });
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        shadowOf(activities).setProcesses(Collections.singletonList(running));

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.cleanLabel).performClick();
        waitUntil(() -> BMSActivity.cleanerTask.processes.size() == 1);

        main.findViewById(R.id.memoryIcon).performClick();
        MemoryTrashActivity memory = Robolectric
                .buildActivity(MemoryTrashActivity.class, nextStarted(MemoryTrashActivity.class)).setup().get();
        memory.findViewById(R.id.tv_activity_bcleaner_memory_scan).performClick();
        waitUntil(() -> game.equals(shadowOf(activities).getBackgroundPackage()));
        assertEquals(0, BMSActivity.cleanerTask.processes.size());
    }

    @Test
    public void theAppTrashCleanEmptiesTheClipboard() throws Exception {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("otp", "Your code is 123456"));

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.cleanLabel).performClick();
        waitUntil(() -> BMSActivity.appCleaner.clipboardItems.size() == 1);

        main.findViewById(R.id.batteryIcon).performClick();
        ArisingTrashActivity trash = Robolectric
                .buildActivity(ArisingTrashActivity.class, nextStarted(ArisingTrashActivity.class)).setup().get();
        trash.findViewById(R.id.tv_activity_bcleaner_application_scan).performClick();
        waitUntil(() -> !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemAt(0).getText().length() == 0);
    }

    @Test
    public void theAutoCheckNotifiesOnceTheJunkPassesItsLimit() throws Exception {
        File huge = new File(root, "app/huge.log");
        huge.getParentFile().mkdirs();
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(huge, "rw")) {
            file.setLength(110L * 1024 * 1024);
        }
        Robolectric.buildService(AutoCheckTrashService.class).create();

        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("CAN_SHOW_CLEAN", false));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1414) != null);
    }

    private File write(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
