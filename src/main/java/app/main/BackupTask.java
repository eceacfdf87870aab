/*
 * Runnable that exports two report-spam config files through the processer's application context,
 * then tells Android's BackupManager that the app's backup data has changed.
 */
package app.main;

import android.app.backup.BackupManager;

final class BackupTask
    implements Runnable
{

    final NetworkTimerProcesser processer;

    BackupTask(NetworkTimerProcesser networktimerprocesser)
    {
        processer = networktimerprocesser;
    }

    public final void run()
    {
        bms.config.ConfigFileSync.exportReportSpam(processer.getApplicationContext());
        bms.config.ListFileManager.exportReportSpam(processer.getApplicationContext());
        // The BackupManager is created only on the first run and kept on the processer, so later
        // runs reuse the same instance.
        if(processer.backupManager == null)
            processer.backupManager = new BackupManager(processer.getApplicationContext());
        processer.backupManager.dataChanged();
    }
}
