package app.scan;

import static app.main.ManualScanTest.BAD_SIGNER;
import static app.main.ManualScanTest.addBadSigner;
import static app.main.ManualScanTest.install;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.Signature;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScheduledScanTest {

    @Test
    public void theScheduledScanLogsWhatItFoundInTheDiaryAndNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        addBadSigner(app);
        install(app, "com.example.bad", BAD_SIGNER);
        install(app, "com.example.good", new Signature("00112233"));

        // the alarm goes off
        app.sendBroadcast(new Intent(app, ScheduleScanReceiver.class));
        ShadowLooper.idleMainLooper();
        Intent scan;
        while (!(scan = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(ScanService.class.getName())) {
        }
        Robolectric.buildService(ScanService.class, scan).create().get().onHandleIntent(scan);

        VirusDiaryHelper.getInstance(app);
        ArrayList<?> diary = VirusDiaryHelper.queryDiary(0, 20);
        assertEquals(1, diary.size());
        DiaryEntry entry = (DiaryEntry) diary.get(0);
        assertEquals(1, entry.type);
        assertEquals(1, entry.number);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
