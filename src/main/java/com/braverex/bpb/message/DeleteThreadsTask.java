/*
 * Background task that moves conversations from the app's safebox message database back into the
 * system SMS provider, with a horizontal progress dialog over BkavThreadActivity. The constructor
 * builds that dialog and raises the "add_delete_sms_from_app" preference. onPreExecute shows the
 * dialog, and doInBackground walks the items and publishes a running count that onProgressUpdate
 * turns into bar and percent text. onPostExecute dismisses the dialog, lowers the preference,
 * reloads the thread list with ThreadLoadTask, starts a DbCheckTask and, on API 21 and later,
 * offers to hand the default-SMS role back if this app holds it.
 */
package com.braverex.bpb.message;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteThreadsTask extends AsyncTask {
    ProgressBar progressBar;
    TextView totalText;
    TextView percentText;
    TextView percentNumberText;
    TextView titleText;
    /**
     * SmsItem entries, one per conversation to restore; the list size fixes totalCount and the
     * "/n" label.
     */
    ArrayList messages;
    Context context;
    /**
     * Progress maximum and divisor for the percent text; it is set once from messages.size().
     */
    private int totalCount;
    /**
     * Counts processed conversations, not inserted messages, and is raised once for each item that
     * gets through the loop body.
     */
    private int restoredCount;
    final BkavThreadActivity activity;
    private Handler handler;
    private Resources resources;
    private String loadingText;

    public DeleteThreadsTask(BkavThreadActivity activity, Context context,
                             ArrayList messages, Handler handler) {
        this.activity = activity;
        this.resources = context.getResources();
        loadingText = resources.getString(
                StringResources.box_loading);
        this.context = context;
        this.handler = handler;
        this.restoredCount = 0;
        this.messages = messages;
        // This flag stays set for the whole run and is cleared only in onPostExecute.
        PrefsStore.getInstance(context).putBoolean2("add_delete_sms_from_app", true);
        View view = View.inflate(context, LayoutIds.dialog_progress_horizen, (ViewGroup) null);
        this.percentText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
        this.percentNumberText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
        this.progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_horizen_progressbar);
        this.totalText = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);
        this.totalText.setText("/" + Integer.toString(messages.size()));
        this.titleText = (TextView) view.findViewById(ResourceIds.progress_horizen_title);
        this.titleText.setText(loadingText);
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        this.totalCount = messages.size();
        this.progressBar.setMax(this.totalCount);
        // The dialog is stored on the activity so that onPreExecute and onPostExecute reach it
        // through the activity.
        activity.progressDialog = new Dialog(context);
        activity.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        activity.progressDialog.setContentView(view);
        activity.progressDialog.setCancelable(false);
        // Gravity 16 is Gravity.CENTER_VERTICAL, so the dialog sits in the vertical middle of the
        // screen.
        activity.progressDialog.getWindow().setGravity(16);
        // Width is 13/14 of the screen with integer math; for example, 1080 px gives 1080*13/14 =
        // 1002 px.
        activity.progressDialog.getWindow().setLayout(widthPixels * 13 / 14, LayoutParams.WRAP_CONTENT);
        activity.progressDialog.setCancelable(false);
    }

    private Void restoreMessages() {
        if (!isCancelled()) {
            Iterator iterator = this.messages.iterator();

            while (iterator.hasNext()) {
                try {
                    SmsItem conversation = (SmsItem) iterator.next();
                    Context context = this.context;
                    int threadId = conversation.type;
                    String uri = "content://sms/";
                    Uri uri2 = Uri.parse(uri);
                    ContentResolver resolver = context.getContentResolver();
                    SafeboxMessageDatabase.getInstance(context);
                    // The item's type field is used here as the safebox thread id; the same id is
                    // used for the deletes below.
                    List messageList = SafeboxMessageDatabase.getMessagesByThread(context, threadId);
                    // The system thread id is looked up once and reused for the following messages
                    int smsThreadId = -1;
                    boolean restored = false;
                    boolean failed = false;
                    Iterator messageIterator = messageList.iterator();

                    while (messageIterator.hasNext()) {
                        try {
                            MessageRecord record = (MessageRecord) messageIterator.next();
                            if (record.hidden != 1) {
                                String sms_address = record.address;
                                ContactUtils.getNumberFromDatabase(context, sms_address);
                                long date = record.date;
                                int messageType = record.type;
                                String contact = record.body;
                                if (smsThreadId == -1) {
                                    // If this lookup returns 0 or less, the duplicate check is
                                    // skipped and each message is inserted with that value as its
                                    // thread_id.
                                    smsThreadId = SmsUtils.getThreadIdByAddress(context, sms_address);
                                }

                                try {
                                    if (smsThreadId > 0) {
                                        // Skip messages that are already in the system SMS store
                                        Cursor cursorMessage = resolver.query(uri2,
                                                new String[]{"_id"},
                                                "body=? and date=? and type=?",
                                                new String[]{contact, String.valueOf(date),
                                                        String.valueOf(messageType)}, null);
                                        // A match needs a non-null cursor with at least one row
                                        // having the same body, date and type.
                                        boolean exists = cursorMessage != null && cursorMessage.moveToFirst();
                                        if (cursorMessage != null) {
                                            cursorMessage.close();
                                        }
                                        if (exists) {
                                            // A duplicate is skipped without setting restored. A
                                            // conversation whose messages all exist already
                                            // therefore stays in the safebox.
                                            continue;
                                        }
                                    }

                                    ContentValues contentValues = new ContentValues();
                                    contentValues.clear();
                                    contentValues.put("thread_id", Integer.valueOf(smsThreadId));
                                    contentValues.put("address", sms_address);
                                    contentValues.put("date", Long.valueOf(date));
                                    contentValues.put("read", Integer.valueOf(1));
                                    contentValues.put("type", Integer.valueOf(messageType));
                                    contentValues.put("body", contact);
                                    contentValues.put("status", Integer.valueOf(-2));
                                    resolver.insert(uri2, contentValues);
                                    restored = true;
                                } catch (Exception insertError) {
                                    failed = true;
                                }
                            }
                        } catch (Exception recordError) {
                            failed = true;
                        }
                    }

                    // For example, with 5 records where 3 are inserted and 2 are duplicates, the
                    // conversation is deleted from the safebox. If any single insert throws, the
                    // whole conversation is kept there.
                    if (restored && !failed) {
                        SafeboxMessageDatabase.deleteConversation(threadId);
                        SafeboxMessageDatabase.deleteThread(threadId);
                    }

                    // This is reached even when nothing was inserted, so the toast reports
                    // conversations handled.
                    ++this.restoredCount;
                    this.publishProgress(new Integer[]{this.restoredCount});
                } catch (RuntimeException runtimeError) {
                    throw runtimeError;
                } catch (Exception error) {
                    ;
                }
            }
        }

        return null;
    }

    @Override
    protected final Object doInBackground(final Object[] objects) {
        return this.restoreMessages();
    }

    @Override
    protected final void onPostExecute(final Object object) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        // This check sees the adapter before threads is cleared and reloaded below. An empty list
        // shows the description, hides the list and leaves edit mode.
        if (activity.adapter.isEmpty()) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            if (activity.editMode == 1) {
                activity.editMode = 0;
                activity.addEditBar.setVisibility(View.VISIBLE);
                activity.bottomBar.setVisibility(View.GONE);
            }
        } else {
            // In edit mode the bottom action bar replaces the add/edit bar; otherwise the add/edit
            // bar is shown.
            if (activity.editMode == 1) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.addEditBar.setVisibility(View.GONE);
            } else {
                activity.bottomBar.setVisibility(View.GONE);
                activity.addEditBar.setVisibility(View.VISIBLE);
            }
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }

        activity.adapter.notifyDataSetChanged();
        this.handler.sendMessage(this.handler.obtainMessage());
        Toast.makeText(this.context, this.restoredCount + " " + this.context.getResources().getString(
                StringResources.message_count_restored), Toast.LENGTH_SHORT).show();
        PrefsStore prefs = PrefsStore.getInstance(this.context);
        prefs.putBoolean2("add_delete_sms_from_app", false);
        // Clearing threads and starting ThreadLoadTask rebuilds the conversation list from scratch
        // after the provider changed.
        this.activity.threads.clear();
        this.activity.adapter.notifyDataSetChanged();
        (new ThreadLoadTask(this.activity, this.activity)).execute(new Void[]{null, null, null});
        (new DbCheckTask(this.context)).execute(new Void[]{null, null, null});
        // Only when this app is the current default SMS app does the user get a dialog whose OK
        // button opens the change-default screen through DefaultSmsClickListener.
        if (Build.VERSION.SDK_INT >= 21) {
            if (this.context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this.context))) {
                View dialogView =
                        View.inflate(this.activity, LayoutIds.dialog_info_nocancle, (ViewGroup) null);
                TextView messageText =
                        (TextView) dialogView.findViewById(ResourceIds.dialog_info_no_cancle_message);
                Button okButton =
                        (Button) dialogView.findViewById(ResourceIds.dialog_info_no_cancle_btnok);
                messageText.setText(this.activity.getString(StringResources.re_set_default_sms));
                final Dialog dia =
                        new Dialog(this.activity);
                dia.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dia.setContentView(dialogView);
                dia.show();
                okButton.setOnClickListener(new DefaultSmsClickListener(this, prefs, dia));
            }
        }
        super.onPostExecute(object);
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is shown only if it exists and is not already visible, so a second show is
        // avoided.
        if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }

        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final Object[] objects) {
        // The bar uses the published value, while both texts read restoredCount directly; here the
        // two are equal.
        final Integer[] progress = (Integer[]) objects;
        this.progressBar.setProgress(progress[0].intValue());
        // totalCount is at least 1 whenever this runs, because progress is published only from
        // inside the loop over messages. For example, 3 of 8 gives 300/8 = 37, shown as "37%".
        this.percentText.setText(this.restoredCount * 100 / this.totalCount + "%");
        this.percentNumberText.setText(Integer.toString(this.restoredCount));
        super.onProgressUpdate(progress);
    }
}
