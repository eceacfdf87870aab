/*
 * Backup task that DelayedCallLogCleaner starts once it has removed a blocked number from the call
 * log. It exports the spam report through both exporters, using the application context, and then
 * tells the backup service that data changed.
 */
package bms.call;

import android.app.backup.BackupManager;

import bms.config.ConfigFileSync;
import bms.config.ListFileManager;

final class DelayedBackupTask implements Runnable {
    final DelayedCallLogCleaner delayedCleaner;

    DelayedBackupTask(DelayedCallLogCleaner delayedCleaner) {
        this.delayedCleaner = delayedCleaner;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportReportSpam(delayedCleaner.callListener.context.getApplicationContext());
        ListFileManager.exportReportSpam(delayedCleaner.callListener.context.getApplicationContext());
        // Lazily creates the shared BackupManager. Whichever backup task runs first creates it,
        // and the others reuse it.
        if (PhoneCallListener.backupManager == null) {
            PhoneCallListener.backupManager = new BackupManager(delayedCleaner.callListener.context.getApplicationContext());
        }
        PhoneCallListener.backupManager.dataChanged();
    }
}
