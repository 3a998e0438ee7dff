package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A class for ensuring that the tasks submitted with {@link #execute} are run in sequence, one at
 * a time, in the order they were submitted.
 */
public class SerialExecutor implements Executor {

  // Runs the queued tasks.
  public final Executor delegate;

  // The task queue for running.
  public final ArrayDeque<SerialTask> tasks;

  // The current running task.
  public volatile Runnable active;

  // The lock for synchronization.
  public final Object lock;

  public SerialExecutor(Executor delegate) {
    this.delegate = delegate;
    this.tasks = new ArrayDeque<SerialTask>();
    this.lock = new Object();
  }

  public void scheduleNext() {
    synchronized (lock) {
      active = tasks.poll();
      if (active != null) {
        delegate.execute(active);
      }
    }
  }

  @Override
  public void execute(Runnable command) {
    synchronized (lock) {
      tasks.add(new SerialTask(this, command));
      if (active == null) {
        scheduleNext();
      }
    }
  }

  public static class SerialTask implements Runnable {

    public final SerialExecutor executor;

    public final Runnable task;

    public SerialTask(SerialExecutor executor, Runnable task) {
      this.executor = executor;
      this.task = task;
    }

    @Override
    public void run() {
      try {
        task.run();
      } finally {
        executor.scheduleNext();
      }
    }
  }
}
