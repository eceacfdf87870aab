/*
 * Posted from LoadContactsTask's progress updates to add one loaded contact to the contact list
 * and refresh its adapter on the UI thread.
 */
package bms.spam;

import app.main.StateHolder;

final class AddContactProgressRunnable implements Runnable
{
	final LoadContactsTask owner;
	final StateHolder contact;

	AddContactProgressRunnable(LoadContactsTask owner, StateHolder contact)
	{
		this.owner = owner;
		this.contact = contact;
	}
	
	@Override
	public final void run()
	{
		owner.list.adapter.notifyDataSetChanged();
		owner.list.contactList.add(contact);
	}
}
