/*
 * Handles a short, unblocked ring after it ends, on a thread that onCallStateChanged starts. If
 * the last caller stored in BmsUtils.passwordHash is blacklisted and not whitelisted, it counts
 * the call as blocked, logs it to the spam diary and the report table, and refreshes the
 * notification. It then waits, removes the number from the call log and starts
 * PostCleanupBackupTask.
 */
package bms.call;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import app.main.BkavApplication;
import app.main.BmsUtils;
import app.main.CallBlockDatabase;
import app.main.LocalizedStrings;
import bms.spam.SpamDiaryDatabase;
import bms.spam.SpamEntryBuilder;

import java.util.Date;

final class SpamCallLogCleaner implements Runnable {
    final PhoneCallListener callListener;
    final String number;

    SpamCallLogCleaner(PhoneCallListener callListener, String number) {
        this.callListener = callListener;
        this.number = number;
    }

    @Override
    public final void run() {
        CallBlockDatabase database = new CallBlockDatabase(callListener.context);
        database.open();
        BkavApplication application = (BkavApplication) callListener.context.getApplicationContext();
        // Returns without doing any work when the application or the passed number is null.
        if (application == null || number == null) return;
        // The checks use passwordHash, the stored caller, while the report below records the
        // number passed in. The blacklist test uses the raw number and the whitelist test the
        // normalized one.
        String normalizedNumber = BmsUtils.normalizePhoneNumberWithCountry(BkavApplication.getAppContext(), BmsUtils.passwordHash);

        if (!BkavApplication.isInWhiteList(normalizedNumber) && application.isInBlackList(BmsUtils.passwordHash)) {
            BmsUtils.blockedCount += 1;
            long currentTime = (new Date()).getTime();
        	
        	SpamDiaryDatabase spamDiaryDb = SpamDiaryDatabase.getInstance();
        	spamDiaryDb.openDatabase();
          SpamEntryBuilder spamEntryBuilder = new SpamEntryBuilder(2, BmsUtils.passwordHash ,currentTime);
          spamDiaryDb.insertEntry(spamEntryBuilder.build());
            
            // Reason 3 separates this short-ring path from the 0–2 reasons that endCall records.
            database.insertReport(
              2,
              3,
              currentTime,
              number);
            
            PhoneCallListener.showNotification(callListener.context,
              LocalizedStrings.callBlockedMessages[BkavApplication.languageIndex],
              LocalizedStrings.blockedPrefixes[BkavApplication.languageIndex]
              + BmsUtils.passedCount
              + LocalizedStrings.spamMessagesSuffixes[BkavApplication.languageIndex] + ", " + BmsUtils.blockedCount
            		  + LocalizedStrings.spamCallsBlockedSuffixes[BkavApplication.languageIndex]);
            
            try {
              // Waits 4000 ms before the call log cleanup; an interrupt only prints the trace, and
              // cleanup continues.
              Thread.sleep(4000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }

            try {
              String callLogEntry = "NUMBER=?";
              Uri uri = CallLog.Calls.CONTENT_URI;
              // Each row of the full call log repeats the delete of all entries matching the
              // stored number. The deleted count is not used, and any failure here is silently
              // ignored.
              Cursor cursor = callListener.context.getContentResolver().query(uri, null, null, null, null);
              if(cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                  int numOfRemovedCalls = callListener.context.getContentResolver().delete(uri, callLogEntry,
                      new String[] { BmsUtils.passwordHash });
                  new StringBuilder().append(numOfRemovedCalls);
                }
              }
              cursor.close();
            } catch (Exception ex) {
            }

            // The backup still starts even when the cleanup failed.
            Thread thread = new Thread(new PostCleanupBackupTask(this));
            thread.start();
        }

        database.close();
    }
}
