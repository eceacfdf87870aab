/*
 * Background task that passes four database names to copyDatabaseToBackup with the flag true and
 * then calls createTempArchive. It yields 1 when the archive call returns non-null, and null
 * otherwise. An exception from any copy skips the remaining copies and also yields null. No
 * onPostExecute is defined here, so nothing on screen reflects the result.
 */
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
			BackupManager2.copyDatabaseToBackup(this.context, "safebox_message.db", BackupManager2.tmpSmsDbName, true);
			BackupManager2.copyDatabaseToBackup(this.context, "safebox_calllog.db", BackupManager2.tmpCallDbName, true);
			BackupManager2.copyDatabaseToBackup(this.context, "safebox_contact.db", BackupManager2.tmpContactDbName, true);
			BackupManager2.copyDatabaseToBackup(this.context, "video.db", BackupManager2.videoDbName, true);
			if (BackupManager2.createTempArchive() != null)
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
