package com.braverex.mobile.bms.gcm;

import static bms.setup.AccountJobsTest.waitUntil;
import static com.braverex.mobile.bms.batman.SmsCommandTest.runStartedServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.main.BmsUtils;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebCommandTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aLockPushedFromTheWebLocksThePhoneAndIsReportedUnderItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("HavePhoneNumber", "84912345678").putBoolean("UseLockRemote", true)
                .putString("MD5Pass", BmsUtils.md5(("bkis" + "s3cret!pw" + "bkavtulu").getBytes())).commit();

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra(GcmCommon.EXTRA_PARAM_MESSAGE, "77|lock s3cret!pw");
        push.setPackage(app.getPackageName());
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        runStartedServices(app);

        assertFalse(prefs.getBoolean("Unlocked", true));
        List<Map<String, String>> reports = server.server().reports();
        assertEquals(1, reports.size());
        assertEquals("77", reports.get(0).get("command_id"));
        // the web's status 1: carried out
        assertEquals("1", reports.get(0).get("status"));
    }

    @Test
    public void aNewRegistrationIdIsSentToTheServerForTheSignedInAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String hash = BmsUtils.md5(("bkis" + "s3cret!pw" + "bkavtulu").getBytes());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HavePhoneNumber", "84912345678")
                .putString("MD5Pass", hash).commit();
        server.server().addAccount("84912345678", hash);

        Intent update = new Intent("com.google.android.c2dm.intent.RECEIVE");
        update.putExtra(GcmCommon.EXTRA_PARAM_REG_ID, "reg-2");
        update.setPackage(app.getPackageName());
        app.sendBroadcast(update);
        waitUntil(() -> "reg-2".equals(server.server().regIdOf("84912345678")));
    }
}
