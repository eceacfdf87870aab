package app.backup;

import java.util.Collections;

/**
 * Restores one server backup.
 */
final class PendingFileWorker extends Thread {
	final BackupManager3 manager;
	final String path;

	PendingFileWorker(BackupManager3 manager, String path) {
		this.manager = manager;
		this.path = path;
	}

	@Override
	public void run() {
		BackupManager3.startRestore(manager, Collections.singletonList(path));
	}
}
