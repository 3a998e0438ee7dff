/*
 * Runs queued SnackbarBuilder tasks one at a time through TaskRunner2 and reports each outcome to
 * an optional TaskCallback. startIfIdle sets running and starts the first task. The success
 * callback reports and then calls runNext, so the next task starts only after the previous one
 * ends. A failure moves on only when retrying is set; otherwise it reports a cancel and leaves the
 * rest queued. Reaching an empty queue calls onQueueEmpty.
 */
package app.core;

import android.app.Activity;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;

public class ActivityTaskQueue {
    public final Activity activity;
    public final Queue<SnackbarBuilder> pendingTasks;
    public boolean running;
    public TaskCallback listener;
    public boolean retrying;

    public final TaskRunner2.TaskListener taskListener = new TaskRunner2.TaskListener() {
        @Override
        public void onStarted(TaskRunner2 runner) {
            Objects.requireNonNull(ActivityTaskQueue.this);
        }

        @Override
        public void onSucceeded(TaskRunner2 runner) {
            runner.setRunning(true);
            if (ActivityTaskQueue.this.listener != null) {
                ActivityTaskQueue.this.listener.onTaskFinished(runner.task, true);
            }
            ActivityTaskQueue.this.runNext();
        }

        @Override
        public void onFailed(TaskRunner2 runner) {
            runner.setRunning(false);
            if (retrying) {
                if (listener != null) {
                    listener.onTaskFinished(runner.task, false);
                }
                runNext();
            } else if (listener != null) {
                listener.onTaskCancelled(runner.task);
            }
        }
    };

    public ActivityTaskQueue(Activity activity) {
        this.activity = activity;
        this.pendingTasks = new LinkedList<>();
    }

    public void runNext() {
        try {
            // remove() throws NoSuchElementException on an empty queue, and the catch turns that
            // into onQueueEmpty, so no separate emptiness check is needed.
            SnackbarBuilder task = pendingTasks.remove();
            // With no activity, the task is started through executeDetached with a null first
            // argument.
            if (activity != null) {
                TaskRunner2.execute(activity, task, taskListener);
            } else {
                TaskRunner2.executeDetached(null, task, taskListener);
            }
        } catch (NoSuchElementException e) {
            if (listener != null) {
                listener.onQueueEmpty();
            }
        }
    }

    public void startIfIdle() {
        // running stops a second call from starting another chain while it is set.
        if (!pendingTasks.isEmpty() && !running) {
            running = true;
            runNext();
        }
    }

    public interface TaskCallback {

        public void onQueueEmpty();

        public void onTaskCancelled(SnackbarBuilder task);

        public void onTaskFinished(SnackbarBuilder task, boolean success);
    }
}
