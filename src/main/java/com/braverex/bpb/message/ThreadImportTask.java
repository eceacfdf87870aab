/*
 * Background task that moves the selected system SMS conversations toward the app's safebox, with
 * a horizontal progress dialog over BkavThreadImportActivity. For each ConversationContact it
 * resolves the system thread id and either an existing safebox thread found by number or a newly
 * inserted one. It passes both ids to SmsUtils.copySmsToThread and deletes the system thread's SMS
 * when that call reports more than zero. onPostExecute reports the counts and runs DbCheckTask.
 * Below API 20 it shows an add-contact dialog when some number has no saved contact; otherwise it
 * finishes the activity.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThreadImportTask extends AsyncTask {
  /**
   * Size of the constructor's list; it sets the progress maximum and divides the percent text.
   */
  private int totalCount;
  /**
   * Sum of the counts returned by copySmsToThread, shown as the message total in the toast.
   */
  private int restoredMessageCount;
  /**
   * Raised only when a new safebox thread is created, so conversations that already had a safebox
   * thread are not counted.
   */
  private int processedCount;
  TextView percentText;
  TextView percentNumberText;
  ProgressBar progressBar;
  TextView totalText;
  TextView titleText;
  private ArrayList threads;
  private Context context;
  private Dialog progressDialog;
  final BkavThreadImportActivity activity;
  private String loadingText;
  private Resources resources;

  public ThreadImportTask(BkavThreadImportActivity activity, Context context,
      ArrayList threads) {
    this.activity = activity;
    this.threads = threads;
    resources = context.getResources();
    loadingText = resources.getString(
        StringResources.box_loading);
    this.context = context;
    restoredMessageCount = 0;
    processedCount = 0;
    // The flag is set here and cleared in onPostExecute; onCancelled leaves it set.
    AppUtils.setDeleteSmsFromApp(context, true);
    View view = View.inflate(context, LayoutIds.dialog_progress_horizen, (ViewGroup) null);
    percentText = view.findViewById(ResourceIds.progress_horizen_percent);
    percentNumberText = view.findViewById(ResourceIds.progress_horizen_percent_number);
    progressBar = view.findViewById(ResourceIds.progress_horizen_progressbar);
    totalText = view.findViewById(ResourceIds.progress_horizen_percent_total);
    totalText.setText(new StringBuilder().append("/")
                          .append(Integer.toString(threads.size())).toString());
    titleText = view.findViewById(ResourceIds.progress_horizen_title);
    titleText.setText(loadingText);
    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    totalCount = threads.size();
    progressBar.setMax(totalCount);
    progressDialog = new Dialog(context);
    Dialog dialog = progressDialog;
    progressDialog.getWindow().getDecorView()
        .setBackgroundResource(android.R.color.transparent);
    dialog.setContentView(view);
    progressDialog.setCancelable(false);
    progressDialog.getWindow().setGravity(16);
    // Width is 13/14 of the screen; for example, 720 px gives 720*13/14 = 668 px.
    progressDialog.getWindow().setLayout(widthPixels * 13 / 14, LayoutParams.WRAP_CONTENT);
    progressDialog.setCancelable(false);
  }

  private Void restoreConversations(ArrayList[] lists) {
    if (!isCancelled()) {
      // The execute argument replaces the constructor list, so the two lists must match for the
      // progress totals to make sense.
      threads = lists[0];
      Iterator iterator = threads.iterator();

      while (iterator.hasNext()) {
        ConversationContact conversation = (ConversationContact) iterator.next();
        String contact = conversation.number;
        int threadId = SmsUtils.getThreadIdByAddress(context, contact);
        int safeboxThreadId = SafeboxMessageDatabase.findThreadId(contact);
        // A positive safebox id means this number already has a safebox thread, and messages go
        // into it.
        if (safeboxThreadId > 0) {
          int copied = SmsUtils.copySmsToThread(context, threadId, safeboxThreadId);
          restoredMessageCount += copied;

          if (copied > 0) {
            SmsUtils.deleteThreadSms(context, threadId);
          }
        } else {
          // Otherwise the system conversation is read. Its msg_count and the contact's snippet
          // create a new safebox thread, and the returned value is the target id.
          Cursor cursor = SmsUtils.getConversationCursor(context, threadId);

          // An empty cursor adds nothing and leaves processedCount unchanged for this
          // conversation.
          if (cursor.moveToFirst()) {
            int msgCount = (int) SafeboxMessageDatabase.insertThread(context, conversation.snippet, cursor.getInt(cursor.getColumnIndex(
                    "msg_count")));
            int copied = SmsUtils.copySmsToThread(context, threadId, msgCount);
            restoredMessageCount += copied;

            if (copied > 0) {
              SmsUtils.deleteThreadSms(context, threadId);
            }

            ++processedCount;
          }
        }

        // Progress is published once per conversation even when processedCount did not change. For
        // example, with 3 selected and one already in the safebox, the bar ends at 2 of 3.
        publishProgress(new Integer[] {processedCount});
      }
    }

    return null;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfArrays) {
    ArrayList[] lists = (ArrayList[]) paramArrayOfArrays;
    return restoreConversations(lists);
  }

  @Override
  protected final void onCancelled() {
    // On cancel only the dialog is closed; the activity stays open.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    super.onCancelled();
  }

  @Override
  protected final void onPostExecute(final Object object) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    // The message reads as "<conversations> <label> ,<messages> <label> <imported>".
    Toast.makeText(context,
        processedCount + " " + context.getResources().getString(StringResources.message_conversation)
            + " ," + restoredMessageCount + " "
            + activity.getString(StringResources.message_message) + " "
            + context.getResources().getString(StringResources.imported), Toast.LENGTH_LONG).show();
    AppUtils.setDeleteSmsFromApp(context, false);
    (new DbCheckTask(context)).execute(new Void[] {null, null, null});
    ContactDatabase.getInstance(context);
    // Offer to add contacts only when some imported number is not saved yet
    boolean hasContact = true;
    ArrayList<String> numberList =
        activity.importIntent.getStringArrayListExtra("numberList");
    Iterator<String> numberIterator = numberList.iterator();

    while (true) {
      if (!numberIterator.hasNext()) {
        break;
      }

      String number = numberIterator.next();
      // Both normalizations are applied in turn before the contact lookup.
      String normalized = AppUtils.normalizePhone(number);
      normalized = AppUtils2.normalizePhone(normalized);

      // The first number with no stored contact ends the scan; one unknown number is enough to
      // offer the dialog.
      if (ContactDatabase.findContact(context, normalized) == null) {
        hasContact = false;
        break;
      }
    }

    if (!hasContact) {
      // Below API 20 the dialog buttons finish the activity; on newer versions it finishes at once
      // without asking.
      if (Build.VERSION.SDK_INT < 20) {
        View dialogView =
            View.inflate(context, LayoutIds.dialog_info, (ViewGroup) null);
        TextView dialogTitle =
            dialogView.findViewById(ResourceIds.dialog_info_title);
        TextView dialogMessage =
            dialogView.findViewById(ResourceIds.dialog_info_message);
        Button okButton =
            dialogView.findViewById(ResourceIds.dialog_info_btnok);
        Button cancelButton =
            dialogView.findViewById(ResourceIds.dialog_info_btn_cancle);
        dialogTitle.setText(activity.getString(
            StringResources.message_dialog_add_contact_title));
        dialogMessage.setText(activity.getString(
            StringResources.message_dialog_add_contact));
        Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView()
            .setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(dialogView);
        dialog.show();
        okButton.setOnClickListener(new AddContactClickListener(this, numberList, dialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
      } else {
        activity.finish();
      }
    } else {
      activity.finish();
    }

    super.onPostExecute(object);
  }

  @Override
  protected final void onPreExecute() {
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }

    super.onPreExecute();
  }

  @Override
  protected final void onProgressUpdate(Object[] objects) {
    Integer[] args = (Integer[]) objects;
    progressBar.setProgress(args[0].intValue());
    // For example, 2 of 3 gives 200/3 = 66, shown as "66%".
    percentText.setText(new StringBuilder().append(processedCount * 100 / totalCount).append("%")
                            .toString());
    percentNumberText.setText(Integer.toString(processedCount));
    super.onProgressUpdate(args);
  }
}
