package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for sending requests that report back through a callback.
 */
public interface ResultCallbackService extends IInterface {

    /**
     * @param action the action
     * @param request the request extras
     * @param callback the result receiver for the reply
     */
    void sendOneWay(String action, Bundle request, ResultCallback callback) throws RemoteException;

    /**
     * @param action the action
     * @param request the request extras
     * @param callback the result receiver for the reply
     */
    void sendRequest(String action, Bundle request, ResultCallback callback) throws RemoteException;

}
