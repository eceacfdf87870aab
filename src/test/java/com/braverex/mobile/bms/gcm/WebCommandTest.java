package com.braverex.mobile.bms.gcm;

import static com.braverex.mobile.bms.batman.SmsCommandTest.runStartedServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.main.BmsUtils;
import app.main.ServerConfig;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebCommandTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        ServerConfig.setBase(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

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
        List<Map<String, String>> reports = server.reports();
        assertEquals(1, reports.size());
        assertEquals("77", reports.get(0).get("command_id"));
        // the web's status 1: carried out
        assertEquals("1", reports.get(0).get("status"));
    }
}
