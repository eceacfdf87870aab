/*
 * Background runnable that copies the external-storage file named keyD over the app's imageDbName
 * database, printing any exception instead of propagating it.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class ImageBackupTask implements Runnable {
    final Context context;

    ImageBackupTask(Context context) {
      this.context = context;
    }

    @Override
    public void run() {
      try {
        BackupManager2.restoreDatabase(context, BackupManager2.keyD, BackupManager2.imageDbName);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }
