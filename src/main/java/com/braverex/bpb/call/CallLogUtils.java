/*
 * Queries, backs up and deletes entries of the system call log for a phone number. Both lookups
 * match the number in two spellings, the normalized form and the form given, so a log row stored
 * either way is found. moveCallLogs copies the matching rows into BackupCounter before deleting
 * them from the provider.
 */
package com.braverex.bpb.call;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;

public final class CallLogUtils {

    /**
     * Swaps a leading prefix for another. String.replace changes every occurrence, so "84984" with
     * "84" replaced by "0" gives "090". A null argument makes the call throw; the exception is
     * caught and the input is returned unchanged.
     */
    public static String replacePrefix(String normalNumber,
            String prefixAfterInsert, String prefixBeforInsert) {
        try {
            if (normalNumber.startsWith(prefixAfterInsert)) {
                normalNumber = normalNumber.replace(prefixAfterInsert, prefixBeforInsert);
            }
        } catch (Exception e) {
            return normalNumber;
        }

        return normalNumber;
    }

    public static boolean hasCallLog(Context context, String paramString) {

        paramString = AppUtils.normalizePhone(paramString);

        ContentResolver mContentResolver = context.getContentResolver();
    	String[] projection = new String[] {
    			CallLog.Calls._ID
        };

        // Both spellings go into the query: the AppUtils result, and that result passed through
        // AppUtils2.
        String normalizedNumber = AppUtils2.normalizePhone(paramString);

        String where = android.provider.CallLog.Calls.NUMBER + " = ? or "
                + android.provider.CallLog.Calls.NUMBER + "=?";

        String selectionArgs[] = new String[] {
                normalizedNumber, paramString
        };

        // Appending "limit 1" to the sort order makes the provider return at most the newest row,
        // which is all an existence check needs.
        String sortOrder = android.provider.CallLog.Calls.DATE
                + " desc limit 1";
        final Cursor mCursor = mContentResolver.query(
                CallLog.Calls.CONTENT_URI, projection, where, selectionArgs,
                sortOrder);

        if (mCursor == null) {
            return false;
        }

        if (mCursor.moveToFirst()) {
            mCursor.close();
            return true;
        }

        mCursor.close();
        return false;
    }

    public static int moveCallLogs(Context context, String phoneNumber) {
        // Returns -1 if anything throws, 0 when the query gives no cursor, and otherwise the
        // number of rows matched before deletion.
        int count = -1;
        try {
            BackupCounter.getInstance(context);
            String originalNumber = phoneNumber;
            ContentResolver mContentResolver = context.getContentResolver();
            phoneNumber = AppUtils2.normalizePhone(phoneNumber);
            String[] projection = new String[] {
                    CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                    CallLog.Calls.DURATION, CallLog.Calls.TYPE,
                    CallLog.Calls.NEW
            };
            String where = android.provider.CallLog.Calls.NUMBER + " = ? or "
                    + android.provider.CallLog.Calls.NUMBER + "= ?";

            String sortOrder = android.provider.CallLog.Calls.DATE + " DESC";

            final Cursor mCursor = mContentResolver.query(
                    CallLog.Calls.CONTENT_URI, projection, where, new String[] {
                            phoneNumber, originalNumber
                    }, sortOrder);

            if (mCursor == null) {
                return 0;
            } else {
                count = mCursor.getCount();
            }

            int dateIndex = mCursor.getColumnIndex(CallLog.Calls.DATE);
            int durationIndex = mCursor
                    .getColumnIndex(CallLog.Calls.DURATION);
            int typeIndex = mCursor.getColumnIndex(CallLog.Calls.TYPE);
            int isNewIndex = mCursor.getColumnIndex(CallLog.Calls.NEW);

         // Add backup
            while (mCursor.moveToNext()) {
                // Each matched row is copied under the number as passed in, not its normalized
                // form. The copy loop finishes before the provider delete below, which reuses the
                // query's condition and arguments, so an exception while copying leaves the log
                // untouched and returns -1.
                BackupCounter.addRecord(originalNumber,
                        mCursor.getLong(dateIndex),
                        mCursor.getLong(durationIndex),
                        mCursor.getInt(typeIndex), mCursor.getInt(isNewIndex));
            }

         // Delete
            mContentResolver.delete(CallLog.Calls.CONTENT_URI,
                    CallLog.Calls.NUMBER + " = ? or " + CallLog.Calls.NUMBER + "=?",
                    new String[] {
                    phoneNumber, originalNumber
            });
            mCursor.close();
        } catch (Exception e) {
            return -1;
        }
        return count;
    }

}
