/*
 * Handles BkSettingsActivity's back button the same way as its back key: it sets AppUtils state 1,
 * then finishes the activity.
 */
package com.braverex.bpb.setting;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class SettingsBackClickListener implements android.view.View.OnClickListener {

    final BkSettingsActivity activity;

    SettingsBackClickListener(BkSettingsActivity bksettingsactivity) {
        activity = bksettingsactivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.setState(1);
        activity.finish();
    }

}
