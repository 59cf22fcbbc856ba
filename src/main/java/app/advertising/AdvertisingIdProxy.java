/*
 * Client-side binder proxy for the advertising ID service: each call builds a request stamped with
 * the service descriptor, sends it through the base class under a fixed transaction code, reads
 * one value from the reply and recycles that reply.
 */
package app.advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends IdServiceProxyBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, createRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
        Parcel request = createRequestParcel();
        // Transaction 2 carries one boolean argument, and its reply holds one boolean.
        ParcelBooleans.writeBoolean(request, z);
        Parcel reply = transactAndRead(2, request);
        boolean enabled = ParcelBooleans.readBoolean(reply);
        reply.recycle();
        return enabled;
    }
}
