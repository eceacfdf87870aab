/*
 * Click handler that sets AppUtils state 1 and finishes the private call-log screen, the same
 * state change that screen's back handling makes.
 */
package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class CloseClickListener implements View.OnClickListener {
    final BkavCallLogPrivateActivity activity;

    CloseClickListener(final BkavCallLogPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.setState(1);
        this.activity.finish();
    }
}
