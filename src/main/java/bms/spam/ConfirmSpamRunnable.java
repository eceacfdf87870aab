/*
 * Runs off the UI thread after a rule is removed: it resets the application's state from the rules
 * screen's context, then exports the time-block list through ConfigFileSync.
 */
package bms.spam;

import app.main.BkavApplication;
import bms.config.ConfigFileSync;

final class ConfirmSpamRunnable implements Runnable
{
	final ConfirmSpamClickListener owner;

	ConfirmSpamRunnable(ConfirmSpamClickListener owner)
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
