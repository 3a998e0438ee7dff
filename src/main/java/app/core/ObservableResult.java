/*
 * Keeps the latest list result for an ExecutorTask2 and notifies registered listeners, with a
 * default executor that posts work to the main thread. dispatch hands every listener the previous
 * list and the current list, then runs the optional commit step once all of them are notified.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ObservableResult<T> {

    public interface ResultListener<T> {
        void onChanged(List<T> result, List<T> pending);
    }

    public final ListChangeCallback config;
    public final ExecutorTask2<T> source;
    /**
     * Copy-on-write lets listeners be added or removed while dispatch iterates, without a
     * ConcurrentModificationException.
     */
    public final List<ResultListener<T>> listeners = new CopyOnWriteArrayList<>();
    public Executor executor;
    /**
     * Shared by all instances and created once at class load.
     */
    public static final Executor DEFAULT_EXECUTOR = new MainThreadExecutor();
    public List<T> previous;
    /**
     * Starts as an empty list so listeners receive a non-null current list before any result is
     * assigned.
     */
    public List<T> current = Collections.emptyList();
    public int version;

    public ObservableResult(ListChangeCallback config, ExecutorTask2<T> source) {
        this.config = config;
        this.source = source;
        this.executor = DEFAULT_EXECUTOR;
    }

    public final void dispatch(List<T> prev, Runnable commit) {
        for (ResultListener<T> listener : this.listeners) {
            listener.onChanged(prev, this.current);
        }
        if (commit != null) {
            commit.run();
        }
    }

    // Posts every task to the main thread.
    public static class MainThreadExecutor implements Executor {

        /**
         * The Handler is bound to the main Looper at construction, so this executor can be created
         * on any thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }
}
