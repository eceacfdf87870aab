package app.main;

import android.os.IInterface;

/**
 * Binder interface of the backup/restore service.
 */
public interface IBackupRestoreService extends IInterface {
    /**
     * Reached through TRANSACTION_performBackupRestore. It takes no arguments and returns nothing
     * to the caller.
     */
    public void performBackupRestore ();
}
