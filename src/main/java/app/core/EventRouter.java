/*
 * Process-wide router that sends event strings to registered LogSink objects whose StringMatcher
 * accepts them. getInstance lazily builds one implementation using double-checked locking. It
 * normally builds a LauncherAppsPackageMonitor on the main thread and falls back to
 * FallbackEventRouter if that throws on the calling thread. dispatch calls logInfo and dispatchIf
 * calls logWarning. All access to the listener map is synchronized on the map.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class EventRouter {
    /**
     * volatile makes the unlocked first null check see a fully built instance published by another
     * thread.
     */
    public static volatile EventRouter instance;
    /**
     * Keyed by sink, so registering the same sink again replaces its matcher. A null matcher keeps
     * the entry but makes dispatch skip it.
     */
    public final Map<LogSink, StringMatcher> listeners = new HashMap<>();

    public EventRouter(Context context) {
        context.getPackageManager();
    }

    public static EventRouter getInstance() {
        if (instance == null) {
            synchronized (EventRouter.class) {
                if (instance == null) {
                    final Context app = ActivityThread.currentApplication();
                    try {
                        Thread main = Looper.getMainLooper().getThread();
                        Thread current = Thread.currentThread();
                        if (current == main) {
                            // The main thread builds the instance directly. If it posted to itself
                            // and waited on the latch, the posted task could never run.
                            instance = new LauncherAppsPackageMonitor(app.getApplicationContext());
                        } else {
                            // The instance must be created on the main thread; wait until it is.
                            final CountDownLatch latch = new CountDownLatch(1);
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    instance = new LauncherAppsPackageMonitor(app.getApplicationContext());
                                    latch.countDown();
                                }
                            });
                            // The caller blocks, still holding the class lock, until the main
                            // thread runs the posted task. An InterruptedException here goes to
                            // the catch.
                            latch.await();
                        }
                    } catch (Exception e) {
                        // Only exceptions thrown on the calling thread reach here. One thrown
                        // inside the posted Runnable happens on the main thread instead.
                        instance = new FallbackEventRouter(app.getApplicationContext());
                    }
                }
            }
        }
        return instance;
    }

    public void dispatch(String eventType) {
        // Iterating under the map's lock keeps a concurrent register from changing the map
        // mid-loop.
        synchronized (listeners) {
            for (Map.Entry<LogSink, StringMatcher> entry : listeners.entrySet()) {
                LogSink activity = entry.getKey();
                StringMatcher filter = entry.getValue();
                if (filter == null) {
                    continue;
                }
                boolean shouldTrack = filter.matches(eventType);
                if(shouldTrack) {
                    activity.logInfo(eventType);
                }
            }
        }
    }

    public void dispatchIf(String eventType, boolean condition) {
        // A false condition returns before taking the lock, so no sink is called.
        if (!condition) {
            return;
        }
        synchronized (listeners) {
            for (Map.Entry<LogSink, StringMatcher> entry : listeners.entrySet()) {
                LogSink activity = entry.getKey();
                StringMatcher filter = entry.getValue();
                if (filter == null) {
                    continue;
                }
                boolean shouldTrack = filter.matches(eventType);
                if(shouldTrack) {
                    activity.logWarning(eventType);
                }
            }
        }
    }

    public void register(LogSink active, StringMatcher shouldTrackBeforeOnResume) {
        synchronized (listeners) {
            listeners.put(active, shouldTrackBeforeOnResume);
        }
    }
}
