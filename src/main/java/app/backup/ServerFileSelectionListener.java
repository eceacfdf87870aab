package app.backup;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice of server backups to restore: ticks collect them, OK restores them.
 */
final class ServerFileSelectionListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
	final BackupManager3 manager;
	final List<String> chosen = new ArrayList<>();

	ServerFileSelectionListener(BackupManager3 manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		String name = (String) BackupManager3.pendingFiles.get(which);
		if (isChecked) {
			chosen.add(name);
		} else {
			chosen.remove(name);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (chosen.isEmpty()) {
			BackupManager3.actionButton.setEnabled(true);
			return;
		}
		BackupManager3.mode = 7;
		BackupManager3.startRestore(manager, chosen);
	}
}
