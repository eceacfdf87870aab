/*
 * Refreshes the contact screen's adapter on the UI thread once LoadContactsTask finishes.
 */
package bms.spam;

final class NotifyDataRunnable implements Runnable
{
	final LoadContactsTask owner;

	NotifyDataRunnable(LoadContactsTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		owner.list.adapter.notifyDataSetChanged();
	}
}
