/*
 * Loads the device call log one batch at a time and fills the ContactFromCallLog activity's list.
 * Each run first counts the call-log rows into loadCount, but only while loadCount is still 0. It
 * then reads up to 100 rows, newest first, starting at the currentPage offset. For each number not
 * already in loadedItems, it publishes an ItemInfo with the contact name, date and call type.
 * onProgressUpdate adds that item to callLogEntries and refreshes the adapter on the UI thread.
 * onPostExecute clears isLoading, stops further paging once every row has been read, and shows a
 * non-cancellable dialog when the list is still empty.
 */
package com.braverex.bpb.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;

final class CallLogLoadTask extends AsyncTask<Void, ItemInfo, Void> implements DialogInterface.OnCancelListener{

    final ContactFromCallLog activity;
    Cursor cursor = null;
    int typeColumn;
    int numberColumn;
    int dateColumn;
    Activity dialogActivity;
    private WeakReference activityRef;
    private Context context;

    /**
     * The activity is read back from its WeakReference at once and kept in dialogActivity. The
     * context field holds a plain reference to the same activity.
     */
    CallLogLoadTask(final ContactFromCallLog callLogManager, final Activity activity) {
        this.activity = callLogManager;
        activityRef = new WeakReference(activity);
        dialogActivity = (Activity) activityRef.get();
        context = activity;
    }

    /**
     * The byte argument is not read; this constructor only delegates to the two-argument one.
     */
    CallLogLoadTask(final ContactFromCallLog callLogManager, final Activity activity, final byte marker) {
        this(callLogManager, activity);
    }

    @Override
    protected final Void doInBackground(final Void... voids) {
        // Set on the worker thread and cleared only in onPostExecute, so the activity can tell
        // that a batch is in flight.
        activity.isLoading = true;
        activity.resolver = activity.getContentResolver();
        // When the call log is empty, loadCount stays 0, so this count is retried on every run.
        if (activity.loadCount == 0) {
            try {
                // Asks the provider for a _COUNT column. If that query throws, the catch counts
                // the rows of an _ID-only query instead.
                final Cursor countCursor = activity.resolver.query(CallLog.Calls.CONTENT_URI, new String[] { Calls._COUNT }, null,
                        null, null);
                if (countCursor != null) {
                    if (countCursor.moveToFirst()) {
                        activity.loadCount = countCursor.getInt(0);
                    }
                    countCursor.close();
                }
            } catch (final Exception ex1) {
                try {
                    final Cursor idCursor = activity.resolver.query(CallLog.Calls.CONTENT_URI, new String[] { Calls._ID }, null,
                            null, null);
                    if (idCursor != null) {
                        activity.loadCount = idCursor.getCount();
                        idCursor.close();
                    }
                } catch (final Exception ex2) {
                    ex2.getMessage().toString();
                }
            }
        }

        // currentPage is a row offset, not a page number. Example: with loadCount 250 and
        // currentPage 200, the query returns up to 50 rows, currentPage becomes 250, and the next
        // run skips straight to onPostExecute.
        if (activity.loadCount > activity.currentPage) {
            try {
                // The limit and offset are appended to the sort-order string, so the provider has
                // to accept them there.
                cursor = activity.resolver.query(Calls.CONTENT_URI, new String[] { Calls.NUMBER, Calls.DATE,
                        Calls.TYPE }, null, null, "date desc" + " limit 100"
                        + " offset " + activity.currentPage);
                if (cursor != null) {
                    numberColumn = cursor.getColumnIndex(Calls.NUMBER);
                    dateColumn = cursor.getColumnIndex(Calls.DATE);
                    typeColumn = cursor.getColumnIndex(Calls.TYPE);
                    // finish is the raw row count, duplicates included, so the offset moves past
                    // every row read, not just the rows shown.
                    final int finish = cursor.getCount();
                    if (finish > 0) {
                        while (cursor.moveToNext()) {
                            activity.filterText = cursor.getString(numberColumn);
                            // The number goes through replacePrefix with "+84" and "0" before the
                            // duplicate check, so the check compares the rewritten form.
                            activity.filterText = CallLogUtils.replacePrefix(activity.filterText,"+84","0");
                            /* Loại số trùng trong bảng Log */
                            if (!(activity.loadedItems.contains(activity.filterText))) {
                                activity.loadedItems.add(activity.filterText);
                                final String name = ContactUtils.getNameFromContacts(context, activity.filterText);
                                final long date = cursor.getLong(dateColumn);
                                final int type = cursor.getInt(typeColumn);
                                activity.callLogDb = new ItemInfo(name, activity.filterText, date, type);
                                // Each new number is sent separately to onProgressUpdate, so the
                                // list grows while the batch is still being read.
                                this.publishProgress(activity.callLogDb);
                            }
                        }
                    }
                    cursor.close();
                    // The offset advances only after the cursor has been read to the end and
                    // closed.
                    activity.currentPage = activity.currentPage + finish;
                }
            } catch (final Exception ex) {
                return null;
            }

        } else {
            return null;
        }
        return null;
    }

    /**
     * Registered as a dialog's cancel listener, this cancels the task and allows its thread to be
     * interrupted.
     */
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        cancel(true);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(final Void result) {
        // Reset mLoading
        activity.isLoading = false;
        // Once every counted row has been read, the scroll listener is removed so that scrolling
        // requests no further batches.
        if (activity.currentPage >= activity.loadCount) {
            // Disable the scroll listener.
            activity.callLogList.setOnScrollListener(null);
        }
        // show dialog khi khong co lich su cuoc goi
        if((activity.callLogAdapter.isEmpty())) {
            // The dialog is built only while the activity still exists and is not finishing,
            // because the task can complete after the screen has closed.
            if ((dialogActivity != null) && (!dialogActivity.isFinishing())) {
                final Dialog aboutDialog = new Dialog(context);
                // Pressing the dialog's button finishes the activity through
                // CallLogDialogClickListener.
                AppUtils.showNoCancelDialog(context, aboutDialog, activity.getString(StringResources.call_log_no_log), new CallLogDialogClickListener(this, aboutDialog));
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(final ItemInfo... values) {

        // Only values[0] is read, because doInBackground publishes one item per call.
        activity.callLogEntries.add(values[0]);
        activity.callLogAdapter.notifyDataSetChanged();

        super.onProgressUpdate(values);
    }
}
