package app.core;

/**
 * A Completer is responsible for completing a task.
 *
 * @param <ResultT> Result of the asynchronous operation.
 */
public interface Completer<ResultT> {
  /**
   * Receives the task itself, so the implementation decides how it completes.
   */
  void complete(TaskImpl<ResultT> task);
}
