package app.backup;

import android.content.DialogInterface;

/**
 * Serves as both the cancel and the negative-button listener of the backup file dialog; both
 * handlers are empty, so closing the dialog only dismisses it.
 */
final class DismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	final BackupFileDialog owner1;

	DismissListener(BackupFileDialog backupFileDialog) {
		owner1 = backupFileDialog;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
	}
}
