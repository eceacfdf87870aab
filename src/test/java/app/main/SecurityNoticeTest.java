package app.main;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.braverex.android.bms.vt.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SecurityNoticeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSecurityNoticeFromTheServerIsNotifiedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true).commit();
        server.server().setSecurityNotice("result::1||type::1||title::Update your phone||content::A fix is ready");

        Robolectric.buildService(NetworkTimerProcesser.class).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitUntil(() -> shadowOf(notifications).size() > 0);

        Robolectric.buildActivity(BMSActivity.class).setup();
        SecurityCenterActivity notice = Robolectric
                .buildActivity(SecurityCenterActivity.class, nextStarted(SecurityCenterActivity.class)).setup().get();
        assertEquals("Update your phone", ((TextView) notice.findViewById(R.id.security_center_subject_textview)).getText().toString());
    }
}
