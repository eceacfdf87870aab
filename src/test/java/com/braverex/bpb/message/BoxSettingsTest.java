package com.braverex.bpb.message;

import static com.braverex.bpb.backup.PrivateBackupTest.forget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braverex.bpb.setting.BkSettingsActivity;
import com.braverex.bpb.setting.SettingNotify;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoxSettingsTest {

    @Test
    public void theNotificationTextChosenInTheBoxSettingsIsWhatAPrivateMessageShowsAndNotifyingCanBeTurnedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forget(PrefsStore.class, "instance");
        BkSettingsActivity box = Robolectric.buildActivity(BkSettingsActivity.class).setup().get();
        Intent open = box.findPreference(app.getString(StringResources.KEY_NOTIFY_TEXT)).getIntent();
        assertEquals(SettingNotify.class.getName(), open.getComponent().getClassName());
        SettingNotify settings = Robolectric.buildActivity(SettingNotify.class, open).setup().get();
        android.preference.Preference text = settings.findPreference(app.getString(StringResources.KEY_TITLE_NOTIFY_TEXT));
        text.getOnPreferenceClickListener().onPreferenceClick(text);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(ResourceIds.setting_custom_notify_edittext)).setText("New reminder");
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.setting_custom_notify_btnok).performClick();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        arrive(app);
        Notification shown = shadowOf(notifications).getNotification(221193);
        TextView title = shown.contentView.apply(app, new FrameLayout(app)).findViewById(ResourceIds.notification_title);
        assertEquals("New reminder", title.getText().toString());

        notifications.cancelAll();
        ((CheckBoxPreference) settings.findPreference(app.getString(StringResources.KEY_CHECK_NOTIFY))).setChecked(false);
        arrive(app);
        assertNull(shadowOf(notifications).getNotification(221193));
    }

    /** What SmsReceiveHandler starts when a private contact's SMS is stored. */
    private static void arrive(Application app) {
        Intent intent = new Intent(app, BkavMessageIntentService.class).putExtra("address", "0912345678")
                .putExtra("notify_intent", new Intent());
        Robolectric.buildService(BkavMessageIntentService.class, intent).create().get().onHandleIntent(intent);
    }
}
