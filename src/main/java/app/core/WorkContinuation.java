/*
 * Groups a list of work requests under a name and an existing-work policy, with optional parent
 * continuations. It records the string id of each request in both ids and allIds, in request
 * order. enqueue hands an EnqueueTask to the manager's executor and keeps the task's result as the
 * future. The static helpers detect cycles by walking parent links and comparing ids.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkContinuation extends BaseHolder {

    public static final String tag = Logger4.createTag("WorkContinuationImpl");

    public final WorkScheduler manager;
    public final String name;
    public final ExistingPolicy work;
    public final List<? extends WorkRequest> requests;
    public final List<WorkContinuation> parents;
    public final List<String> ids;
    public final List<String> allIds;
    public boolean enqueued;
    public OperationResult future;

    public WorkContinuation(
            WorkScheduler manager,
            String name,
            ExistingPolicy existingPolicy,
            List<? extends WorkRequest> works,
            List<WorkContinuation> parents) {
        this.manager = manager;
        this.name = name;
        this.work = existingPolicy;
        this.requests = works;
        this.parents = null;
        // Sized to the request count because exactly one id is added per request.
        this.ids = new ArrayList<>(works.size());
        this.allIds = new ArrayList<>();

        for (int i = 0; i < works.size(); ++i) {
            String id = works.get(i).getStringId();
            ids.add(id);
            allIds.add(id);
        }
    }

    /**
     * Runs the enqueue task on the background executor, or logs a warning if this
     * continuation was already enqueued.
     *
     * @return The associated {@link OperationResult} for this continuation.
     */
    @Override
    public OperationResult enqueue() {
        // Nothing in this method sets enqueued to true; it is only read here. When it is true, the
        // method returns the previously stored future, which is null if this method never ran the
        // task.
        if (!enqueued) {
            // Only enqueue if not already enqueued.
            EnqueueTask runnable = new EnqueueTask(this);
            ((WorkTaskExecutor) manager.taskExecutor).executor.execute(runnable);
            // The result is taken from the task object right after it is submitted, so callers get
            // the operation handle even before the task has run.
            future = runnable.result;
        } else {
            Logger4.getInstance().warn(tag,
                    String.format("Already enqueued work ids (%s)", TextUtils.join(", ", ids)));
        }
        return future;
    }

    /**
     * Depth-first check for a cycle. The visited set collects the current continuation's ids, and
     * the check succeeds if any visited id is also an id of a direct parent. For example, if
     * current ids are {B} and a parent's ids are {B}, it returns true. The set is mutated and is
     * not restored on a true return.
     */
    public static boolean hasCycle(WorkContinuation current, Set<String> ids) {
        ids.addAll(current.ids);
        Set<String> prerequisiteIds = prerequisiteIds(current);
        for (String id : ids) {
            if (prerequisiteIds.contains(id)) {
                return true;
            }
        }
        List<WorkContinuation> parents = current.parents;
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuation parent : parents) {
                if (hasCycle(parent, ids)) {
                    return true;
                }
            }
        }
        // Backtracking removes this node's ids, so sibling branches are checked without them.
        ids.removeAll(current.ids);
        return false;
    }

    /**
     * Collects the ids of the direct parents only, not of further ancestors. It returns an empty
     * set when parents is null or empty.
     */
    public static Set<String> prerequisiteIds(WorkContinuation current) {
        Set<String> result = new HashSet<>();
        List<WorkContinuation> parents = current.parents;
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuation parent : parents) {
                result.addAll(parent.ids);
            }
        }
        return result;
    }
}
