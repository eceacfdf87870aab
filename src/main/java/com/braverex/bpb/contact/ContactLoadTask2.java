/*
 * Loads stored contacts from ContactDatabase on a background thread into ContactTempActivity's
 * contactItems, decrypting each name, then sorts them and sets which activity views are visible.
 * It shares state with the activity through fields such as loading, loadedCount, loadOffset,
 * labelText and hintText, which loadContacts writes from the background thread. Each row is
 * published alone, so onProgressUpdate adds it and refreshes the adapter on the UI thread.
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

final class ContactLoadTask2 extends AsyncTask {

    private Context context;
    /**
     * Set only when the activity's loadedCount is still 0. Otherwise it stays null and no rows are
     * read.
     */
    private Cursor cursor = null;
    private Dialog progressDialog;
    private String loadingText;
    private Resources resources;
    private int phoneColumn;
    private int nameColumn;
    /**
     * Number of rows read in this run. It is added to loadOffset and then reset.
     */
    private int rowCount;
    final ContactTempActivity activity;

    ContactLoadTask2(ContactTempActivity contactactivity, Context context) {
        activity = contactactivity;
    	resources = context.getResources();
        this.context = context;
		loadingText = resources.getString(StringResources.box_loading);
        View view = View.inflate(context, LayoutIds.dialog_progressbar,
                null);
        TextView textView = (TextView) view.findViewById(ResourceIds.tvTitle);
        progressDialog = new Dialog(context);
        textView.setText(loadingText+" ");
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
    }

    ContactLoadTask2(ContactTempActivity contactactivity, Context context, byte b) {
        this(contactactivity, context);
    }

    private Void loadContacts() {
		activity.existingCount = 0;
		// Set here and cleared in onPostExecute.
		activity.loading = true;
		try {
			// Only the first run queries the database. A later run with loadedCount already set
			// reads nothing, and loadOffset gains 0.
			if (activity.loadedCount == 0) {
				cursor = ContactDatabase.queryAll();
				activity.loadedCount = cursor.getCount();
			}
		} catch (Exception e1) {
		}
		// Reading happens only while rows remain past loadOffset.
		if (activity.loadedCount > activity.loadOffset) {
			try {
				try {
					// Truy vấn danh bạ
					if (cursor != null) {
						phoneColumn = cursor.getColumnIndex("phone_number");
						nameColumn = cursor.getColumnIndex("display_name");
						rowCount = cursor.getCount();
						if (rowCount > 0) {
							while (cursor.moveToNext()) {
								// The activity's labelText and hintText fields serve as scratch
								// for the current row's number and name.
								activity.labelText = cursor.getString(phoneColumn);
								activity.hintText = cursor.getString(nameColumn);
								try {
									// A missing stored name falls back to getContactName, which
									// looks the number up in the same database and yields null on
									// no match.
									if (activity.hintText == null || activity.hintText.equals("")) {
										activity.hintText = ContactUtils.getContactName(activity,
												activity.labelText);
									}
								} catch (Exception e) {
								}
								String name = activity.hintText;
								// The name is decrypted with the loaded app id as key. If
								// decryption fails, the undecrypted value is shown.
								try {
									name = ByteCipher.decrypt(AppIdLoader.loadAppId(context),
											activity.hintText);
								} catch (Exception e) {
									e.printStackTrace();
								}
								publishProgress(new ContactEntry[] { new ContactEntry(
										name, activity.labelText) });
							}
						}
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch(Throwable e) {
				throw e;
			}
		}
		// Example: a first run over 30 rows moves loadOffset from 0 to 30. With loadedCount 30,
		// the check below then removes the scroll listener.
		activity.loadOffset = activity.loadOffset+rowCount;
		rowCount = 0;
		return null;
    }

    @Override
    protected final Object doInBackground(Object [] none) {
		return loadContacts();
	}

    @Override
    protected final void onPostExecute(Object result) {
    	Void void1 = (Void)result;
    	// Sorting happens once, after every row has been added one by one in onProgressUpdate.
    	Collections.sort(activity.contactItems, new ContactNameComparator2(this));
		activity.loading = false;
		// An empty list shows the description and the add bar, hides the grid, and ends edit mode
		// (editState 1) along with its bottom bar.
		if (activity.contactAdapter.isEmpty()) {
			activity.lineSeparator.setVisibility(View.VISIBLE);
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			
			activity.contactGrid.setVisibility(View.GONE);

			if (activity.editState == 1) {// Nếu đang sửa
				activity.editState = 0;
				activity.bottomButtonBar.setVisibility(View.GONE);
			}
			activity.addEditBar.setVisibility(View.VISIBLE);// Cho hiện
												// màn hình add
		} else {
			activity.lineSeparator.setVisibility(View.GONE);
			// In edit mode the bottom button bar replaces the add bar.
			if (activity.editState == 1) {
				activity.bottomButtonBar.setVisibility(View.VISIBLE);
				activity.addEditBar.setVisibility(View.GONE);
			} else {
				activity.bottomButtonBar.setVisibility(View.GONE);
				activity.addEditBar.setVisibility(View.VISIBLE);
			}
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.contactGrid.setVisibility(View.VISIBLE);
		}
		// Once every loaded row is shown, the scroll listener is removed so scrolling no longer
		// triggers more loading.
		if (activity.loadOffset >= activity.loadedCount) {
			activity.contactGrid.setOnScrollListener(null);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		activity.handler.sendMessage(activity.handler.obtainMessage());
		// Adding stays disabled when expireDays is 0 or less and the database already holds 100 or
		// more contacts; otherwise it is enabled.
		if (activity.expireDays <= 0 && ContactDatabase.getContactCount() >= 100){
			activity.findViewById(ResourceIds.layout_add).setClickable(false);
		}else{
			activity.findViewById(ResourceIds.layout_add).setClickable(true);
		}
        super.onPostExecute(void1);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    	ContactEntry aobj[] = (ContactEntry[])values;
		// Runs on the UI thread, so the list and adapter change only there.
		activity.contactItems.add(aobj[0]);
		activity.contactAdapter.notifyDataSetChanged();
        super.onProgressUpdate(values);
    }

}
