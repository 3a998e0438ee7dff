/*
 * Declares timed scheduling, either of a continuation callback or of a Runnable that returns a
 * WorkTask.
 */
package app.core;

public interface TimerScheduler {

	public void scheduleCallback(long timeMillis, ContinuationHandler<? super UnitValue> consumer);

	public WorkTask schedule(long timeMillis, Runnable block, CoroutineContext context);

}
