/*
 * Moves a list of ContactEntry records from ContactDatabase back into the system contacts provider
 * on a background thread, behind a non-cancelable horizontal progress dialog. For each entry it
 * finds a system contact with the same display name and that contact's raw contact. When the
 * private delete reports rows, it adds the number as a mobile phone to that raw contact, or
 * creates a new contact when none matched. The dialog, the progress display, the handler messages
 * and the closing DbCheckTask follow the same sequence as the delete task.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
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

public final class RestoreContactsTask extends AsyncTask<Void, Integer, Void> {
  /**
   * handler must be non-null, because onPostExecute calls it without a check.
   */
  public RestoreContactsTask(Context c, ArrayList<ContactEntry> items, Handler handler) {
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
    // The dialog is 13/14 of the screen width; for example, 720 px gives 9360 / 14 = 668 px.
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
   * The restore toast appears only when this is set to an activity that is not finishing.
   */
  Activity activity;

  @Override
  protected Void doInBackground(Void... arg0) {
    {
      // Cancellation is tested only once, before the first entry.
      if (!this.isCancelled()) {
        ArrayList<ContactEntry> mItems = RestoreContactsTask.this.items;
        int size = RestoreContactsTask.this.items.size();
        for (int i = 0; i < (size); i++) {
          try {
            ContactEntry item = mItems.get(i);
            String name = item.name;
            String number = item.number;

            long contactId = 0;
            // This is an exact display-name match. With several matches, the first id above zero
            // in cursor order wins; no match leaves contactId at 0.
            Cursor cursorId = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[] {
                  ContactsContract.Contacts._ID
                }, ContactsContract.Contacts.DISPLAY_NAME + " =?", new String[] {
                  name
                }, null);
            if (cursorId != null) {
              while (cursorId.moveToNext()) {
                contactId = cursorId.getLong(0);
                if (contactId > 0) {
                  break;
                }
              }
              cursorId.close();
            }

            long rawContactId = 0;
            Cursor cursorRawId;
            // Only the first raw contact row is read. If none is found, rawContactId stays 0,
            // which later selects the create-new branch.
            cursorRawId = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[] {
                  ContactsContract.RawContacts._ID
                }, ContactsContract.RawContacts.CONTACT_ID + " =?", new String[] {
                  String.valueOf(contactId)
                }, null);
            if ((cursorRawId != null) && cursorRawId.moveToFirst()) {
              rawContactId = cursorRawId.getLong(0);
            }
            if (cursorRawId != null) {
              cursorRawId.close();
            }

            // System contacts are written only when deleteContact returns more than zero;
            // otherwise the entry is only counted.
            int ffContact = ContactDatabase.deleteContact(context, number);
            if (ffContact > 0) {
              ContactDatabase.deleteContact(context, number);

              // Add the number to the existing system contact, or create a new one
              if (rawContactId > 0) {
                Context mContext = context;
                ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                // A one-row batch inserts a Phone data row of TYPE_MOBILE under the found raw
                // contact. A failed batch is ignored, and the entry is still counted.
                ops.add(ContentProviderOperation
                    .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                    .withValue(Phone.RAW_CONTACT_ID, rawContactId)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
                try {
                  mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                } catch (Exception e) {
                  // do nothing
                }
              } else {
                // No raw contact matched the name, so a new contact is built from the name and
                // number.
                ContactUtils.addContact(context, name, number);
              }
            }

            // Reached for every entry that threw no exception, including entries whose delete
            // returned zero or less, so the toast counts entries handled.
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

    // Here the toast comes before the handler messages, the reverse of the delete task's order.
    if (activity != null && !activity.isFinishing()) {
      String restoreString = this.processedCount + " "
          + this.context.getResources().getString(R.string.contact_restored);
      Toast toast = Toast.makeText(context, restoreString, Toast.LENGTH_SHORT);
      toast.show();
    }

    // Two messages are sent: first arg1 1993, then one with default fields.
    Message message = handler.obtainMessage();
    message.arg1 = 1993;
    handler.sendMessage(message);
    
    handler.sendMessage(handler.obtainMessage());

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
    // For example, 5 of 12 gives 500 / 12 = 41. total is positive whenever this runs, because
    // progress is only published inside the loop over a non-empty list.
    int percent = (int) (100 * processedCount / total);
    percentText.setText(Integer.toString(percent) + "%");
    countText.setText(Integer.toString(processedCount));
    super.onProgressUpdate(progress);
  }

}
