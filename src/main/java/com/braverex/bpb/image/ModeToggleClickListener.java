/*
 * Back-style toggle. In album mode it finishes the activity; in item mode it returns to the
 * two-column album grid and sets viewMode to 1.
 */
package com.braverex.bpb.image;

import android.view.View;

final class ModeToggleClickListener implements View.OnClickListener {
    final BkavImageImportActivity activity;

    ModeToggleClickListener(BkavImageImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.viewMode == 1) {
            activity.finish();
        }
        if (activity.viewMode == 2) {
            activity.gridView.setNumColumns(2);
            activity.gridView.setAdapter(activity.gridAdapter);
            activity.viewMode = 1;
        }
    }
}
