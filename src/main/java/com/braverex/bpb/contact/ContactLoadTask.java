/*
 * Loads the stored private contacts into the activity's list in the background. The constructor
 * builds a non-cancelable progress dialog. doInBackground queries all rows only when pageIndex is
 * 0, stores that total in pageIndex, and publishes one ContactEntry per row, which
 * onProgressUpdate appends on the UI thread. onPostExecute sorts by name, switches between the
 * empty and list layouts depending on editMode, and sets whether the add button can be clicked
 * based on the stored count. Callers reset pageIndex and rowCount to 0 first, as
 * ContactChoiceListener does, to get a fresh read.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.Collections;

/**
 * Tac vu nap danh ba
 * 
 */
final class ContactLoadTask extends AsyncTask {
    final ContactPrivateActivity activity;
	/**
	 * Number of rows read in the current run; it is added to rowCount and then reset to 0.
	 */
	private int count;
	private int nameColumn;
	private Context context;
	private String loadingText;
	private int phoneNumberColumn;
	private Resources resources;

	private Dialog progressDialog;

	ContactLoadTask(ContactPrivateActivity contactPrivateActivity, Context context1) {
		super();
		this.activity = contactPrivateActivity;
		resources = context1.getResources();
        context = context1;
		loadingText = resources.getString(StringResources.box_loading);
		// A custom layout holding the loading text, shown on a transparent window background.
		View view = View.inflate(context1, LayoutIds.dialog_progressbar, null);
		TextView aTextView = (TextView) view.findViewById(ResourceIds.tvTitle);
		progressDialog = new Dialog(context1);
		aTextView.setText(loadingText + " ");
		progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
	}

	private Void loadContacts() {
        // allLoaded stays true while loading and is set back to false in onPostExecute.
        activity.selectedCount = 0;
        activity.allLoaded = true;
        Cursor cursor = null;
        try {
	     	// Có truy vấn tất cả số lượng danh bạ không.
	        if (activity.pageIndex == 0) {
	            cursor = ContactDatabase.queryAll();
	            // pageIndex is reused to hold the total row count. If the query throws, pageIndex
	            // stays 0 and cursor stays null, so nothing is read below.
	            activity.pageIndex = cursor.getCount();
	        }
        } catch (Exception e) {
		}

        // Rows are read only while the total exceeds what was already loaded. For example, a total
        // of 12 with rowCount 0 reads all 12 rows; a second run with pageIndex still 12 gets no
        // cursor and reads nothing.
        if (activity.pageIndex > activity.rowCount) {
        	try {
				if (cursor != null) {
				    phoneNumberColumn = cursor.getColumnIndex("phone_number");
				    nameColumn = cursor.getColumnIndex("display_name");
					count = cursor.getCount();
					if (count > 0) {
						while (cursor.moveToNext()) {
							// lastName receives the phone_number column and lastValue the
							// display_name column, both kept on the activity.
							activity.lastName = cursor.getString(phoneNumberColumn);
							activity.lastValue = cursor.getString(nameColumn);
							try {
								if(activity.lastValue == null || activity.lastValue.equals("")) {
									// An empty stored name is looked up by number through
									// ContactUtils; if that lookup fails, the empty value is kept.
									activity.lastValue = ContactUtils.getContactName(activity, activity.lastName);
								}
							}catch (Exception e) {
							}
							String contactName = activity.lastValue;
							try {
								// The stored name is decrypted with ByteCipher using the id from
								// AppIdLoader; on any failure the undecrypted value is shown
								// instead.
								contactName = ByteCipher.decrypt(AppIdLoader.loadAppId(this.context), activity.lastValue);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Each row is sent to the UI thread separately, so the list grows
							// while loading.
							publishProgress(new ContactEntry[] { new ContactEntry(contactName, activity.lastName) });
						}
					}

					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    // mỗi lần load xong thì ghi lại rowCount là số lượng đã load được
	    activity.rowCount += count;

	    // Reset so that a later run that skips reading adds 0 to rowCount.
	    count = 0;
	    
		return null;
	}

	protected final Object doInBackground(Object[] params) {
		return loadContacts();
	}

	protected final void onPostExecute(Object _pVoid) {
		// Sorted once, after every row has arrived, by the case-sensitive name order of
		// ContactNameComparator.
		Collections.sort(activity.contactList, new ContactNameComparator(this));
		activity.allLoaded = false;
		// An empty list shows the description, hides the grid, and turns edit mode off, since
		// nothing can be selected.
		if (activity.contactAdapter.isEmpty()) {
			activity.lineSepView.setVisibility(View.VISIBLE);
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			activity.contactGrid.setVisibility(View.GONE);
			if (activity.editMode == 1) {
				activity.editMode = 0;
				activity.bottomButtonBar.setVisibility(View.GONE);
			}
			activity.addEditBar.setVisibility(View.VISIBLE);
		} else {
			activity.lineSepView.setVisibility(View.GONE);
			if (activity.editMode == 1) {
				activity.bottomButtonBar.setVisibility(View.VISIBLE);
				activity.addEditBar.setVisibility(View.GONE);
			} else {
				activity.bottomButtonBar.setVisibility(View.GONE);
				activity.addEditBar.setVisibility(View.VISIBLE);
			}
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.contactGrid.setVisibility(View.VISIBLE);
		}

		// Once rowCount reaches the total, the grid's scroll listener is detached.
		if (activity.rowCount >= activity.pageIndex) {
			activity.contactGrid.setOnScrollListener(null);
		}
		
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		
		
		// An empty message is sent to the activity's handler after each load.
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
		
		// Adding stays enabled while daysExpired is positive or fewer than 100 contacts are
		// stored. For example, 100 stored contacts with daysExpired 0 disables it.
		if (activity.daysExpired > 0 || ContactDatabase.getContactCount() < 100) {
			activity.findViewById(ResourceIds.layout_add).setClickable(true);
		} else {
			activity.findViewById(ResourceIds.layout_add).setClickable(false);
		}
		super.onPostExecute(_pVoid);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	// update Item khi dang tai toan bo danh ba
	protected final void onProgressUpdate(Object values[]) {
		ContactEntry[] cEntries = (ContactEntry[]) values;
		// them vao adapter => cua so danh ba
		activity.contactList.add(cEntries[0]);
		// Runs on the UI thread, so the adapter's list can be changed and redrawn here.
		activity.contactAdapter.notifyDataSetChanged();
		super.onProgressUpdate(values);
	}
}
