package com.braverex.bpb.applock;

import android.view.View;

/** Leaves the app choice without locking anything. */
final class LocalizedStrings implements View.OnClickListener {
    final SelectAppActivity activity;

    LocalizedStrings(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
