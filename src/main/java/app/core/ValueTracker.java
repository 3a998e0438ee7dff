package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds one value and posts each change to the listeners on the main executor; subclasses start
 * and stop the underlying source.
 */
public abstract class ValueTracker<T> {
    public static final String TAG = Logger.createTag("ConstraintTracker");

    public final Context appContext;
    public final MarkerInterface taskExecutor;
    public final Object lock = new Object();
    public final Set<ValueConsumer<T>> listeners = new LinkedHashSet<>();
    public T value;

    public ValueTracker(Context context, MarkerInterface taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /**
     * Call this to change the value we are tracking.
     *
     * @param newValue The new value
     */
    public void setValue(final T newValue) {
        synchronized (lock) {
            // The reference check skips equals for the same object, including both null; equals is
            // only called on a non-null old value.
            if (value != newValue && (value == null || !value.equals(newValue))) {
                value = newValue;
                // The listeners are copied under the lock so the posted task works on a snapshot;
                // later adds or removes don't affect this delivery.
                final List<ValueConsumer<T>> listenersCopy = new ArrayList<>(listeners);
                ((MainThreadExecutor) taskExecutor).mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (ValueConsumer<T> listener : listenersCopy) {
                            // This reads the field when the task runs, so a later setValue may be
                            // what the listeners receive.
                            listener.accept(value);
                        }
                    }
                });
            }
        }
    }

    /**
     * Remove the listener
     *
     * @param listener The listener to remove from the list
     */
    public void removeListener(final ValueConsumer<T> listener) {
        synchronized (lock) {
            // Tracking stops only when the last listener is actually removed; removing an absent
            // listener does nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * When called, the {@link ValueTracker} should start listening for changes.
     */
    public abstract void startTracking();

    /**
     * When called, the {@link ValueTracker} should stop listening for changes. It is called
     * once the last listener has been removed.
     */
    public abstract void stopTracking();

    /**
     * @return Current value.
     */
    public abstract T getValue();
}
