package app.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether one of the app's screens is shown: the background checks (BoostCheckTask,
 * ProcessBooster) stay quiet while it is. Registers itself with the application on first use.
 */
public class ActivityState implements Application.ActivityLifecycleCallbacks {
    public static final ActivityState instance = new ActivityState();
    public static final ActivityState current = instance;

    static {
        Application app = ActivityThread.currentApplication();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public int startedCount;
    /** A screen of the app is started. */
    public boolean active;
    /** A screen of the app is resumed. */
    public boolean foreground;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        active = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foreground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        active = startedCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
