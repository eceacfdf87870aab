package com.braverex.bpb.backup;

import android.content.Context;

final class VideoDbCleanupRunnable implements Runnable {
	final Context context;
	
	VideoDbCleanupRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupUtils.restoreDatabase(this.context, BackupUtils.keyC, BackupUtils.noteDbName);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
