package app.scan;

import static app.main.ManualScanTest.BAD_SIGNER;
import static app.main.ManualScanTest.addBadSigner;
import static app.main.ManualScanTest.install;
import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallScanTest {

    @Test
    public void anAppOfAKnownBadSignerIsShownAsMalwareOnceInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addBadSigner(app);
        install(app, "com.example.bad", BAD_SIGNER);

        // the system hands the broadcast to the receiver the manifest declares for it
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.bad"));
        assertEquals(PackageAddedReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
        new PackageAddedReceiver().onReceive(app, added);
        Intent scan;
        while (!(scan = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(ScanUpdateBackgound.class.getName())) {
        }
        Robolectric.buildService(ScanUpdateBackgound.class, scan).create().get().onHandleIntent(scan);

        AutoProtectScanActivity screen = Robolectric
                .buildActivity(AutoProtectScanActivity.class, nextStarted(AutoProtectScanActivity.class)).setup().get();
        waitUntil(() -> screen.malwareInfoLayout.getVisibility() == View.VISIBLE
                || screen.safeReportLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.malwareInfoLayout.getVisibility());
    }
}
