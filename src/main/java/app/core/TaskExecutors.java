/*
 * Holds two fixed thread pools, lightExecutor and heavyExecutor, both built by createExecutor and
 * differing only in the flag passed to WorkThreadFactory. Pool settings are fixed at 4 core
 * threads, an unbounded maximum and 20 seconds keep-alive.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public final Executor lightExecutor = createExecutor(false);
    public final Executor heavyExecutor = createExecutor(true);
    public final ExecutorConfig reporter;
    public final Base cacheStore;
    public final DefaultDispatcher dispatcher;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final int keepAliveSeconds;

    public interface ExecutorsFactory {
        TaskExecutors create();
    }

    public TaskExecutors(Builder builder) {
        String str = ExecutorConfig.TAG;
        this.reporter = new DefaultReporter();
        this.cacheStore = new EmptySubclass();
        this.dispatcher = new DefaultDispatcher();
        this.corePoolSize = 4;
        this.maxPoolSize = Integer.MAX_VALUE;
        this.keepAliveSeconds = 20;
    }

    public final Executor createExecutor(boolean z) {
        // Thread count is availableProcessors minus one, capped at 4 and never below 2: 8 cores
        // give 4, 4 cores give 3, 2 cores give 2.
        return Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new WorkThreadFactory(this, z));
    }

    public static final class Builder {
    }
}
