/*
 * Sends requests to a remote service over a binder. Each method takes a request parcel from the
 * RemoteBinderProxy base and writes a string, then one or two bundles (or a typed list and a
 * bundle), then the callback as a strong binder. It then hands the parcel to transactAndRecycle
 * under a fixed code equal to the number in the method name. The remote side reads this write
 * order and these codes, so changing either breaks the exchange.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** Binder proxy for the asset module service. */
public final class AssetModuleServiceProxy extends RemoteBinderProxy implements AssetModuleService {

  public AssetModuleServiceProxy(IBinder iBinder) {
    // The descriptor string names the remote interface this proxy talks to and is passed to the
    // base together with the binder.
    super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void transact10(String str, Bundle bundle, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    // The callback is cast to IBinder so the remote side can call back into it; a callback object
    // that is not an IBinder throws ClassCastException here.
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(10, parcel);
  }

  @Override
  public final void transact9(String str, Bundle bundle, Bundle bundle2, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    ParcelWriter.writeBundle(parcel, bundle2);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(9, parcel);
  }

  /**
   * transact9, transact6, transact11 and transact7 write identical parcel layouts, so only the
   * transaction code tells the remote which operation is meant.
   */
  @Override
  public final void transact6(String str, Bundle bundle, Bundle bundle2, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    ParcelWriter.writeBundle(parcel, bundle2);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(6, parcel);
  }

  @Override
  public final void transact5(String str, Bundle bundle, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(5, parcel);
  }

  @Override
  public final void transact11(String str, Bundle bundle, Bundle bundle2, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    ParcelWriter.writeBundle(parcel, bundle2);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(11, parcel);
  }

  @Override
  public final void transact7(String str, Bundle bundle, Bundle bundle2, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    ParcelWriter.writeBundle(parcel, bundle);
    ParcelWriter.writeBundle(parcel, bundle2);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(7, parcel);
  }

  @Override
  public final void transact14(String str, List<Bundle> list, Bundle bundle, MessageCallback callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeString(str);
    // writeTypedList writes the element count and then each Bundle; a null list is written as a
    // count of -1.
    parcel.writeTypedList(list);
    ParcelWriter.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    transactAndRecycle(14, parcel);
  }
}
