/*
 * Handles the notify screen's back button like its back key: it closes SettingNotify and starts
 * BkSettingsActivity again through the application context.
 */
package com.braverex.bpb.setting;

import android.content.Intent;
import android.view.View;

final class NotifyBackClickListener implements android.view.View.OnClickListener {

    final SettingNotify activity;

    NotifyBackClickListener(SettingNotify notify) {
        activity = notify;
    }

    public final void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity.getApplicationContext(), BkSettingsActivity.class);
        activity.startActivity(intent);
    }

}
