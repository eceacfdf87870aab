/*
 * Asks for confirmation before removing a time-block rule. It queries the rules, starts on the
 * first row and moves one row further for each of rule1Changed and rule2Changed that is false. It
 * stores that row's id in pendingRuleId and shows a dialog naming it, whose OK button runs
 * ConfirmSpamClickListener.
 */
package bms.spam;

import android.app.AlertDialog;
import android.view.View;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class ShowSpamNumberClickListener implements View.OnClickListener
{
	final TimeBlockRules rules;

	ShowSpamNumberClickListener(TimeBlockRules rules)
	{
		this.rules = rules;
	}

	@Override
	public final void onClick(View arg0)
	{			
		rules.spamDb.open();
		rules.cursor = rules.spamDb.queryTimesBlocks();
		if(rules.cursor != null)
		{
			// Example: with both flags false the third row is chosen, with only one false the
			// second, and with both true the first.
			rules.cursor.moveToFirst();
			if(!rules.rule1Changed)
				rules.cursor.moveToNext();
			if(!rules.rule2Changed)
				rules.cursor.moveToNext();
			rules.pendingRuleId = rules.cursor.getString(0);
		}
		rules.spamDb.close();
		if(rules.cursor != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(rules);
			builder.setTitle("Acme Phone Guard");
			builder.setMessage(LocalizedStrings.removeLabels2[BkavApplication.languageIndex]
							+ " \"" + rules.cursor.getString(0) + "\" "
							+ LocalizedStrings.fromListLabels[BkavApplication.languageIndex]);
			builder.setPositiveButton("OK", new ConfirmSpamClickListener(this));
			builder.setNegativeButton("Cancel", null);
			builder.show();
			rules.cursor.close();
		}
	}
	
}
