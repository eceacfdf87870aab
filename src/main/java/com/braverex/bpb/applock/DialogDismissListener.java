package com.braverex.bpb.applock;

import android.view.View;

/** Leaves the app choice without locking anything. */
final class DialogDismissListener implements View.OnClickListener {
    final SelectAppActivity activity;

    DialogDismissListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
