/*
 * Handles each new-SMS intent on a worker thread. It always starts a DbCheckTask. When justBackup
 * is not 1, it also alerts the user according to the notify, sound and vibrate settings, which all
 * default to true. Sound and vibration happen only when notify is enabled, and the notification is
 * posted only when the intent has an address.
 */
package com.braverex.bpb.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.StringResources;

public class BkavMessageIntentService extends IntentService {

  public BkavMessageIntentService() {
    super("BkavMessageIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Context context = getApplicationContext();
    int smsId = intent.getIntExtra("sms_id", -1);
    String number = intent.getStringExtra("address");
    int justBackup = intent.getIntExtra("justBackup", -1);
    Intent notifyIntent = intent.getParcelableExtra("notify_intent");

    // justBackup 1 means run the check task only, with no alert. A missing extra gives -1, which
    // takes the alert path.
    if (justBackup == 1) {
      DbCheckTask backupTask = new DbCheckTask(context);
      backupTask.execute(null, null, null);
    }
    else{
      PrefsStore prefs = PrefsStore.getInstance(context);
      DbCheckTask backupTask = new DbCheckTask(context);
      backupTask.execute(null, null, null);

      boolean nofity = prefs.getBoolean(context.getString(StringResources.KEY_CHECK_NOTIFY), true);
      boolean sound = prefs.getBoolean(context.getString(StringResources.KEY_CHECK_SOUND), true);
      boolean vibrate = prefs.getBoolean(context.getString(StringResources.KEY_CHECK_VIBRATE), true);

      if (nofity) {
        String content = prefs.getString(context.getString(StringResources.KEY_TITLE_NOTIFY_TEXT), "");
        if (sound) {
          AppUtils2.startSoundService(context);

        }
        if (vibrate) {
          // Starts at once, vibrates for 100 ms, pauses for 200 ms, then vibrates for 300 ms,
          // played one time.
          final long[] pattern = { 0, 100, 200, 300 };
          AppUtils2.vibrate2(context, pattern);
        }
        if (content == null || content.equals("")) {
          content = context.getString(StringResources.setting_new_event);
        }
        if (number != null) {
          boolean visible = BkavMessageActivity.visible;

          AppUtils2.showSmsNotification(context, number, content, notifyIntent);

        }

      }
    }
  }
}
