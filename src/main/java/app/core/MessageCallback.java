/*
 * Binder interface for task callbacks (started, progress, finished and batch); each takes Bundles
 * and can fail with RemoteException across processes.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MessageCallback extends IInterface {
    void onStarted(Bundle taskId) throws RemoteException;

    void onProgress(Bundle progress, Bundle result) throws RemoteException;

    void onFinished(Bundle total, Bundle finished) throws RemoteException;

    void onBatch(List<Bundle> details) throws RemoteException;
}
