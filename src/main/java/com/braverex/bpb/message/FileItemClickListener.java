package com.braverex.bpb.message;

import android.os.Handler;
import android.os.Message;

/** After a delete or restore: leaves the edit mode and reloads the conversations. */
final class FileItemClickListener extends Handler {
	final BkavThreadActivity activity;

	FileItemClickListener(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.editMode = 0;
		activity.addEditBar.setVisibility(android.view.View.VISIBLE);
		activity.bottomBar.setVisibility(android.view.View.GONE);
		activity.threads.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadTask = new ThreadLoadTask(activity, activity);
		activity.loadTask.execute(null, null, null);
	}
}
