/*
 * Coroutine dispatcher that passes runnables to a single TaskScheduler, built in the constructor
 * from pool sizes, idle time and a name. dispatch and dispatchYield differ only in the boolean and
 * the int they pass to TaskScheduler.dispatch. When the scheduler rejects a task, it is queued on
 * ParcelizerRegistry.defaultExecutor instead.
 */
package app.core;

import java.util.concurrent.RejectedExecutionException;

public class SchedulerDispatcher extends BaseDispatcher {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleTimeNanos;
    public final String schedulerName;
    public TaskScheduler scheduler;

    // Each set bit of defaultValue replaces the matching argument with its default.
    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, String schedulerName, int defaultValue) {
        // Example: a defaultValue of 3 takes both pool sizes from SchedulerDefaults, and 0 keeps
        // both arguments.
        corePoolSize = (defaultValue & 1) != 0 ? SchedulerDefaults.corePoolSize : corePoolSize;
        maxPoolSize = (defaultValue & 2) != 0 ? SchedulerDefaults.maxPoolSize : maxPoolSize;
        // The idle time always comes from SchedulerDefaults, since no argument sets it.
        long idleTimeNanos = SchedulerDefaults.idleTimeNanos;
        schedulerName = (defaultValue & 4) != 0 ? "DefaultDispatcher" : null;

        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleTimeNanos = idleTimeNanos;
        this.schedulerName = schedulerName;
        this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            TaskScheduler.dispatch(scheduler, runnable, null, false, 6);
        } catch (RejectedExecutionException unused) {
            ParcelizerRegistry.defaultExecutor.enqueue(runnable);
        }
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            // Passes true and 2, where dispatch passes false and 6.
            TaskScheduler.dispatch(scheduler, runnable, null, true, 2);
        } catch (RejectedExecutionException unused) {
            ParcelizerRegistry.defaultExecutor.enqueue(runnable);
        }
    }
}
