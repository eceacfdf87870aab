package app.scan;

import static app.main.ManualScanTest.install;
import static app.main.ManualScanTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.braverex.android.bms.vt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoveThreatTest {

    @Test
    public void aThreatIsRemovedWhileTheLicenceHoldsAndOnlyTheUpgradeIsOfferedOnceItExpired() throws Exception {
        assertEquals(Intent.ACTION_DELETE, uninstallFromWarning(false).getAction());
        assertEquals(UpgradeBMSPro.class.getName(), uninstallFromWarning(true).getComponent().getClassName());

        // expired, the malware list and the manual scan's warning offer the upgrade too
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.bad", new Signature("0badc0de"));
        MalwareDatabase.getInstance(app);
        MalwareDatabase.insertMalware(new ScanRecord("Bad app", "com.example.bad", 5, 1, "0bad"));
        MalwareListActivity list = Robolectric.buildActivity(MalwareListActivity.class).setup().get();
        ((ListView) list.findViewById(R.id.malware_list)).performItemClick(null, 0, 0);
        assertEquals(UpgradeBMSPro.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Intent threat = new Intent(app, ManualScanWarningActivity.class).putExtra("type", 5)
                .putExtra("apk_path", app.getPackageManager().getApplicationInfo("com.example.bad", 0).sourceDir);
        ManualScanWarningActivity warning = Robolectric.buildActivity(ManualScanWarningActivity.class, threat).setup().get();
        warning.findViewById(R.id.warning_remove).performClick();
        assertEquals(UpgradeBMSPro.class.getName(), shadowOf(warning).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent uninstallFromWarning(boolean expired) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("experied", expired).commit();
        Intent threat = new Intent(RuntimeEnvironment.getApplication(), AutoWarningActivity.class);
        threat.putExtra("type", 5);
        threat.putExtra("application_name", "Bad app");
        threat.putExtra("package_name", "com.example.bad");
        AutoWarningActivity warning = Robolectric.buildActivity(AutoWarningActivity.class, threat).setup().get();
        warning.findViewById(R.id.auto_warning_uninstall).performClick();
        return shadowOf(warning).getNextStartedActivity();
    }
}
