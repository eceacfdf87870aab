package com.braverex.bpb.backup;

import android.content.Context;

final class VideoDbPrepareRunnable implements Runnable {
	final Context context;
	
	VideoDbPrepareRunnable(Context context) {
		this.context = context;
	}
	
	public final void run() {
		try {
			BackupUtils.copyDatabase(this.context, BackupUtils.noteDbName, BackupUtils.keyC, true);
		} catch (Exception e_) {
			e_.printStackTrace();
		}
	}
}
