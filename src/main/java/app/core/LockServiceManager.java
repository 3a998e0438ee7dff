/*
 * Keeps the app-lock LockService bound and, while it is connected, polls once a second for the
 * foreground package and hands it to every registered ForegroundListener. bind() starts a bind
 * only when locking is enabled, usage access is granted, no bind is in progress and no service is
 * held. The binding flag is raised before bindService and cleared by the connection callbacks.
 * onServiceConnected stores the service and starts a Timer running ForegroundCheckTask, and a
 * disconnect or binding death cancels and drops that Timer. All state is static and shared across
 * the process.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.locker.LockService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockServiceManager {
    /**
     * True from just before bindService until a connection callback runs, so repeated bind() calls
     * in that window return early.
     */
    public static final AtomicBoolean binding = new AtomicBoolean(false);
    /**
     * Keyed by class, so each class holds at most one listener; each poll calls every entry.
     */
    public static final Map<Class<?>, ForegroundListener> listeners = new HashMap<>();
    public static LockService lockService;
    /**
     * A new Timer is created per connection, and its task runs on the Timer's own background
     * thread rather than the main thread.
     */
    public static Timer pollTimer;
    public static TimerTask pollTask;

    public static synchronized void unbind() {
        if (lockService != null) {
            // Cleared before unbinding so a later bind() sees no service and may bind again.
            lockService = null;
            CleanApp.instance.unbindService(connection);
        }
    }

    public static synchronized void bind() {
        Application app = CleanApp.instance;
        // Cheap checks before taking the lock; any failed precondition makes the call a no-op.
        if (binding.get() || !AppLockMonitor.shouldLock || !PrefsHelper2.isUsageStatsAllowed(app) || lockService != null) {
            return;
        }
        synchronized (LockServiceManager.class) {
            if (lockService == null) {
                binding.compareAndSet(false, true);
                // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if needed; the
                // outcome arrives later through connection.
                app.bindService(new Intent(app, LockService.class), connection, 1);
            }
        }
    }

    /** Polls the current foreground package and reports it to the registered listeners. */
    public static class ForegroundCheckTask extends TimerTask {
        private ForegroundCheckTask() {
        }

        @Override // java.util.TimerTask
        public void run() {
            Timer timer = pollTimer;
            ActivityManager.RunningAppProcessInfo foregroundProcess;
            String pkgName = null;
            int assembly = Build.VERSION.SDK_INT;
            // The usage-stats path runs on every SDK except 21, and on 21 only when usage access
            // is granted; otherwise the running-process list is read.
            if (PrefsHelper2.isUsageStatsAllowed(CleanApp.instance) || assembly != 21) {
                // pkgName starts from a decoded default and is replaced only when a lookup
                // succeeds.
                pkgName = StringDecoder.decode("");
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
                long timeEnd = System.currentTimeMillis();
                List<UsageStats> queryUsageStats = Collections.emptyList();
                // The query window is the last 200000 ms (200 seconds) up to now, and interval
                // type 4 is UsageStatsManager.INTERVAL_BEST.
                long timeStart = timeEnd - 200000;
                try {
                    queryUsageStats = mUsageStatsManager.queryUsageStats(4, timeStart, timeEnd);
                } catch (Exception e) {
                    // A failing query is reported and leaves the empty list, which gives an empty
                    // map and keeps the default name.
                    Analytics.logException(e);
                }
                if (queryUsageStats == null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    // Ordered by last-used time, oldest first; stats sharing a timestamp keep only
                    // the one later in the result.
                    TreeMap mp = new TreeMap();
                    for (UsageStats usageStats : queryUsageStats) {
                        mp.put(Long.valueOf(usageStats.getLastTimeUsed()), usageStats);
                    }
                    if (mp.isEmpty()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    } else {
                        Field declaredField = null;
                        try {
                            // Reads a non-public UsageStats field by reflection, so access has to
                            // be forced.
                            declaredField = UsageStats.class.getDeclaredField(StringDecoder.decode(""));
                            declaredField.setAccessible(true);
                        } catch (Exception e2) {
                            StringDecoder.decode("");
                        }
                        ArrayList arrayList = new ArrayList(mp.keySet());
                        // Up to API 28 the hidden field picks the entry; newer releases simply
                        // take the most recently used package.
                        if (Build.VERSION.SDK_INT <= 28) {
                            // Newest entry first: take the latest one whose hidden state field is 1
                            for (int i = arrayList.size() - 1; i >= 0; i--) {
                                Integer reasonValue = -1;
                                UsageStats usage = (UsageStats) mp.get(arrayList.get(i));
                                try {
                                    reasonValue = (Integer) declaredField.get(usage);
                                } catch (IllegalAccessException e3) {
                                    StringDecoder.decode("");
                                }
                                // If reading the field fails, reasonValue stays -1 and that entry
                                // is passed over.
                                if (1 == reasonValue.intValue()) {
                                    pkgName = usage.getPackageName();
                                    break;
                                }
                            }
                        } else {
                            // Built the same way as mp, so lastKey is the latest last-used time.
                            TreeMap mp2 = new TreeMap();
                            for (UsageStats usageStats2 : queryUsageStats) {
                                mp2.put(Long.valueOf(usageStats2.getLastTimeUsed()), usageStats2);
                            }
                            if (mp2.size() != 0) {
                                pkgName = ((UsageStats) mp2.get(mp2.lastKey())).getPackageName();
                            }
                        }
                    }
                }
            } else {
                // Process path: a non-public RunningAppProcessInfo field is looked up by
                // reflection and read for each candidate process.
                ActivityManager ac = (ActivityManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
                Field faState = null;
                try {
                    faState = ActivityManager.RunningAppProcessInfo.class.getDeclaredField(StringDecoder.decode(""));
                } catch (NoSuchFieldException e4) {
                    // Without the hidden field the foreground process cannot be determined
                }
                if (faState != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = ac.getRunningAppProcesses();
                    if (processes != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                foregroundProcess = null;
                                break;
                            }
                            ActivityManager.RunningAppProcessInfo app = it.next();
                            if (app != null) {
                                // 100 is IMPORTANCE_FOREGROUND and reason code 0 is
                                // REASON_UNKNOWN; among such processes, the first whose hidden
                                // field reads 2 is taken.
                                if (app.importance != 100) {
                                    continue;
                                } else if (app.importanceReasonCode == 0) {
                                    int state = 0;
                                    try {
                                        state = faState.getInt(app);
                                    } catch (IllegalAccessException e5) {
                                        // An unreadable process is skipped rather than ending the
                                        // search.
                                        continue;
                                    }
                                    if (state == 2) {
                                        foregroundProcess = app;
                                        break;
                                    }
                                }
                            }
                        }
                        if (foregroundProcess != null) {
                            pkgName = foregroundProcess.processName;
                            // When the process name contains the decoded separator, only the piece
                            // split returns at index 0 (the text before its first match) is kept.
                            if (pkgName.contains(StringDecoder.decode(""))) {
                                String[] temp = pkgName.split(StringDecoder.decode(""));
                                if (temp.length > 0) {
                                    pkgName = temp[0];
                                }
                            }
                        }
                    }
                }
            }
            // Usage access is checked again at delivery time, and listeners get the name on every
            // tick, not only when it changes.
            if (!TextUtils.isEmpty(pkgName) && PrefsHelper2.isUsageStatsAllowed(CleanApp.instance)) {
                if (listeners.size() > 0) {
                    for (Map.Entry<Class<?>, ForegroundListener> entry : listeners.entrySet()) {
                        entry.getValue().onForegroundChanged(pkgName);
                    }
                }
            }
        }
    }

    public static final ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            String tag = LockService.TAG;
            // Only an in-process LocalBinder is accepted; any other binder throws
            // IllegalArgumentException naming it.
            if (!(iBinder instanceof LockService.LocalBinder)) {
                throw new IllegalArgumentException(StringDecoder.decode("") + iBinder);
            }
            LockServiceManager.lockService = ((LockService.LocalBinder) iBinder).service;
            LockServiceManager.pollTimer = new Timer();
            LockServiceManager.pollTask = new ForegroundCheckTask();
            // First run immediately, then with a 1000 ms fixed delay after each run.
            LockServiceManager.pollTimer.schedule(LockServiceManager.pollTask, 0, 1000);
            // bind() still returns early after this because lockService is now set.
            LockServiceManager.binding.compareAndSet(true, false);
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            LockServiceManager.lockService = null;
            // TimerTask.cancel stops future runs and Timer.cancel ends the timer thread, so a
            // later connection starts a fresh pair.
            LockServiceManager.pollTask.cancel();
            LockServiceManager.pollTimer.cancel();
            LockServiceManager.pollTimer = null;
            LockServiceManager.pollTask = null;
            LockServiceManager.binding.compareAndSet(true, false);
        }

        @Override // android.content.ServiceConnection
        public void onBindingDied(ComponentName name) {
            // Treated exactly like a disconnect, leaving state ready for a new bind().
            LockServiceManager.lockService = null;
            LockServiceManager.pollTask.cancel();
            LockServiceManager.pollTimer.cancel();
            LockServiceManager.pollTimer = null;
            LockServiceManager.pollTask = null;
            LockServiceManager.binding.compareAndSet(true, false);
        }
    };

    public interface ForegroundListener {
        /**
         * Receives the package name found by the latest poll.
         */
        void onForegroundChanged(String str);
    }
}
