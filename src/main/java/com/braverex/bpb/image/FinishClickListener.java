/*
 * Click handler that finishes the owning import activity when its view is tapped.
 */
package com.braverex.bpb.image;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final BkavImageImportActivity activity;

    FinishClickListener(BkavImageImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
