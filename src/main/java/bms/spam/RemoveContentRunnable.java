/*
 * Runs on a worker thread after a blocked word is deleted and only exports the white-list rules
 * through ConfigFileSync.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class RemoveContentRunnable implements Runnable
{
	final RemoveItemConfirmListener owner;

	RemoveContentRunnable(RemoveItemConfirmListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		//Sync configuration
		ConfigFileSync.exportWhiteListRules(owner.parentListener.list);
	}
}
