/*
 * Tells the ChunkService's remote service that a session failed. The session id goes into a Bundle
 * under "session_id", and a TaskHelper bound to the second CompletionSource takes the reply. A
 * RemoteException is logged, not rethrown.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class NotifySessionFailedTask extends ExceptionForwardingRunnable {
    public final CompletionSource callback;
    public final int sessionId;
    public final ChunkService outer;

    /**
     * The first CompletionSource goes to the base runnable and the second is kept for the remote
     * reply.
     */
    public NotifySessionFailedTask(ChunkService that, CompletionSource callback, int sessionId, CompletionSource callback2) {
        super(callback);
        this.outer = that;
        this.sessionId = sessionId;
        this.callback = callback2;
    }

    @Override
    public final void doWork() {
        try {
            RemoteService remoteService = this.outer.connection.service;
            String packageName = this.outer.packageName;
            int eventId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", eventId);
            remoteService.notifySessionFailed(packageName, bundle, ChunkService.defaultOptions(), new TaskHelper<>(this.outer, this.callback, (int[]) null));
        } catch (RemoteException e) {
            ChunkService.logger.error(e, "notifySessionFailed");
        }
    }
}
