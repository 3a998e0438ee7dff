package app.core;

public abstract class DelayedTaskScheduler extends MainDispatcherBase implements TimerScheduler
{

    public DelayedTaskScheduler()
    {
    }

    /**
     * Hands the delayed task over to the shared timer.
     *
     * @param delay   The amount of time to delay execution of the task.
     * @param task    The task to be executed.
     * @param context The context the task belongs to.
     */
    @Override
    public WorkTask schedule(long delay, Runnable task, CoroutineContext context)
    {
        // Delegates entirely to the shared helper; this class keeps no timer state.
        return AppHelperCoroutines.scheduleDelayed(delay, task, context);
    }

    /**
     * Behaves exactly like the no-argument constructor; the marker is ignored.
     */
    public DelayedTaskScheduler(ConstructorMarker marker)
    {
    }
}
