/*
 * Marks a cancelled continuation. It carries the given cause, or else a new CancellationException
 * that names the continuation, along with a _resumed flag that is changed atomically through a
 * field updater that finds it by name.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ContinuationCancelled extends HandledException {

    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ContinuationCancelled.class, "_resumed");

    // Accessed through RESUMED_UPDATER, which looks the field up by name.
    @SuppressWarnings("unused")
    private volatile int _resumed = 0;

    public ContinuationCancelled(Callback<?> continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }
}
