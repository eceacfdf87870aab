/*
 * Switch handler for the second time-block rule. It flips the sign of rule2Mode, saves it under
 * rule2Id, and reloads and exports the rules on a worker thread.
 */
package bms.spam;

import android.widget.CompoundButton;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class TimeBlockSecondSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeBlockRules rules;

    TimeBlockSecondSwitchListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A negative mode marks a disabled rule
        if (!isChecked) {
            // Only a positive mode is negated, so repeated off events write nothing. For example,
            // 2 becomes -2.
            if (this.rules.rule2Mode > 0) {
                this.rules.rule2Mode = -this.rules.rule2Mode;
                this.rules.spamDb.open();
                this.rules.spamDb.updateTimesBlockType(this.rules.rule2Id, this.rules.rule2Mode);
                this.rules.spamDb.close();
                new Thread(new TimeBlockSecondOffRunnable(this)).start();
            }
        } else if (this.rules.rule2Mode >= 0 || this.rules.rule2Conflict) {
            if (this.rules.rule2Conflict) {
                this.rules.showInfoDialog(LocalizedStrings.timeLimitExceededMessages[BkavApplication.languageIndex]);
            }
        } else {
            this.rules.rule2Mode = -this.rules.rule2Mode;
            this.rules.spamDb.open();
            this.rules.spamDb.updateTimesBlockType(this.rules.rule2Id, this.rules.rule2Mode);
            this.rules.spamDb.close();
            new Thread(new TimeBlockSecondOnRunnable(this)).start();
        }
    }
}
