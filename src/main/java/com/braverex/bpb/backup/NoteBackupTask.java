/*
 * Background runnable that copies the app's folderDbName database to the SafeBoxBMS root on
 * external storage under the name keyB; failures are printed, never rethrown.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class NoteBackupTask implements Runnable {
    final Context context;

    NoteBackupTask(Context context) {
      this.context = context;
    }

    @Override
    public void run() {
      try {
        // Backup folder database
        BackupManager2.copyDatabaseToBackup(context,
            BackupManager2.folderDbName, BackupManager2.keyB, true);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }
