/*
 * Deferred action whose get() schedules the target on the executor's scheduler at index + 1 and
 * returns null; for example, index 3 schedules at 4.
 */
package app.core;

public final class IncrementTask implements Resolver3.Supplier {
    public final CacheLoader executor;
    public final CacheKey target;
    public final int index;

    @Override
    public final Object get() {
        CacheLoader executor = this.executor;
        CacheKey target = this.target;
        int index = this.index;
        // When index is Integer.MAX_VALUE, index + 1 wraps to Integer.MIN_VALUE.
        executor.scheduler.schedule(target, index + 1);
        return null;
    }

    public IncrementTask(CacheLoader executor, CacheKey target, int index) {
        this.executor = executor;
        this.target = target;
        this.index = index;
    }
}
