package app.core;

import java.util.concurrent.CancellationException;

/**
 * A cancellable job.
 */
public interface Job extends CoroutineContext.OwnerKey {

    /**
     * Default value
     */
    int DEFAULT_VALUE = 0;

    boolean isActive();

    boolean start();

    void cancelInternal(CancellationException cause);

    CancellationException getCancellationException();

    /**
     * Registers a completion handler and returns a ParentHandle for it.
     */
    ParentHandle invokeOnCompletion(ScopeHandler handler);

    /**
     * The two flags decide when the handler is registered to fire; the handler gets the Throwable.
     */
    WorkTask invokeOnCompletionHandler(boolean onCancelling, boolean invokeImmediately, SafeCastFunction<? super Throwable, UnitValue> handler);

    /**
     * Key for [Job] instance in the coroutine context.
     */
    final class Key implements CoroutineContext.ContextKey<Job> {

        /**
         * Get the Instance
         */
        public static final Key INSTANCE = new Key();
    }
}
