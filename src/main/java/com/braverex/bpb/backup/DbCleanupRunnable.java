/*
 * Runnable that calls restoreDatabase with keyA and fileDbName, the same pair DbPrepareRunnable
 * uses in the reverse order, and prints any exception's stack trace.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class DbCleanupRunnable implements Runnable {
	final Context context;
	
	DbCleanupRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupManager2.restoreDatabase(this.context, BackupManager2.keyA, BackupManager2.fileDbName);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
