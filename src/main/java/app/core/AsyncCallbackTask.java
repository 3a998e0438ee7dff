/*
 * Runs the callable on whichever thread executes this runnable, then posts the result to the
 * handler's thread, where the consumer receives it. If the callable throws, the exception is
 * dropped and the consumer receives null.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Callable;

public class AsyncCallbackTask<T> implements Runnable {
  public Callable<T> callable;
  public Handler handler;
  public ValueConsumer<T> consumer;

  public AsyncCallbackTask(Handler handler2, Callable<T> callable2, ValueConsumer<T> consumer2) {
    this.callable = callable2;
    this.consumer = consumer2;
    this.handler = handler2;
  }

  public void run() {
    T value = null;
    try {
      value = this.callable.call();
    } catch (Exception e) {
    }
    ValueConsumer<T> consumer = this.consumer;
    T result = value;
    handler.post(new Runnable() {
      @Override
      public void run() {
        consumer.accept(result);
      }
    });
  }
}
