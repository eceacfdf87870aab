package com.braverex.bpb.message;

import android.os.Handler;
import android.os.Message;

/** Reloads the conversations when a task reports a change. */
final class ContactItem extends Handler {
	final BkavThreadActivity activity;

	ContactItem(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.threads.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadTask = new ThreadLoadTask(activity, activity);
		activity.loadTask.execute(null, null, null);
	}
}
