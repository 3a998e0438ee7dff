/*
 * Runs loading work on a supplied ExecutorService using Play services Tasks, and offers a blocking
 * wait on any Task. loadAsync chains a LoadTask with a ResultContinuation. ensureTask shares one
 * FileReadTask among callers until that task fails. await blocks the calling thread on a latch
 * until a task settles or the timeout passes.
 */
package app.core;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TaskExecutor {

    public static final Map<String, TaskExecutor> instances = new HashMap<>();
    public final ExecutorService executor;
    public final Loader2 loader;
    public Task<LoadResult> pendingTask;

    public static final Executor directExecutor = Runnable::run;

    public TaskExecutor(ExecutorService executor, Loader2 loader) {
        this.executor = executor;
        this.loader = loader;
        pendingTask = null;
    }

    /**
     * Counts down its one-shot latch on success, failure or cancellation, so whichever outcome
     * comes first releases await.
     */
    public static class TaskAwaiter<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {

        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(TResult result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public void onCanceled() {
            latch.countDown();
        }

    }

    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        TaskAwaiter awaiter = new TaskAwaiter<TResult>();
        // The direct executor runs each listener on the thread that completes the task, so
        // releasing the latch needs no extra thread.
        Executor executor = directExecutor;
        task.addOnSuccessListener(executor, awaiter);
        task.addOnFailureListener(executor, awaiter);
        task.addOnCanceledListener(executor, awaiter);
        // For example, with a timeout of 5 and SECONDS, a task still running after 5 seconds
        // raises TimeoutException. A task that settles in time but not successfully gives an
        // ExecutionException wrapping getException.
        if (!awaiter.latch.await(timeout, unit)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * The continuation runs on the same executor and only after LoadTask succeeds; a failure in
     * LoadTask passes straight through to the returned task.
     */
    public Task<LoadResult> loadAsync(LoadResult dataUi) {
        ExecutorService executor = this.executor;
        return Tasks.call(executor, new LoadTask(this, dataUi))
                .onSuccessTask(executor, new ResultContinuation(this, true, dataUi));
    }


    /**
     * A task still running or already successful is reused, so concurrent callers share one file
     * read; only a failed or cancelled task causes a new one. synchronized keeps two callers from
     * both starting a read.
     */
    public synchronized Task<LoadResult> ensureTask() {
        if (pendingTask == null
                || (pendingTask.isComplete() && !this.pendingTask.isSuccessful())) {
            pendingTask = Tasks.call(executor, new FileReadTask(
                    loader
            ));
        }
        return this.pendingTask;
    }
}
