package com.braverex.bpb.message;

import android.content.Context;
import android.os.AsyncTask;

import com.braverex.bpb.database.SafeboxMessageDatabase;

import java.util.ArrayList;
import java.util.Collections;

/** Loads the next page of the conversation, older messages above the ones shown. */
final class MessageLoadTask extends AsyncTask<Long, Void, ArrayList> {
	final BkavMessageActivity activity;
	final Context context;
	final int pageSize;
	final int threadId;

	MessageLoadTask(BkavMessageActivity activity, Context context, int pageSize, int threadId) {
		this.activity = activity;
		this.context = context;
		this.pageSize = pageSize;
		this.threadId = threadId;
	}

	@Override
	protected final ArrayList doInBackground(Long... params) {
		return SafeboxMessageDatabase.getMessagesByThreadPage(context, threadId, pageSize, activity.offset);
	}

	@Override
	protected final void onPostExecute(ArrayList page) {
		if (page == null) {
			return;
		}
		Collections.reverse(page);
		BkavMessageActivity.messages.addAll(0, page);
		activity.offset += page.size();
		activity.loadedCount += page.size();
		BkavMessageActivity.adapter.notifyDataSetChanged();
		if (activity.loadedCount == page.size()) {
			activity.messageList.setSelection(BkavMessageActivity.messages.size() - 1);
		}
	}
}
