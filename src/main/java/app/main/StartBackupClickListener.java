package app.main;

import android.view.View;

/** The backup button of the backup panel. */
final class StartBackupClickListener implements View.OnClickListener {
	final BMSActivity activity;

	StartBackupClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startBackup();
	}
}
