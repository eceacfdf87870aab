package app.backup;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice of server backups to restore: ticks collect them, OK restores them.
 */
final class ServerFileSelectionListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
	final BackupManager3 manager;
	final List<String> chosen = new ArrayList<>();
	private boolean partsChosen;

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

	/** OK on the backups asks which of their parts to restore; OK on the parts restores them. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (chosen.isEmpty()) {
			BackupManager3.actionButton.setEnabled(true);
		} else if (!partsChosen) {
			partsChosen = true;
			BackupManager3.mode = 7;
			new AlertDialog.Builder(manager.context)
					.setMultiChoiceItems(manager.labels, new boolean[] { true, true, true },
							new ChoiceFlagListener(new ChoiceOwner()))
					.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], this)
					.setOnCancelListener(manager.listener).show();
		} else {
			new BackupStarter(new BackupPlan(chosen, this)).start();
		}
	}
}
