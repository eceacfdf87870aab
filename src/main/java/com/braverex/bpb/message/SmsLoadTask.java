package com.braverex.bpb.message;

import android.os.AsyncTask;

import java.util.ArrayList;

/** Loads the next twelve messages of the phone's conversation being imported. */
final class SmsLoadTask extends AsyncTask<Long, Void, ArrayList> {
	final BkavMessageImportActivity activity;

	SmsLoadTask(BkavMessageImportActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final ArrayList doInBackground(Long... params) {
		return SmsUtils.getSmsPage(activity.context, activity.threadId, activity.loadOffset);
	}

	@Override
	protected final void onPostExecute(ArrayList page) {
		activity.smsList.addAll(page);
		activity.loadOffset += page.size();
		activity.loadingDone = page.size() < 12;
		activity.listAdapter.notifyDataSetChanged();
	}
}
