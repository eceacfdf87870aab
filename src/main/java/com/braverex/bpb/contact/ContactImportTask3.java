/*
 * Imports a list of call-log items into the app's contact database on a worker thread, behind a
 * horizontal progress dialog. The constructor inflates and sizes that dialog, and onPreExecute
 * shows it. doInBackground inserts each item whose number is not already stored and publishes a
 * running count, which onProgressUpdate renders as a bar, a count and a percentage. onPostExecute
 * dismisses the dialog, passes activity.selectedItems and the inserted count to
 * ContactPrivateActivity.addContacts, and finishes the ContactFromCallLog activity. onCancelled
 * only dismisses the dialog.
 */
package com.braverex.bpb.contact;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

/**
 * Import contact được chọn vào hộp mật. Tác vụ chạy ngầm và hiển thị tiến trình
 */
final class ContactImportTask3 extends AsyncTask<ArrayList<ItemInfo>, Integer, Void>{

    /**
     * Tổng số contact cần import
     */
    private int totalCount;

    /**
     * Số liên lạc đã import
     */
    private int progressCount = 0;

    /**
     * Hộp thoại hiển thị tiến trình
     */
    TextView percentText;
    TextView totalText;
    TextView titleText;
    TextView percentNumberText;
    private Dialog progressDialog;
    ProgressBar progressBar;

    private String loadingText;

    private Resources resources;

    final ContactFromCallLog activity;

    /**
     * The list given here is used only for its size; the items actually imported are the ones
     * passed to execute.
     */
    public ContactImportTask3(ContactFromCallLog activity, Context context, final ArrayList<ItemInfo> itemsImport) {
        this.activity = activity;
        resources = context.getResources();

        loadingText = resources.getString(StringResources.box_loading);
        progressCount = 0;

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = (View) inflater.inflate(LayoutIds.dialog_progress_horizen, null);
        percentText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent);
        percentNumberText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent_number);
        progressBar = (ProgressBar) dialogView.findViewById(ResourceIds.progress_horizen_progressbar);
        totalText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_percent_total);
        // Shown beside the running count. Example: 12 items give "/12".
        totalText.setText("/" + Integer.toString(itemsImport.size()));
        titleText = (TextView) dialogView.findViewById(ResourceIds.progress_horizen_title);
        titleText.setText(loadingText);

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // An empty list gives totalCount 0. The loop then publishes nothing, so the percent
        // division in onProgressUpdate is never reached.
        totalCount = itemsImport.size();

        progressBar.setMax(totalCount);

        progressDialog = new Dialog(context);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Set width, height of dialog
        progressDialog.getWindow().setLayout(width * 13 / 14, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    @Override
    protected final Void doInBackground(final ArrayList<ItemInfo>... itemsImport) {
        ArrayList<ItemInfo> itemsThreads = itemsImport[0];
        // Cancellation is checked once, before the loop, not between items.
        if (this.isCancelled()) {
            return null;
        }
        for (final ItemInfo itemInfo : itemsThreads) {
            try {
                // The item's path field is read as the contact name and its name field as the
                // phone number.
                final String name = itemInfo.path;
                final String number = AppUtils.normalizePhone(itemInfo.name);
                final ContactRecord info;
                // A null or empty name falls back to the number, so the record is stored with the
                // number in both places.
                if (name != null && !name.equals("")) {
                    info = new ContactRecord(name, number);
                } else {
                    info = new ContactRecord(number, number);
                }

                // check contact exist in database
                final ContactRecord contact = ContactDatabase.findContact(activity.context, number);
                long id = -1;
                if (contact == null) {
                    id =  ContactDatabase.insert(activity.context, info);
                }

                final ContentValues values = new ContentValues();
                String newNumber = info.number;
                if (newNumber.length() > 6) {
                    newNumber = info.number;
                    String result = info.number;
                    result = result.substring(info.number.length() - 6);

                    // reverse
                    final StringBuffer reverse = new StringBuffer(result);
                    reverse.reverse();
                    result = reverse.toString();

                    newNumber = newNumber.substring(0, newNumber.length() - 6);
                    newNumber = newNumber + result;
                }

                // progressCount counts only items whose insert returned an id above -1, and that
                // total becomes the "count" extra.
                if (id > -1) {
                    progressCount++;
                    this.publishProgress(progressCount);
                }
            } catch (final Exception e) {
                continue;
            }
        }
        return null;
    }

    @Override
    protected final void onCancelled() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(final Void result) {
        // stop dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        final Intent returnIntent = new Intent();
        // The "number" extra carries the activity's selectedItems list, not the list this task
        // iterated.
        returnIntent.putStringArrayListExtra("number", activity.selectedItems);
        returnIntent.putExtra("count", progressCount);
        ContactPrivateActivity.addContacts(activity.context, returnIntent);

        // The ContactFromCallLog screen is closed as soon as the results have been handed on.
        activity.finish();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        // show dialog
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final Integer... progress) {
        progressBar.setProgress(progress[0].intValue());
        // The percentage uses integer division. Example: 3 of 7 gives 300 / 7 = 42, shown as
        // "42%".
        percentText.setText(progressCount * 100 / totalCount + "%");
        percentNumberText.setText(Integer.toString(progressCount));

        super.onProgressUpdate(progress);
    }
}
