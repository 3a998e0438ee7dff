/*
 * Sends the complete-update request. It reads the bound service and package name from the
 * UpdateClient, tags the extras with a version code, and passes a callback built from the client
 * and error source. A RemoteException is logged and delivered to the error source instead.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class CompleteUpdateTask extends ExceptionForwardingRunnable {

    public final UpdateClient outer;
    public final CompletionSource errorCallback;
    public final String packageName;

    @Override
    public final void doWork() {
        try {
            ResultCallbackService service = outer.serviceConnection.service;
            String packageName = outer.packageName;
            Bundle extras = new Bundle();
            extras.putInt("playcore.version.code", 10701);
            service.sendRequest(packageName, extras, new CompleteUpdateCallback(outer, errorCallback));
        } catch (RemoteException e) {
            // The try-block local is out of scope here, so this logs the packageName field passed
            // to the constructor, not outer.packageName.
            UpdateClient.logger.error(e, "completeUpdate(%s)", new Object[]{packageName});
            errorCallback.setException(new RuntimeException(e));
        }
    }

    public CompleteUpdateTask(UpdateClient manager, CompletionSource startUpdateTask, CompletionSource settable, String str) {
        // startUpdateTask goes to ExceptionForwardingRunnable. Only settable is used directly by
        // this class.
        super(startUpdateTask);
        this.outer = manager;
        this.errorCallback = settable;
        this.packageName = str;
    }
}
