package app.main;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub for implementing a service when extending from
 * {@link android.app.Service Service} to bind to from a client.
 */
public abstract class BackupRestoreServiceStub extends Binder implements IBackupRestoreService {
    /**
     * Construct the stub at attach it to the interface.
     */
    public BackupRestoreServiceStub() {
        // The descriptor must stay identical to the one written and enforced in onTransact; a
        // client writing any other token fails the interface check.
        this.attachInterface(this, "bms.main.IBackupRestoreService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override 
    public boolean onTransact (int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
        	reply.writeString ("bms.main.IBackupRestoreService");
            return true;
        }

        case TRANSACTION_performBackupRestore: {
        	// enforceInterface throws a SecurityException when the caller's token differs, so
        	// performBackupRestore is never reached for a mismatched interface.
        	data.enforceInterface ("bms.main.IBackupRestoreService");
            this.performBackupRestore ();
            reply.writeNoException ();
            return true;
        }
        }

        // Codes not handled above go to Binder's own handling.
        return super.onTransact (code, data, reply, flags);
    }

    static final int TRANSACTION_performBackupRestore = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
