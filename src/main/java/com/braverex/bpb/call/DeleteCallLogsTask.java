/*
 * Removes a list of call-log entries in the background while a progress dialog shows how many are
 * done. The constructor builds a dialog the user cannot dismiss into the activity's confirmDialog
 * and sets the "add_delete_call_log_from_app" preference to true. onPreExecute shows the dialog,
 * doInBackground deletes each entry through BackupCounter and publishes the running count, and
 * onPostExecute closes the dialog, clears the preference and reloads the list from the start.
 */
package com.braverex.bpb.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

final class DeleteCallLogsTask extends AsyncTask {
	TextView percentView;
	TextView numberView;
	ProgressBar progressBar;
	TextView totalView;
	TextView titleView;
	Activity activity;
	/**
	 * Read only in the constructor, to fill the activity field.
	 */
	private WeakReference activityRef;
	private String loadingText;
	private Resources resources;
	private int deletedCount;
	private int totalCount;
	final BkavCallLogPrivateActivity activity2;

	public DeleteCallLogsTask(BkavCallLogPrivateActivity owner,
			Activity activity, ArrayList arraylist) {
		super();
		activity2 = owner;
		activityRef = new WeakReference(activity);
		this.activity = (Activity) activityRef.get();
		if (this.activity != null)
			resources = this.activity.getResources();
		loadingText = resources.getString(StringResources.box_loading);
		deletedCount = 0;
		PrefsStore.getInstance(owner.context)
				.putBoolean2("add_delete_call_log_from_app", true);
		View view = View.inflate(owner,
				LayoutIds.dialog_progress_horizen, null);
		percentView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
		numberView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
		progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_horizen_progressbar);
		totalView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);
		// The total label shows a slash followed by the list size, for example "/8", beside the
		// running count.
		totalView.setText((new StringBuilder()).append("/")
				.append(Integer.toString(arraylist.size())).toString());
		titleView = (TextView) view.findViewById(ResourceIds.progress_horizen_title);
		titleView.setText(loadingText);
		int screenWidth = owner.getResources().getDisplayMetrics().widthPixels;
		// totalCount is both the bar's maximum and the divisor for the percentage; the delete
		// listeners start this task only with a non-empty list.
		totalCount = arraylist.size();
		progressBar.setMax(totalCount);
		this.activity2.confirmDialog = new Dialog(owner.context);
		this.activity2.confirmDialog.getWindow()
				.getDecorView()
				.setBackgroundResource(0x106000d);
		this.activity2.confirmDialog.setContentView(view);
		// The user cannot dismiss the dialog; only onPostExecute or onCancelled close it.
		this.activity2.confirmDialog.setCancelable(false);
		this.activity2.confirmDialog.getWindow().setGravity(16);
		// On a screen 1080 pixels wide, the width is 1080 * 6 / 7 = 925 pixels.
		this.activity2.confirmDialog.getWindow().setLayout(
				screenWidth * 6 / 7, -2);
		this.activity2.confirmDialog.setCancelable(false);
	}

	private Void deleteCallLogs(ArrayList... lists) {
		// A task cancelled before its work begins deletes nothing and leaves deletedCount at 0.
		boolean cancelled = isCancelled();
		if (!cancelled) {
			Iterator iterator = lists[0].iterator();
			do {
				if (!iterator.hasNext())
					break;
				try {
				ItemInfo entry = (ItemInfo) iterator
						.next();
				// Each entry is deleted by its name field; the first exception ends the loop, so
				// deletedCount counts only the entries handled before the failure.
				BackupCounter.deleteBackup(entry.name);
				deletedCount++;
				publishProgress(new Integer[] { Integer
						.valueOf(deletedCount) });
				} catch (Exception e) {
					return null;
				}
			} while (true);
		}
		return null;
	}

	protected final Object doInBackground(Object params[]) {
		return deleteCallLogs((ArrayList[]) params);
	}

	protected final void onCancelled() {
		if (this.activity2.confirmDialog != null
				&& this.activity2.confirmDialog.isShowing())
			this.activity2.confirmDialog.dismiss();
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		if (this.activity2.confirmDialog != null
				&& this.activity2.confirmDialog.isShowing())
			this.activity2.confirmDialog.dismiss();
		// With no rows left, the empty description replaces the list and edit mode is dropped;
		// this runs before the reset and reload below.
		if (this.activity2.adapter.isEmpty()) {
			this.activity2.descriptionLayout.setVisibility(View.VISIBLE);
			this.activity2.listView.setVisibility(View.GONE);
			if (this.activity2.editMode == 1) {
				this.activity2.editMode = 0;
				this.activity2.bottomBar.setVisibility(View.GONE);
			}
			this.activity2.addEditBar.setVisibility(View.VISIBLE);
		} else {
			if (this.activity2.editMode == 1) {
				this.activity2.bottomBar.setVisibility(View.VISIBLE);
				this.activity2.addEditBar.setVisibility(View.GONE);
			} else {
				this.activity2.bottomBar.setVisibility(View.GONE);
				this.activity2.addEditBar.setVisibility(View.VISIBLE);
			}
			this.activity2.descriptionLayout.setVisibility(View.GONE);
			this.activity2.listView.setVisibility(View.VISIBLE);
		}
		this.activity2.adapter.notifyDataSetChanged();
		this.activity2.handler.sendMessage(this.activity2.handler.obtainMessage());
		// The toast shows the count followed by the deleted-count string, for example "3 " and
		// that text, and only while the activity is not finishing.
		if (activity != null && !activity.isFinishing()) {
			Toast.makeText(
					this.activity2.context,
					(new StringBuilder())
							.append(deletedCount)
							.append(" ")
							.append(this.activity2.context.getResources()
									.getString(
											StringResources.call_log_count_deleted))
							.toString(), 0).show();
		}
		PrefsStore.getInstance(this.activity2.context)
				.putBoolean2("add_delete_call_log_from_app", false);
		// Setting page and offset to 0 and clearing contacts makes the new LoadCallLogsTask read
		// the total count again and load from the start, with no old rows to compare against.
		this.activity2.adapter.clear();
		this.activity2.page = 0;
		this.activity2.offset = 0;
		this.activity2.contacts.clear();
		this.activity2.loadTask = new LoadCallLogsTask(this.activity2);
		this.activity2.loadTask
				.execute(new Long[] { null, null, null });
		new DbCheckTask(activity2.context).execute(new Void[]{null,null,null});
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		if (this.activity2.confirmDialog != null
				&& !this.activity2.confirmDialog.isShowing())
			this.activity2.confirmDialog.show();
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object params[]) {
		Integer progress[] = (Integer[]) params;
		progressBar.setProgress(progress[0].intValue());
		// This uses deletedCount rather than the published value; with 3 of 8 done the text is 3 *
		// 100 / 8 = 37%, because integer division rounds down.
		percentView.setText((new StringBuilder())
				.append((deletedCount * 100) / totalCount).append(
						"%").toString());
		numberView.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(progress);
	}
}
