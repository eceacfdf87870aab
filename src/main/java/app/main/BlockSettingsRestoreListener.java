/*
 * Shows the blacklist panel in place of the spam panel and resets its check boxes. The four
 * blacklist boxes are always checked, while the unknown-caller boxes are loaded from the "blukc"
 * flag word.
 */
package app.main;

import android.view.View;

final class BlockSettingsRestoreListener implements View.OnClickListener {
    final BMSActivity activity;
    private BlockSettingsRestoreListener(BMSActivity activity) {
        this.activity = activity;
    }

    BlockSettingsRestoreListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        BMSActivity.addPanelPair(activity, activity.blacklistLayout, activity.spamLayout2);
        activity.blacklistLayout.setVisibility(View.VISIBLE);
        activity.spamLayout2.setVisibility(View.GONE);

        activity.blacklistCallCheckBox.setChecked(true);
        activity.blacklistSmsCheckBox.setChecked(true);
        activity.blacklistContactCallCheckBox.setChecked(true);
        activity.blacklistContactSmsCheckBox.setChecked(true);

        // A zero or missing value unchecks the main box and disables both dependent boxes; the
        // positive branch does not call setEnabled on them.
        int stateUkc = activity.prefs.getInt("blukc", 0);

        if (stateUkc > 0) {
            activity.blockUnknownCheckBox.setChecked(true);

            // This test compares by value, not by bit: a stored 6 checks the call box, while 3
            // leaves it unchecked.
            if (stateUkc > 4) {
                activity.blacklistCallCheckBox2.setChecked(true);
            } else {
                activity.blacklistCallCheckBox2.setChecked(false);
            }

            // Bit 0x02 drives the SMS box: 6 & 2 = 2 checks it, and 5 & 2 = 0 clears it.
            int smsFlag = stateUkc & 2;

            if (smsFlag > 0) {
                activity.blacklistSmsCheckBox2.setChecked(true);
            } else {
                activity.blacklistSmsCheckBox2.setChecked(false);
            }
        } else {
            activity.blockUnknownCheckBox.setChecked(false);
            activity.blacklistSmsCheckBox2.setEnabled(false);
            activity.blacklistCallCheckBox2.setEnabled(false);
        }
    }
}
