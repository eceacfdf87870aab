/*
 * Exports the spam report with the listener's context; SpamCallLogCleaner starts it on a new
 * thread after clearing the call log.
 */
package bms.call;

import bms.config.ConfigFileSync;

final class PostCleanupBackupTask implements Runnable {
    final SpamCallLogCleaner spamCleaner;

    PostCleanupBackupTask(SpamCallLogCleaner cleaner) {
        spamCleaner = cleaner;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportReportSpam(spamCleaner.callListener.context);
    }
}
