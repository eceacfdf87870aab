package app.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.braverex.android.bms.vt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoveThreatTest {

    @Test
    public void aThreatIsRemovedWhileTheLicenceHoldsAndOnlyTheUpgradeIsOfferedOnceItExpired() {
        assertEquals(Intent.ACTION_DELETE, uninstallFromWarning(false).getAction());
        assertEquals(UpgradeBMSPro.class.getName(), uninstallFromWarning(true).getComponent().getClassName());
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
