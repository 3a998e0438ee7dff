/*
 * Runnable that first posts the network monitor's check callback to the pipeline executor, then
 * loads the cache request when an active network is connected, or otherwise posts an IncrementTask
 * with the same request and attempt. A CacheLoadException raised during this leads to a retry with
 * the next attempt number. The completion callback runs whatever the outcome.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class DelayedNetworkCheck implements Runnable {
    public final CacheLoader pipeline;

    public final CacheKey request;

    public final int attempt;

    public final Runnable onComplete;

    public DelayedNetworkCheck(CacheLoader pipeline, CacheKey request, int attempt, Runnable runnable) {
        this.pipeline = pipeline;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        final CacheLoader pipeline = this.pipeline;
        final CacheKey request = this.request;
        final int attempt = this.attempt;
        final Runnable onComplete = this.onComplete;
        Objects.requireNonNull(pipeline);
        try {
            pipeline.executor.execute(pipeline.networkMonitor::onNetworkChecked);
            ConnectivityManager manager = (ConnectivityManager) pipeline.context.getSystemService("connectivity");
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so it counts as disconnected.
            boolean connected = info != null && info.isConnected();
            if (!connected) {
                pipeline.executor.execute(new IncrementTask(pipeline, request, attempt));
            } else {
                pipeline.load(request, attempt);
            }
        } catch (CacheLoadException e) {
            // The retry gets the next attempt number, e.g. a failing attempt 2 is retried as
            // attempt 3.
            pipeline.retryHandler.retry(request, attempt + 1);
        } finally {
            // This is in finally, so it also runs when something other than CacheLoadException is
            // thrown.
            onComplete.run();
        }
    }
}
