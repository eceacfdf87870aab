package app.backup;

import android.content.DialogInterface;

/**
 * The server-backup choice closed without a restore: the button works again.
 */
final class UninstallCleaner implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final BackupManager3 manager;

	UninstallCleaner(BackupManager3 manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		onCancel(dialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		SmsBackupHelper.busy = false;
		SmsBackupHelper.cancelled = false;
		BackupManager3.actionButton.setEnabled(true);
	}
}
