/*
 * Swaps the registration layout for the backup hint panel: the panel is made visible and
 * registerLayout is hidden.
 */
package app.main;

import android.view.View;

final class ShowInputPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ShowInputPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ShowInputPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.backupHintPanel.setVisibility(View.VISIBLE);
        activity.registerLayout.setVisibility(View.GONE);
    }
}
