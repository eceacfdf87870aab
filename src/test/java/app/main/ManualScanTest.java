package app.main;

import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.bpb.backup.PrivateBackupTest.forget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import app.scan.AppInfoHolder;
import app.scan.MalwareDatabase;
import app.scan.MalwareListActivity;
import app.scan.ManualScanWarningActivity;
import app.scan.SDCardBroadcastReceiver;
import app.scan.ScanGeneralReportContinue;
import app.scan.ScanGeneralReportOK;
import app.scan.ScanHelper;

import com.braverex.android.bms.vt.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManualScanTest {
    public static final Signature BAD_SIGNER = new Signature("0badc0de0badc0de");
    private Application app;

    @Before
    public void knownBadSigner() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).putInt("OptionsScan", 2)
                .commit();
        addBadSigner(app);
    }

    /** The test's own row in the signature store: the bad signer. */
    public static void addBadSigner(Application app) {
        SQLiteDatabase signatures = new DatabaseHelper(app, new File(app.getFilesDir(), "bmbsvrdb").getPath())
                .getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("apksignature", ScanHelper.sha1Hex(new String(BAD_SIGNER.toChars())));
        signatures.insert("ApkSignature", null, row);
        signatures.close();
    }

    @Test
    public void aManualScanStopsAtAnAppOfAKnownBadSignerAndReportsIt() throws Exception {
        install(app, "com.example.bad", BAD_SIGNER);
        install(app, "com.example.good", new Signature("00112233"));
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.scanButton2.performClick();

        Intent warning = nextStarted(ManualScanWarningActivity.class);
        ActivityController<ManualScanWarningActivity> shown = Robolectric
                .buildActivity(ManualScanWarningActivity.class, warning).setup();
        shown.get().findViewById(R.id.warning_skip).performClick();
        shown.pause().stop().destroy();

        Intent report = nextStarted(ScanGeneralReportContinue.class);
        assertEquals(1, report.getIntExtra("manual_scan", 0));
        MalwareDatabase.getInstance(app);
        assertEquals(1, MalwareDatabase.getAllMalware().size());
        assertEquals("com.example.bad", MalwareDatabase.getAllMalware().get(0).packageName);
    }

    @Test
    public void aManualScanOfCleanAppsEndsWithTheCleanReport() throws Exception {
        install(app, "com.example.good", new Signature("00112233"));
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.scanButton2.performClick();

        assertTrue(nextStarted(ScanGeneralReportOK.class) != null);
    }

    @Test
    public void aFileThreatFoundOnTheCardIsListedAndRemovedFromTheCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forget(SDCardBroadcastReceiver.class, "directories");
        File bad = new File(SDCardBroadcastReceiver.getStorageDirectories()[0], "Download/bad.bin");
        bad.getParentFile().mkdirs();
        byte[] content = new byte[200];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        Files.write(bad.toPath(), content);
        addVirusSample(app, bad);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).putInt("OptionsScan", 3)
                .commit();

        Robolectric.buildActivity(BMSActivity.class).setup().get().scanButton2.performClick();
        ActivityController<ManualScanWarningActivity> warning = Robolectric
                .buildActivity(ManualScanWarningActivity.class, nextStarted(ManualScanWarningActivity.class)).setup();
        warning.get().findViewById(R.id.warning_skip).performClick();
        warning.pause().stop().destroy();
        ScanGeneralReportContinue report = Robolectric
                .buildActivity(ScanGeneralReportContinue.class, nextStarted(ScanGeneralReportContinue.class)).setup().get();
        report.findViewById(R.id.continue_report_malware).performClick();

        MalwareListActivity list = Robolectric.buildActivity(MalwareListActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView threats = (ListView) list.findViewById(R.id.malware_list);
        assertEquals(1, threats.getAdapter().getCount());
        threats.performItemClick(null, 0, 0);
        assertFalse(bad.exists());
        assertEquals(0, threats.getAdapter().getCount());
    }

    /** The test's own row in the file signature store: the file's samples. */
    private static void addVirusSample(Application app, File file) throws Exception {
        AppInfoHolder samples = BmsUtils.readFileSamples(new RandomAccessFile(file, "r"), file.getName());
        SQLiteDatabase signatures = new DatabaseHelper(app, new File(app.getFilesDir(), "bmbsvrdb").getPath())
                .getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("name", "Test.Virus");
        row.put("hashTop", samples.summary);
        row.put("hashMiddle1", samples.label);
        row.put("hashMiddle2", samples.value);
        row.put("hashEnd", samples.detail);
        signatures.insert("virus", null, row);
        signatures.close();
    }

    /** Installs a package signed by the signer, as if just installed. */
    public static void install(Application app, String packageName, Signature signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = new File(app.getCacheDir(), packageName + ".apk").getPath();
        info.signatures = new Signature[] { signer };
        info.firstInstallTime = System.currentTimeMillis();
        info.lastUpdateTime = info.firstInstallTime;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Waits until the app starts the activity, and returns its intent. */
    public static Intent nextStarted(Class<?> activity) throws Exception {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
