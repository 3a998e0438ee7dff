/*
 * Hands out a new wrapped single-threaded executor on every get call, while the nested holder
 * keeps one shared supplier.
 */
package app.core;

import java.util.concurrent.Executors;

public final class ExecutorSupplier implements ObjectSupplier {

    @Override
    public Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    public static final class InstanceHolder {
         public static final ExecutorSupplier INSTANCE = new ExecutorSupplier();
    }
}
