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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionAuditTest {

    @Test
    public void theAuditCountsTheAppsOfEachGroupAndListsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).commit();
        install(app, "com.example.spy", "Spy", "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION");
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.recorder", "Recorder", "android.permission.RECORD_AUDIO");
        install(app, "com.example.caller", "Caller", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");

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

        // calls and recording: recording counts only with the phone state, as the list shows
        TextView calls = (TextView) main.findViewById(R.id.helpText);
        assertEquals("01", calls.getText().toString());
        calls.performClick();
        group = Robolectric.buildActivity(Privacy.class, nextStarted(Privacy.class)).setup().get();
        apps = (ListView) group.findViewById(R.id.privacy_list);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals("Caller", apps.getAdapter().getItem(0));
    }

    @Test
    public void aCountTappedBeforeTheFirstAuditSaysItsGroupIsEmpty() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("welcome", true)
                .commit();
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        for (int count : new int[] { R.id.savedCountryLabel, R.id.statusLabel, R.id.pendingLabel, R.id.helpText,
                R.id.passwordLabel }) {
            main.findViewById(count).performClick();
            String none = count == R.id.pendingLabel ? LocalizedStrings2.noItemsMessage[0] : LocalizedStrings.noAppsInGroupMessages[0];
            assertEquals(none, ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                    .findViewById(android.R.id.message)).getText().toString());
        }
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
