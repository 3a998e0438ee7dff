/*
 * Runs periodic device checks, driven by screen broadcasts and EventBus events, and turns their
 * results into StateHolder records for a NotificationScheduler or NotificationHelper. One shared
 * instance is built through init. Its constructor registers a receiver for two broadcast actions,
 * and the receiver reposts each action as a TextHolder5 event; a tick counter on those events
 * decides which checks run. CPU load is estimated by reading per-process and total CPU counters,
 * pausing 200 ms, reading again and ranking processes by their share of the difference. Flags such
 * as rescanRunning, busy and enabled stop a check from starting again while an earlier one is
 * still in progress.
 */
package app.core;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.manager.ScreenAlarmManager;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;

public class BoostManager {
    public static final String EMPTY_TAG = "";
    /**
     * Threshold for shouldSaveBattery: only a used-memory percentage strictly above this value
     * (default 60) can lead to a level-100 record.
     */
    public static final LongPreference minPercent = new LongPreference(StringDecoder.wrap(""), 60L);

    static {
        // Static initializers run in textual order, so this default is registered after minPercent
        // is built and before the preferences below it.
        ConfigDefaults.put(StringDecoder.wrap(""), StringDecoder.wrap(""));
    }

    /**
     * shouldSaveBattery does nothing until more than this many minutes (default 60) have passed
     * since the stored check time.
     */
    public static final LongPreference checkIntervalMinutes = new LongPreference(StringDecoder.wrap(""), 60L);
    /**
     * Second gate in shouldSaveBattery, default 720 minutes (12 hours), measured against a
     * different stored timestamp than checkIntervalMinutes.
     */
    public static final LongPreference retryIntervalMinutes = new LongPreference(StringDecoder.wrap(""), 720L);
    public static final LongPreference lastCleanMinutes = new LongPreference(StringDecoder.wrap(""), 720L);
    public static final LongPreference lastRescanMinutes = new LongPreference(StringDecoder.wrap(""), 720L);
    public static final LongPreference lastCheckMinutes = new LongPreference(StringDecoder.wrap(""), 60L);
    /**
     * isRecentlyCleaned treats a stored clean time within this many minutes (default 720) as
     * recent, and autoCleanCheck then skips its scan.
     */
    public static final LongPreference scanCooldownMinutes = new LongPreference(StringDecoder.wrap(""), 720L);
    /**
     * volatile lets the double-checked test in init see a fully constructed object when another
     * thread has just published it.
     */
    public static volatile BoostManager instance = null;
    public Context context;
    public final NotificationHelper notifier;
    /**
     * Gate and sink for most checks: shouldNotify(kind) is asked before the work starts, and
     * saveState receives the resulting record.
     */
    public NotificationScheduler taskQueue;
    public final CleanApp app;
    /**
     * Reentry guard for onEventAsync(IntHolder): it is cleared on entry and set back on each exit
     * path, so an event that arrives in between does nothing.
     */
    public boolean enabled = true;

    public CleanThread cleanThread;
    public final ScreenActionReceiver screenReceiver;
    public boolean scanAllowed = true;
    /**
     * Filled and sorted by refreshProcessList and read by autoCleanCheck, RescanThread and
     * refreshCandidates(1); each refresh clears it first, so readers see only the latest sample.
     */
    public List<CleanStatus> processes = new ArrayList<CleanStatus>();
    /**
     * Holds at most one copy of the top-ranked process, written by refreshCandidates(1).
     */
    public final List<CleanStatus> quickCleanList = new ArrayList<CleanStatus>();
    /**
     * Holds at most one candidate; refreshCandidates posts it in an EntryList when called with
     * mode 2.
     */
    public final List<CleanStatus> cleanList = new ArrayList<CleanStatus>();
    /**
     * Working list for refreshCandidates when mode is not 1, rebuilt from scratch on each call.
     */
    public final List<CleanStatus> scanList = new ArrayList<CleanStatus>();
    public final List<CleanStatus> pendingList = new ArrayList<CleanStatus>();
    public final ActivityManager activityManager;
    /**
     * Incremented once per screen-action event; its remainders mod 2, 3, 4 and 5 choose which
     * checks run on that tick.
     */
    public long eventCounter = 0L;
    /**
     * True while the background task for the second screen action runs; a new event finds it set
     * and starts nothing.
     */
    public boolean busy = false;

    /**
     * Cleared by CleanThread when its loop ends.
     */
    public boolean cleaning = false;
    public int dismissCount = 0;
    /**
     * Set by autoCleanCheck just before it starts a RescanThread and cleared at the end of that
     * thread; while true, autoCleanCheck returns at once.
     */
    public boolean rescanRunning = false;
    /**
     * Last memory-use percentage seen by shouldSaveBattery; 0 means no reading yet, so the first
     * reading is stored without posting change events.
     */
    public int lastPercent = 0;
    public int scanCount = 0;
    /**
     * Hour gates for onEventAsync(IntHolder): at least 6 hours since the last clean and 1 hour
     * since the last check, both by default.
     */
    public final LongPreference minHoursSinceLastClean = new LongPreference(StringDecoder.wrap(""), 6L);
    public final LongPreference minHoursSinceLastCheck = new LongPreference(StringDecoder.wrap(""), 1L);

    public BoostManager(Application application) {
        this.context = application.getApplicationContext();
        this.app = CleanApp.instance;
        this.notifier = new NotificationHelper(this.context);
        this.taskQueue = new NotificationScheduler(this.context);
        // An AppHolder is created only when none exists, so a second BoostManager would reuse the
        // existing holder.
        if (AppHolder.instance == null) {
            AppHolder.instance = new AppHolder(this.app);
        }
        LocalStore.getInstance();

        this.eventCounter = 0L;
        this.cleaning = false;
        // The service name is decoded at run time and the result is cast to ActivityManager, so
        // the name must resolve to that service or the cast fails.
        this.activityManager = (ActivityManager) this.context.getSystemService(StringDecoder.wrap(""));

        this.screenReceiver = new ScreenActionReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(StringDecoder.wrap(""));
        screenFilter.addAction(StringDecoder.wrap(""));
        this.context.registerReceiver(this.screenReceiver, screenFilter);

        // greenrobot EventBus throws when the same subscriber registers twice, so the check keeps
        // the constructor from failing on a repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
     * test stops two racing callers from both constructing. notifyAll wakes any thread waiting on
     * the BoostManager.class monitor. Later calls are no-ops even when they pass a different
     * Application.
     */
    public static void init(Application application) {
        if (instance == null) {
            synchronized (BoostManager.class) {
                if (instance == null) {
                    instance = new BoostManager(application);
                    BoostManager.class.notifyAll();
                }
            }
        }
    }

    /**
     * A missing key reads as 0 and counts as never cleaned. Example: with the default 720 minutes
     * (43,200,000 ms), a clean stored 5 hours ago gives 18,000,000 ms, which is below the limit,
     * so the result is true.
     */
    public final boolean isRecentlyCleaned() {
        long cleanedAt = CleanApp.getPrefs().getLong(StringDecoder.wrap(""), 0L);
        return cleanedAt != 0L &&
                System.currentTimeMillis() - cleanedAt < TimeUnit.MINUTES.toMillis(scanCooldownMinutes.getValue());
    }

    /**
     * The cheap gates run first: a stored switch, the clean cooldown, a rescan already in
     * progress, then the scheduler for kind 2. Only when all of them pass does it pay for
     * refreshProcessList, which sleeps 200 ms on the calling thread.
     */
    public final void autoCleanCheck() {
        if (!CleanApp.getPrefs().getBoolean(StringDecoder.wrap(""), true)) {
            return;
        }
        if (isRecentlyCleaned()) {
            return;
        }
        if (this.rescanRunning) {
            return;
        }
        if (!this.taskQueue.shouldNotify(2)) {
            return;
        }

        refreshProcessList();

        // Each score lies in 0..100, so the sum is the share of total CPU time used by all listed
        // processes together. Example: scores 15, 8 and 4 add up to 27, which reaches the
        // threshold.
        float totalScore = 0.0f;
        for (CleanStatus proc : this.processes) {
            totalScore += proc.score;
        }
        if (totalScore >= 27.0f) {
            // Set before the thread is created, so calls that arrive meanwhile stop at the
            // rescanRunning gate; RescanThread resets it when it finishes.
            this.rescanRunning = true;
            if (this.taskQueue.shouldNotify(2)) {
                this.rescanThread = new RescanThread();
                this.rescanThread.start();
            }
        }
    }

    /**
     * Returns true only when both time gates pass, the memory percentage is above minPercent and
     * the scheduler accepts kind 100, and in that case the record has already been saved. It also
     * updates lastPercent and may post change events even when it returns false.
     */
    public final boolean shouldSaveBattery() {
        SharedPreferences prefs = CleanApp.getPrefs();
        long lastCheckTime = prefs.getLong(StringDecoder.wrap(""), 0L);
        boolean checkEnabled = prefs.getBoolean(StringDecoder.wrap(""), true);
        // A missing timestamp reads as 0, so the interval counts as elapsed on first use.
        boolean intervalElapsed = System.currentTimeMillis() - lastCheckTime > TimeUnit.MINUTES.toMillis(checkIntervalMinutes.getValue());
        if (!checkEnabled || !intervalElapsed) {
            return false;
        }
        if (System.currentTimeMillis() - prefs.getLong(StringDecoder.wrap(""), 0L) > TimeUnit.MINUTES.toMillis(retryIntervalMinutes.getValue())) {
            long availMem = DeviceUtils.getAvailableMemory(ActivityThread.currentApplication());
            long totalMem = DeviceUtils.getTotalMemory();
            long usedMem = totalMem - availMem;
            // Example: total 4,000,000 and available 1,000,000 give used 3,000,000, and 3,000,000
            // × 100 / 4,000,000 = 75.
            int currentPercent = Math.round((usedMem * 100.0f) / totalMem);
            // A result above 100 is replaced by a random value from 85 to 95 inclusive, since
            // nextInt(11) returns 0..10.
            if (currentPercent > 100) {
                currentPercent = new Random().nextInt(11) + 85;
            }
            // The first reading is only stored, so no change event fires against a baseline of 0.
            if (this.lastPercent == 0) {
                this.lastPercent = currentPercent;
            } else if (this.lastPercent != currentPercent) {
                // Posted only when the percentage differs from the previous non-zero reading:
                // first the percentage, then the raw used and total pair.
                EventBus.getDefault().post(new ValueHolder3(currentPercent));
                EventBus.getDefault().post(new LongPair(usedMem, totalMem));
            }
            this.lastPercent = currentPercent;
            // The record's kind field carries the percentage that crossed the threshold.
            if (currentPercent > minPercent.getValue()) {
                if (this.taskQueue.shouldNotify(100)) {
                    StateHolder state = new StateHolder();
                    state.level = 100;
                    state.kind = currentPercent;
                    this.taskQueue.saveState(state);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Two passes: running app processes first, then running services. Each pass skips protected
     * and ignored packages and any name PackageManager cannot resolve, whose exception is
     * swallowed. Labels seen in the first pass keep a service from adding a second entry for the
     * same app; entries within the first pass are not checked against each other. Every entry
     * stores a baseline of the total counter (duration) and the process counter (endTime) for the
     * second reading after the pause.
     */
    public void refreshProcessList() {
        HashSet<String> seenLabels;
        this.processes.clear();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = this.activityManager.getRunningAppProcesses();
        seenLabels = new HashSet<String>();
        PackageManager pm = this.context.getPackageManager();
        if (pm != null) {
            for (ActivityManager.RunningAppProcessInfo rp : runningProcesses) {
                int pid = rp.pid;
                try {
                    String pkgName = rp.processName;
                    // The process name is cut at the first occurrence of the decoded separator,
                    // and the part before it is used as the package name.
                    if (pkgName.contains(StringDecoder.wrap(""))) {
                        pkgName = pkgName.substring(0, pkgName.indexOf(StringDecoder.wrap("")));
                    }
                    // Unknown names throw NameNotFoundException, which the catch below swallows,
                    // so such processes drop out.
                    ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
                    CleanStatus cp = new CleanStatus();
                    if (!CleanApp.protectedPackages.contains(pkgName) &&
                            !PackageLists.getIgnoredPackages().contains(pkgName)) {
                        cp.text = pkgName;
                        cp.label = appInfo.loadLabel(pm).toString();
                        seenLabels.add(cp.label);
                        cp.index = pid;
                        // Each baseline is read separately and just before the process counter, so
                        // the two readings are close in time but not simultaneous.
                        cp.duration = readTotalCpuTime();
                        cp.endTime = readProcessCpuTime(pid);
                        this.processes.add(cp);
                    }
                } catch (Exception ignored) {
                }
            }
            // Integer.MAX_VALUE asks for every running service. The lookup happens before the
            // label check, so duplicate services still cost a PackageManager call.
            for (ActivityManager.RunningServiceInfo rs : this.activityManager.getRunningServices(Integer.MAX_VALUE)) {
                int svcPid = rs.pid;
                String svcPkg = rs.service.getPackageName();
                if (!CleanApp.protectedPackages.contains(svcPkg) &&
                        !PackageLists.getIgnoredPackages().contains(svcPkg)) {
                    try {
                        ApplicationInfo appInfo2 = pm.getApplicationInfo(svcPkg, 0);
                        CleanStatus cp2 = new CleanStatus();
                        cp2.label = appInfo2.loadLabel(pm).toString();
                        cp2.text = svcPkg;
                        cp2.index = svcPid;
                        cp2.duration = readTotalCpuTime();
                        cp2.endTime = readProcessCpuTime(svcPid);
                        // The label is loaded twice more here; only a label that neither pass has
                        // seen yet adds the service entry.
                        if (!seenLabels.contains(appInfo2.loadLabel(pm).toString())) {
                            seenLabels.add(appInfo2.loadLabel(pm).toString());
                            this.processes.add(cp2);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Blocks the caller 200 ms so the counters advance between the baseline and the second
        // reading.
        SystemClock.sleep(200L);
        if (this.processes != null) {
            // Score: the process's share of the total CPU time over the sampling pause, in percent.
            for (CleanStatus proc : this.processes) {
                // Example: the process advanced 6 ticks while the total advanced 40, so 6 × 100 /
                // 40 = 15. A process that has exited reads 0, which gives a negative delta.
                long cpuDelta = readProcessCpuTime(proc.index) - proc.endTime;
                long totalDelta = readTotalCpuTime() - proc.duration;
                float score = 0.0f;
                if (totalDelta > 0) {
                    score = Math.round((cpuDelta * 100.0f) / totalDelta);
                }
                // Out-of-range results, such as a negative share, are dropped and the entry keeps
                // its existing score.
                if (score >= 0.0f && score <= 100.0f) {
                    proc.score = score;
                }
            }
            // Sorted by score in descending order, so index 0 holds the busiest process.
            Collections.sort(this.processes, new ProcessRankComparator());
        }
    }

    /**
     * Mode 1 reuses the current processes list without sampling. Any other mode rebuilds scanList
     * with the same two passes and the 200 ms pause as refreshProcessList. Only mode 1 with a
     * candidate saves a level-5 record, and only mode 2 posts cleanList; other modes just fill the
     * lists.
     */
    public void refreshCandidates(int mode) {
        boolean found = false;
        if (mode == 1) {
            try {
                this.quickCleanList.clear();
                // The float score is widened to double for this comparison; any score of 0 or more
                // qualifies.
                if (this.processes.size() > 0 && this.processes.get(0).score >= 0.0d) {
                    CleanStatus topProc = new CleanStatus();
                    CleanStatus src = this.processes.get(0);
                    // A top score below 1 is replaced by a random value in [0, 10); otherwise the
                    // real score is copied. Label and package name are copied as they are.
                    topProc.score = src.score < 1.0f ? (float) (Math.random() * 10.0d) : src.score;
                    topProc.label = src.label;
                    topProc.text = src.text;
                    this.quickCleanList.add(topProc);
                    found = true;
                }
            } catch (Exception e) {
                // Any failure returns early, so no record is saved.
                return;
            }
        } else {
            this.scanList.clear();
            List<ActivityManager.RunningAppProcessInfo> procs = this.activityManager.getRunningAppProcesses();
            HashSet<String> labels = new HashSet<String>();
            PackageManager pm = this.context.getPackageManager();
            for (ActivityManager.RunningAppProcessInfo rp : procs) {
                int pid = rp.pid;
                try {
                    String pkgName = rp.processName;
                    if (pkgName.contains(StringDecoder.wrap(""))) {
                        pkgName = pkgName.substring(0, pkgName.indexOf(StringDecoder.wrap("")));
                    }
                    // Unlike refreshProcessList, only NameNotFoundException is caught below, so
                    // other exceptions from these lookups propagate to the caller.
                    ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
                    CleanStatus cp = new CleanStatus();
                    if (!CleanApp.protectedPackages.contains(pkgName) &&
                            !PackageLists.getIgnoredPackages().contains(pkgName)) {
                        cp.text = pkgName;
                        cp.label = appInfo.loadLabel(pm).toString();
                        labels.add(cp.label);
                        cp.index = pid;
                        cp.duration = readTotalCpuTime();
                        cp.endTime = readProcessCpuTime(pid);
                        this.scanList.add(cp);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            for (ActivityManager.RunningServiceInfo rs : this.activityManager.getRunningServices(Integer.MAX_VALUE)) {
                int svcPid = rs.pid;
                String svcPkg = rs.service.getPackageName();
                if (!CleanApp.protectedPackages.contains(svcPkg) &&
                        !PackageLists.getIgnoredPackages().contains(svcPkg)) {
                    try {
                        ApplicationInfo appInfo2 = pm.getApplicationInfo(svcPkg, 0);
                        CleanStatus cp2 = new CleanStatus();
                        cp2.label = appInfo2.loadLabel(pm).toString();
                        cp2.text = svcPkg;
                        cp2.index = svcPid;
                        cp2.duration = readTotalCpuTime();
                        cp2.endTime = readProcessCpuTime(svcPid);
                        if (!labels.contains(appInfo2.loadLabel(pm).toString())) {
                            labels.add(appInfo2.loadLabel(pm).toString());
                            this.scanList.add(cp2);
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
            // Same 200 ms pause, on whatever thread called with a mode other than 1.
            SystemClock.sleep(200L);
            for (CleanStatus proc : this.scanList) {
                long cpuEnd = proc.endTime;
                long totalStart = proc.duration;
                long endTime = readProcessCpuTime(proc.index);
                long totalEnd = readTotalCpuTime();
                long cpuDelta = endTime - cpuEnd;
                long totalDelta = totalEnd - totalStart;
                float score = 0.0f;
                if (totalDelta > 0) {
                    // Here the product is a long and is divided as a long, so the fraction is
                    // truncated before Math.round: 7 × 100 / 40 gives 17, while
                    // refreshProcessList's float arithmetic rounds 17.5 to 18.
                    score = Math.round((cpuDelta * 100) / totalDelta);
                }
                if (score >= 0.0f && score <= 100.0f) {
                    proc.score = score;
                }
            }
            Collections.sort(this.scanList, new ProcessRankComparator());
            // Cleared even when no candidate is found, so mode 2 can post an empty list.
            this.cleanList.clear();
            if (this.scanList.size() > 0 && this.scanList.get(0).score >= 0.0d) {
                CleanStatus topProc2 = new CleanStatus();
                CleanStatus src2 = this.scanList.get(0);
                topProc2.score = src2.score < 1.0f ? (float) (Math.random() * 10.0d) : src2.score;
                topProc2.label = src2.label;
                topProc2.text = src2.text;
                this.cleanList.add(topProc2);
                found = true;
            }
        }
        // Level 5 with kind 100 marks the quick-clean candidate for the scheduler.
        if (mode == 1 && found) {
            StateHolder state = new StateHolder();
            state.level = 5;
            state.kind = 100;
            this.taskQueue.saveState(state);
        }
        // The posted EntryList wraps cleanList, the same list that the next call clears.
        if (mode == 2) {
            EventBus.getDefault().post(new EntryList(this.cleanList));
        }
    }

    /**
     * Turns the result into a level-31 record, with the package name in path and the label in pkg.
     * EventBus delivers onEventAsync on a background thread.
     */
    public void onEventAsync(ResultHolder2 checkValue) {
        AppLabelCache cacheEntry = checkValue.result;
        String pkgName = cacheEntry.packageInfo.packageName;
        StateHolder state = new StateHolder();
        state.level = 31;
        state.path = pkgName;
        state.pkg = cacheEntry.getLabel();
        this.taskQueue.saveState(state);
    }

    /**
     * The first decoded action drives the tick schedule. With the screen off, even ticks run the
     * preference check and autoCleanCheck, and every fourth tick runs the battery, boost and
     * schedule checks. With the screen on, every tick runs the preference check, even ticks run
     * shouldSaveBattery, multiples of 3 run the tasks and multiples of 5 run autoCleanCheck.
     * Example: screen on, tick 30 runs all four groups. The direct calls run on the main thread,
     * so the 200 ms pause in refreshProcessList happens there.
     */
    public void onEventMainThread(TextHolder5 m) {
        if (m.text.equals(StringDecoder.wrap(""))) {
            boolean screenOff = ScreenAlarmManager.getInstance().isScreenOff();
            long j = this.eventCounter + 1;
            this.eventCounter = j;
            // The local j and eventCounter hold the same value, so both remainder tests use this
            // tick's number.
            if (screenOff) {
                if (j % 2 == 0) {
                    TaskRunner.execute(new PreferenceCheckTask(this));
                    autoCleanCheck();
                }
                if (this.eventCounter % 4 == 0) {
                    shouldSaveBattery();
                    TaskRunner.execute(new BoostCheckTask(this));
                    TaskRunner.execute(new ScheduleCheckTask(this));
                    TaskRunner.execute(FlushTask.INSTANCE);
                }
            } else {
                // Unlike the screen-off branch, the preference check runs on every screen-on tick.
                TaskRunner.execute(new PreferenceCheckTask(this));
                if (this.eventCounter % 2 == 0) {
                    shouldSaveBattery();
                }
                if (this.eventCounter % 3 == 0) {
                    TaskRunner.execute(new BoostCheckTask(this));
                    TaskRunner.execute(new ScheduleCheckTask(this));
                    TaskRunner.execute(NoOpRunnable.INSTANCE);
                }
                if (this.eventCounter % 5 == 0) {
                    autoCleanCheck();
                }
            }
        } else if (StringDecoder.wrap("").equals(m.text)) {
            // Skipped entirely when feature 1,4 is on and the screen is off.
            if (FeatureFlags.isEnabled(1, 4) &&
                    ScreenAlarmManager.getInstance().isScreenOff()) {
                return;
            }
            // busy is set inside the task, not here.
            if (!this.busy) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        int freeTemp;
                        BoostManager.this.busy = true;
                        // freeTemp is just a version flag: 1 below API 25, 0 from API 25 on.
                        if (Build.VERSION.SDK_INT < 25) {
                            freeTemp = 1;
                        } else {
                            freeTemp = 0;
                        }
                        // The timestamp defaults to now when missing, so the difference is about 0
                        // and this fails until a time has been stored. It also needs usage-stats
                        // access off and a stored count below 3.
                        if (freeTemp != 0 && !PrefsHelper2.isUsageStatsAllowed(BoostManager.this.context)
                                && CleanApp.getPrefs().getInt(StringDecoder.wrap(""), 0) < 3
                                && System.currentTimeMillis() - CleanApp.getPrefs()
                                .getLong(StringDecoder.wrap(""), System.currentTimeMillis())
                                > TimeUnit.DAYS.toMillis(1L)) {
                            EventBus.getDefault().post(new ToggleConfig(false));
                        }
                        if (PrefsHelper2.isUsageStatsAllowed(BoostManager.this.context) &&
                                BoostManager.this.taskQueue.shouldNotify(3)) {
                            long now = System.currentTimeMillis();
                            long storageCheckTime = CleanApp.getPrefs().getLong(StringDecoder.wrap(""), 0L);
                            // Runs at most once a week; a stored 0 means it has never run.
                            if (storageCheckTime == 0L || now - storageCheckTime >= TimeUnit.DAYS.toMillis(7L)) {
                                long sinceLastClean = now - CleanApp.getPrefs().getLong(StringDecoder.wrap(""), 0L);
                                if (sinceLastClean >= TimeUnit.DAYS.toMillis(3L) && StorageUtils.isCleanupDue(now)) {
                                    CleanApp cleanApp = BoostManager.this.app;
                                    int cleanType = StorageUtils.cleanType;
                                    long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3L);
                                    // Counts rows newer than three days ago, passing the cutoff in
                                    // milliseconds as a bound string argument; only the first
                                    // column of the first row is read.
                                    Cursor cursor = DatabaseHelper.getInstance(cleanApp).getReadableDatabase()
                                            .rawQuery(StringDecoder.wrap(""),
                                                    new String[]{String.valueOf(since)});
                                    cursor.moveToNext();
                                    int count = cursor.getInt(0);
                                    cursor.close();
                                    // Needs at least two rows: a count of 2 saves a level-3 record
                                    // whose kind is 2.
                                    if (count >= 2) {
                                        StateHolder stateEntry = new StateHolder();
                                        stateEntry.level = 3;
                                        stateEntry.kind = count;
                                        BoostManager.this.taskQueue.saveState(stateEntry);
                                    }
                                }
                            }
                        }
                        SharedPreferences preferences = CleanApp.getPrefs();
                        BoostManager boostManager2 = BoostManager.this;
                        // The stored string is compared with a decoded default, and any other
                        // value is parsed as a number of days.
                        String detectedRefCode = preferences.getString(StringDecoder.wrap(""), StringDecoder.wrap(""));
                        boolean canNotify = boostManager2.taskQueue.shouldNotify(4);
                        long refReportTime = preferences.getLong(StringDecoder.wrap(""), 0L);
                        if (!StringDecoder.wrap("").equals(detectedRefCode) && canNotify) {
                            // The parsed value is both the minimum gap between reports and the day
                            // threshold in the else branch below.
                            int intervalDays = Integer.parseInt(detectedRefCode);
                            long nowTime = System.currentTimeMillis();
                            if (refReportTime == 0L || nowTime - refReportTime >= TimeUnit.DAYS.toMillis(intervalDays)) {
                                String firstLaunchStr = preferences.getString(StringDecoder.wrap(""), "");
                                long startTime = InstallState.getInstallTime();
                                // Without a stored first-launch string, the install time is the
                                // start. Example: 2 days after install, the first branch saves a
                                // record with value 2 even when intervalDays is 7. With a stored
                                // start, elapsedDays must reach intervalDays.
                                long clockStart = TextUtils.isEmpty(firstLaunchStr) ? startTime : Long.parseLong(firstLaunchStr);
                                long elapsedMs = nowTime - clockStart;
                                long elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsedMs);
                                if (clockStart == startTime && elapsedDays >= 1) {
                                    StateHolder state = new StateHolder();
                                    state.level = 4;
                                    state.kind = 0;
                                    // timeMillis carries a count of days here, not milliseconds.
                                    state.timeMillis = elapsedDays;
                                    boostManager2.taskQueue.saveState(state);
                                } else if (elapsedDays >= ((long) intervalDays)) {
                                    StateHolder stateEntry3 = new StateHolder();
                                    stateEntry3.level = 4;
                                    stateEntry3.kind = 0;
                                    stateEntry3.timeMillis = elapsedDays;
                                    boostManager2.taskQueue.saveState(stateEntry3);
                                }
                            }
                        }
                        BoostManager boostManager3 = BoostManager.this;
                        // Needs the install to be more than a day old and a stored flag unset.
                        // Because && short-circuits, runFirstLaunchSetup is called only when both
                        // of those hold, and the task starts only when it returns false.
                        if (System.currentTimeMillis() - InstallState.getInstallTime() > TimeUnit.DAYS.toMillis(1L) &&
                                !CleanApp.getPrefs().getBoolean(StringDecoder.wrap(""), false) && !PrefsHelper2.runFirstLaunchSetup()) {
                            Thread thread = new Thread(new ListBuildTask(boostManager3));
                            thread.start();
                        }
                        // Reached only when every step above completes without throwing.
                        BoostManager.this.busy = false;
                    }
                });
            }
        }
    }

    /**
     * Removes the first item whose id matches a decoded value, then stops looking. If items
     * remain, it records level 10 with their count and sets a stored flag. The removal changes the
     * event's own list. Example: three items, one of them matching, gives kind 2.
     */
    public void onEventAsync(ItemList wrapper) {
        ArrayList<AppEntry> tipList = wrapper.items;
        if (!(tipList == null || tipList.size() <= 0)) {
            Iterator<AppEntry> iterator = tipList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                AppEntry tip = iterator.next();
                if (tip != null) {
                    String s = tip.id;
                    // Null items and items with a null id are skipped rather than compared.
                    if (s != null && s.equals(StringDecoder.wrap(""))) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        // Checks the list again after the removal, so a list that held only the matching item
        // records nothing.
        if (tipList != null && tipList.size() > 0) {
            StateHolder state = new StateHolder();
            state.level = 10;
            state.kind = tipList.size();
            this.notifier.recordNotification(state);
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.wrap(""), true).apply();
        }
    }

    /**
     * Needs kind 18 accepted and both hour gates passed. A missing timestamp reads as 0 and passes
     * its gate. Example: with a 6-hour minimum, a clean 5 hours ago stops here.
     */
    public void onEventAsync(IntHolder h) {
        if (this.enabled) {
            this.enabled = false;
            SharedPreferences prefs = CleanApp.getPrefs();
            if (this.taskQueue.shouldNotify(18)) {
                long lastCleanTime = prefs.getLong(StringDecoder.wrap(""), 0L);
                long now = System.currentTimeMillis();
                if (now - lastCleanTime >= TimeUnit.HOURS.toMillis(this.minHoursSinceLastClean.getValue()) || lastCleanTime == 0L) {
                    long lastCheckTimeRef = prefs.getLong(StringDecoder.wrap(""), 0L);
                    if (now - lastCheckTimeRef >= TimeUnit.HOURS.toMillis(this.minHoursSinceLastCheck.getValue()) || lastCheckTimeRef == 0L) {
                        // Loads boostable apps; an empty result ends the check without a record.
                        List<ScanItem> partial = BatterySaverActivity.loadBoostableApps(this.context.getApplicationContext(), 1);
                        if (partial.size() <= 0) {
                            this.enabled = true;
                            return;
                        }
                        if (this.taskQueue.shouldNotify(18)) {
                            StateHolder state = new StateHolder();
                            state.level = 18;
                            state.kind = h.value;
                            this.taskQueue.saveState(state);
                        }
                    }
                    this.enabled = true;
                    return;
                }
            }
            this.enabled = true;
        }
    }

    /**
     * Acts only while accessibility is off, a stored count is below 5, another is below 3, and 3
     * days have passed since a stored time; a missing time reads as 0 and passes. Each time it
     * fires, it records level 13, increments the second count and stores the current time.
     */
    public void onEventMainThread(Placeholder4 m) {
        if (!PhoneAccessService.isAccessibilityEnabled(this.context)) {
            SharedPreferences sp = CleanApp.getPrefs();
            // Two separate stored counters gate this: one must be below 5 and the other below 3.
            if (sp.getInt(StringDecoder.wrap(""), 0) < 5) {
                long firstShownTime = sp.getLong(StringDecoder.wrap(""), 0L);
                if (System.currentTimeMillis() - firstShownTime >= TimeUnit.DAYS.toMillis(3L) &&
                        sp.getInt(StringDecoder.wrap(""), 0) < 3) {
                    StateHolder state = new StateHolder();
                    state.level = 13;
                    this.notifier.recordNotification(state);
                    sp.edit().putInt(StringDecoder.wrap(""), sp.getInt(StringDecoder.wrap(""), 0) + 1).apply();
                    ViewLogUtils.putCurrentTime(sp.edit(), StringDecoder.wrap(""));
                }
            }
        }
    }

    public void onEventMainThread(ClearEvent inst) {
        throw null;
    }

    /**
     * Maps title to path and message to pkg in a level-12 record, passed to the notifier rather
     * than the scheduler.
     */
    public void onEventMainThread(TextPair errMsg) {
        StateHolder state = new StateHolder();
        state.level = 12;
        state.path = errMsg.title;
        state.pkg = errMsg.message;
        this.notifier.recordNotification(state);
    }

    /**
     * If setFlagDisabled throws, the cancel of notification id 2 is skipped, and either failure is
     * swallowed.
     */
    public void onEventMainThread(Marker20 m) {
        try {
            AppHelper.setFlagDisabled();
            ((NotificationManager) this.context.getSystemService(StringDecoder.wrap("")))
                    .cancel(2);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static, so it holds no reference to the manager; it reposts the intent action as a
     * TextHolder5 event for onEventMainThread to match.
     */
    public static class ScreenActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new TextHolder5(intent.getAction()));
        }
    }

    /**
     * A raw Comparator that casts both arguments to CleanStatus, so the list must hold only that
     * type.
     */
    public static class ProcessRankComparator implements Comparator {
        public ProcessRankComparator() {
        }

        @Override
        public int compare(Object a, Object b) {
            // b is compared with a, which orders scores from high to low; Collections.sort is
            // stable, so equal scores keep their order.
            return Float.compare(((CleanStatus) b).score, ((CleanStatus) a).score);
        }
    }

    /**
     * Mode 0 reads battery temperature; any other mode reads CPU temperature.
     */
    public class CleanThread extends Thread {
        public int mode;

        public CleanThread(int mode2) {
            this.mode = mode2;
        }

        @Override
        public void run() {
            BoostManager manager = BoostManager.this;
            int mode = this.mode;
            int overCount = 0;
            // Up to three readings, 10 s apart; the second one above the threshold refreshes the quick-clean candidate.
            for (int attempt = 0; attempt < 3
                    && (mode == 0 ? DeviceUtils.getBatteryTemperature(manager.context.getApplicationContext())
                    : DeviceUtils.getCpuTemperature(manager.context.getApplicationContext())) > CleanApp.normalTemperature + 4; attempt++) {
                // The loop condition ends the loop at the first reading not above the threshold,
                // so two consecutive hot readings are needed. Example: normal temperature 30 gives
                // a limit of 34; readings 36 then 35 refresh the list, while 36 then 33 stop
                // without it.
                if (++overCount >= 2) {
                    manager.refreshCandidates(1);
                    break;
                }
                SystemClock.sleep(10000L);
            }
            // Cleared whatever the outcome, including when the first reading is not hot.
            manager.cleaning = false;
        }
    }

    public RescanThread rescanThread;

    /**
     * Needs three consecutive samples, each with a total of at least 27, for a level-2 record. It
     * sleeps 10 s after every passing sample, including the third, so a full pass takes about 30.6
     * s.
     */
    public class RescanThread extends Thread implements Runnable {
        @Override
        public void run() {
            float totalScore = 0.0f;
            boolean allAboveThreshold = true;
            // Each round replaces processes and recomputes the sum from scratch; the first round
            // below 27 ends the loop with no record.
            for (int i = 0; i < 3; i++) {
                BoostManager.this.refreshProcessList();
                totalScore = 0.0f;
                for (CleanStatus proc : BoostManager.this.processes) {
                    totalScore += proc.score;
                }
                if (totalScore < 27.0f) {
                    allAboveThreshold = false;
                    break;
                }
                SystemClock.sleep(10000L);
            }
            if (allAboveThreshold) {
                StateHolder state = new StateHolder();
                state.level = 2;
                // The kind field is the last round's total, truncated. Example: totals 30, 28 and
                // 31.4 give 31.
                state.kind = (int) totalScore;
                BoostManager.this.taskQueue.saveState(state);
            }
            BoostManager.this.rescanRunning = false;
        }
    }

    /**
     * A pid of 0 or below returns 0 without touching the file. The path is built from two decoded
     * parts around the pid, and only the first line is read. Any failure prints a stack trace and
     * returns 0, which callers treat as a valid reading.
     */
    public static long readProcessCpuTime(int pid) {
        if (pid <= 0) {
            return 0L;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.wrap("") + pid + StringDecoder.wrap(""))), 2048);
            String line = reader.readLine();
            reader.close();
            String[] parts = line.split(" ");
            long cpuTime = 0L;
            // The line is split on single spaces, and 0-based fields 13 to 16 are summed; a line
            // with 16 or fewer fields gives 0.
            if (parts.length > 16) {
                cpuTime = 0L + Long.parseLong(parts[13]) + Long.parseLong(parts[14]) + Long.parseLong(parts[16]) + Long.parseLong(parts[15]);
            }
            return cpuTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Reads the first line of a decoded path and sums 0-based fields 2 to 8; a read or parse
     * failure returns 0 after printing the stack trace.
     */
    public static long readTotalCpuTime() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.wrap(""))), 2048);
            String line = reader.readLine();
            reader.close();
            String[] parts = line.split(" ");
            long cpuTime = 0L;
            // Splitting on single spaces turns a run of spaces into empty fields that still count,
            // so the indices refer to the raw split, not to whitespace-separated words.
            if (parts.length > 8) {
                cpuTime = 0L + Long.parseLong(parts[2]) + Long.parseLong(parts[3]) + Long.parseLong(parts[4]) + Long.parseLong(parts[6]) + Long.parseLong(parts[5]) + Long.parseLong(parts[7]) + Long.parseLong(parts[8]);
            }
            return cpuTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
