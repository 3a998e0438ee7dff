/*
 * doWork sends an update-info request for infoKey through the client's service stub, passing an
 * UpdateResultCallback to receive the reply. The task completion source goes to the superclass,
 * separately from the callback.
 */
package app.core;

import android.os.RemoteException;

/** Runnable that executes the request to provide the update info. */
public final class UpdateInfoTask extends ExceptionForwardingRunnable {
  public final UpdateClient client;
  public final CompletionSource callback;
  public final String infoKey;

  @Override
  public final void doWork() {
    try {
      UpdateClient client = this.client;
      client.service.stub.requestUpdateInfo(client.packageName, UpdateClient.buildRequest(client, infoKey), new UpdateResultCallback(this.client, callback, infoKey));
    } catch (RemoteException e) {
      UpdateClient.LOG.warning(e, "requestUpdateInfo(%s)", infoKey);
      // A RemoteException is logged and delivered to the callback wrapped as a RuntimeException,
      // so the caller's pending result fails instead of waiting.
      callback.setException(new RuntimeException(e));
    }
  }

  public UpdateInfoTask(UpdateClient client, CompletionSource taskCompletionSource, String infoKey, CompletionSource callback) {
    super(taskCompletionSource);
    this.client = client;
    this.infoKey = infoKey;
    this.callback = callback;
  }
}
