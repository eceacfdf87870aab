/*
 * Server-side Binder for ISpamCheckerService. onTransact unpacks each call from the incoming
 * Parcel, runs the abstract method a subclass supplies and writes the reply. Every call first
 * checks the descriptor token, then reads its arguments in the order the client must have written
 * them.
 */
package app.main;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub for implementing a service when extending from
 * {@link android.app.Service Service} to bind to from a client.
 */
public abstract class SpamCheckerServiceStub extends Binder implements ISpamCheckerService {
	
    /**
     * Construct the stub at attach it to the interface.
     */
    public SpamCheckerServiceStub () {
        // Registers this object under the descriptor, so queryLocalInterface returns it for
        // callers in the same process.
        attachInterface (this, "bms.main.ISpamCheckerService");
    }

    @Override
    public IBinder asBinder () {
        return this;
    }

    @Override 
    public boolean onTransact (int code, Parcel data, Parcel reply, int flags) 
    throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
        	reply.writeString ("bms.main.ISpamCheckerService");
            return true;
        }

        // The reply holds the no-exception header followed by the int result, and the client must
        // read them in that order.
        case TRANSACTION_checkSpam: {
        	data.enforceInterface ("bms.main.ISpamCheckerService");
            String smsBody = data.readString ();
            int spamLevel = this.checkSpam (smsBody);
            reply.writeNoException ();
            reply.writeInt (spamLevel);
            return true;
        }

        case TRANSACTION_checkSpamWithSender: {
        	data.enforceInterface ("bms.main.ISpamCheckerService");
            String smsBody = data.readString ();
            String sender = data.readString ();
            int spamLevel = this.checkSpamWithSender (smsBody, sender);
            reply.writeNoException ();
            reply.writeInt (spamLevel);
            return true;
        }
        case TRANSACTION_reportSpam: {
        	data.enforceInterface ("bms.main.ISpamCheckerService");
            // Arguments are read as ofWl, a second int, the body and then the sender. The second
            // int is passed to reportSpam as its spamType.
            int ofWl = data.readInt ();
            int spamScope = data.readInt ();
            String spamBody = data.readString ();
            String sender = data.readString ();
            this.reportSpam (ofWl, spamScope, spamBody, sender);
            reply.writeNoException ();
            return true;
        }
        }

        // Any unknown transaction code falls through to Binder's default handling.
        return super.onTransact (code, data, reply, flags);
    }

    /**
     * Codes count up from FIRST_CALL_TRANSACTION and must match the codes the client proxy sends.
     */
    static final int TRANSACTION_checkSpam = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_checkSpamWithSender = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_reportSpam = (IBinder.FIRST_CALL_TRANSACTION + 2);
}
