package app.backup;

import android.app.Dialog;
import android.view.View;

final class DialogOkListener implements View.OnClickListener {
	final BackupRestoreCompleteNotifyActivity activity;
	final Dialog dialog;

	DialogOkListener(BackupRestoreCompleteNotifyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
