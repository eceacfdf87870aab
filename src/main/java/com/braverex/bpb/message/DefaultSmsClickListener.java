/*
 * OK handler for the dialog DeleteThreadsTask shows when this app is still the default SMS app. It
 * opens the system change-default-SMS screen for the package stored under "default_sms", or this
 * app's own package when nothing is stored, and then dismisses the dialog.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braverex.bpb.main.PrefsStore;

final class DefaultSmsClickListener implements View.OnClickListener {
  final DeleteThreadsTask task;
  final PrefsStore settings;
  final Dialog dialog;

  DefaultSmsClickListener(DeleteThreadsTask task, PrefsStore settings, Dialog dialog) {
    this.task = task;
    this.settings = settings;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    final Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
    (new StringBuilder()).append(settings.getString("default_sms", task.context.getPackageName()));
    // The "package" extra names the app that the system change-default screen proposes as the new
    // default SMS app.
    intent.putExtra("package", settings.getString("default_sms", task.context.getPackageName()));
    task.activity.startActivity(intent);
    dialog.dismiss();
  }
}
