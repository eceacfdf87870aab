/*
 * Resets the time-based blocking screen to its defaults. It hides the time hint, swaps in the scan
 * result layout, sets both time labels to 00:00 with the localized suffix and restores option one
 * as the selected mode. It then clears the seven schedule check boxes and loads the content option
 * from the stored "timeblukc" flag.
 */
package app.main;

import android.view.View;

final class TimeBlockResetClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private TimeBlockResetClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    TimeBlockResetClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.timeHintPanel.setVisibility(View.GONE);
        BMSActivity.addPanelPair(activity, BMSActivity.scanResultLayout, activity.accessLayout);
        BMSActivity.scanResultLayout.setVisibility(View.VISIBLE);
        activity.accessLayout.setVisibility(View.GONE);

        BMSActivity.startTimeText.setText("00:00 " + LocalizedStrings2.timeSuffix[BkavApplication.languageIndex]);
        BMSActivity.helpButton.setText("00:00 " + LocalizedStrings2.timeSuffix[BkavApplication.languageIndex]);

        // MODE_ON and bottomButton are set by hand to match option one being selected and option
        // two cleared.
        BMSActivity.radioOption1.setChecked(true);
        BMSActivity.radioOption2.setChecked(false);
        BMSActivity.bottomButton.setEnabled(false);
        BMSActivity.MODE_ON = 1;

        BMSActivity.autoCheckBox.setChecked(false);
        BMSActivity.optionCheckBox.setChecked(false);
        BMSActivity.scanCheckBox.setChecked(false);
        BMSActivity.silentCheckBox.setChecked(false);
        BMSActivity.blockCheckBox.setChecked(false);
        BMSActivity.silentCheckBox2.setChecked(false);
        BMSActivity.notifyCheckBox.setChecked(false);

        int dataCheckA = activity.prefs.getInt("timeblukc", 0);

        // A value of 0, which is also the default, checks the option; TimeBlockCheckListener
        // writes 0 when the option is checked.
        if (dataCheckA == 0) {
            BMSActivity.contentOption.setChecked(true);
        } else {
            BMSActivity.contentOption.setChecked(false);
        }
    }
}
