/*
 * A Parcelable result callback that crosses processes as a binder. When first parcelled it creates
 * a local stub whose incoming calls reach onReceiveResult. When unparcelled it reuses the local
 * interface if the binder belongs to this process, and otherwise wraps the binder in a proxy.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };
    /**
     * Null until the first parcelling for a receiver built locally; for an unparcelled one it
     * holds the local interface or a proxy, or null if the parcel held no binder.
     */
    public IResultReceiver receiver;

    /**
     * An inner class, so each stub keeps a link to the ResultReceiver that made it; the Stub's
     * transaction handler relies on that link.
     */
    public class LocalStub extends IResultReceiver.Stub {
        public LocalStub() {
        }

        // The receiver that created this stub.
        ResultReceiver owner() {
            return ResultReceiver.this;
        }
    }

    public ResultReceiver(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        int initMarker = IResultReceiver.Stub.INIT_MARKER;
        IResultReceiver resultReceiver;
        if (readStrongBinder == null) {
            resultReceiver = null;
        } else {
            // Only when the binder lives in this process does queryLocalInterface return the
            // object itself, so calls skip marshalling; a remote binder gets a Proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = queryLocalInterface != null && queryLocalInterface instanceof IResultReceiver ? (IResultReceiver) queryLocalInterface : new IResultReceiver.Stub.Proxy(readStrongBinder);
        }
        this.receiver = resultReceiver;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * An empty hook; subclasses override it to handle results delivered through the stub.
     */
    public void onReceiveResult(int i, Bundle bundle) {
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The lock makes the lazy stub creation happen once, so every parcelled copy carries the
        // same binder and all results reach this object.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
