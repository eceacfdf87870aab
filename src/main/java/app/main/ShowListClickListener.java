/*
 * Swaps the scan button layout for the alternate scan layout: scanLayoutAlt is made visible and
 * scanButtonLayout is hidden.
 */
package app.main;

import android.view.View;

final class ShowListClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ShowListClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ShowListClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.scanLayoutAlt.setVisibility(View.VISIBLE);
        activity.scanButtonLayout.setVisibility(View.GONE);
    }
}
