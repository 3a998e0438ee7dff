/*
 * Task continuation that counts the given latch down by one when a task completes, whatever its
 * outcome, and returns null.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchContinuation implements Continuation {

    public final CountDownLatch latch;

    public LatchContinuation(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final Object then(Task task) {
        latch.countDown();
        return null;
    }
}
