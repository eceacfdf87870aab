/*
 * Swaps the backup button layout for the backup hint panel: the panel is made visible and
 * backupButtonLayout is hidden.
 */
package app.main;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ShowPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ShowPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.backupHintPanel.setVisibility(View.VISIBLE);
        activity.backupButtonLayout.setVisibility(View.GONE);
    }
}
