package com.braverex.bpb.backup;

import android.content.Context;

final class ContactDbPrepareRunnable implements Runnable {
	final Context context;
	
	ContactDbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupUtils.copyDatabase(this.context, BackupUtils.imageDbName, BackupUtils.keyD, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
