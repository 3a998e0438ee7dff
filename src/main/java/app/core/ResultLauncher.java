package app.core;

import android.annotation.SuppressLint;

/**
 * Handle for starting a launch with input of type I. unregister releases it.
 */
public abstract class ResultLauncher<I> {
    /**
     * Launches with the given input.
     *
     * @param input the input for the launch
     * @param options additional options for the launch
     */
    public abstract void launch(@SuppressLint("UnknownNullness") I input,
                                ActivityOptions2 options);

    /**
     * Unregisters this launcher.
     */
    public abstract void unregister();
}
