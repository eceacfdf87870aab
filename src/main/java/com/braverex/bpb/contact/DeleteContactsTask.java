/*
 * Deletes a list of ContactEntry records from ContactDatabase by number on a background thread,
 * behind a non-cancelable horizontal progress dialog. The constructor builds the dialog and fixes
 * the total from the list size. onPreExecute shows the dialog, doInBackground publishes the
 * running count after each entry, and onProgressUpdate renders it. onPostExecute dismisses the
 * dialog, sends two handler messages, shows a count toast when a live activity is set, and starts
 * a DbCheckTask.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.R;
import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.ContactDatabase;

import java.util.ArrayList;

public final class DeleteContactsTask extends AsyncTask<Void, Integer, Void> {
  /**
   * handler must be non-null, because onPostExecute uses it without a check.
   */
  public DeleteContactsTask(Context c, ArrayList<ContactEntry> items, Handler handler) {
    resources = c.getResources();
    loadingText = resources.getString(R.string.box_loading);
    this.context = c;
    this.handler = handler;
    this.processedCount = 0;
    this.items = items;
    
    View view = View.inflate(c, R.layout.dialog_progress_horizen, null);
    percentText = (TextView) view.findViewById(R.id.progress_horizen_percent);
    countText = (TextView) view.findViewById(R.id.progress_horizen_percent_number);
    progressBar = (ProgressBar) view.findViewById(R.id.progress_horizen_progressbar);
    totalText = (TextView) view.findViewById(R.id.progress_horizen_percent_total);
    // The total label and the progress bar maximum are both fixed from the list size at
    // construction.
    totalText.setText("/" + Integer.toString(items.size()));
    titleText = (TextView) view.findViewById(R.id.progress_horizen_title);
    titleText.setText(loadingText);
    
    int width = c.getResources().getDisplayMetrics().widthPixels;
    total = items.size();
    progressBar.setMax(total);
    
    this.progressDialog = new Dialog(c);
    this.progressDialog.getWindow().getDecorView()
        .setBackgroundResource(android.R.color.transparent);
    this.progressDialog.setContentView(view);
    this.progressDialog.setCancelable(false);
    this.progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
    // The dialog is 13/14 of the screen width with wrapped height. For example, 1080 px gives
    // 14040 / 14 = 1002 px.
    this.progressDialog.getWindow().setLayout(width * 13 / 14, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.progressDialog.setCancelable(false);
  }

  private Dialog progressDialog;
  private Handler handler;
  TextView percentText;
  TextView countText;
  ProgressBar progressBar;
  TextView totalText;
  TextView titleText;
  private Resources resources;
  private String loadingText;
  private Context context;
  private int processedCount;
  private int total;
  ArrayList<ContactEntry> items;

  /**
   * The toast in onPostExecute appears only when this is set to an activity that is not finishing.
   */
  Activity activity;

  @Override
  protected Void doInBackground(Void... arg0) {
   {
    // Cancellation is checked only once, before the loop starts.
    if (!this.isCancelled()) {
      ArrayList<ContactEntry> mItems = DeleteContactsTask.this.items;
      int size = DeleteContactsTask.this.items.size();
      for (int i = 0; i < (size); i++) {
        try {
          ContactEntry item = mItems.get(i);
          if (ContactDatabase.deleteContact(context, item.number) >= 0) {
            ContactDatabase.deleteContact(context, item.number);
          }

          // The count is reached only when no exception was thrown for this entry. Exceptions are
          // swallowed, so the final count can be lower than the list size.
          this.processedCount++;
          publishProgress(this.processedCount);
        } catch (Exception e) {
        }
      }
    }
    }
    return null;
  }

  @Override
  protected void onCancelled() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Void result) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // The handler receives two messages in order: first one with arg1 1993, then one with default
    // fields.
    Message message = handler.obtainMessage();
    message.arg1 = 1993;
    handler.sendMessage(message);
    
    handler.sendMessage(handler.obtainMessage());

    if (activity != null && !activity.isFinishing()) {
      String deleteString = this.processedCount + " "
          + this.context.getResources().getString(R.string.contact_private_deleted);
      Toast toast = Toast.makeText(context, deleteString, Toast.LENGTH_SHORT);
      toast.show();
    }

    // A DbCheckTask is started after every completed run, whatever the processed count.
    DbCheckTask dbTask = new DbCheckTask(this.context);
    dbTask.execute(new Void[] {null, null, null});

    super.onPostExecute(result);
  }

  @Override
  protected void onPreExecute() {
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
    super.onPreExecute();
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    progressBar.setProgress(progress[0]);
    // This is an integer percent of the shared counter; for example, 3 of 8 gives 300 / 8 = 37.
    // total is never zero here, because progress is only published inside the loop, and the loop
    // does not run for an empty list.
    int percent = (int) (100 * processedCount / total);
    percentText.setText(Integer.toString(percent) + "%");
    countText.setText(Integer.toString(processedCount));
    super.onProgressUpdate(progress);
  }

}
