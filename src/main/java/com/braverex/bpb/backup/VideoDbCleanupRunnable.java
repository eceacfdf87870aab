/*
 * Runnable that calls restoreDatabase with keyC and noteDbName, the same pair
 * VideoDbPrepareRunnable uses in the reverse order, and prints any exception's stack trace.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class VideoDbCleanupRunnable implements Runnable {
	final Context context;
	
	VideoDbCleanupRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupManager2.restoreDatabase(this.context, BackupManager2.keyC, BackupManager2.noteDbName);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
