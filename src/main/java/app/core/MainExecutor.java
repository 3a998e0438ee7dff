/*
 * Runs commands on a supplied Executor or, when none is supplied, posts them to a Handler on the
 * main Looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public class MainExecutor {
    public final Executor executor;
    public final Handler handler;

    public MainExecutor(Executor executor) {
        this.executor = executor;
        // After construction exactly one of executor and handler is non-null: a null executor
        // yields a main-looper handler.
        this.handler = executor != null ? null : new Handler(Looper.getMainLooper());
    }

    public void execute(Runnable command) {
        // A null command throws here, before it reaches any target.
        Preconditions.checkNotNull(command);
        Handler handler = this.handler;
        if (handler == null) {
            Executor executor = this.executor;
            if (executor == null) {
                DefaultExecutors.INSTANCE.EXECUTOR.execute(command);
            } else {
                executor.execute(command);
            }
        } else {
            handler.post(command);
        }
    }
}
