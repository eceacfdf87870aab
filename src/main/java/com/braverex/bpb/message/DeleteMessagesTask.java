package com.braverex.bpb.message;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.database.SafeboxMessageDatabase;

import java.util.ArrayList;

/**
 * Class used to delete the selected messages while showing a progress dialog.
 *
 */
public final class DeleteMessagesTask extends AsyncTask<Void, Integer, Void> {
    /**
     * The numbers of deleted messages.
     */
    private int deletedCount;

    /**
     * The total numbers of messages in the task.
     */
    private int totalCount;

    /**
     * The progress bar used to displayed the data loading progress in the dialog.
     */
    ProgressBar progressBar;

    /**
     * The TextView used to display the title of the progress dialog.
     */
    TextView titleText;

    /**
     * The TextView used to display the total numbers of the messages need to be
     * deleted.
     */
    TextView totalText;

    /**
     * The TextView used to display the number of the messages that have been
     * deleted.
     */
    TextView countText;

    /**
     * The TextView used to display the percentage of the progress in the dialog.
     */
    TextView percentText;

    /**
     * The String object used to store a "Loading..." string provided by the
     * application string key.
     */
    private String loadingText;

    /**
     * The Context object passed in from the constructor.
     */
    private Context context;

    /**
     * The Activity object passed in from the constructor.
     */
    final BkavThreadActivity activity;

    /**
     * A reference to an ArrayList of SmsItem objects passed in from the
     * constructor. A SmsItem stores information about a message.
     */
    ArrayList selectedItems;

    /**
     * A Handler notified when the deletion is finished.
     */
    private Handler handler;

    /**
     * Kept from the constructor's context and used only to read the loading text.
     */
    private Resources resources;

    /**
     * Constructs a new DeleteMessagesTask object. It initializes the progress
     * dialog corresponding variables and the percentage of the progress. It
     * requires 4 parameter: the current activity of the application,a context,
     * a reference to the List of SmsItems that need to be deleted and a Handler
     * for views handling.
     *
     * @param activity The current Activity object.
     * @param context The current Context object.
     * @param list A reference to the List of SmsItems that need to be deleted.
     * @param handler A Handler notified when the deletion is finished.
     */
    public DeleteMessagesTask(BkavThreadActivity activity, Context context,
            ArrayList list, Handler handler) {
        super();
        this.activity = activity;
        selectedItems = list;
        resources = context.getResources();
        loadingText = resources.getString(StringResources.box_loading);
        this.context = context;
        this.handler = handler;
        // This flag stays true from construction until onPostExecute. onCancelled does not clear
        // it.
        PrefsStore.getInstance(context).putBoolean2("add_delete_sms_from_app", true);
        deletedCount = 0;
        View viewProgress = View.inflate(context,
                LayoutIds.dialog_progress_horizen, null);
        percentText = (TextView) viewProgress
                .findViewById(ResourceIds.progress_horizen_percent);
        countText = (TextView) viewProgress
                .findViewById(ResourceIds.progress_horizen_percent_number);
        progressBar = (ProgressBar) viewProgress
                .findViewById(ResourceIds.progress_horizen_progressbar);
        totalText = (TextView) viewProgress
                .findViewById(ResourceIds.progress_horizen_percent_total);
        // The total is shown as "/N" next to the running count. For example, "3" followed by "/8".
        totalText.setText("/" + Integer.toString(list.size()));
        titleText = (TextView) viewProgress
                .findViewById(ResourceIds.progress_horizen_title);
        titleText.setText(loadingText);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        totalCount = list.size();
        progressBar.setMax(totalCount);
        // The dialog is stored on the activity so onPreExecute, onPostExecute and onCancelled
        // reach the same instance. A newer task replaces it.
        activity.progressDialog = new Dialog(context);
        activity.progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        activity.progressDialog.setContentView(viewProgress);
        // Not cancelable, so the back key cannot hide the progress while rows are still being
        // deleted.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is 13/14 of the screen width using integer math. For example, 1080 px gives
        // 1002 px.
        activity.progressDialog.getWindow().setLayout(width * 13 / 14,
                LayoutParams.WRAP_CONTENT);
        activity.progressDialog.setCancelable(false);
    }

    /**
     * Deletes all messages which were passed from the constructor.
     *
     * @return Always null.
     */
    private Void deleteMessages() {
        // Cancellation is checked once, before the loop. A cancel during the loop does not stop
        // it.
        if (!isCancelled()) {
            ArrayList items = selectedItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                try {
                    SmsItem smsItem = (SmsItem) items.get(i);

                    // As in ThreadItemClickListener, type is used as the conversation id.
                    int convId = smsItem.type;
                    SafeboxMessageDatabase.getInstance(context);
                    // The thread row is deleted only when at least one conversation row was
                    // removed, and only those items add to deletedCount.
                    if (SafeboxMessageDatabase.deleteConversation(convId) > 0) {
                        SafeboxMessageDatabase.getInstance(context);
                        SafeboxMessageDatabase.deleteThread(convId);
                        deletedCount = deletedCount + 1;
                    }
                    // Progress is published for each item that does not throw, even if nothing was
                    // deleted. The bar can therefore reach its maximum while deletedCount is
                    // lower.
                    publishProgress(i + 1);
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return deleteMessages();
    }

    @Override
    protected final void onCancelled() {
        // clean up dialog
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Void result) {
        // clean up dialog
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The caller removed the items from the list before this task ran, so emptiness here
        // reflects what is left.
        if (activity.adapter.isEmpty()) {
            activity.descriptionLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            // update display
            if (activity.editMode == 1) {
                activity.editMode = 0;
                activity.addEditBar.setVisibility(View.VISIBLE);
                activity.bottomBar.setVisibility(View.GONE);
            }
        } else {
            // update display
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
        handler.sendMessage(handler.obtainMessage());
        Toast.makeText(context,
                deletedCount + " "
                        + context.getResources().
                        getString(StringResources.message_count_deleted),
                Toast.LENGTH_SHORT).show();
    
        PrefsStore.getInstance(context).putBoolean2("add_delete_sms_from_app", false);
        // The list is cleared before ThreadLoadTask appends rows again from the database. Without
        // this, every remaining thread would appear twice.
        activity.threads.clear();
        ThreadLoadTask loadTask = new ThreadLoadTask(activity, activity);
        loadTask.execute((Void) null, (Void) null, (Void) null);
        DbCheckTask dbCheckTask = new DbCheckTask(context);
        dbCheckTask.execute((Void) null, (Void) null, (Void) null);
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        // show dialog
        if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
        // The percentage uses deletedCount, not the processed index, so it can trail the bar. For
        // example, 3 deleted of 8 shows "37%". totalCount is above zero here because progress is
        // only published from inside the loop.
        percentText.setText(deletedCount * 100 / totalCount + "%");
        countText.setText(Integer.toString(deletedCount));
        super.onProgressUpdate(values);
    }
}
