/*
 * Confirms a restore choice: it reads the shared BackupManager2.selectedIndex, stores the chosen
 * path in lastBackupPath, closes the picker dialog and starts a RestoreTask with that path.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class RestoreSelectListener implements View.OnClickListener {
	final String[] items;
	final Dialog dialog;
	final Activity activity;
	
	RestoreSelectListener(String[] items, Dialog dialog, Activity activity) {
		this.items = items;
		this.dialog = dialog;
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		// The selected entry holds the backup path on its first line
		int lastIndex = this.items[BackupManager2.selectedIndex].toString().indexOf('\n');
		BackupManager2.lastBackupPath = this.items[BackupManager2.selectedIndex].toString().substring(0, lastIndex);
		this.dialog.dismiss();
		// RestoreTask.doInBackground does not read these three null arguments.
		new RestoreTask(this.activity, BackupManager2.lastBackupPath).execute((Void)null, (Void)null, (Void)null);
	}
}
