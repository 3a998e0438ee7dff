/*
 * Continuation that, once a Task finishes, removes its key from cache.tasksByKey under the cache's
 * lock and returns the same task as its result.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskCleanup implements Continuation {
    public final String key;
    public final TaskCache cache;

    public TaskCleanup(TaskCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Object then(Task task) {
        TaskCache cache = this.cache;
        String key = this.key;
        synchronized (cache) {
            cache.tasksByKey.remove(key);
            return task;
        }
    }
}
