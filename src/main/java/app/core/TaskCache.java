/*
 * Pairs an executor with a mutable map from string keys to string Tasks. The map is created empty
 * along with the cache.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

public class TaskCache {

    public final Executor executor;
    public final Map<String, Task<String>> tasksByKey = new LookupMap<>();

    public TaskCache(Executor executor) {
        this.executor = executor;
    }
}
