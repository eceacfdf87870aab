package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.backup.BackupScheduleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnTest {

    @Test
    public void aWeeklyBackupThatIsDueRunsWhenTheScreenComesOn() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("weekly_SMS_backup", true)
                .putLong("nextTimeAutoBackupWeekly", System.currentTimeMillis() - 60000).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        Intent started;
        while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(ScreenOnService.class.getName())) {
        }
        Robolectric.buildService(ScreenOnService.class, started).create().get().onHandleIntent(started);

        while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(BackupScheduleService.class.getName())) {
        }
        assertEquals(BackupScheduleService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPendingResetClearsTheLockPasswordOnce() {
        Application app = RuntimeEnvironment.getApplication();
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        BmsUtils.lastState = 1;
        new PasswordResetReceiver().onReceive(app, new Intent(app, PasswordResetReceiver.class));
        assertEquals("", shadowOf(policy).getLastSetPassword());
        assertEquals(0, BmsUtils.lastState);
    }
}
