/*
 * Client-side Binder proxy. obtainRequestParcel starts a request Parcel with the descriptor token,
 * the caller writes the arguments, and transactAndRecycle sends it.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteBinderProxy(IBinder iBinder, String string) {
        this.remote = iBinder;
        this.descriptor = string;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public final void transactAndRecycle(int n, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY, so no reply Parcel is passed and the call does not wait for
            // the remote side.
            this.remote.transact(n, parcel, null, 1);
            return;

        } finally {
            // The parcel is recycled even if transact throws, so callers must not reuse it.
            parcel.recycle();
        }
    }
}
