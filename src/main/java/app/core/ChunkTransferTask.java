/*
 * Runnable that reports one transferred chunk to a remote service. doWork builds chunk arguments
 * from the stored index, session id, path and offset, and sends them with default options through
 * the transfer's connection. A TaskHelper carries the result to callback.
 */
package app.core;

import android.os.RemoteException;

public final class ChunkTransferTask extends ExceptionForwardingRunnable {
    public final ChunkService transfer;
    public final int chunkIndex;
    public final String sessionId;
    public final String path;
    public final int offset;
    public final CompletionSource callback;

    public ChunkTransferTask(ChunkService transfer,
                      CompletionSource exTarget,
                      int chunkIndex, String sessionId, String path, int offset,
                      CompletionSource callback) {
        // exTarget goes only to the base class; callback is used separately, for the TaskHelper in
        // doWork.
        super(exTarget);
        this.transfer = transfer;
        this.chunkIndex = chunkIndex;
        this.sessionId = sessionId;
        this.path = path;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final void doWork() {
        try {
            transfer.connection.service.
                    notifyChunkTransferred(transfer.packageName, ChunkService.createChunkArgs(
                    chunkIndex, sessionId, path, offset), ChunkService.createOptions(),
                    new TaskHelper<>(transfer, callback, (char[]) null));
        } catch (RemoteException e) {
            // A failed remote call is logged and not rethrown.
            ChunkService.logger.error(e, "notifyChunkTransferred");
        }
    }
}
