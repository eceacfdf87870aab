package com.braverex.bpb.backup;

import android.content.Context;
import android.os.AsyncTask;

public final class DbCheckTask extends AsyncTask<Object, Object, Object> {
	Context context;
	
	public DbCheckTask(Context context) {
		this.context = context;
	}

	private Integer checkDatabases() {
		Integer integer = null;
		
		try {
			BackupUtils.copyDatabase(this.context, "safebox_message.db", BackupUtils.tmpSmsDbName, true);
			BackupUtils.copyDatabase(this.context, "safebox_calllog.db", BackupUtils.tmpCallDbName, true);
			BackupUtils.copyDatabase(this.context, "safebox_contact.db", BackupUtils.tmpContactDbName, true);
			BackupUtils.copyDatabase(this.context, "video.db", BackupUtils.videoDbName, true);
			if (BackupUtils.createTempArchive() != null)
				integer = 1;
		} catch (RuntimeException e) {
		} catch (Exception e_) {
		}
		
		return integer;
	}
	
	protected final Object doInBackground(Object... unused) {
		return (Object)this.checkDatabases();
	}
}
