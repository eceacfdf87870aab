package app.backup;

import android.os.Bundle;
import android.os.Message;

/**
 * Restores one server backup: the restore starts on the screen's thread (DialogMessageHandler, code 2).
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
		Message message = manager.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("message_code", 2);
		data.putString("file_path", path);
		message.setData(data);
		manager.handler.sendMessage(message);
	}
}
