package com.braverex.bpb.message;

import android.view.View;

import java.util.ArrayList;

/** Deletes the checked conversations from the box. */
final class FileItem implements View.OnClickListener {
	final BkavThreadActivity activity;

	FileItem(BkavThreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ArrayList selected = new ArrayList();
		for (Object thread : activity.threads) {
			if (((SmsItem) thread).checked) {
				selected.add(thread);
			}
		}
		if (selected.size() > 0) {
			activity.threads.removeAll(selected);
			activity.adapter.notifyDataSetChanged();
			activity.itemTask = new DeleteMessagesTask(activity, activity.context, selected, activity.deleteHandler);
			activity.itemTask.execute((Void) null, (Void) null, (Void) null);
		}
	}
}
