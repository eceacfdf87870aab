package com.braverex.bpb.message;

import com.braverex.bpb.database.SafeboxMessageDatabase;

/** Marks the conversation read when it is shown. */
final class ResumeRunnable implements Runnable {
	final BkavMessageActivity activity;

	ResumeRunnable(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SafeboxMessageDatabase.markThreadRead(activity.threadId);
	}
}
