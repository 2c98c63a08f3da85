package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that sends calls to an {@code IBinder} under a given interface descriptor.
 */
public class RemoteProxy implements IInterface {
    /**
     * Both fields are final, so a proxy stays bound to one IBinder and one descriptor for its
     * whole life.
     */
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.kind = kind;
        remote = binder;
        this.descriptor = descriptor;
    }

    @Override//IInterface
    public final IBinder asBinder() {
        return remote;
    }

    public Parcel obtainRequest() {
        return createRequest();
    }

    public void transactVoid(int code, Parcel request) throws RemoteException {
        transactChecked(code, request);
    }

    public Parcel createRequest() {
        final Parcel request = Parcel.obtain();
        // The token goes first because the receiving stub calls enforceInterface before reading
        // any arguments.
        request.writeInterfaceToken(descriptor);
        return request;
    }

    /**
     * Calls {@code transact} on the {@code IBinder} and rethrows any exception from the reply.
     * Both the given {@code request} Parcel and the reply are recycled afterwards.
     */
    public void transactChecked(int code, Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a two-way call that blocks until the reply comes back.
            remote.transact(code, request, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Calls {@code transact} on the {@code IBinder} and rethrows any exception from the reply.
     * The given {@code request} Parcel is recycled afterwards.
     * <p>
     * The returned reply Parcel must be recycled by the caller.
     */
    public Parcel transactForReply(int code, Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }
}
