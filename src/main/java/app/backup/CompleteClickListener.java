package app.backup;

import android.view.View;

final class CompleteClickListener implements View.OnClickListener {
	final BackupRestoreCompleteNotifyActivity activity;

	CompleteClickListener(BackupRestoreCompleteNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
