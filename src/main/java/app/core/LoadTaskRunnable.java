/*
 * Runs a LoadTask's continue-loading callback, skipping it once the task is released.
 */
package app.core;

import java.util.Objects;

public final class LoadTaskRunnable implements Runnable {
    public final LoadTask task;

    public LoadTaskRunnable(LoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public final void run() {
        LoadTask loadTask = this.task;
        // The check happens when the runnable runs, not when it is posted, so a task released in
        // between is skipped; a null callback throws instead.
        if (!loadTask.released) {
            LoadablePeriod.LoadCompleteCallback loadCompleteCallback = loadTask.callback;
            Objects.requireNonNull(loadCompleteCallback);
            loadCompleteCallback.onContinueLoading(loadTask);
        }
    }
}
