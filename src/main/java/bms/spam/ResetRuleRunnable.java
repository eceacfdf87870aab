/*
 * Worker started by ResetRuleClickListener after it deletes a rule: it resets the application's
 * state from the rules screen's context, then exports the time-block list through ConfigFileSync.
 */
package bms.spam;

import app.main.BkavApplication;
import bms.config.ConfigFileSync;

final class ResetRuleRunnable implements Runnable
{
	final ResetRuleClickListener owner;

	ResetRuleRunnable(ResetRuleClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		//Reload configuration
		BkavApplication appState = ((BkavApplication)owner.owner.rules.getApplicationContext());
		if (appState != null)
		{
			appState.resetState(owner.owner.rules.getApplicationContext());
		}
		//Sync configuration
		ConfigFileSync.exportTimeList(owner.owner.rules);
	}
	
}
