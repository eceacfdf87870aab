/*
 * Runs when the delete is confirmed. It removes the pending rule, updates the stored rule count,
 * hides the rule's row and reloads the screen.
 */
package bms.spam;

import android.content.DialogInterface;
import android.view.View;

final class RuleDeleteConfirmListener implements DialogInterface.OnClickListener {
    final RuleDeleteClickListener listener;

    RuleDeleteConfirmListener(RuleDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        int ruleCount = this.listener.rules.prefs.getInt("numberrule", 0);
        this.listener.rules.spamDb.open();
        if (this.listener.rules.spamDb.deleteTimesBlock(this.listener.rules.pendingRuleId)) {
            // The count drops only when the database reports that the delete succeeded. For
            // example, 2 stays 2 if no row was removed.
            ruleCount--;
        }
        this.listener.rules.spamDb.close();
        this.listener.rules.prefsEditor.putInt("numberrule", ruleCount);
        this.listener.rules.prefsEditor.commit();
        this.listener.rules.rule1Layout.setVisibility(View.GONE);
        this.listener.rules.line1.setVisibility(View.GONE);
        // Reloading the rules and exporting them happen in the background, while loadInitialData
        // refreshes the screen at once.
        new Thread(new RuleDeleteRunnable(this)).start();
        this.listener.rules.loadInitialData();
    }
}
