/*
 * Bundles an executor, an event store, a data repository and a Resolver3 into one holder with
 * fixed references, so they can be passed together. It performs no work itself.
 */
package app.core;

import java.util.concurrent.Executor;

public class Dependencies {
    public final Executor executor;
    public final EventStore store;
    public final DataRepository repository;
    public final Resolver3 scheduler;

    public Dependencies(Executor executor, EventStore eventStore, DataRepository dataRepository, Resolver3 resolver3) {
        this.executor = executor;
        this.store = eventStore;
        this.repository = dataRepository;
        this.scheduler = resolver3;
    }
}
