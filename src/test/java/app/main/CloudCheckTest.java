package app.main;

import static app.main.ManualScanTest.install;
import static app.main.ManualScanTest.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;

import app.scan.AutoWarningActivity;
import app.scan.PackageAddedReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CloudCheckTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anAppTheCloudKnowsAsMalwareIsWarnedAboutByTheDailyCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.server().setVerdict("com.example.cloudbad", "300");
        install(app, "com.example.cloudbad", new Signature("44556677"));
        new PackageAddedReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.cloudbad")));

        Robolectric.buildService(NetworkTimerProcesser.class).create().startCommand(0, 1);

        Intent warning = nextStarted(AutoWarningActivity.class);
        assertEquals("com.example.cloudbad", warning.getStringExtra("package_name"));
        assertEquals(5, warning.getIntExtra("type", 0));
    }
}
