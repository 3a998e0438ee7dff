/*
 * Binder stub for the Play Core app update service callback. It decodes each incoming
 * transaction's Bundle payload and routes it to one of two abstract callback methods that a
 * subclass implements.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppUpdateCallbackStub extends CallbackBinder implements UpdateServiceCallback {

    public AppUpdateCallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    // Transaction code 2 carries request info, code 3 the update completion result.
    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        if (code == 2) {
            onRequestInfo(ParcelReader.readTypedObject(data, Bundle.CREATOR));
            return true;
        } else if (code != 3) {
            // Any code other than 2 or 3 returns false, which marks the transaction as not
            // handled.
            return false;
        } else {
            onCompleteUpdate(ParcelReader.readTypedObject(data, Bundle.CREATOR));
            return true;
        }
    }
}
