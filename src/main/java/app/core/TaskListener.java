package app.core;

/** Listener for task results. */
public interface TaskListener<T> {
  /** Callback method when a task produces a result. */
  void onResult(Notification2<T> notification2);
}
