/*
 * Holds the listeners of a Request and runs the deliveries for each listener through that
 * listener's own MainExecutor. addListener records a listener under the request's lock and, if the
 * request's state already matches the mask, hands over the current result at once; notifyListeners
 * does the same for every queued listener once the state matches. A listener added with an
 * Activity is also registered with ActivityLifecycleRegistry together with a RemoveEntryRunnable
 * for that listener.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * @param <ListenerTypeT> 每次操作完成后的回调接口
 * @param <ResultT>       任务的结果类型
 */
public class ListenerRegistry4<ListenerTypeT, ResultT extends Request.Result> {

    /**
     * A concurrent queue, so notifyListeners can iterate it without the lock while addListener
     * appends.
     */
    public final Queue<ListenerTypeT> pendingListeners = new ConcurrentLinkedQueue<>();
    /**
     * Each listener maps to one executor; adding the same listener twice queues it twice but keeps
     * only the last executor, so it would be notified twice through that executor.
     */
    public final HashMap<ListenerTypeT, MainExecutor> listenerTasks = new HashMap<>();
    public Request<ResultT> task;
    /**
     * Bit set of task states; delivery happens only when currentState & mask is non-zero, so a
     * mask of 6 with state 4 gives 4 and delivers.
     */
    public int mask;
    public ResultDeliverer<ListenerTypeT, ResultT> listener;

    public ListenerRegistry4(Request<ResultT> task, int mask, ResultDeliverer<ListenerTypeT, ResultT> listener) {
        this.task = task;
        this.mask = mask;
        this.listener = listener;
    }

    public void addListener(Activity activity, Executor executor,
                     ListenerTypeT listener) {

        Preconditions.checkNotNull(listener);
        boolean hasResult;

        MainExecutor executorTask;
        // Reading the state and recording the listener under task.lock keeps the two together for
        // any code that changes the state under the same lock.
        synchronized (task.lock) {
            int taskState = task.currentState & mask;
            hasResult = taskState != 0;
            pendingListeners.add(listener);
            executorTask = new MainExecutor(executor);
            listenerTasks.put(listener, executorTask);

            if (activity != null) {
                // A destroyed activity makes checkArgument throw IllegalArgumentException before
                // the lifecycle registration.
                Preconditions.checkArgument(!activity.isDestroyed(), "Activity is already destroyed!");
                ActivityLifecycleRegistry.INSTANCE.register(activity, listener, new RemoveEntryRunnable(this, listener));
            }
        }
        // An immediate delivery is handed to the executor only after the lock is released.
        if (hasResult) {
            ResultT result = task.currentResult();
            executorTask.execute(new ImmediateDeliveryRunnable(this, listener, result));
        }
    }

    /**
     * 任务已有结果时，通知每一个注册的监听器
     */
    public void notifyListeners() {
        boolean hasResult = (task.currentState & mask) != 0;
        if (!hasResult) {
            return;
        }
        ResultT result = task.currentResult();
        for (final ListenerTypeT listener : pendingListeners) {
            MainExecutor executorTask = listenerTasks.get(listener);
            if (executorTask != null) {
                executorTask.execute(new ListenerNotifyRunnable(this, listener, result));
            }
        }


    }


    /**
     * 任务执行一个结果的回调接口，通常用于回调监听者。
     *
     * @param <L> The listener.
     * @param <R> The result.
     */
    public interface ResultDeliverer<L, R> {
        /**
         * Called with a listener and the result it should receive.
         */
        void deliver(L listener, R result);
    }


}
