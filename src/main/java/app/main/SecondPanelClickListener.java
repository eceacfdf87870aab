/*
 * Resets the activity's views, records the backup alert panel through addPanelPair with a null
 * partner panel, hides the apps title and shows that alert panel.
 */
package app.main;

import android.view.View;

final class SecondPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private SecondPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    SecondPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.resetViews();
        BMSActivity.addPanelPair(activity, activity.backupAlertPanel, null);
        activity.appsTitleText.setVisibility(View.GONE);
        activity.backupAlertPanel.setVisibility(View.VISIBLE);
    }
}
