package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Starts the app under Robolectric with the stand-in server running, and prints what the screen
 * shows. Run as a test: mvn test -Dtest=StartApp [-Dstart.activity=CLASS | -Dstart.action=ACTION]
 * [-Dstart.extras=NAME=VALUE;...]. Without an activity or action, the launcher activity the manifest
 * declares is started; the activities it starts on its way (Welcome on a first start) are started and
 * printed after it. The extras are what a screen's caller hands it (a value with | is a string array).
 * The device has a home screen, as a phone has.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        ServerConfig.setBase(server.url());
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        try {
            Intent intent = withExtras(firstIntent());
            for (int shown = 0; intent != null && shown < 5; shown++) {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== " + activity.getClass().getName());
                print(activity, activity.getWindow().getDecorView());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static Intent firstIntent() {
        String activity = System.getProperty("start.activity");
        String action = System.getProperty("start.action");
        if (activity != null && !activity.isEmpty()) {
            return new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        }
        Intent intent = action != null && !action.isEmpty() ? new Intent(action)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static Intent withExtras(Intent intent) {
        String extras = System.getProperty("start.extras", "");
        for (String extra : extras.split(";")) {
            int equals = extra.indexOf('=');
            if (equals > 0) {
                String value = extra.substring(equals + 1);
                if (value.contains("|")) {
                    intent.putExtra(extra.substring(0, equals), value.split("\\|"));
                } else {
                    intent.putExtra(extra.substring(0, equals), value);
                }
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The texts of the visible views, by id. */
    private static void print(Activity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(activity.getResources().getResourceEntryName(view.getId()) + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
