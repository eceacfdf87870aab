/*
 * Removes a blocked caller's entries from the system call log after a fixed pause, on its own
 * thread started by PhoneCallListener.deleteCallLogLater. It then hands off to DelayedBackupTask
 * so the change is exported and backed up.
 */
package bms.call;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import app.main.BmsUtils;

final class DelayedCallLogCleaner implements Runnable {
    final PhoneCallListener callListener;
    final String number;

    DelayedCallLogCleaner(PhoneCallListener callListener, String number) {
        this.callListener = callListener;
        this.number = number;
    }

    @Override
    public final void run() {
        try {
            // Waits 3000 ms first; an interrupt here skips the flag reset, the deletion and the
            // backup entirely.
            Thread.sleep(3000);
            // Resets the shared flag that onCallStateChanged reads on idle; handleCall also resets
            // it at the start of each handled ring.
            if (PhoneCallListener.callBlocked) {
                PhoneCallListener.callBlocked = false;
            }
            String callLogEntry = "NUMBER=?";
            Uri uri = CallLog.Calls.CONTENT_URI;
            // The query spans the whole call log, and its rows are only counted and stepped
            // through. Each step repeats the same delete of all entries whose number equals the
            // captured number.
            Cursor cursor = callListener.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    callListener.context.getContentResolver().delete(uri, callLogEntry, new String[] { number });
                }
            }
            Thread thread = new Thread(new DelayedBackupTask(this));
            thread.start();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure is written to the app log with its message, and the backup task is
            // then not started.
            BmsUtils.writeLog(
                    (new StringBuilder())
                            .append("LOG::ThePhoneStateListener::Exception::")
                            .append(e.getLocalizedMessage()).toString());
        }
    }
}
