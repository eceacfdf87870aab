/*
 * Opens the message screen for the detail activity's number, passing the thread id from
 * SafeboxMessageDatabase and the number as extras.
 */
package com.braverex.bpb.call;

import android.content.Intent;
import android.view.View;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.BkavMessageActivity;

final class OpenMessageClickListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;

	OpenMessageClickListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, BkavMessageActivity.class);

		// The thread id is looked up from the number on each click, and the same id is then marked
		// read.
		int threadId = SafeboxMessageDatabase.findThreadId(this.activity.number);

		intent.putExtra("thread_id", threadId);
		intent.putExtra("number", this.activity.number);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		SafeboxMessageDatabase.markThreadRead(threadId);

		activity.context.startActivity(intent);
	}
}
