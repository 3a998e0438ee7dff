/*
 * Sends asset pack extraction callbacks to a remote process over Binder. Each method obtains a
 * request parcel, writes its Bundle arguments into it and passes it to transactAndRecycle with its
 * own transaction code: 3 for completion, 2 for progress and 4 for errors.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackCallbackProxy extends RemoteBinderProxy
		implements AssetPackCallback {
	public AssetPackCallbackProxy(IBinder remote) {
		// The interface descriptor must match the one the receiving stub checks, or the receiver's
		// interface check fails.
		super(remote, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
	}

	@Override
	public final void onComplete(Bundle packDetails) throws RemoteException {
		Parcel req = obtainRequestParcel();
		ParcelUtils.writeBundle(req, packDetails);
		transactAndRecycle(3, req);
	}

	@Override
	public final void onProgress(Bundle extractionState, Bundle downloadState)
			throws RemoteException {
		Parcel req = obtainRequestParcel();
		// Extraction state is written before download state, so the receiver must read the two
		// Bundles in this same order.
		ParcelUtils.writeBundle(req, extractionState);
		ParcelUtils.writeBundle(req, downloadState);
		transactAndRecycle(2, req);
	}

	@Override
	public final void onError(Bundle errorDetails) throws RemoteException {
		Parcel req = obtainRequestParcel();
		ParcelUtils.writeBundle(req, errorDetails);
		transactAndRecycle(4, req);
	}
}
