package app.main;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import bms.privacy.Privacy;

import com.braverex.android.bms.vt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionAuditTest {

    @Test
    public void theAuditCountsTheAppsOfEachGroupAndListsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).commit();
        install(app, "com.example.spy", "Spy", "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION");
        install(app, "com.example.notes", "Notes");

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.gridButton.performClick();
        TextView contacts = (TextView) main.findViewById(R.id.savedCountryLabel);
        waitUntil(() -> "01".equals(contacts.getText().toString()));
        assertEquals("01", ((TextView) main.findViewById(R.id.statusLabel)).getText().toString());
        assertEquals("00", ((TextView) main.findViewById(R.id.countText)).getText().toString());

        contacts.performClick();
        Privacy group = Robolectric.buildActivity(Privacy.class, nextStarted(Privacy.class)).setup().get();
        ListView apps = (ListView) group.findViewById(R.id.privacy_list);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Spy", apps.getAdapter().getItem(0));
    }

    private static void install(Application app, String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
