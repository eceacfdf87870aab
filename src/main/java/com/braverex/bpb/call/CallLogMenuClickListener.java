/*
 * Runs the action for the item picked in the long-press menu on the entry at the activity's
 * pendingCount position. Each of positions 0 to 4 closes the dialog first: 0 opens a new-contact
 * or edit-contact screen, 1 calls the number, 2 opens its message thread, 3 hands the entry to
 * RestoreCallLogTask and 4 to DeleteCallLogsTask. Any other position does nothing.
 */
package com.braverex.bpb.call;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.bpb.contact.ContactEditContact;
import com.braverex.bpb.contact.ContactNewContact;
import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

final class CallLogMenuClickListener implements AdapterView.OnItemClickListener {
	final CallLogItemLongClickListener owner;

	CallLogMenuClickListener(CallLogItemLongClickListener listener) {
		owner = listener;
	}

	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		String title = owner.activity.lastNumber;
		ItemInfo msgEntry = (ItemInfo) owner.activity.contacts.get(owner.activity.pendingCount);
		ArrayList arraylist = new ArrayList();
		// The single entry is wrapped in a list because removeAll and both tasks take lists.
		arraylist.add(msgEntry);
		switch (position) {
		case 0:
			// When lastNumber equals the add-to-contact string, the new-contact screen starts for
			// a result with request code 5 and the number and path as extras; otherwise the edit
			// screen receives the path as the contact's name and the number as its number.
			if (title.equals(owner.activity
					.getString(StringResources.message_add_to_contact))) {
				owner.activity.infoDialog.dismiss();
				Intent newContactIntent = new Intent(
						owner.activity.context, ContactNewContact.class);
				newContactIntent.putExtra("number", msgEntry.name);
				newContactIntent.putExtra("name", msgEntry.path);
				owner.activity.startActivityForResult(newContactIntent, 5);
			} else {
				owner.activity.infoDialog.dismiss();
				Intent intent = new Intent(
						owner.activity.context, ContactEditContact.class);
				intent.setFlags(0x10000000);
				intent.putExtra("contact_name", msgEntry.path);
				intent.putExtra("contact_number", msgEntry.name);
				owner.activity.startActivity(intent);
			}
			break;

		case 1:
			owner.activity.infoDialog.dismiss();
			ContactUtils.call(
					owner.activity.context, msgEntry.name);
			break;

		case 2:
			owner.activity.infoDialog.dismiss();
			SafeboxMessageDatabase.getInstance(
					owner.activity.context);
			Intent messageIntent = new Intent(
					owner.activity.context,
					BkavMessageActivity.class);
			// The thread id found for the number is passed to the message screen, and that thread
			// is marked read before the screen starts.
			int threadId = SafeboxMessageDatabase
					.findThreadId(msgEntry.name);
			String number = msgEntry.name;
			messageIntent.putExtra("thread_id", threadId);
			messageIntent.putExtra("number", number);
			messageIntent.setFlags(0x10000000);
			SafeboxMessageDatabase.markThreadRead(threadId);
			owner.activity.context
					.startActivity(messageIntent);
			break;

		case 3:
			owner.activity.infoDialog.dismiss();
			// The entry leaves the activity's list at once, before the background work starts.
			owner.activity.contacts.removeAll(arraylist);
			(new RestoreCallLogTask(
					owner.activity,
					owner.activity, arraylist)).execute(new ArrayList[] {
					arraylist, null, null });
			break;

		case 4:
			owner.activity.infoDialog.dismiss();
			owner.activity.contacts.removeAll(arraylist);
			(new DeleteCallLogsTask(
					owner.activity,
					owner.activity, arraylist)).execute(new ArrayList[] {
					arraylist, null, null });
			break;
		}
	}
}
