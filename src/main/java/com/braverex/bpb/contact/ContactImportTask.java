/*
 * Imports a list of SMS conversation contacts into the contact database on a background thread
 * while a non-cancelable horizontal progress dialog shows the running count. Each item's number is
 * normalized and inserted only when no contact with that number exists; a null or empty name falls
 * back to the number. Each successful insert raises importedCount and publishes it, which drives
 * the bar and the percent text. On completion the dialog closes, the activity's thread numbers and
 * the count are handed to ContactPrivateActivity, and the import screen finishes.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.ConversationContact;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;

final class ContactImportTask extends AsyncTask {

	/**
	 * Size of the input list, used as the bar maximum and as the percent divisor.
	 */
	private int totalCount;
	private String loadingText;
	private Resources resources;
	final ContactFromSMS activity;
	/**
	 * Written on the worker thread and read in onProgressUpdate and onPostExecute.
	 */
	private int importedCount;
	private Dialog progressDialog;

	TextView numberText;
	TextView percentText;
	ProgressBar progressBar;
	TextView titleText;
	TextView totalText;

	public ContactImportTask(ContactFromSMS paramContactFromSMS,
			Context paramContext, ArrayList paramArrayList) {
		this.activity = paramContactFromSMS;
		this.resources = paramContext.getResources();
		this.loadingText = this.resources
				.getString(StringResources.box_loading);
		this.importedCount = 0;
		View layout = LayoutInflater.from(paramContext).inflate(
				LayoutIds.dialog_progress_horizen, null);
		this.percentText = ((TextView) layout
				.findViewById(ResourceIds.progress_horizen_percent));
		this.numberText = ((TextView) layout
				.findViewById(ResourceIds.progress_horizen_percent_number));
		this.progressBar = ((ProgressBar) layout
				.findViewById(ResourceIds.progress_horizen_progressbar));
		this.totalText = ((TextView) layout
				.findViewById(ResourceIds.progress_horizen_percent_total));
		// Shows the total as "/N", for example "/25" for 25 items, beside the running count.
		this.totalText.setText("/" + Integer.toString(paramArrayList.size()));
		this.titleText = ((TextView) layout
				.findViewById(ResourceIds.progress_horizen_title));
		this.titleText.setText(this.loadingText);
		int width = paramContactFromSMS.getResources().getDisplayMetrics().widthPixels;
		this.totalCount = paramArrayList.size();
		this.progressBar.setMax(this.totalCount);
		this.progressDialog = new Dialog(paramContext);
		this.progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		this.progressDialog.setContentView(layout);
		// Not cancelable, so the back key cannot close the dialog while the import runs.
		this.progressDialog.setCancelable(false);
		this.progressDialog.getWindow().setGravity(16);
		// The dialog is 13/14 of the screen width: on a 1080 px screen, 13*1080/14 = 1002 px.
		this.progressDialog.getWindow().setLayout(13 * width / 14,
				LayoutParams.WRAP_CONTENT);
		this.progressDialog.setCancelable(false);
	}

	/**
	 * Only the first list in the varargs is read; a cancel before the start skips the whole loop,
	 * but isCancelled is not checked again inside it.
	 */
	private Void importContacts(ArrayList[] paramArrayOfArrayList) {
		if (!isCancelled()) {
			Iterator contactItems = paramArrayOfArrayList[0].iterator();
			while (contactItems.hasNext()) {
				// An exception on one item is swallowed and the loop moves on to the next item.
				try {
					ConversationContact contact = (ConversationContact) contactItems
							.next();
					String name = contact.name;
					String number = contact.number;
					long insertId = -1L;
					// With no name, the normalized number is stored as the name as well.
					if (name == null || name.equals("")) {
						number = AppUtils.normalizePhone(number);
						ContactRecord ContactRecord = new ContactRecord(number,
								number);
						// The duplicate check uses the normalized number, so an existing contact
						// leaves insertId at -1 and is not counted.
						if (ContactDatabase.findContact(this.activity.context, number) == null)
							insertId = ContactDatabase.insert(
									this.activity.context, ContactRecord);
						ContentValues cv = new ContentValues();
					} else {
						number = AppUtils.normalizePhone(number);
						ContactRecord ContactRecord = new ContactRecord(name,
								number);
						if (ContactDatabase.findContact(this.activity.context, number) == null)
							insertId = ContactDatabase.insert(
									this.activity.context, ContactRecord);
						ContentValues cv = new ContentValues();
						String encrypNumber = ContactRecord.number;
						if (encrypNumber.length() > 6) {
							String encryPart = encrypNumber
									.substring(encrypNumber.length() - 6);
							StringBuffer buffer = new StringBuffer(encryPart);
							buffer.reverse();
							String ret = encrypNumber.substring(0,
									encrypNumber.length() - 6)
									+ buffer.toString();

						}
					}
					// Only real inserts advance the progress; duplicates and failed items leave
					// the bar where it was.
					if (insertId > -1) {
						importedCount++;
						publishProgress(new Integer[] { importedCount });
					}
				} catch (Exception e) {

				}
			}

		}
		return null;
	}

	/**
	 * The params array is cast to ArrayList[], so execute must be called with ArrayList arguments.
	 */
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return importContacts((ArrayList[]) paramArrayOfObject);
	}

	/**
	 * The cancel path only closes the dialog; no result is handed on and the activity is not
	 * finished here.
	 */
	protected final void onCancelled() {
		if (this.progressDialog != null && this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		super.onCancelled();
	}

	protected final void onPostExecute(Object paramObject) {
		if (this.progressDialog != null && this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		Intent intent = new Intent();
		// Passes the activity's threads list under "number", not the imported items, with the
		// insert count under "count".
		intent.putStringArrayListExtra("number", this.activity.threads);
		intent.putExtra("count", this.importedCount);
		ContactPrivateActivity.addNumbersFromIntent(this.activity.context,
				intent);
		this.activity.finish();
		super.onPostExecute(paramObject);
	}

	/**
	 * Shows the dialog on the UI thread before the background import begins.
	 */
	protected final void onPreExecute() {
		if (this.progressDialog != null && !this.progressDialog.isShowing())
			this.progressDialog.show();
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object[] paramArrayOfObject) {
		Integer[] integers = (Integer[]) paramArrayOfObject;
		int progress = integers[0].intValue();
		this.progressBar.setProgress(progress);
		// The percent uses importedCount: 3 of 12 gives 3*100/12 = 25%. totalCount is non-zero
		// here, because progress is published only after an item was inserted.
		int percent = this.importedCount * 100 / this.totalCount;
		this.percentText.setText(percent + "%");
		this.numberText.setText(Integer.toString(this.importedCount));
		super.onProgressUpdate(integers);
	}
}
