/*
 * Runs on a worker thread after a black-list number is deleted. It clears the application cache,
 * reloads the application's state and then exports the black list through ConfigFileSync.
 */
package bms.spam;

import app.main.BkavApplication;
import bms.config.ConfigFileSync;

final class RemoveBlacklistRunnable implements Runnable
{
	final RemoveItemConfirmListener owner;

	RemoveBlacklistRunnable(RemoveItemConfirmListener owner)
	{
		this.owner = owner;
	}
	

	@Override
	public final void run()
	{
		BkavApplication appState = ((BkavApplication)owner.parentListener.list.getApplicationContext());
		if (appState != null)
		{
			BkavApplication.clearCache(owner.parentListener.list.getApplicationContext());
			
			//Reload configuration
			appState.reloadState(owner.parentListener.list.getApplicationContext());
		}
		//Sync configuration
		ConfigFileSync.exportBlackList(owner.parentListener.list);
	}
	
}
