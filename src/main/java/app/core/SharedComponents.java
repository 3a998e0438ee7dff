/*
 * Process-wide holder that creates one each of the constraint, network, battery and storage
 * trackers, all bound to the application context and the given task runner. getInstance builds it
 * on the first call and returns the same object afterwards, so the context and runner passed on
 * later calls are ignored.
 */
package app.core;

import android.content.Context;

public class SharedComponents {
    public BatteryTracker batteryTracker;
    public ConstraintTracker constraintTracker;

    public static SharedComponents instance;

    public NetworkTracker networkTracker;

    public StorageTracker storageTracker;

    public SharedComponents(Context context, MarkerInterface taskRunner) {
        // The application context keeps the singleton from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        this.constraintTracker = new ConstraintTracker(appContext, taskRunner);
        this.networkTracker = new NetworkTracker(appContext, taskRunner);
        this.batteryTracker = new BatteryTracker(appContext, taskRunner);
        this.storageTracker = new StorageTracker(appContext, taskRunner);
    }

    public static synchronized SharedComponents getInstance(Context context, MarkerInterface taskRunner) {
        SharedComponents sharedComponents;
        // The inner lock is the same class monitor the static synchronized method already holds,
        // so only one instance is ever created.
        synchronized (SharedComponents.class) {
            if (instance == null) {
                instance = new SharedComponents(context, taskRunner);
            }
            sharedComponents = instance;
        }
        return sharedComponents;
    }
}
