/*
 * Settles a pending task from the complete-update reply: error code 0 sets a null result, and any
 * other code sets an UpdateException carrying that code.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

/** Callback for the complete-update call. */
public final class CompleteUpdateCallback extends ServiceCallback<Void> {

  public CompleteUpdateCallback(UpdateClient updateServiceClient, CompletionSource completionSource) {
    super(updateServiceClient, new Logger("OnCompleteUpdateCallback"), completionSource);
  }

  @Override
  public final void onCompleteUpdate(Bundle bundle) throws RemoteException {
    // Releasing the connection first means it is released on success and failure alike.
    client.connection.release();
    this.logger.log(4, "onCompleteUpdate", new Object[0]);
    // A bundle without error.code yields -2, which counts as failure.
    int errorCode = bundle.getInt("error.code", -2);
    if (errorCode != 0) {
      completionSource.setException(new UpdateException(bundle.getInt("error.code", -2)));
    } else {
      completionSource.setResult(null);
    }
  }
}
