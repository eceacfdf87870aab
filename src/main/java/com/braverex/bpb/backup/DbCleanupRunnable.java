package com.braverex.bpb.backup;

import android.content.Context;

final class DbCleanupRunnable implements Runnable {
	final Context context;
	
	DbCleanupRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupUtils.restoreDatabase(this.context, BackupUtils.keyA, BackupUtils.fileDbName);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
