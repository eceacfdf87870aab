/*
 * Background task that showNotification starts after each blocked-call notification. It exports
 * the spam diary through both exporters and then asks Android's backup service to schedule a
 * backup.
 */
package bms.call;

import android.app.backup.BackupManager;
import android.content.Context;

import bms.config.ConfigFileSync;
import bms.config.ListFileManager;

final class DataBackupTask implements Runnable {
    final Context context;

    DataBackupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportSpamDiary1(context);
        ListFileManager.exportSpamDiary(context);
        // The BackupManager is shared static state on PhoneCallListener. The first backup task to
        // run creates it with the application context, and the others reuse it.
        if (PhoneCallListener.backupManager == null) {
            PhoneCallListener.backupManager = new BackupManager(context.getApplicationContext());
        }
        PhoneCallListener.backupManager.dataChanged();
    }
}
