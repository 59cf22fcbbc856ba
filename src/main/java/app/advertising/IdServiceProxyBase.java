/*
 * Holds a binder and an interface descriptor, and gives proxies the shared parcel plumbing. A
 * caller gets a request parcel stamped with the descriptor, fills it, then passes it to
 * transactAndRead, which consumes the request and returns a reply that the caller must read and
 * recycle.
 */
package app.advertising;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class IdServiceProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel createRequestParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(this.descriptor);
        return p;
    }

    protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // data from it.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after this call.
            parcel.recycle();
        }
    }

    protected IdServiceProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
