/*
 * Runnable that passes fileDbName and keyA to copyDatabaseToBackup with the flag true; exceptions
 * are caught and their stack trace printed.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class DbPrepareRunnable implements Runnable {
	final Context context;
	
	DbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupManager2.copyDatabaseToBackup(this.context, BackupManager2.fileDbName, BackupManager2.keyA, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
