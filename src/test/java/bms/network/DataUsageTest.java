package bms.network;

import static bms.setup.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;

import app.main.UidTrafficShadow;
import bms.networkmoniter.Networkmoniter;

import com.braverex.android.bms.vt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DataUsageTest {
    private static final int VIDEO_UID = 10123;

    @Test
    public void anAppThatUsedMuchMobileDataIsNotifiedWhenThePhoneMovesToWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo video = new PackageInfo();
        video.packageName = "com.example.video";
        video.requestedPermissions = new String[] { "android.permission.INTERNET" };
        video.applicationInfo = new ApplicationInfo();
        video.applicationInfo.packageName = video.packageName;
        video.applicationInfo.uid = VIDEO_UID;
        video.applicationInfo.nonLocalizedLabel = "Video";
        shadowOf(app.getPackageManager()).installPackage(video);

        connect(app, ConnectivityManager.TYPE_WIFI, 2);
        connect(app, ConnectivityManager.TYPE_MOBILE, 3);
        // 21 MB over mobile data, counted when the phone moves to Wi-Fi
        UidTrafficShadow.setUidBytes(VIDEO_UID, 1000000, 20000000);
        connect(app, ConnectivityManager.TYPE_WIFI, 2);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitUntil(() -> shadowOf(notifications).getNotification(19911) != null);
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("type_show", 0));

        ListView monitor = Robolectric.buildActivity(Networkmoniter.class).setup().get().findViewById(R.id.privacy_list);
        assertTrue(monitor.getAdapter().getItem(0).toString().startsWith("Video\n"));
    }

    private static void connect(Application app, int type, int mode) throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
        Intent changed = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        changed.setPackage(app.getPackageName());
        app.sendBroadcast(changed);
        waitUntil(() -> app.getSharedPreferences("save_state", 0).getInt("save_state", 0) == mode);
    }
}
