package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent populated with the given input.
     *
     * @param context Context
     * @param input input
     *
     * @return intent
     */
    public abstract Intent createIntent(Context context,
                                        @SuppressLint("UnknownNullness") I input);

    /**
     * Convert a result code and result intent to an output object.
     *
     * @param resultCode resultCode
     * @param intent the result intent
     *
     * @return Parsed output data
     */
    @SuppressLint("UnknownNullness")
    public abstract O parseResult(
            int resultCode,
            Intent intent);

    /**
     * Returns a result that is known without launching, or {@code null}.
     *
     * <p>The default behavior is to return {@code null}
     *
     * @param context Context
     * @param input The same input as passed to {@link #createIntent(Context, Object)}.
     * @return A {@link SynchronousResult}, or {@code null}.
     */
    public SynchronousResult<O> getSynchronousResult(
            Context context,
            @SuppressLint("UnknownNullness") I input) {
        // With null, every input goes through createIntent.
        return null;
    }

    /**
     * A result that is known without launching.
     *
     * @param <T> The type of result
     */
    public static final class SynchronousResult<T> {
        @SuppressLint("UnknownNullness")
        public final T value;

        /**
         * Constructor for a synchronous result
         * @param value the result
         */
        public SynchronousResult(@SuppressLint("UnknownNullness") T value) {
            // value may be null. A result wrapping null is still distinct from having no
            // synchronous result.
            this.value = value;
        }
    }
}
