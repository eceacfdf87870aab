package app.main;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.scan.ManualScanWarningActivity;
import app.scan.MalwareDatabase;
import app.scan.ScanGeneralReportContinue;
import app.scan.ScanGeneralReportOK;
import app.scan.ScanHelper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        shown.get().findViewById(com.braverex.android.bms.vt.R.id.warning_skip).performClick();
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
