/*
 * Continuation that ignores the finished task and its result, always returning the status code
 * 403.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Maps any completed task to the status code 403. */
public final class TaskContinuation implements Continuation<Object, Object> {

  /**
   * Shared instance, since the class holds no state.
   */
  public static final TaskContinuation INSTANCE = new TaskContinuation();

  @Override
  public final Object then(Task<Object> task) {
    Object value = ResponseHelper.DEFAULT;
    return 403;
  }
}
