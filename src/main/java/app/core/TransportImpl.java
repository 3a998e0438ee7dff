/*
 * Event scheduler that queues each send on its executor as an EventSchedulerTask, which receives
 * this instance and with it the uploader, guard, event store and clock it holds.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TransportImpl implements EventScheduler {

    /**
     * The logger is named after TransportCore, not this class.
     */
    public static final Logger logger =
            Logger.getLogger(TransportCore.class.getName());

    public final TransportGuard guard;
    public final Executor executor;
    public final Resolver uploader;
    public final Resolver3 clock;
    public final EventStore eventStore;

    public TransportImpl(Executor executor, Resolver uploader, TransportGuard guard, EventStore eventStore, Resolver3 clock) {
        this.executor = executor;
        this.uploader = uploader;
        this.guard = guard;
        this.eventStore = eventStore;
        this.clock = clock;
    }

    /**
     * Returns as soon as the task is queued; the callback is passed along to the task rather than
     * called here.
     */
    @Override public void send(CacheKey cacheKey, CacheValue value, SendCallback callback) {
        executor.execute(new EventSchedulerTask(
                this,
                cacheKey,
                callback,
                value));
    }
}
