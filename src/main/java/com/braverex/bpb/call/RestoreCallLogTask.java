/*
 * Writes backed-up calls back into the system call log for a list of selected contacts on a
 * background thread, behind a progress dialog that cannot be cancelled. The constructor builds the
 * dialog into the private activity's confirmDialog and sets the add_delete_call_log_from_app
 * preference. onPreExecute shows the dialog, the background loop publishes one step per contact,
 * and onPostExecute dismisses it, clears the preference and reloads the activity's list from
 * scratch with LoadCallLogsTask. CallStateFlags.restoring is set for the length of the background
 * loop.
 */
package com.braverex.bpb.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

final class RestoreCallLogTask extends AsyncTask {
    /**
     * Counts finished contacts, not call records; it drives both the progress bar and the percent
     * text.
     */
    private int restoredCount;
    Activity hostActivity;
    final BkavCallLogPrivateActivity privateActivity;
    ProgressBar progressBar;
    TextView titleText;
    TextView percentText;
    TextView percentNumberText;
    TextView totalText;
    private Resources resources;
    private String loadingText;
    /**
     * The number of contacts to restore, taken from the list size at construction and used as the
     * progress bar maximum.
     */
    private int total;
    private WeakReference activityRef;

    public RestoreCallLogTask(BkavCallLogPrivateActivity activity, Activity paramsContext,
            ArrayList<ItemInfo> paramsList) {
        super();
        this.privateActivity = activity;
        this.activityRef = new WeakReference(paramsContext);
        hostActivity = ((Activity) this.activityRef.get());
        if (this.hostActivity != null) {
            this.resources = this.hostActivity.getResources();
        }
        this.loadingText = this.resources.getString(StringResources.box_loading);
        this.restoredCount = 0;
        // The preference stays true until onPostExecute sets it back to false.
        PrefsStore.getInstance(activity.context)
                .putBoolean2("add_delete_call_log_from_app", true);
        View localView = View.inflate(activity, LayoutIds.dialog_progress_horizen,
                null);
        this.percentText = ((TextView) localView
                .findViewById(ResourceIds.progress_horizen_percent));
        this.percentNumberText = ((TextView) localView
                .findViewById(ResourceIds.progress_horizen_percent_number));
        this.progressBar = ((ProgressBar) localView
                .findViewById(ResourceIds.progress_horizen_progressbar));
        this.totalText = ((TextView) localView
                .findViewById(ResourceIds.progress_horizen_percent_total));
        // totalText shows "/N" beside percentNumberText, so the dialog reads like "3/4" with 3 of
        // 4 contacts done.
        this.totalText.setText("/" + Integer.toString(paramsList.size()));
        this.titleText = ((TextView) localView
                .findViewById(ResourceIds.progress_horizen_title));
        this.titleText.setText(this.loadingText);
        int i = activity.getResources().getDisplayMetrics().widthPixels;
        this.total = paramsList.size();
        this.progressBar.setMax(this.total);
        activity.confirmDialog = new Dialog(activity.context);
        activity.confirmDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        activity.confirmDialog.setContentView(localView);
        activity.confirmDialog.setCancelable(false);
        activity.confirmDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog spans 13/14 of the screen width in integer math: a width of 1080 pixels gives
        // 14040 / 14 = 1002.
        activity.confirmDialog.getWindow().setLayout(i * 13 / 14,
                LayoutParams.WRAP_CONTENT);
        activity.confirmDialog.setCancelable(false);
    }

    private Void restoreCallLogs(ArrayList<ItemInfo>... arg2) {
        CallStateFlags.restoring = true;
        try {
            // A cancel that arrives before the loop starts skips the whole restore.
            if (this.isCancelled()) {
                CallStateFlags.restoring = false;
                return null;
            }
            Iterator localIterator = arg2[0].iterator();
            while (localIterator.hasNext()) {
                ItemInfo currentItem = (ItemInfo) localIterator.next();
                Context context = privateActivity.context;
                // The item's name field holds the contact's phone number, used both to fetch its
                // backups and as the inserted number.
                String contactNumber = currentItem.name;
                ContentResolver resolver = context.getContentResolver();
                BackupCounter.getInstance(context);
                Iterator localIterator1 = BackupCounter
                        .getRecordsByNumber(contactNumber).iterator();
                while (localIterator1.hasNext()) {
                    ItemInfo localRecord = (ItemInfo) localIterator1.next();
                    // Backup records keep the call time in size, the length in date and the call
                    // type in duration. These map onto the provider's date, duration and type
                    // columns, and each restored call is written with new set to 0.
                    long callTime = localRecord.size;
                    long callDuration = localRecord.date;
                    long callType = localRecord.duration;
                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put("number", contactNumber);
                    localContentValues.put("date", Long.valueOf(callTime));
                    localContentValues.put("duration", Long.valueOf(callDuration));
                    localContentValues.put("type", Long.valueOf(callType));
                    localContentValues.put("new", Integer.valueOf(0));
                    if (resolver.insert(CallLog.Calls.CONTENT_URI,
                            localContentValues) != null) {
                        // A non-null URI from insert means the row was written, and only then is
                        // deleteBackup called for the number.
                        BackupCounter.deleteBackup(contactNumber);
                    }
                }
                // Progress advances once per contact, however many records that contact had.
                this.restoredCount += 1;
                publishProgress(new Integer[] {
                    Integer.valueOf(this.restoredCount)
                });
            }
            CallStateFlags.restoring = false;
        } catch (Exception arg5) {
            CallStateFlags.restoring = false;
            return null;
        } finally {
            // The finally block clears the flag on every exit path, including an exception, which
            // ends the loop early and returns null.
            CallStateFlags.restoring = false;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] arg2) {
        return restoreCallLogs((ArrayList[]) arg2);
    }

    @Override
	protected final void onCancelled() {
        if ((this.privateActivity.confirmDialog != null)
                && (this.privateActivity.confirmDialog.isShowing())) {
            this.privateActivity.confirmDialog.dismiss();
        }
        super.onCancelled();
    }

    @Override
	protected final void onPostExecute(Object arg2) {
        CallStateFlags.restoring = false;
        if ((this.privateActivity.confirmDialog != null)
                && (this.privateActivity.confirmDialog.isShowing())) {
            this.privateActivity.confirmDialog.dismiss();
        }
        // Emptiness is checked before the adapter is cleared below, so it reflects the list as it
        // stood during the restore. An empty list shows the description view and moves edit mode 1
        // back to 0; otherwise editMode picks between the bottom bar (mode 1) and the add/edit
        // bar.
        if (this.privateActivity.adapter.isEmpty()) {
            this.privateActivity.descriptionLayout.setVisibility(View.VISIBLE);
            this.privateActivity.listView.setVisibility(View.GONE);
            if (this.privateActivity.editMode == 1) {
                this.privateActivity.editMode = 0;
                this.privateActivity.addEditBar.setVisibility(View.VISIBLE);
                this.privateActivity.bottomBar.setVisibility(View.GONE);
            }
        } else {
            if (this.privateActivity.editMode == 1) {
                this.privateActivity.bottomBar.setVisibility(View.VISIBLE);
                this.privateActivity.addEditBar.setVisibility(View.GONE);
            } else {
                this.privateActivity.bottomBar.setVisibility(View.GONE);
                this.privateActivity.addEditBar.setVisibility(View.VISIBLE);
            }
            this.privateActivity.descriptionLayout.setVisibility(View.GONE);
            this.privateActivity.listView.setVisibility(View.VISIBLE);
        }
        this.privateActivity.adapter.notifyDataSetChanged();
        this.privateActivity.handler
                .sendMessage(this.privateActivity.handler.obtainMessage());
        if ((this.hostActivity != null) && (!this.hostActivity.isFinishing())) {
            String localStringBuilder = this.restoredCount
                    + " "
                    + this.hostActivity.getResources().getString(
                            StringResources.call_log_count_restored);
            // A duration of 0 is Toast.LENGTH_SHORT; the toast is skipped when the host activity
            // is gone or finishing.
            Toast.makeText(this.hostActivity, localStringBuilder, 0).show();
        }
        PrefsStore.getInstance(this.privateActivity.context)
                .putBoolean2("add_delete_call_log_from_app", false);
        new DbCheckTask(this.privateActivity.context).execute(new Void[] {
                null, null, null
        });
        // The list is emptied and page, offset and contacts are reset so LoadCallLogsTask rebuilds
        // it from the start.
        this.privateActivity.adapter.clear();
        this.privateActivity.page = 0;
        this.privateActivity.offset = 0;
        this.privateActivity.contacts.clear();
        this.privateActivity.loadTask = new LoadCallLogsTask(
                this.privateActivity);
        this.privateActivity.loadTask.execute(new Long[] {
                null, null, null
        });
        super.onPostExecute((Void) arg2);
    }

    @Override
	protected final void onPreExecute() {
        if ((this.privateActivity.confirmDialog != null)
                && (!this.privateActivity.confirmDialog.isShowing())) {
            this.privateActivity.confirmDialog.show();
        }
        super.onPreExecute();
    }

    @Override
	protected final void onProgressUpdate(Object[] arg1) {
        Integer[] progress = (Integer[]) arg1;
        this.progressBar.setProgress(progress[0].intValue());
        // Integer math: 3 of 4 contacts gives 300 / 4 = 75%, and 1 of 3 gives 33%.
        String s = this.restoredCount * 100 / this.total + "%";
        this.percentText.setText(s);
        this.percentNumberText.setText(Integer.toString(this.restoredCount));
        super.onProgressUpdate(progress);
    }
}
