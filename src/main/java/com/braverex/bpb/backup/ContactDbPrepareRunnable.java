/*
 * Runnable that passes BackupManager2.imageDbName and keyD to copyDatabaseToBackup with the flag
 * true, printing the stack trace of any exception instead of rethrowing it.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class ContactDbPrepareRunnable implements Runnable {
	final Context context;
	
	ContactDbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupManager2.copyDatabaseToBackup(this.context, BackupManager2.imageDbName, BackupManager2.keyD, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
