/*
 * Resets the activity's views and swaps the clean label for the apps layout. It starts cleaning
 * only while cleanStep is negative; any other value just shows the layout.
 */
package app.main;

import android.view.View;

final class ResultPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ResultPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ResultPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.resetViews();
        activity.cleanLabel.setVisibility(View.GONE);
        activity.appsLayout.setVisibility(View.VISIBLE);

        if (activity.cleanStep < 0) {
            activity.startCleaning();
        }
    }
}
