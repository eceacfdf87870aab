/*
 * AsyncTask that reads one page of PrivateDiaryActivity entries off the UI thread and, back on the
 * UI thread, appends them to the adapter. A null or empty page sets the activity's loading flag
 * instead. Both completion and cancellation call resetTaskRunning, so the activity learns the task
 * has ended either way.
 */
package bms.spam;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadDiaryTask extends AsyncTask {

	final PrivateDiaryActivity activity;
	SpamDiaryAdapter adapter = null;
	ArrayList results = null;

	public LoadDiaryTask(PrivateDiaryActivity activity, SpamDiaryAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		// Also kept in results, though onPostExecute works from its argument.
		this.results = this.activity.loadPage();
		return this.results;
	}

	@Override
	protected final void onCancelled() {
		PrivateDiaryActivity.resetTaskRunning(this.activity);
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		ArrayList j = (ArrayList) paramObject;
		if ((j != null) && (j.size() > 0)) {
			Iterator iterator = j.iterator();
			while (iterator.hasNext())
				this.adapter.add((SpamEntry2) iterator.next());
		} else {
			// Set only when a page came back null or empty.
			this.activity.loading = true;
		}

		PrivateDiaryActivity.resetTaskRunning(this.activity);
		super.onPostExecute(j);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
