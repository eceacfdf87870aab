package com.braverex.bpb.backup;

import android.content.Context;

final class DbPrepareRunnable implements Runnable {
	final Context context;
	
	DbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupUtils.copyDatabase(this.context, BackupUtils.fileDbName, BackupUtils.keyA, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
