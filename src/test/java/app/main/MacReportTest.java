package app.main;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MacReportTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theDailyWorkReportsThePhonesMacAddressUntilTheServerHasIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String hash = BmsUtils.md5("bkiss3cret!pwbkavtulu".getBytes());
        server.server().addAccount("84912345678", hash);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HavePhoneNumber", "84912345678")
                .putString("MD5Pass", hash).commit();

        Robolectric.buildService(NetworkTimerProcesser.class).create().startCommand(0, 1);
        Intent report;
        while (!(report = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(CustomTaskService.class.getName())) {
        }
        Robolectric.buildService(CustomTaskService.class, report).create().get().onHandleIntent(report);

        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UPDATE_MAC_ADDRESS_COMPLETED", false));
        assertEquals(BmsUtils.getMacAddress2(app), server.server().macAddressOf("84912345678"));
    }
}
