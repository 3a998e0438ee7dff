/*
 * Runnable that, for a worker whose spec is marked important, fetches the worker's ForegroundInfo
 * on the main-thread executor. It then marks the worker as running in the foreground and chains
 * updateForeground's result into future. Callers wait on future: it completes with null when no
 * foreground step is needed, follows the update otherwise, and fails with any error raised along
 * the way. taskExecutor and foregroundUpdater are cast to MainThreadExecutor and
 * WorkForegroundUpdater, so other implementations fail in run().
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ListenableWorker;

/**
 * A {@link Runnable} that moves a worker marked important into the foreground through
 * {@link WorkForegroundUpdater}.
 */
public class WorkForegroundRunnable implements Runnable {
    public static final String TAG = Logger4.createTag("WorkForegroundRunnable");

    public final SettableFuture<Void> future = new SettableFuture<>();

    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;
    public final MarkerInterface taskExecutor;

    @SuppressLint("LambdaLast")
    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker worker,
            ForegroundUpdater foregroundUpdater,
            MarkerInterface taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    @Override
    public void run() {
        // Skips the foreground step when the spec is not important or FontFileUtils.isAvailable()
        // is true, completing future with null at once.
        if (!workSpec.important || FontFileUtils.isAvailable()) {
            future.set(null);
            return;
        }

        // Only call worker.getForegroundInfoAsync() if the WorkSpec needs it.

        final SettableFuture<ForegroundInfo> foregroundFuture = new SettableFuture<>();

        ((MainThreadExecutor) taskExecutor).mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                foregroundFuture.setFuture(worker.getForegroundInfoAsync());
            }
        });

        foregroundFuture.addListener(new Runnable() {
            @Override
            public void run() {

                try {
                    // The listener runs only after foregroundFuture completes, so get() does not
                    // wait. A failure from getForegroundInfoAsync surfaces here as an exception
                    // and lands in the catch.
                    ForegroundInfo foregroundInfo = foregroundFuture.get();
                    if (foregroundInfo == null) {
                        // Thrown here so the catch below turns a missing ForegroundInfo into a
                        // failed future.
                        throw new IllegalStateException(String.format(
                                "Worker was marked important (%s) but did not provide "
                                        + "ForegroundInfo", workSpec.id));
                    }

                    Logger4.getInstance().debug(TAG, String.format(
                            "Updating notification for %s", workSpec.id));
                    worker.setRunInForeground(true);



                    future.setFuture(((WorkForegroundUpdater) foregroundUpdater).updateForeground(
                            context, worker.getId(), foregroundInfo));

                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        }, ((MainThreadExecutor) taskExecutor).mainExecutor);
    }
}
