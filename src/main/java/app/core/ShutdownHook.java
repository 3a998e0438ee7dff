/*
 * Shuts down a named executor when run. It first requests an orderly shutdown and waits up to the
 * given timeout. If tasks are still running after that, or the wait is interrupted, it calls
 * shutdownNow. Each step is logged through Logger3.DEFAULT.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ShutdownHook extends PriorityRunnable {
  public final String name;
  public final ExecutorService executor;
  public final long timeout;
  public final TimeUnit timeUnit;

  public ShutdownHook(String name, ExecutorService executor, long timeout, TimeUnit timeUnit) {
    super();
    this.name = name;
    this.executor = executor;
    this.timeout = timeout;
    this.timeUnit = timeUnit;
  }

  @Override
  public void doWork() {
    try {
      Logger3 logger = Logger3.DEFAULT;
      logger.log("Executing shutdown hook for " + name);
      executor.shutdown();
      // awaitTermination returns false if the timeout passes first; shutdownNow then interrupts
      // running tasks and drops queued ones.
      if (!executor.awaitTermination(timeout, timeUnit)) {
        logger.log(name + " did not shut down in the allocated time. Requesting immediate shutdown.");
        executor.shutdownNow();
      }
    } catch (InterruptedException ie) {
      Logger3.DEFAULT.log(String.format(Locale.US, "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.", name));
      executor.shutdownNow();
    }
  }
}
