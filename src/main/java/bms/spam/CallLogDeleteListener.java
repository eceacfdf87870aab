/*
 * Restores a blocked call from the spam diary into the system call log when the user confirms the
 * dialog. It checks the call log for a call with the same number and time. If there is none, it
 * inserts a missed call, deletes the diary row and refreshes the activity's count and list. The
 * export files are then rewritten on a background thread.
 */
package bms.spam;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.CallLog;

public final class CallLogDeleteListener implements DialogInterface.OnClickListener {
    final SpamDiaryActivity activity;

    public CallLogDeleteListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        try {
            ContentResolver resolver = this.activity.getContentResolver();
            // Both the number and the date must match exactly; the date is the diary entry's
            // timestamp written as a decimal string.
            String selection = "number=? and date=?";
            String[] selectionArgs = new String[]{String.valueOf(this.activity.selectedItem.text),
                    String.valueOf(this.activity.selectedItem.timestamp)};
            Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, selection, selectionArgs, null);
            // Put the blocked call back into the call log only if it is not already there
            if (cursor != null && (cursor.getCount() == 0)) {
                final ContentValues contentValues = new ContentValues();
                contentValues.clear();
                contentValues.put(CallLog.Calls.NUMBER, this.activity.selectedItem.text);
                contentValues.put(CallLog.Calls.DATE, this.activity.selectedItem.timestamp);
                // The restored call is always logged as missed, with a duration of 0.
                contentValues.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
                contentValues.put(CallLog.Calls.DURATION, Integer.valueOf(0));
                resolver.insert(CallLog.Calls.CONTENT_URI, contentValues);
                // The singleton is fetched lazily because the activity's field may not be set yet.
                if (this.activity.spamStore == null) {
                    this.activity.spamStore = SpamDiaryDatabase.getInstance();
                }
                // openDatabase() must run before the static deleteEntry and countEntries calls,
                // because they use the shared static database handle.
                this.activity.spamStore.openDatabase();
                SpamDiaryDatabase.deleteEntry(this.activity.selectedItem);
                this.activity.remainingCount = SpamDiaryDatabase.countEntries();
                // The exports run off the UI thread. The adapter is updated here, on the dialog's
                // thread, so the list changes straight away.
                new Thread(new RefreshBlockerRunnable(this)).start();
                this.activity.adapter.remove(this.activity.selectedItem);
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
        }
    }
}
