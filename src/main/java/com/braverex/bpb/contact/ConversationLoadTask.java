/*
 * Loads SMS conversations a page at a time for ContactFromSMS. While loadCount is 0 it first
 * counts the conversations. Each run then queries up to 12 thread ids by date, newest first, from
 * pageIndex, loads each thread's last message and publishes it unless its number is already in
 * loadedThreads. Published items are added to the activity's list and adapter on the UI thread.
 * Afterwards pageIndex advances by the rows read, the scroll listener is removed once every
 * conversation has been read, and an empty list shows a dialog that finishes the screen.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.ConversationContact;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;

final class ConversationLoadTask extends AsyncTask {

	int count;
	Activity activity;
	Cursor cursor;
	private WeakReference activityRef;
	final ContactFromSMS smsActivity;

	ConversationLoadTask(ContactFromSMS paramContactFromSMS,
			Activity paramActivity) {
		this.smsActivity = paramContactFromSMS;
		this.count = 0;
		this.cursor = null;
		this.activityRef = new WeakReference(paramActivity);
		// The activity is read once here; if it is null, onPostExecute skips the empty-list
		// dialog.
		this.activity = (Activity) this.activityRef.get();
	}

	ConversationLoadTask(ContactFromSMS paramContactFromSMS,
			Activity paramActivity, byte marker) {
		this(paramContactFromSMS, paramActivity);
	}

	private Void loadConversations() {
		// isLoading stays true for the whole run, and onPostExecute clears it.
		this.smsActivity.isLoading = true;
		this.smsActivity.resolver = this.smsActivity.getContentResolver();

		try {
			// The count is queried only while loadCount is 0, so an empty inbox is counted again
			// on each run.
			if (this.smsActivity.loadCount == 0) {
				Uri normalizeUri = Uri.parse("content://sms/conversations");

				Cursor getCountCursor = this.smsActivity.resolver.query(
						normalizeUri, new String[] { "thread_id" }, null, null,
						null);

				if (getCountCursor != null) {

					if (getCountCursor.moveToFirst()) {
						// The count is stored only when the cursor has a first row; an empty
						// cursor leaves loadCount at 0.
						this.smsActivity.loadCount = getCountCursor.getCount();
					}
					getCountCursor.close();
				}
			}
		} catch (Exception e) {

		}
		// A page is read only while conversations remain: with loadCount 30 and pageIndex 24, one
		// more page of up to 12 is read.
		if (this.smsActivity.loadCount > this.smsActivity.pageIndex) {

			try {
				cursor = smsActivity.resolver.query(
						smsActivity.conversationsUri,
						new String[] { "thread_id" }, null, null,
						"date desc limit 12 offset " + smsActivity.pageIndex);

				if (cursor != null) {

					count = cursor.getCount();
					if (count > 0) {

						while (cursor.moveToNext()) {
							// A thread that throws is skipped, and the rest of the page still
							// loads.
							try {
								smsActivity.offset = cursor.getInt(0);
								smsActivity.threadItem = ContactFromSMS.loadLastMessage(
										smsActivity,
										smsActivity.getApplicationContext(),
										smsActivity.offset);
								// Numbers already shown are skipped, so two threads with the same
								// number give one row.
								if (smsActivity.threadItem != null
										&& !smsActivity.loadedThreads
												.contains(smsActivity.threadItem.number)) {
									publishProgress(new ConversationContact[] { smsActivity.threadItem });
									smsActivity.loadedThreads
											.add(smsActivity.threadItem.number);
								}

							} catch (Exception e) {

							}

						}
					}
					cursor.close();

					// Advances by the rows returned, skipped duplicates included, so the next
					// offset stays aligned with the query.
					smsActivity.pageIndex = smsActivity.pageIndex + count;
					count = 0;
				}
			} catch (Exception e1) {

			}
		}
		return null;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return loadConversations();
	}

	protected final void onPostExecute(Object paramObject) {
		smsActivity.isLoading = false;

		// Once pageIndex reaches loadCount, the scroll listener is removed from the thread list.
		if (smsActivity.pageIndex >= smsActivity.loadCount) {
			smsActivity.threadList.setOnScrollListener(null);
		}

		// An empty adapter after a load shows a no-SMS dialog whose button finishes the screen.
		if ((smsActivity.smsAdapter.isEmpty())) {

			// The dialog is skipped when the activity is gone or finishing.
			if ((activity != null) && !activity.isFinishing()) {

				Dialog dialog = new Dialog(smsActivity.context);
				AppUtils.showNoCancelDialog(smsActivity.context, dialog, smsActivity
						.getString(StringResources.message_no_sms),
						new DismissAndFinishListener(this, dialog));

			}
		}
		super.onPostExecute(paramObject);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] paramArrayOfObject) {
		ConversationContact[] threads = (ConversationContact[]) paramArrayOfObject;
		// Runs on the UI thread, so the list and adapter change there and not in the worker.
		smsActivity.items.add(threads[0]);
		smsActivity.smsAdapter.notifyDataSetChanged();
		super.onProgressUpdate(threads);
	}
}
