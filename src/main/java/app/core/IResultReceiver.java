/*
 * Binder glue for a result-receiver interface. On the receiving side, a Stub unpacks incoming
 * transactions and hands the result code and the optional Bundle to the ResultReceiver that owns
 * it. On the calling side, a Proxy only wraps the remote IBinder.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    public static abstract class Stub extends Binder implements IResultReceiver {
        // Not a compile-time constant, so reading it forces this class to initialize.
        public static final int INIT_MARKER;

        static {
            INIT_MARKER = 0;
        }

        /**
         * Wraps a remote binder. It exposes that binder through asBinder and defines no
         * transaction of its own.
         */
        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }
        }

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object for
            // in-process callers, so they skip marshalling.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 carries a result. The other code handled here answers a descriptor query by
            // writing the descriptor into the reply. Every remaining code goes to Binder's default
            // handling.
            if (i != 1) {
                if (i == 1598968902) {
                    parcel2.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            int readInt = parcel.readInt();
            // The Bundle follows a nonzero int flag; a 0 flag means the sender passed no Bundle
            // and null is delivered.
            Bundle bundle = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
            // The cast assumes this stub was created as a ResultReceiver.LocalStub, which is how
            // ResultReceiver builds it.
            ResultReceiver.LocalStub localStub = (ResultReceiver.LocalStub) this;
            localStub.owner().onReceiveResult(readInt, bundle);
            return true;
        }
    }
}
