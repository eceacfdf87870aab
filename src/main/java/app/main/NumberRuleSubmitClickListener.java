/*
 * Validates and saves a time-based blocking rule for the typed number. It checks the chosen time
 * range against the current mode, the entered number, a limit of three rules and the day
 * selection, then inserts the rule through CallBlockDatabase and resets the form. On a successful
 * insert it bumps the stored rule count and reloads the rules on a background thread with
 * NumberRuleSaveTask.
 */
package app.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NumberRuleSubmitClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private NumberRuleSubmitClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    NumberRuleSubmitClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        CallBlockDatabase callBlockDatabase;
        // In mode 1 pendingCount must be below index, in mode 2 it must be at least index; e.g.
        // pendingCount 8 and index 17 passes mode 1 but fails mode 2. Other modes skip this check.
        switch (BMSActivity.MODE_ON) {
            case 1:
                if (BmsUtils.pendingCount >= BmsUtils.index) {
                    activity.showMessageDialog(LocalizedStrings.timeRangeErrorMessage[BkavApplication.languageIndex]);
                    return;
                }
                break;
            case 2:
                if (BmsUtils.pendingCount < BmsUtils.index) {
                    activity.showMessageDialog(LocalizedStrings.reverseTimeRangeErrorMessage[BkavApplication.languageIndex]);
                    return;
                }
                break;
        }
        String obj = activity.numberInput.getText().toString();
        // A negative stored count is treated as 0; with 3 or more saved rules the form is refused.
        int i = activity.prefs.getInt("numberrule", 0);
        if (i < 0) {
            i = 0;
        }
        if (obj.length() == 0) {
            activity.showMessageDialog(LocalizedStrings.emptyNumberMessage[BkavApplication.languageIndex]);
        } else if (i >= 3) {
            activity.showMessageDialog(LocalizedStrings.ruleLimitMessage[BkavApplication.languageIndex]);
        } else if (BmsUtils.sendCount == 0) {
            activity.showMessageDialog(LocalizedStrings.noSelectionMessage[BkavApplication.languageIndex]);
        } else {
            callBlockDatabase = new CallBlockDatabase(activity.getApplicationContext());
            callBlockDatabase.open();
            // The stored mode is the current mode plus 2 when the timeblukc preference is nonzero,
            // so mode 1 is saved as 3 and mode 2 as 4.
            int i2 = BMSActivity.MODE_ON;
            if (activity.prefs.getInt("timeblukc", 0) != 0) {
                i2 += 2;
            }
            // An insert result of -1 means failure; only other results raise the rule count and
            // start the background reload.
            if (callBlockDatabase.insertTimesBlock(activity.numberInput.getText().toString(), BmsUtils.sendCount, BmsUtils.pendingCount, BmsUtils.index, i2) == -1) {
                activity.showMessageDialog(LocalizedStrings.saveRuleFailedMessage[BkavApplication.languageIndex]);
            } else {
                activity.prefsEditor.putInt("numberrule", i + 1);
                activity.prefsEditor.commit();
                new Thread(new NumberRuleSaveTask(this)).start();
            }
            // The database is closed and the form reset on both the success and the failure path.
            callBlockDatabase.close();
            activity.numberInput.setText("");
            BMSActivity.dayCheckBox1.setChecked(false);
            BMSActivity.dayCheckBox2.setChecked(false);
            BMSActivity.dayCheckBox3.setChecked(false);
            BMSActivity.dayCheckBox4.setChecked(false);
            BMSActivity.dayCheckBox5.setChecked(false);
            BMSActivity.dayCheckBox6.setChecked(false);
            BMSActivity.dayCheckBox7.setChecked(false);
            BMSActivity.startTimeText.setText("00:00");
            BMSActivity.helpButton.setText("00:00");
            BMSActivity.bottomButton.setText("00:00");
            // The button label is rebuilt from the count just committed, e.g. a count going from 1
            // to 2 shows the label followed by " (2)".
            BMSActivity.numberRuleButton.setText(LocalizedStrings.numberRuleLabel[BkavApplication.languageIndex] + " (" + Integer.toString(activity.prefs.getInt("numberrule", 0)) + ")");
            activity.showMessageDialog(LocalizedStrings.ruleSavedMessage[BkavApplication.languageIndex]);
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.numberInput.getWindowToken(), 2);
        }
    }
}
