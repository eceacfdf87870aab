/*
 * Asks the user to confirm deleting the first time-block rule, reading its id from the first row
 * of the rules query.
 */
package bms.spam;

import android.app.AlertDialog;
import android.view.View;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class RuleDeleteClickListener implements View.OnClickListener {
    final TimeBlockRules rules;

    RuleDeleteClickListener(TimeBlockRules rules) {
        this.rules = rules;
    }

    @Override
    public final void onClick(View v) {
        this.rules.spamDb.open();
        this.rules.cursor = this.rules.spamDb.queryTimesBlocks();
        if (this.rules.cursor != null) {
            // The first row is the rule this button refers to; column 0 holds its identifier.
            this.rules.cursor.moveToFirst();
            // pendingRuleId is read later by the confirm listener, so it must be set before the
            // dialog is shown.
            this.rules.pendingRuleId = this.rules.cursor.getString(0);
        }
        this.rules.spamDb.close();
        if (this.rules.cursor != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.rules);
            dialog.setTitle("Phone Guard");
            dialog.setMessage(LocalizedStrings.removeLabels2[BkavApplication.languageIndex] + " \"" + this.rules.cursor.getString(0) + "\" " + LocalizedStrings.fromListLabels[BkavApplication.languageIndex]);
            dialog.setPositiveButton("OK", new RuleDeleteConfirmListener(this));
            dialog.setNegativeButton("Cancel", null);
            dialog.show();
            // The cursor is closed only after column 0 has been read into the dialog message.
            this.rules.cursor.close();
        }
    }
}
