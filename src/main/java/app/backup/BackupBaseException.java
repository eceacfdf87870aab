package app.backup;

/**
 * A backup or restore that could not go on.
 */
public class BackupBaseException extends Exception {

	public BackupBaseException() {
		super();
	}

	public BackupBaseException(String message) {
		super(message);
	}
}
