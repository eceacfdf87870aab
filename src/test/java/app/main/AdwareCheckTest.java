package app.main;

import static app.main.ManualScanTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdwareCheckTest {

    @Test
    public void anAppShowingAnAdSdksWebViewIsReportedAsAdware() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo ads = new PackageInfo();
        ads.packageName = "com.example.ads";
        ads.applicationInfo = new ApplicationInfo();
        ads.applicationInfo.packageName = ads.packageName;
        ActivityInfo adActivity = new ActivityInfo();
        adActivity.name = "com.purplebrain.adbuddiz.sdk.AdBuddizActivity";
        adActivity.packageName = ads.packageName;
        ads.activities = new ActivityInfo[] { adActivity };
        ads.requestedPermissions = new String[] { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE" };
        shadowOf(app.getPackageManager()).installPackage(ads);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("recent_packagename_of_topstack", "com.android.launcher").commit();

        // the app comes to the front with a WebView in its window
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        window.setPackageName(ads.packageName);
        AccessibilityNodeInfo web = AccessibilityNodeInfo.obtain();
        web.setClassName("android.webkit.WebView");
        shadowOf(window).addChild(web);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        shadowOf(event).setSourceNode(window);
        Robolectric.setupService(BMSAccessibilityService.class).onAccessibilityEvent(event);

        Intent warning = nextStarted(app.scan.AutoWarningActivity.class);
        assertEquals(14, warning.getIntExtra("type", 0));
        assertEquals(ads.packageName, warning.getStringExtra("package_name"));
    }
}
