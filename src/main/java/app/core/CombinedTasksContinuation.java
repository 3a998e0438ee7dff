/*
 * Decides whether a freshly loaded result must be written to the active store by comparing its
 * fetch time with the current load's, and returns either the write-and-activate task or an
 * immediate false.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Continuation implementation for combine two loading tasks.
 */
public final class CombinedTasksContinuation implements Continuation {

    public final ConfigValues configValues;
    public final Task rTask;
    public final Task lTask;

    public CombinedTasksContinuation(ConfigValues configValues, Task rTask, Task lTask) {
        this.configValues = configValues;
        this.rTask = rTask;
        this.lTask = lTask;
    }

    @Override
    public final Object then(Task task) {
        ConfigValues configValues = this.configValues;
        Task rTask = this.rTask;
        Task lTask = this.lTask;
        Task resultTask;
        // A failed or null new result ends with false without touching the store.
        if (rTask.isSuccessful() && rTask.getResult() != null) {
            LoadResult result = (LoadResult) rTask.getResult();
            if (lTask.isSuccessful()) {
                LoadResult current = (LoadResult) lTask.getResult();
                // 两者时间一致时无需再次写入。
                if (current != null && result.fetchTime.equals(current.fetchTime)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            // Reached when the current load failed, was null or has another fetch time; activation
            // runs on the configured executor after the put completes.
            resultTask = configValues.activeStore.put(result).continueWith(configValues.executor, new ActivationResultContinuation(configValues));
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }
}
