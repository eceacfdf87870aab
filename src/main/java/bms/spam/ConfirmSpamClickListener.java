/*
 * Handles OK in the remove-rule dialog. It deletes the time-block rule whose id
 * ShowSpamNumberClickListener stored in pendingRuleId and lowers the saved "numberrule" count only
 * if a row was deleted. It then hides rule3Layout and reloads and exports configuration on a
 * worker thread.
 */
package bms.spam;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmSpamClickListener implements DialogInterface.OnClickListener
{
	final ShowSpamNumberClickListener owner;

	ConfirmSpamClickListener(ShowSpamNumberClickListener owner)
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
		owner.rules.rule3Layout.setVisibility(View.GONE);
		(new Thread(new ConfirmSpamRunnable(this))).start();
	}
	
}
