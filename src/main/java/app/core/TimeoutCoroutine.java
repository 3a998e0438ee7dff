/*
 * A coroutine backed by a continuation whose run method fails it with a cancellation naming the
 * timeout, so running it after the delay enforces the time limit.
 */
package app.core;

public final class TimeoutCoroutine<U, T extends U> extends ContinuationCoroutine<T> implements Runnable {
  public final long timeoutMillis;

  public TimeoutCoroutine(long timeoutMillis, Callback<? super U> continuation) {
    // The parent takes its context from the continuation.
    super(continuation.getFromEnv(),  continuation);
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public String describe() {
    // Appends the limit to the parent's description, giving for example (timeMillis=500).
    return super.describe() + ("(timeMillis=" + this.timeoutMillis + ')');
  }

  @Override
  public void run() {
    CancellationWithCause cancellation = new CancellationWithCause("Timed out waiting for " + this.timeoutMillis + " ms", this);
    this.completeExceptionally(cancellation);
  }
}
