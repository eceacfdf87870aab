/*
 * Switch handler for the first time-block rule. It flips the sign of rule1Mode, saves it under
 * rule1Id, and reloads and exports the rules on a worker thread.
 */
package bms.spam;

import android.widget.CompoundButton;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class TimeBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeBlockRules rules;

    TimeBlockSwitchListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A negative mode marks a disabled rule
        if (!isChecked) {
            // Only a positive mode is negated, so repeated off events write nothing. For example,
            // 3 becomes -3.
            if (this.rules.rule1Mode > 0) {
                this.rules.rule1Mode = -this.rules.rule1Mode;
                this.rules.spamDb.open();
                this.rules.spamDb.updateTimesBlockType(this.rules.rule1Id, this.rules.rule1Mode);
                this.rules.spamDb.close();
                new Thread(new TimeBlockOffRunnable(this)).start();
            }
        } else if (this.rules.rule1Mode >= 0 || this.rules.rule1Conflict) {
            if (this.rules.rule1Conflict) {
                this.rules.showInfoDialog(LocalizedStrings.timeLimitExceededMessages[BkavApplication.languageIndex]);
            }
        } else {
            this.rules.rule1Mode = -this.rules.rule1Mode;
            this.rules.spamDb.open();
            this.rules.spamDb.updateTimesBlockType(this.rules.rule1Id, this.rules.rule1Mode);
            this.rules.spamDb.close();
            new Thread(new TimeBlockOnRunnable(this)).start();
        }
    }
}
