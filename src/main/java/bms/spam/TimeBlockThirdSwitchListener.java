/*
 * Switch handler for the third time-block rule. It flips the sign of rule3Mode, saves it under
 * rule3Id, and reloads and exports the rules on a worker thread.
 */
package bms.spam;

import android.widget.CompoundButton;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class TimeBlockThirdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeBlockRules rules;

    TimeBlockThirdSwitchListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A negative mode marks a disabled rule
        if (!isChecked) {
            // Only a positive mode is negated, so repeated off events write nothing. For example,
            // 1 becomes -1.
            if (this.rules.rule3Mode > 0) {
                this.rules.rule3Mode = -this.rules.rule3Mode;
                this.rules.spamDb.open();
                this.rules.spamDb.updateTimesBlockType(this.rules.rule3Id, this.rules.rule3Mode);
                this.rules.spamDb.close();
                new Thread(new TimeBlockThirdOffRunnable(this)).start();
            }
        } else if (this.rules.rule3Mode >= 0 || this.rules.rule3Conflict) {
            if (this.rules.rule3Conflict) {
                this.rules.showInfoDialog(LocalizedStrings.timeLimitExceededMessages[BkavApplication.languageIndex]);
            }
        } else {
            this.rules.rule3Mode = -this.rules.rule3Mode;
            this.rules.spamDb.open();
            this.rules.spamDb.updateTimesBlockType(this.rules.rule3Id, this.rules.rule3Mode);
            this.rules.spamDb.close();
            new Thread(new TimeBlockThirdOnRunnable(this)).start();
        }
    }
}
