/*
 * Imports a list of phone numbers into the app's ContactDatabase on a background thread while a
 * non-cancelable horizontal progress dialog is shown. The constructor builds the dialog and
 * onPreExecute shows it. importContacts stores each number not yet in the database, under its
 * phone-book or SIM name when one is found and otherwise under the number itself, and publishes
 * the running import count. onPostExecute hides the dialog, starts the ContactDeleteTask that
 * ContactTaskManager returns for the same input list, and shows a toast with the outcome.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ContactImportTask2 extends AsyncTask {

    private int importedCount;
    private WeakReference activityRef;
    private com.braverex.bpb.database.ContactDatabase database;
    Activity activity;
    private Activity contextActivity;
    /**
     * Input list size, used as the progress bar maximum and as the percent divisor. An empty list
     * publishes no progress, so the division never runs with zero.
     */
    private int total;
    private Resources resources;
    private String loadingText;
    private Dialog progressDialog;

    ArrayList numbers;
    /**
     * Points to the same list as numbers and is the list handed to the delete task afterwards.
     */
    private ArrayList numbersToImport;

    // Khoi tao dialog
    TextView percentText;
    ProgressBar progressBar;
    TextView totalText;
    TextView titleText;
    TextView numberText;

    public ContactImportTask2(Activity activity1, ArrayList arraylist) {
        activityRef = new WeakReference(activity1);
        activity = (Activity) activityRef.get();
        resources = activity1.getResources();
        numbers = arraylist;
        loadingText = resources.getString(StringResources.box_loading);
        importedCount = 0;
        contextActivity = activity1;
        numbersToImport = arraylist;
        database = ContactDatabase.getInstance(activity1);
        android.view.View view = View.inflate(activity1, LayoutIds.dialog_progress_horizen, null);
        percentText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
        numberText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
        progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_horizen_progressbar);
        totalText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);
        // Shows the total after a slash next to the running count, e.g. "/25" for 25 numbers.
        totalText.setText((new StringBuilder("/")).append(Integer.toString(arraylist.size())).toString());
        titleText = (TextView) view.findViewById(ResourceIds.progress_horizen_title);
        titleText.setText(loadingText);

        android.util.DisplayMetrics displaymetrics = activity1.getResources().getDisplayMetrics();
        int i = displaymetrics.widthPixels;
        total = arraylist.size();
        progressBar.setMax(total);

        progressDialog = new Dialog(activity1);
        progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        // 16 is Gravity.CENTER_VERTICAL.
        progressDialog.getWindow().setGravity(16);
        // The width is 13/14 of the screen width in integer math, e.g. 1080 px gives 1002 px. The
        // height -2 is WRAP_CONTENT.
        progressDialog.getWindow().setLayout(i * 13 / 14, -2);
        progressDialog.setCancelable(false);
    }

    private Void importContacts() {
        if (!isCancelled()) {
            for (Iterator iterator = numbers.iterator(); iterator.hasNext();) {
                // Starts true and becomes false when the number already exists or insert returns
                // -1. Only a true flag counts as imported.
                boolean flag = true;
				try {
                    String number = (String) iterator.next();
                    
					String name = ContactUtils.getNameFromContacts(contextActivity,
							number);
					// getNameFromContacts returns an empty string when neither the phone book nor
					// the SIM matches, so empty means no name was found.
					if (name != null && !name.equals("")) {
						String number1 = AppUtils.normalizePhone(number);
						com.braverex.bpb.database.ContactRecord record = new com.braverex.bpb.database.ContactRecord(
								name, number1);
						// Duplicates are detected by the normalized number. An existing record is
						// left untouched and is not counted.
						if (ContactDatabase.findContact(contextActivity, number1) == null) {
							flag = ContactDatabase.insert(contextActivity,
									record) > -1L;
						} else {
							flag = false;
						}
						String s1 = record.number;
						if (s1.length() > 6) {
							String s2 = s1.substring(s1.length() - 6);
							StringBuffer stringbuffer = new StringBuffer(s2);
							stringbuffer = stringbuffer.reverse();
							s1 = s1.substring(0, s1.length() - 6)
									+ stringbuffer.toString();
						}
					} else {
						// With no name available, the normalized number is stored as both the name
						// and the number.
						String number1 = AppUtils.normalizePhone(number);
						com.braverex.bpb.database.ContactRecord record = new com.braverex.bpb.database.ContactRecord(
								number1, number1);
						if (ContactDatabase.findContact(contextActivity, number1) == null) {
							flag = ContactDatabase.insert(contextActivity,
									record) > -1L;
						} else {
							flag = false;
						}
					}
                    
                    // Progress is published only after a successful insert, so the bar and count
                    // track imports, not numbers examined.
                    if (flag) {
                        importedCount++;
                        Integer ainteger[] = new Integer[1];
                        ainteger[0] = Integer.valueOf(importedCount);
                        publishProgress(ainteger);
                    }
                } catch (Exception e) {
				}
            }

        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return importContacts();
    }

    @Override
    protected final void onCancelled() {
        // Cancelling skips onPostExecute, so the dialog has to be dismissed here too, and no
        // delete task or toast follows.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The delete task receives the full input list with reloadAfter false, including numbers
        // that were already stored or failed to insert.
        ContactDeleteTask contactsavetask1 = ContactTaskManager.getInstance(
                contextActivity).newSaveTask(contextActivity, numbersToImport, false);
        Void avoid[] = new Void[3];
        avoid[0] = null;
        avoid[1] = null;
        avoid[2] = null;
        contactsavetask1.execute(avoid);
        // The toast is skipped once the activity is finishing or the weak reference was already
        // cleared at construction.
        if (activity != null && !activity.isFinishing()) {
            if (importedCount > 0) {
                android.widget.Toast.makeText(
                        contextActivity,
                        (new StringBuilder(String.valueOf(importedCount))).append(" ")
                                .append(contextActivity.getResources().getString(StringResources.contact_count_imported))
                                .toString(), Toast.LENGTH_LONG).show();
            } else {
                android.widget.Toast.makeText(
                        contextActivity,
                        contextActivity.getResources().getString(
                                StringResources.contact_exist), Toast.LENGTH_LONG).show();
            }
        }
        super.onPostExecute(obj);
    }

    @Override
    protected final void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object aobj[]) {
        Integer ainteger[] = (Integer[]) aobj;
        progressBar.setProgress(ainteger[0].intValue());
        // The percent uses importedCount in integer math, e.g. 7 of 25 gives 700 / 25 = 28%.
        percentText.setText(Integer.toString(100 * importedCount / total) + "%");
        numberText.setText(Integer.toString(importedCount));
        super.onProgressUpdate(aobj);
    }

}
