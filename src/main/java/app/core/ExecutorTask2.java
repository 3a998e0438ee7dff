/*
 * Pairs a background Executor with a MyersDiff.Equalizer callback, and its nested Builder keeps a
 * callback plus a settable executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorTask2<T> {
    public final Executor backgroundExecutor;
    public final MyersDiff.Equalizer<T> callback;

    public ExecutorTask2(Executor executor, Executor backgroundExecutor, MyersDiff.Equalizer<T> callback) {
        this.backgroundExecutor = backgroundExecutor;
        this.callback = callback;
    }

    public static final class Builder<T> {
        /**
         * Static, so every Builder shares one value whatever its type parameter, and it starts as
         * null.
         */
        public static Executor defaultExecutor = null;
        public static final Object lock = new Object();
        public final MyersDiff.Equalizer<T> callback;
        public Executor executor;

        public Builder(MyersDiff.Equalizer<T> callback) {
            this.callback = callback;
        }
    }
}
