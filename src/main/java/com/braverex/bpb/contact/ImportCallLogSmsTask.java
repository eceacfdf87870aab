/*
 * Moves call logs and SMS conversations for a list of phone numbers into the app's own storage on
 * a background thread, behind a cancelable spinner dialog. For each number it calls
 * CallLogUtils.moveCallLogs. It then copies the number's system SMS thread into a
 * SafeboxMessageDatabase thread, creating that thread when none exists and deleting the system
 * messages after a successful copy. Two counters feed a summary toast in onPostExecute, which then
 * starts a DbCheckTask.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braverex.bpb.R;
import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.message.SmsUtils;

import java.util.ArrayList;

public final class ImportCallLogSmsTask extends AsyncTask<Void, String, Void> {
  public ImportCallLogSmsTask(ContactTaskManager atm, Context c, ArrayList<String> numbers) {
    importHost = atm;
    resources = c.getResources();
    titleText = resources.getString(R.string.contact_import_calllog_sms);
    messageText = resources.getString(R.string.box_loading);
    handler = null;
    
    this.context = c;

    this.importedCalls = 0;
    this.importedSms = 0;
    this.numbers = numbers;

    // Both preferences are set to true when the task is built, before execute is called.
    PrefsStore prefs = PrefsStore.getInstance(c);
    prefs.putBoolean2("add_delete_call_log_from_app", true);
    prefs.putBoolean2("add_delete_sms_from_app", true);

    progressDialog = new ProgressDialog(c);
    progressDialog.setTitle(titleText);
    progressDialog.setMessage(messageText);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setProgressDrawable(c.getResources()
        .getDrawable(R.drawable.progress_dialog_style));
    // Unlike the delete and restore dialogs, this one can be cancelled; onCancelled dismisses it.
    progressDialog.setCancelable(true);
  }

  private ProgressDialog progressDialog;
  private Handler handler;
  private Resources resources;
  private String titleText;
  private String messageText;
  final ContactTaskManager importHost;
  private Context context;
  private int importedCalls;
  private int importedSms;
  ArrayList<String> numbers;
  private ArrayList<String> pendingNumbers;

  /**
   * The summary toast appears only when this is set to an activity that is not finishing.
   */
  Activity activity;

  @Override
  protected Void doInBackground(Void... arg0) {
    {
      // Cancellation is checked once, before the loop. pendingNumbers refers to the same list that
      // was passed in.
      if (!this.isCancelled()) {
        pendingNumbers = this.numbers;
        for (int i = 0; i < pendingNumbers.size(); i++) {
          // chuyen call log
          int rs = CallLogUtils.moveCallLogs(context, pendingNumbers.get(i));
          // importedCalls counts numbers with a positive moveCallLogs result, not individual log
          // rows.
          if (rs > 0) {
            this.importedCalls++;
          }

          // chuyen tin nhan
          int threadId = SmsUtils.getThreadIdByAddress(context, pendingNumbers.get(i));
          // A positive id means the number already has a private thread, so the messages are
          // copied into it.
          int newThreadId = SafeboxMessageDatabase.findThreadId(pendingNumbers.get(i));
          if (newThreadId > 0) {
            rs = SmsUtils.copySmsToThread(context, threadId, newThreadId);
            if (rs > 0) {
              this.importedSms++;
              // System messages are deleted only after copySmsToThread returns more than zero.
              SmsUtils.deleteThreadSms(context, threadId);
            }
          } else {
            // With no private thread, a new one is created from the first conversation row's
            // snippet and msg_count and then filled. An empty cursor skips SMS for this number.
            Cursor c = SmsUtils.getConversationCursor(context, threadId);

            if (c.moveToFirst()) {
              newThreadId = (int) SafeboxMessageDatabase.insertThread(context,
                  c.getString(c.getColumnIndex("snippet")), c.getInt(c.getColumnIndex("msg_count")));
              rs = SmsUtils.copySmsToThread(context, threadId, newThreadId);
              if (rs > 0) {
                this.importedSms++;
                SmsUtils.deleteThreadSms(context, threadId);
              }
            }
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

    if (handler != null) {
      Message message = handler.obtainMessage();
      message.arg1 = 1995;
      handler.sendMessage(message);
    }

    if (activity != null && !activity.isFinishing()) {
      // For example, 2 numbers with moved calls and 1 moved conversation give "2", the call-log
      // label, "1", the conversation label and the imported label, in that order.
      String importString = this.importedCalls + " "
          + this.context.getResources().getString(R.string.call_log_calllog) + ", "
          + this.importedSms + " "
          + this.context.getResources().getString(R.string.message_conversation) + " "
          + this.context.getResources().getString(R.string.imported);

      Toast toast = Toast.makeText(context, importString, Toast.LENGTH_LONG);
      toast.show();
    }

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
}
