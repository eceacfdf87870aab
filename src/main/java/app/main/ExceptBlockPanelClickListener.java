/*
 * Brings the main panel forward over the spam panel and sets the content check box from the stored
 * "except_block_contact" flag.
 */
package app.main;

import android.view.View;

final class ExceptBlockPanelClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ExceptBlockPanelClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ExceptBlockPanelClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        BMSActivity.addPanelPair(activity, BMSActivity.mainPanel, activity.spamLayout2);
        BMSActivity.mainPanel.setVisibility(View.VISIBLE);
        activity.spamLayout2.setVisibility(View.GONE);

        // The default is true, so the box starts checked until ExceptBlockCheckListener has
        // written a value.
        if (activity.prefs.getBoolean("except_block_contact", true)) {
            activity.contentCheckbox.setChecked(true);
        } else {
            activity.contentCheckbox.setChecked(false);
        }
    }
}
