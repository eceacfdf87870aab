/*
 * Click handler that closes the backup result dialog it was built with when that dialog's button
 * is pressed.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;

final class BackupResultDismissListener implements View.OnClickListener {
	final BackupTask task;
	final Dialog dialog;
	
	BackupResultDismissListener(BackupTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
