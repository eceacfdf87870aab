/*
 * Carries out the choice made in the long-press contact menu. It finds the contact through the
 * index stored in activity.addedCount. Depending on the menu position, it calls the contact, opens
 * its message thread, or opens the edit screen. It can also remove the contact from the shown list
 * and hand it, with the activity's handler, to a delete task or a pick task.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

import java.util.ArrayList;

final class ContactMenuItemClickListener implements OnItemClickListener {

	final ContactItemLongClickListener2 parentListener;

	ContactMenuItemClickListener(final ContactItemLongClickListener2 listener) {
		parentListener = listener;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		final ContactEntry contactItem = parentListener.activity.contactItems
				.get(parentListener.activity.addedCount);
		final String contactName = contactItem.name;
		final String contactNumber = contactItem.number;
		// A list holding exactly this one contact, because the delete and pick tasks take lists.
		final ArrayList<ContactEntry> contactItems = new ArrayList<ContactEntry>();
		contactItems.add(contactItem);

		// Positions index the contact_menu_array entries. Any position outside 0 to 4 does nothing
		// and leaves the dialog open.
		switch (position) {
		case 0:
			ContactUtils.call(ContactTempActivity.context, contactNumber);

			ContactTempActivity.dialog.dismiss();
			break;
		case 1:
			// Called before the static findThreadId and markThreadRead calls; the returned
			// instance is not kept.
			SafeboxMessageDatabase.getInstance(ContactTempActivity.context);

			final Intent intent = new Intent(ContactTempActivity.context,
					BkavMessageActivity.class);
			final int threadId = SafeboxMessageDatabase
					.findThreadId(contactNumber);
			intent.putExtra("thread_id", threadId);
			intent.putExtra("number", contactNumber);
			intent.putExtra("open_from_contact", true);
			SafeboxMessageDatabase.markThreadRead(threadId);
			ContactTempActivity.context.startActivity(intent);
			ContactTempActivity.dialog.dismiss();
			break;
		case 2:
			final Intent intentFor = new Intent(ContactTempActivity.context,
					ContactEditContact.class);
			intentFor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentFor.putExtra("contact_name", contactName);
			intentFor.putExtra("contact_number", contactNumber);

			parentListener.activity.startActivity(intentFor);
			ContactTempActivity.dialog.dismiss();
			break;
		case 3:
			if (contactItems.size() > 0) {
				// The contact is removed from the visible list and the dialog is dismissed before
				// the task starts, so the row is already gone from the data when the task runs.
				parentListener.activity.contactItems.removeAll(contactItems);
				ContactTempActivity.dialog.dismiss();
				ContactTempActivity.taskManager.newDeleteTask(parentListener.activity,
								contactItems, parentListener.activity.handler).execute(null, null, null);
			}
			break;
		case 4:
			if (contactItems.size() > 0) {
				parentListener.activity.contactItems.removeAll(contactItems);
				ContactTempActivity.dialog.dismiss();
				ContactTempActivity.taskManager
						.newPickTask(parentListener.activity, contactItems,
								parentListener.activity.handler).execute(null, null, null);
			}
			break;
		}

	}
}
