package app.backup;

import android.os.Bundle;
import android.os.Message;

/**
 * Sorts the static server list in place in descending order, the same way as
 * BackupFileDialog.sortFileNames.
 */
final class PendingSortTask implements Runnable {
	final BackupManager3 owner;

	PendingSortTask(BackupManager3 mBackupManager) {
		owner = mBackupManager;
	}

	@Override
	public final void run() {
		// Sap xep cac file trong danh sach cac backup file tren server
		int size = BackupManager3.pendingFiles.size();
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (((String) BackupManager3.pendingFiles.get(i))
						.compareTo((String) BackupManager3.pendingFiles.get(j)) < 0) {
					String temp = (String) BackupManager3.pendingFiles.get(j);
					BackupManager3.pendingFiles.set(j,
							BackupManager3.pendingFiles.get(i));
					BackupManager3.pendingFiles.set(i, temp);
				}
			}

			// ban thong diep len UI sau moi luot sap xep
			Message msg = owner.handler.obtainMessage();
			Bundle bunlde = new Bundle();
			bunlde.putInt("message_code", 5);
			msg.setData(bunlde);
			owner.handler.sendMessage(msg);
		}
		// Here assume all files are arranged
		Message msg = owner.handler.obtainMessage();
		Bundle bunlde = new Bundle();
		bunlde.putInt("message_code", 6);
		msg.setData(bunlde);
		owner.handler.sendMessage(msg);
	}

}
