/*
 * Chains two cache loads after a successful task. The incoming result is ignored, both of the
 * owner's caches start loading, and Tasks.whenAllComplete waits until each has finished,
 * successfully or not. CombinedTasksContinuation then runs on the owner's executor with both load
 * tasks to produce the final Task.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class WhenAllContinuation implements SuccessContinuation {
    public final ConfigValue owner;

    public WhenAllContinuation(ConfigValue configValue) {
        this.owner = configValue;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object result) {
        ConfigValue configValue = this.owner;
        Task<LoadResult> primaryTask = configValue.primaryCache.load();
        Task<LoadResult> secondaryTask = configValue.secondaryCache.load();
        return Tasks.whenAllComplete(primaryTask, secondaryTask).continueWithTask(configValue.executor, new CombinedTasksContinuation(configValue, primaryTask, secondaryTask));
    }
}
