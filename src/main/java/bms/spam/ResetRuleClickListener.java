/*
 * Handles confirmation of removing a time-block rule. It deletes the rule whose id is in
 * pendingRuleId and lowers the saved "numberrule" count only on a successful delete. It then hides
 * rule2Layout and line2, starts a worker that reloads and exports configuration, and reloads the
 * rules on screen.
 */
package bms.spam;

import android.content.DialogInterface;
import android.view.View;

final class ResetRuleClickListener implements DialogInterface.OnClickListener
{
	final RuleSelectClickListener owner;

	ResetRuleClickListener(RuleSelectClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		owner.rules.spamDb.open();
		int numrules = owner.rules.prefs.getInt("numberrule", 0);
		owner.rules.spamDb.open();
		if(owner.rules.spamDb.deleteTimesBlock(owner.rules.pendingRuleId)) numrules--;
		owner.rules.spamDb.close();
		
		owner.rules.prefsEditor.putInt("numberrule", numrules);	
		owner.rules.prefsEditor.commit();
		owner.rules.rule2Layout.setVisibility(View.GONE);
		owner.rules.line2.setVisibility(View.GONE);
		(new Thread(new ResetRuleRunnable(this))).start();
		TimeBlockRules.reloadRules(owner.rules);
	}
}
