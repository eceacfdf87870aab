/*
 * Swaps the schedule button layout for the alternate scan layout: scanLayoutAlt is made visible
 * and scheduleButtonLayout is hidden.
 */
package app.main;

import android.view.View;

final class ShowListHideClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ShowListHideClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ShowListHideClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.scanLayoutAlt.setVisibility(View.VISIBLE);
        activity.scheduleButtonLayout.setVisibility(View.GONE);
    }
}
