/*
 * Runnable that passes noteDbName and keyC to copyDatabaseToBackup with the flag true, printing
 * any exception's stack trace rather than rethrowing it.
 */
package com.braverex.bpb.backup;

import android.content.Context;

final class VideoDbPrepareRunnable implements Runnable {
	final Context context;
	
	VideoDbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupManager2.copyDatabaseToBackup(this.context, BackupManager2.noteDbName, BackupManager2.keyC, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
