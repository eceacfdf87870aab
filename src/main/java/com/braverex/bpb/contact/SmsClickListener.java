package com.braverex.bpb.contact;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

/**
 * Opens the in-app message screen for a contact row. It looks up the thread for the number, passes
 * the thread id, number, name and a from-contact flag, marks the thread read, and then starts
 * BkavMessageActivity.
 */
final class SmsClickListener implements OnClickListener {

	final String number;
	final String name;
	final ContactListAdapter2 adapter;

	SmsClickListener(final ContactListAdapter2 adapterf,
			final String numberf, final String namef) {
		adapter = adapterf;
		number = numberf;
		name = namef;
	}

	@Override
	public final void onClick(final View v) {
		// Start message
		final Intent intent = new Intent(adapter.context,
				BkavMessageActivity.class);
		final int threadId = SafeboxMessageDatabase
				.findThreadId(number);
		intent.putExtra("thread_id", threadId);
		intent.putExtra("number", number);
		intent.putExtra("name", name);
		intent.putExtra("open_from_contact", true);
		// FLAG_ACTIVITY_NEW_TASK is needed because adapter.context may not be an Activity, and
		// Android requires this flag to start an activity from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SafeboxMessageDatabase.markThreadRead(threadId);
		adapter.context.startActivity(intent);
	}
}
