/*
 * Gives access to a single coroutine context, returned by getExecutor.
 */
package app.core;

public interface TaskExecutorSource
{
	CoroutineContext getExecutor();
}
