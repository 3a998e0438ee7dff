package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs a callable and hands its result or error to listeners on the main thread.
 */
public class ResultTask<T> {

    public static Executor executor = Executors.newCachedThreadPool();

    public final Set<Callback2<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<Callback2<Throwable>> failureListeners = new LinkedHashSet<>(1);

    public final Handler handler = new Handler(Looper.getMainLooper());

    public volatile Result2<T> result = null;

    public ResultTask(Callable<Result2<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new Result2<>(e));
            }
        } else {
            executor.execute(new CallableFutureTask(callable));
        }
    }

    /**
     * Add a task listener that will be called on successful completion of the Task.
     *
     * <p>If the task has already completed, the listener will be immediately called.</p>
     */
    public synchronized ResultTask<T> addOnSuccessListener(Callback2<T> onSuccessListener) {
        if (result != null && result.value != null) {
            onSuccessListener.onResult(result.value);
        }
        successListeners.add(onSuccessListener);
        return this;
    }

    /**
     * Add a task listener that will be called on failed completion of the Task.
     *
     * <p>If the task has already completed, the listener will be immediately called.</p>
     */
    public synchronized ResultTask<T> addOnFailureListener(Callback2<Throwable> onFailureListener) {
        if (result != null && result.error != null) {
            onFailureListener.onResult(result.error);
        }
        failureListeners.add(onFailureListener);
        return this;
    }

    public final void setResult(Result2<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        handler.post(new ListenerNotifier(this));
    }

    /**
     * 异步任务
     */
    public class CallableFutureTask extends FutureTask<Result2<T>> {

        public CallableFutureTask(Callable<Result2<T>> callable) {
            super(callable);
        }

        @Override public void done() {
            if (isCancelled()) {
                return;
            }

            try {
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new Result2<T>(e));
            }
        }
    }
}
