/*
 * Switches the screen from scan results to the access view and points the shared settings button
 * at the right time-rule handler. The choice depends on whether the application currently holds
 * any time rules, and is made again on each click.
 */
package app.main;

import android.view.View;

import java.util.ArrayList;

final class ShowSearchModeClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ShowSearchModeClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ShowSearchModeClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = null;
        BkavApplication bkavApplication = (BkavApplication) this.activity.getApplicationContext();
        if (bkavApplication != null) {
            arrayList = bkavApplication.timeRules;
        }
        // A missing application object or an empty timeRules list both choose the reset label and
        // TimeBlockResetClickListener; one or more rules choose the rules label and
        // TimeBlockRulesClickListener.
        if (arrayList == null || arrayList.size() <= 0) {
            BMSActivity.alertText.setText(LocalizedStrings.resetTimeRulesLabel[BkavApplication.languageIndex]);
            // Setting a new listener replaces the button's previous one, so only the handler
            // chosen on the latest click stays active.
            BMSActivity.settingsButton.setOnClickListener(new TimeBlockResetClickListener(this.activity, (byte) 0));
        } else {
            BMSActivity.alertText.setText(LocalizedStrings.timeRulesLabel[BkavApplication.languageIndex]);
            BMSActivity.settingsButton.setOnClickListener(new TimeBlockRulesClickListener(this.activity, (byte) 0));
        }
        BMSActivity.scanResultLayout.setVisibility(View.GONE);
        this.activity.accessLayout.setVisibility(View.VISIBLE);
        this.activity.accessHintLayout.setVisibility(View.VISIBLE);
    }
}
