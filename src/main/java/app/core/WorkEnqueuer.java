package app.core;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.List;

/**
 * Provides a base class for enqueueing work.
 */
@SuppressLint("AddedAbstractMethod")
public abstract class WorkEnqueuer {

    /**
     * Enqueues a single unit of work.
     *
     * @param workRequest The {@link WorkRequest} to enqueue.
     * @return The {@link OperationResult} representing the enqueueing of the {@link WorkRequest}
     */
    public final OperationResult enqueue(WorkRequest workRequest) {
        List list = Collections.singletonList(workRequest);
        WorkEnqueuerImpl workEnqueuer = (WorkEnqueuerImpl) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        return new WorkContinuationImpl(workEnqueuer, null, ExistingWorkPolicy.KEEP, list, null).enqueue();
    }

}
