package com.braverex.bpb.applock;

import android.content.Intent;
import android.view.View;

/** A long press on the fake crash's OK: the owner's way to the PIN screen. */
final class DeleteClickListener implements View.OnLongClickListener {
    final LockFakeCrashActivity activity;

    DeleteClickListener(LockFakeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(activity, BkavLockActivity.class);
        intent.putExtra("package_name", activity.packageName);
        intent.putExtra("class_name", activity.className);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
