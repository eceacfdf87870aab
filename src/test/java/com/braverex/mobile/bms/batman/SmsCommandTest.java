package com.braverex.mobile.bms.batman;

import static bms.setup.AccountJobsTest.deliverPdu;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.location.Location;
import android.media.AudioManager;
import android.os.Environment;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import app.main.AutoProtect;
import app.main.BMSActivity;
import app.main.BmsUtils;
import app.main.LanguageStrings;
import app.main.LocalizedStrings;
import app.scan.SDCardBroadcastReceiver;
import app.main.ManualScanTest;
import bms.antitheft.BkavDeviceAdminReceiver;
import bms.antitheft.ScreamOut;

import com.braverex.android.bms.vt.R;

import com.braverex.mobile.bms.batman.common.base.ATIntentService;
import com.braverex.mobile.bms.batman.lockscreen.LockScreenService;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSmsManager;

import standin.ServerRule;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SmsCommandTest {
    static final String TRUSTED = "0987000111";
    @Rule
    public final ServerRule server = new ServerRule();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void ownerSettings() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("Have2PhoneNumber", TRUSTED).putString("countrycode", "+84")
                .putString("MD5Pass", BmsUtils.md5(("bkis" + "s3cret!pw" + "bkavtulu").getBytes()))
                .putBoolean("UseLockRemote", true).putBoolean("UseLocationRemote", true).commit();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // a fresh process: no number verification is waiting for its SMS, no SMS seen yet
        BmsUtils.userActivated = false;
        BmsUtils.lastSender = "";
        BmsUtils.lastBody = "";
        AutoProtect.appContext = null;
    }

    @Test
    public void aLockCommandFromTheTrustedPhoneWithThePasswordLocksThePhoneAndReportsIt() throws Exception {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int shown = windows.getViews().size();
        receiveSms(TRUSTED, "lock s3cret!pw");
        runStartedServices(app);
        // the screen turned on again while locked
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs.getBoolean("Unlocked", true));
        ShadowSmsManager.TextSmsParams report = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(LanguageStrings.lockedReport[0], report.getText());

        // the lock screen lets the owner in with the password only
        View lock = windows.getViews().get(windows.getViews().size() - 1);
        ((EditText) lock.findViewById(R.id.editText1)).setText("guess123");
        lock.findViewById(R.id.unlockbutton).performClick();
        assertFalse(prefs.getBoolean("Unlocked", true));
        ((EditText) lock.findViewById(R.id.editText1)).setText("s3cret!pw");
        lock.findViewById(R.id.unlockbutton).performClick();
        assertTrue(prefs.getBoolean("Unlocked", false));
        assertEquals(shown, windows.getViews().size());
    }

    @Test
    public void aLockCommandWithAWrongPasswordIsRefusedAndReportedAsFailed() throws Exception {
        receiveSms(TRUSTED, "lock guess123");
        runStartedServices(app);

        assertEquals(true, prefs.getBoolean("Unlocked", true));
        ShadowSmsManager.TextSmsParams report = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(LanguageStrings.incorrectPasswordReport[0], report.getText());
    }

    @Test
    public void aLocationCommandIsAnsweredWithThePhonesPositionBySms() throws Exception {
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        receiveSms(TRUSTED, "location");
        runStartedServices(app);

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(21.0285);
        here.setLongitude(105.8542);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        waitUntil(() -> {
            locations.simulateLocation(here);
            return shadowOf(app).peekNextStartedService() != null;
        });
        runStartedServices(app);

        String report = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertTrue(report, report.contains("21.0285") && report.contains("105.854"));
        // the web has it too
        assertEquals("21.0285", server.server().reports().get(0).get("axis_x"));
    }

    @Test
    public void theTrustedPhoneSetOnThePanelKeepsTheSimChangeNoticeOnAndANewSimIsReportedAtScreenOn() throws Exception {
        prefs.edit().remove("Have2PhoneNumber").putString("HavePhoneNumber", "84912345678").putString("PLAIN_TEXT_PASS", "s3cret!pw")
                .putBoolean("welcome", true).putInt("LoginOk", 1).commit();
        server.server().addAccount("84912345678", prefs.getString("MD5Pass", ""));
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.lineCheckA).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(TRUSTED);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "+84987000111".equals(prefs.getString("Have2PhoneNumber", "")));
        assertTrue(AntiTheft.isSimChangeNotificationEnable(app));

        shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber("8984000000000000002");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices(app);
        ShadowSmsManager.TextSmsParams notice = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+84987000111", notice.getDestinationAddress());
        assertTrue(notice.getText().startsWith(app.getString(R.string.sim_changed_report)));
    }

    @Test
    public void tickingTheDeviceAdminBoxAsksTheSystemForIt() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.smsCheck).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        assertEquals(BkavDeviceAdminReceiver.class.getName(),
                ((ComponentName) asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN)).getClassName());
    }

    @Test
    public void aScreamCommandSoundsTheAlarmUntilTheStopCommand() throws Exception {
        prefs.edit().putBoolean("SCREAMMODE", true).commit();
        receiveSms(TRUSTED, "scream");
        runStartedServices(app);
        Intent screen = ManualScanTest.nextStarted(ScreamOut.class);
        ScreamOut scream = Robolectric.buildActivity(ScreamOut.class, screen).setup().get();
        assertEquals(app.getSystemService(AudioManager.class).getStreamMaxVolume(AudioManager.STREAM_ALARM),
                app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_ALARM));

        receiveSms(TRUSTED, "stop_scream");
        runStartedServices(app);
        assertTrue(scream.isFinishing());
    }

    @Test
    public void aWipeCommandWithThePasswordErasesTheCardAndConfirmsIt() throws Exception {
        prefs.edit().putBoolean("UseWipeRemote", true).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(SDCardBroadcastReceiver.getExternalStoragePath(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
        new SDCardBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_MOUNTED));

        receiveSms(TRUSTED, "wipe s3cret!pw");
        runStartedServices(app);

        assertFalse(photo.exists());
        String confirmation = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        assertTrue(confirmation, confirmation.endsWith(LocalizedStrings.allDataWipedMessages[0]));
    }

    @Test
    public void remoteLockIsOnlyCarriedOutOnceItsSwitchIsOnInThePanel() throws Exception {
        prefs.edit().putBoolean("UseLockRemote", false).putBoolean("welcome", true).commit();
        receiveSms(TRUSTED, "lock s3cret!pw");
        runStartedServices(app);
        assertTrue(prefs.getBoolean("Unlocked", true));

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.lineCheckB).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        receiveSms(TRUSTED, "lock s3cret!pw");
        runStartedServices(app);
        assertFalse(prefs.getBoolean("Unlocked", true));
    }

    @Test
    public void aPhoneLockedBeforeARestartIsLockedAgainWhenProtectionStarts() throws Exception {
        prefs.edit().putBoolean("Unlocked", false).commit();
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);

        Intent lock;
        while (!(lock = shadowOf(app).getNextStartedService()).getComponent().getClassName()
                .equals(LockScreenService.class.getName())) {
        }
        assertEquals(3, prefs.getInt("LOCK_SCREEN_TYPE", 0));
    }

    @Test
    public void aCommandFromAnotherNumberIsNotCarriedOut() throws Exception {
        receiveSms("0911222333", "lock s3cret!pw");
        runStartedServices(app);

        assertEquals(true, prefs.getBoolean("Unlocked", true));
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertTrue(sent == null || !sent.getText().equals(LanguageStrings.lockedReport[0]));
    }

    private void receiveSms(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] { deliverPdu(sender, text) });
        sms.setPackage(app.getPackageName());
        app.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app started, as the system would, until none is left. */
    public static void runStartedServices(Application app) throws Exception {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Class<?> type = Class.forName(next.getComponent().getClassName());
            if (type == AutoProtect.class) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<Service>) type, next).create().get();
            if (service instanceof ATIntentService) {
                ((ATIntentService) service).onHandleIntent(next);
            } else if (service instanceof IntentService) {
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, next);
            } else {
                service.onStartCommand(next, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
