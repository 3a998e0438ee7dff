/*
 * Receives Binder transactions for the multi-instance invalidation service and routes each code to
 * the subclass this object is cast to. Code 1 registers a callback under a name and replies with a
 * client id, code 2 unregisters a callback and drops its client id, and code 3 passes a client id
 * and table names on without writing a reply. Codes 1 to 3 first check the interface token, and
 * unknown codes fall through to Binder's default handling.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$l11l;

public abstract class MultiInstanceInvalidationStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public MultiInstanceInvalidationStub() {
        // Binds the descriptor to this object so same-process callers get it back from
        // queryLocalInterface.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                IBinder binder = data.readStrongBinder();
                String name = data.readString();
                int clientId;
                // The incoming binder is wrapped in a callback proxy before the subclass's while_
                // assigns the client id.
                clientId = ((MultiInstanceInvalidationService$l11l) this).while_(MultiInstanceInvalidationCallback.Proxy.wrap(binder), name);
                reply.writeNoException();
                reply.writeInt(clientId);
                return true;
            case 2:
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                IBinder binder2 = data.readStrongBinder();
                int clientId2 = data.readInt();
                MultiInstanceInvalidationService$l11l service = (MultiInstanceInvalidationService$l11l) this;
                MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Proxy.wrap(binder2);
                // Unregistering and removing the id run under goto_'s lock so the two collections
                // change together.
                synchronized (service.this$0.goto_) {
                    service.this$0.goto_.unregister(callback);
                    service.this$0.else_.remove(Integer.valueOf(clientId2));
                }
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int clientId3 = data.readInt();
                String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$l11l) this).throw_(clientId3, tables);
                return true;
            // Answers the descriptor query that lets callers check which interface this binder
            // implements.
            case Binder.INTERFACE_TRANSACTION:
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
