/*
 * Success continuation that ignores the previous task's Void result and returns an
 * already-completed task holding the stored load result.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ResultContinuation implements SuccessContinuation {
    public final TaskExecutor owner;
    public final boolean shouldUpdate;
    public final LoadResult result;

    public ResultContinuation(TaskExecutor taskExecutor, boolean update, LoadResult loadResult) {
        this.owner = taskExecutor;
        this.shouldUpdate = update;
        this.result = loadResult;
    }

    @Override
    public final Task then(Object obj) {
        TaskExecutor taskExecutor = this.owner;
        boolean update = this.shouldUpdate;
        LoadResult loadResult = this.result;
        Void ignored = (Void) obj;
        // When an update is requested, the executor's pending task is replaced while holding the
        // executor's own lock, so code that synchronizes on it sees a consistent value.
        if (update) {
            synchronized (taskExecutor) {
                taskExecutor.pendingTask = Tasks.forResult(loadResult);
            }
        }
        return Tasks.forResult(loadResult);
    }
}
