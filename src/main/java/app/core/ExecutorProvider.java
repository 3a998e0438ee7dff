/*
 * Each call to provide builds a new single-thread executor from BackgroundThreadFactory.INSTANCE,
 * and fails with the given message if the executor is null.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements ValueProvider
{
    @Override
    public final Object provide() {
        final ExecutorService service = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
