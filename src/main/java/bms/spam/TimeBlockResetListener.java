/*
 * Reset button of the time-block screen. It writes default values into static BMSActivity widgets:
 * times "00:00" with the AM marker, the first radio option checked, the option check boxes cleared
 * and the bottom button disabled. It then closes the screen.
 */
package bms.spam;

import android.view.View;

import app.main.BMSActivity;
import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class TimeBlockResetListener implements View.OnClickListener {
    final TimeBlockRules rules;

    TimeBlockResetListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onClick(View v) {
        // These are static fields of BMSActivity, so its views must already exist or these calls
        // fail.
        BMSActivity.scanResultLayout.setVisibility(View.VISIBLE);
        BMSActivity.startTimeText.setText("00:00 " + LocalizedStrings.amMarkers[BkavApplication.languageIndex]);
        BMSActivity.helpButton.setText("00:00 " + LocalizedStrings.amMarkers[BkavApplication.languageIndex]);
        BMSActivity.radioOption1.setChecked(true);
        BMSActivity.radioOption2.setChecked(false);
        BMSActivity.bottomButton.setEnabled(false);
        // MODE_ON is a static field, so setting it here changes it for every reader in the
        // process.
        BMSActivity.MODE_ON = 1;
        BMSActivity.autoCheckBox.setChecked(false);
        BMSActivity.optionCheckBox.setChecked(false);
        BMSActivity.scanCheckBox.setChecked(false);
        BMSActivity.otherCheckBox1.setChecked(false);
        BMSActivity.blockCheckBox.setChecked(false);
        BMSActivity.otherCheckBox2.setChecked(false);
        BMSActivity.notifyCheckBox.setChecked(false);
        // contentOption is checked only when "timeblukc" is 0 or missing; any other value clears
        // it.
        if (this.rules.prefs.getInt("timeblukc", 0) == 0) {
            BMSActivity.contentOption.setChecked(true);
        } else {
            BMSActivity.contentOption.setChecked(false);
        }
        this.rules.finish();
    }
}
