package com.braverex.bpb.message;

import android.os.Handler;
import android.os.Message;

/** Reloads the conversation from its newest message. */
final class UiHandler extends Handler {
	final BkavMessageActivity activity;

	UiHandler(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.offset = 0;
		activity.loadedCount = 0;
		BkavMessageActivity.messages.clear();
		activity.loadTask = new MessageLoadTask(activity, activity, 12, activity.threadId);
		activity.loadTask.execute(new Long[] {null, null, null});
	}
}
