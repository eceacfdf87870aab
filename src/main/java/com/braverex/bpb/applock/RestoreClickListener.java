package com.braverex.bpb.applock;

import android.view.View;

/** OK on the fake crash: the locked app goes away. */
final class RestoreClickListener implements View.OnClickListener {
    final LockFakeCrashActivity activity;

    RestoreClickListener(LockFakeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLockUtils.hideLockedApp(activity, activity.packageName);
        activity.finish();
    }
}
