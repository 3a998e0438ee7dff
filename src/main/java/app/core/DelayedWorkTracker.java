/*
 * Holds a task dispatcher, an executor and a map of pending runnables keyed by string. The
 * constructor stores its two arguments and starts each instance with an empty map.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class DelayedWorkTracker {
    /**
     * Log tag that Logger4 builds from the class's own name.
     */
    public static final String TAG = Logger4.createTag("DelayedWorkTracker");
    public final TaskDispatcher dispatcher;
    public final DefaultDispatcher executor;
    public final Map<String, Runnable> pendingTasks;

    public DelayedWorkTracker(TaskDispatcher dispatcher, DefaultDispatcher executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.pendingTasks = new HashMap<>();
    }
}
