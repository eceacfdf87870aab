/*
 * Loads one batch of stored call-log entries in the background and appends them to the activity's
 * contacts list through progress updates on the UI thread. The activity's offset holds the total
 * entry count and page holds how many entries have been read so far. Each run advances page, and
 * onPostExecute removes the scroll listener once page reaches offset. The scrolling flag stays
 * true from the start of a load until onPostExecute, which also resets the empty-state and bar
 * visibility and the add button's clickability.
 */
package com.braverex.bpb.call;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadCallLogsTask extends AsyncTask implements
		android.content.DialogInterface.OnCancelListener {
	final BkavCallLogPrivateActivity activity;

	LoadCallLogsTask(BkavCallLogPrivateActivity activity) {
		super();
		this.activity = activity;
	}

	private Void loadCallLogs() {
		activity.scrolling = true;
		// An offset of 0 means the total is not known yet, so it is fetched; if that fails, offset
		// stays 0, no batch is loaded and the scroll listener is removed afterwards.
		if (activity.offset == 0)
			try {
				activity.offset = BackupCounter.getTotalCount();
			} catch (Exception exception) {
			}
		if (activity.offset > activity.page)
			try {
				ArrayList arraylist = BackupCounter.loadPage(
						activity.context, activity.page);
				ArrayList shown;
				synchronized (this.activity.contacts) {
					// The list is copied under the lock, so the duplicate checks run without
					// holding it while the UI thread adds rows.
					shown = new ArrayList(this.activity.contacts);
				}
				// Publish loaded entries whose number differs from those already shown
				for (Iterator pageIterator = arraylist.iterator(); pageIterator
						.hasNext();) {
					ItemInfo msgEntry = (ItemInfo) pageIterator.next();
					// When no rows are shown yet, every entry is skipped here and published by the
					// loop below instead.
					if (shown.size() == 0) {
						continue;
					}
					boolean shownAlready = false;
					Iterator iterator = shown.iterator();
					while (iterator.hasNext()) {
						ItemInfo existing = (ItemInfo) iterator
								.next();
						if (PhoneNumberUtils.compare(msgEntry.name, existing.name)) {
							shownAlready = true;
							break;
						}
					}
					if (!shownAlready) {
						publishProgress(new ItemInfo[] { msgEntry });
					}
					// page grows by one for each entry read, whether or not that entry was
					// published.
					this.activity.page = 1 + this.activity.page;
				}

				if (shown.size() == 0
						&& arraylist.size() > 0) {
					for (int j = 0; j < arraylist.size(); j++)
						publishProgress(new ItemInfo[] { (ItemInfo) arraylist
								.get(j) });

					// For example, a first batch of 20 entries on an empty list moves page from 0
					// to 20.
					this.activity.page = this.activity.page + arraylist.size();
				}
			} catch (Exception loadError) {
				AppUtils
						.writeLog((new StringBuilder())
								.append("L\u1ed7i khi \u0111ang load call log ri\u00eang t\u01b0")
								.append(loadError.getMessage()).toString());
			}
		return null;
	}

	protected final Object doInBackground(Object params[]) {
		return loadCallLogs();
	}

	/**
	 * Cancelling the dialog cancels this task and allows a running load to be interrupted.
	 */
	public final void onCancel(DialogInterface dialog) {
		cancel(true);
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		activity.scrolling = false;
		if (activity.adapter.isEmpty()) {
			activity.separatorView.setVisibility(View.VISIBLE);
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			if (activity.editMode == 1) {
				activity.editMode = 0;
				activity.bottomBar.setVisibility(View.GONE);
			}
			activity.addEditBar.setVisibility(View.VISIBLE);
		} else {
			activity.separatorView.setVisibility(View.GONE);
			if (activity.editMode == 1) {
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.addEditBar.setVisibility(View.GONE);
			} else {
				activity.bottomBar.setVisibility(View.GONE);
				activity.addEditBar.setVisibility(View.VISIBLE);
			}
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		if (activity.page >= activity.offset)
			activity.listView.setOnScrollListener(null);

		if (activity.expiredDays > 0
				|| BackupCounter.getCount() < 500) {
			activity.findViewById(ResourceIds.layout_add)
					.setClickable(true);
		} else {
			activity.findViewById(ResourceIds.layout_add)
					.setClickable(false);
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object params[]) {
		ItemInfo entries[] = (ItemInfo[]) params;
		// Additions lock the same list that the background snapshot copies.
		synchronized (activity.contacts) {
			activity.contacts
					.add(entries[0]);
		}
		activity.adapter.notifyDataSetChanged();
		super.onProgressUpdate(entries);
	}
}
