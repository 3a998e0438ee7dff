/*
 * Holds a SerialExecutor that wraps the supplied executor, and an Executor that posts each command
 * to a Handler bound to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements MarkerInterface {
    public final SerialExecutor serialExecutor;

    public MainThreadExecutor(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };
}
