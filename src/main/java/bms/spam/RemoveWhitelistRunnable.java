/*
 * Runs on a worker thread after a white-list entry is deleted. It restores the application's state
 * through the static restoreState call, then exports the white list through ConfigFileSync.
 */
package bms.spam;

import app.main.BkavApplication;
import bms.config.ConfigFileSync;

final class RemoveWhitelistRunnable implements Runnable
{
	final RemoveItemConfirmListener owner;

	RemoveWhitelistRunnable(RemoveItemConfirmListener owner)
	{
		this.owner = owner;
	}
	

	@Override
	public final void run()
	{
		BkavApplication appState = ((BkavApplication)owner.parentListener.list.getApplicationContext());
		if (appState != null)
		{
			//Reload configuration	
			BkavApplication.restoreState(owner.parentListener.list.getApplicationContext());
		}
		//Sync configuration
		ConfigFileSync.exportWhiteList(owner.parentListener.list);
	}
	
}
