/*
 * Opens BkavMessageActivity for one contact's conversation. The thread id is looked up by number
 * in SafeboxMessageDatabase and passed along with the number, the name, and an open-from-contact
 * flag. The thread is marked read before the activity starts.
 */
package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

/**
 * Dinh nghia su kien click vao item trong danh ba cho nut check message o day
 * 
 */
final class ContactMessageClickListener implements View.OnClickListener {
	final String name;
	final String number;
	final ContactListAdapter owner;
	ContactMessageClickListener(ContactListAdapter contactListAdapter, String nameString, String string) {
		super();
		this.owner = contactListAdapter;
		// The adapter passes the phone number second and the name third, so number receives
		// nameString and name receives string.
		this.number = nameString;
		this.name = string;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(owner.context, BkavMessageActivity.class);
		int threadId = SafeboxMessageDatabase.findThreadId(this.number);

		intent.putExtra("thread_id", threadId);
		intent.putExtra("number", this.number);
		intent.putExtra("name", name);
		intent.putExtra("open_from_contact", true);
		// Needed because starting an activity from a context that is not an activity requires a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//mark thread read
		SafeboxMessageDatabase.markThreadRead(threadId);
		owner.context.startActivity(intent);
	}
}
