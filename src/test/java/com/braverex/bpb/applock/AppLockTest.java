package com.braverex.bpb.applock;

import static app.main.ManualScanTest.nextStarted;
import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.BmsUtils;
import app.main.PrivateContentLoginActivity;

import com.braverex.android.bms.vt.R;
import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.view.SectionHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String CHAT = "com.example.chat";

    @Test
    public void aLockedAppComingToTheFrontIsLetThroughWithTheBoxPasswordOnly() throws Exception {
        Application app = installChat();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome", true)
                .putString("MD5Pass", BmsUtils.md5("bkiss3cret!pwbkavtulu".getBytes())).commit();
        // the app lock opens behind the box password
        Robolectric.buildActivity(BMSActivity.class).setup().get().findViewById(R.id.privateAppLockButton).performClick();
        PrivateContentLoginActivity login = Robolectric
                .buildActivity(PrivateContentLoginActivity.class, nextStarted(PrivateContentLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.editText_pass)).setText("s3cret!pw");
        login.findViewById(R.id.button_login).performClick();
        nextStarted(AppLockerActivity.class);

        // Chat locked
        SelectAppActivity select = Robolectric.buildActivity(SelectAppActivity.class).setup().get();
        waitUntil(() -> row(select.listAdapter) >= 0);
        int chatRow = row(select.listAdapter);
        select.appList.performItemClick(select.listAdapter.getView(chatRow, null, select.appList), chatRow, 0);
        select.lockButton.performClick();
        assertNotNull(LockAppDatabase.findLockApp(app, CHAT));
        ProtectService protect = Robolectric.buildService(ProtectService.class).create().get();

        // Chat comes to the front: the lock covers it until the box password is typed
        bringToFront(app);
        new CancelClickListener2(protect, PrefsStore.getInstance(app)).run();
        shadowOf(Looper.getMainLooper()).idle();
        EditText pin = LockScreenReceiver.lockView.findViewById(ResourceIds.login_edt_input_password);
        pin.setText("guess1234");
        LockScreenReceiver.lockView.findViewById(ResourceIds.login_ok).performClick();
        assertTrue(LockScreenReceiver.lockView.isAttachedToWindow());
        pin.setText("s3cret!pw");
        LockScreenReceiver.lockView.findViewById(ResourceIds.login_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LockScreenReceiver.lockView.isAttachedToWindow());
        assertEquals(CHAT, ProtectService.lockedPackage);
    }

    @Test
    public void aFakeCrashCoversALockedAppAndUnlockingFreesIt() throws Exception {
        Application app = installChat();
        ProtectService.lockedPackage = ""; // a fresh process: no app let through yet
        LockAppDatabase.getInstance(app);
        LockAppDatabase.insertLockApp(new AppItem("Chat", CHAT, null));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppLockerActivity locker = Robolectric.buildActivity(AppLockerActivity.class).setup().get();
        // without usage access the lock can't see the app in front: the screen asks for it
        assertEquals(app.getString(StringResources.lock_enable_usage_access_dialog),
                ((TextView) locker.usageDialog.findViewById(ResourceIds.dialog_info_message)).getText().toString());

        waitUntil(() -> locker.lockedApps.size() == 1);
        locker.appAdapter.getView(0, null, locker.appList).findViewById(ResourceIds.lock_app_item_fakecrash).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialog_info_hide_icon_btnok).performClick();
        assertEquals(1, LockAppDatabase.getLockLevel(CHAT));

        ProtectService protect = Robolectric.buildService(ProtectService.class).create().get();
        bringToFront(app);
        new CancelClickListener2(protect, PrefsStore.getInstance(app)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) FakeCrashReceiver.fakeView.findViewById(ResourceIds.fake_crash_message)).getText().toString()
                .contains("Chat"));
        FakeCrashReceiver.fakeView.findViewById(ResourceIds.fake_btn_ok).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        locker.findViewById(ResourceIds.layout_edit).performClick();
        int chatRow = row(locker.lockAdapter);
        locker.appList.performItemClick(locker.lockAdapter.getView(chatRow, null, locker.appList), chatRow, 0);
        locker.unlockButton.performClick();
        waitUntil(() -> LockAppDatabase.findLockApp(app, CHAT) == null);
    }

    /** Chat, an app with a launcher icon. */
    private static Application installChat() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = CHAT;
        chat.activityInfo.name = CHAT + ".Main";
        chat.activityInfo.nonLocalizedLabel = "Chat";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = CHAT;
        chat.activityInfo.applicationInfo.nonLocalizedLabel = "Chat";
        PackageInfo installed = new PackageInfo();
        installed.packageName = CHAT;
        installed.applicationInfo = chat.activityInfo.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(installed);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        return app;
    }

    private static void bringToFront(Application app) {
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(CHAT).setFirstTimeStamp(now - 5000)
                        .setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    private static int row(com.braverex.bpb.view.AppListAdapter list) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItem(i);
            if (item instanceof SectionHeader && ((AppItem) ((SectionHeader) item).data).packageName.equals(CHAT)) {
                return i;
            }
        }
        return -1;
    }
}
