/*
 * Wraps a failure handler so it runs at most once. Both invoke and handleError go through a
 * compare-and-set on _invoked, and only the call that moves it from 0 to 1 reaches the handler.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvoker extends AbstractCoroutineBase {

    /**
     * The name must match the volatile int field _invoked exactly, or newUpdater throws when the
     * class loads.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceInvoker.class, "_invoked");

    // Flips from 0 to 1 the first time the handler runs
    private volatile int _invoked;
    public final Transformer2<Throwable, UnitValue> handler;

    public OnceInvoker(Transformer2<? super Throwable, UnitValue> handler) {
        this.handler = (Transformer2<Throwable, UnitValue>) handler;
        _invoked = 0;
    }

    @Override
    public Object invoke(Object handledException) {
        // The argument must be a Throwable; any other type throws ClassCastException.
        handleError((Throwable) handledException);
        return UnitValue.INSTANCE;
    }

    @Override
    public void handleError(Throwable e) {
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler.apply(e);
    }
}
