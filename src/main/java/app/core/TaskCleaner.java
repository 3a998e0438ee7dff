/*
 * Scans running app processes and services, turns each one that is not protected and uses enough
 * memory into a CleanStatus, and posts it over EventBus; it also kills processes when a CleanTask
 * arrives. The scan fills processes, services, shownLabels and seenPids, and killByPid later reads
 * processes and services to find what belongs to a chosen pid. recordKill writes lastKilledTimes
 * and lastScanTime, which the next scan reads to hide packages killed moments before. Recently
 * used packages are kept as a JSON array in SharedPreferences with a 30 minute window.
 * initInstance must run first, because the constructor is what registers the object so the
 * onEventAsync handlers receive events on background threads.
 */
package app.core;

import androidx.core.util.Pair;
import de.greenrobot.event.EventBus;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.ns.phone.boost.cleaner.CleanApp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskCleaner {
    /**
     * Double-checked locking in initInstance depends on this being volatile, so other threads see
     * a fully built object.
     */
    public static volatile TaskCleaner instance;
    public final Application app;
    /**
     * Static and shared by all instances; the scan and kill methods fetch it again from the
     * Application whenever it is null.
     */
    public static ActivityManager activityManager;
    /**
     * Filled once in the constructor with the system package list plus the package that resolves
     * the launch intent, when there is one.
     */
    public final Set<String> keptPackages = new HashSet();
    /**
     * Replaced from LocalStore on every scan; a pinned package is listed even when it is in the
     * protected set.
     */
    public Set<String> pinnedPackages = new HashSet();
    public PackageManager packageManager;
    /**
     * Membership here sets CleanStatus.enabled on scanned entries; it does not exclude them from
     * the scan.
     */
    public Set<String> protectedPackages = new HashSet();
    /**
     * Labels of entries listed in the current scan; together with seenPids it decides whether a
     * running service shares a process already shown.
     */
    public final Set<String> shownLabels = new HashSet();
    /**
     * Pids stored as strings, added for each entry listed by the scan.
     */
    public final Set<String> seenPids = new HashSet();
    /**
     * Package name to the epoch milliseconds of its last kill, boxed as Double; only recordKill
     * writes it.
     */
    public final HashMap<String, Double> lastKilledTimes = new HashMap();
    /**
     * Despite the name, recordKill sets this to the time of the most recent kill; the scan
     * compares against it with a 25 second window.
     */
    public long lastScanTime;
    /**
     * True while a scan runs: a second ScanEvent returns at once, and a StopScanEvent clears it so
     * both scan loops break on their next pass.
     */
    public boolean running = false;
    /**
     * Entries collected by the last scan, including services that were not merged into a shown
     * process; killByPid searches it by pid.
     */
    public final ArrayList<CleanStatus> processes = new ArrayList();
    /**
     * Progress counters posted in ProgressEvent as scanned out of total running processes.
     */
    public int totalProcesses = 0;
    public int scannedCount = 0;
    /**
     * Services whose label and pid were already listed during the scan; killByPid kills these
     * along with the matching process.
     */
    public final ArrayList<CleanStatus> services = new ArrayList();

    public TaskCleaner(Application app) {
        this.app = app;
        activityManager = (ActivityManager) app.getSystemService(StringDecoder.decode(""));
        PackageLists.getCorePackages();
        keptPackages.addAll(PackageLists.getSystemPackages());
        // The launch-intent package is kept so it is never treated as a kill target.
        String keep_pack = getResolvedActivityPackage(app);
        if (keep_pack != null) {
            this.keptPackages.add(keep_pack);
        }
        this.protectedPackages = PackageLists.getDefaultPackages();
        // EventBus refuses to register the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Creates the singleton at most once; threads that lose the race see the existing instance
     * after the synchronized check.
     */
    public static void initInstance(Application app) {
        if (instance == null) {
            synchronized (TaskCleaner.class) {
                if (instance == null) {
                    instance = new TaskCleaner(app);
                    // Wakes any thread waiting on the class monitor for the instance to exist.
                    TaskCleaner.class.notifyAll();
                }
            }
        }
    }

    /**
     * Reads the stored list and keeps package names whose entry is under 30 minutes old; an entry
     * saved at t is included at t plus 1,799,999 ms and dropped at t plus 1,800,000 ms.
     */
    public static Set<String> getRecentPackages(Context ctx) {
        Set<String> set = new HashSet();
        List<RecentEntry> recentPackages = loadRecentPackages(ctx);
        Iterator it = recentPackages.iterator();
        while (it.hasNext()) {
            RecentEntry entry = (RecentEntry) it.next();
            // Only entries from the last 30 minutes count
            if (System.currentTimeMillis() - entry.time < 1800000) {
                set.add(entry.packageName);
            }
        }
        return set;
    }

    /**
     * Appends the new entries to the stored ones, then rewrites the whole array, leaving out
     * anything 30 minutes old or older; a package saved twice is stored twice.
     */
    public static void saveRecentPackages(Context ctx, List<RecentEntry> packages) {
        SharedPreferences pref = ctx.getSharedPreferences(StringDecoder.decode(""), 0);
        List<RecentEntry> prev = loadRecentPackages(ctx);
        prev.addAll(packages);
        try {
            JSONArray array = new JSONArray();
            Iterator<RecentEntry> it = prev.iterator();
            while (it.hasNext()) {
                RecentEntry entry = (RecentEntry) it.next();
                // Entries older than 30 minutes are dropped
                if (System.currentTimeMillis() - entry.time < 1800000) {
                    JSONObject jsonEntry = new JSONObject();
                    jsonEntry.put(StringDecoder.decode(""), entry.packageName);
                    jsonEntry.put(StringDecoder.decode(""), entry.time);
                    array.put(jsonEntry);
                }
            }
            // apply writes asynchronously, so a load right after may still read the previous value
            // from the in-memory preferences.
            pref.edit().putString(StringDecoder.decode(""), array.toString())
                    .apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty stored string gives an empty list; if parsing fails partway, the entries read
     * before the failure are still returned.
     */
    public static List<RecentEntry> loadRecentPackages(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(StringDecoder.decode(""),
                0);
        List<RecentEntry> ret = new ArrayList();
        String listStr = pref.getString(StringDecoder.decode(""), "");
        if (listStr.equals("")) {
            return ret;
        }
        try {
            JSONArray array = new JSONArray(listStr);
            for (int i = 0; i < array.length(); i++) {
                RecentEntry entry = new RecentEntry();
                JSONObject o = (JSONObject) array.get(i);
                String pkg = o.getString(StringDecoder.decode(""));
                long time = o.getLong(StringDecoder.decode(""));
                entry.packageName = pkg;
                entry.time = time;
                ret.add(entry);
            }
        } catch (JSONException j) {
        }
        return ret;
    }

    /**
     * Returns a new set so callers can change it without touching LocalStore's names.
     */
    public static Set copyWhitelist() {
        return new HashSet(LocalStore.getInstance().getAllNames());
    }

    /**
     * Builds the set of packages the scan must skip: system and core lists, the app-supplied
     * protected list or a fallback list when that one is null or empty, the launch-intent package,
     * and every installed input method's package.
     */
    public static Set<String> getProtectedPackages(Context ctx) {
        Set<String> ret = new HashSet();
        ret.addAll(PackageLists.getSystemPackages());
        ret.addAll(PackageLists.getCorePackages());
        List<String> extraPackages = CleanApp.protectedPackageNames;
        if (extraPackages != null && extraPackages.size() != 0) {
            ret.addAll(CleanApp.protectedPackageNames);
        } else {
            ret.addAll(JunkPaths.getOwnPackageList());
        }
        String kp = getResolvedActivityPackage(ctx);
        if (kp != null) {
            ret.add(kp);
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(StringDecoder.decode(""));
        List<InputMethodInfo> methods = null;
        try {
            // If the input method list cannot be read, the error is logged and the set is returned
            // without input method packages.
            methods = imm.getInputMethodList();
        } catch (Exception e) {
            Analytics.logError(e);
        }
        if (methods != null) {
            for (InputMethodInfo imi : methods) {
                ret.add(imi.getPackageName());
            }
        }
        return ret;
    }

    /**
     * Same as getProtectedPackages plus the names in JunkPaths.publicDirs, used by splitApps to
     * drop apps entirely.
     */
    public static Set<String> getAllProtectedPackages(Context ctx) {
        Set<String> ret = getProtectedPackages(ctx);
        ret.addAll(JunkPaths.publicDirs);
        return ret;
    }

    /**
     * Resolves the single best activity for an intent with the given action and category and
     * returns its package, or null when the context is null, nothing resolves, or the result is
     * the excluded package name.
     */
    public static String getResolvedActivityPackage(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String ret = null;
        Intent resolveIntent = new Intent(StringDecoder.decode(""));
        resolveIntent.addCategory(StringDecoder.decode(""));
        PackageManager packageManager = ctx.getPackageManager();
        ResolveInfo res = packageManager.resolveActivity(resolveIntent, 0);
        if (res != null && res.activityInfo != null && !res.activityInfo.packageName.equals(StringDecoder.decode(""))) {
            ret = res.activityInfo.packageName;
        }
        return ret;
    }

    /**
     * Returns a Pair whose first list holds apps marked killable and whose second holds apps
     * marked not killable, each sorted by label; protected apps appear in neither.
     */
    public static Pair<List<AppInfo2>, List<AppInfo2>> splitApps(Context ctx) {
        List<AppInfo2> apps = listUserApps(ctx);
        Set<String> protectedApps = getAllProtectedPackages(ctx);
        Set<String> dontStop = PackageLists.getDefaultPackages();
        dontStop.addAll(JunkPaths.junkDirNames);
        List<AppInfo2> dAppList = new ArrayList();
        List<AppInfo2> pAppList = new ArrayList();
        for (int i = 0; i < apps.size(); i++) {
            AppInfo2 app = (AppInfo2) apps.get(i);
            // The check uses contains, so any package whose name includes this app's package name
            // is skipped as well.
            if (!app.packageName.contains(ctx.getPackageName())) {
                if (protectedApps.contains(app.packageName)) {
                    continue;
                }
                if (dontStop.contains(app.packageName)) {
                    app.killable = false;
                    dAppList.add(app);
                } else {
                    app.killable = true;
                    pAppList.add(app);
                }
            }
        }
        // String.compareTo is case-sensitive, so a label "Zoo" sorts before "apple" because
        // uppercase letters come first.
        Collections.sort(pAppList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                AppInfo2 d1 = (AppInfo2) o1;
                AppInfo2 d2 = (AppInfo2) o2;
                return d1.label.compareTo(d2.label);
            }
        });
        Collections.sort(dAppList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                AppInfo2 d1 = (AppInfo2) o1;
                AppInfo2 d2 = (AppInfo2) o2;
                return d1.label.compareTo(d2.label);
            }
        });
        Pair<List<AppInfo2>, List<AppInfo2>> result = new Pair(pAppList, dAppList);
        return result;
    }

    /**
     * Lists installed packages as AppInfo2 with name and loaded label, keeping only those without
     * the system, updated-system or stopped flags.
     */
    public static List<AppInfo2> listUserApps(Context ctx) {
        List<AppInfo2> ret = new ArrayList();
        PackageManager packageManager = ctx.getPackageManager();
        List<PackageInfo> installedPackages = Collections.emptyList();
        try {
            // If the package list cannot be read, the error is logged and an empty list is
            // returned.
            installedPackages = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
            Analytics.logError(e);
        }
        Iterator it = installedPackages.iterator();
        while (it.hasNext()) {
            PackageInfo info = (PackageInfo) it.next();
            // Skip system, updated system and stopped-state flagged packages
            if ((info.applicationInfo.flags & 1) == 0 && (info.applicationInfo.flags & 128) == 0 && (info.applicationInfo.flags & 2097152) == 0) {
                AppInfo2 app = new AppInfo2();
                app.packageName = info.packageName;
                app.label = info.applicationInfo.loadLabel(packageManager).toString();
                ret.add(app);
            }
        }
        return ret;
    }

    /**
     * Stamps the package with the current time and moves lastScanTime to now, which opens the 25
     * second window in which the scan hides packages killed within the last 20 seconds.
     */
    public void recordKill(String pkg) {
        this.lastKilledTimes.remove(pkg);
        this.lastKilledTimes.put(pkg, Double.valueOf((double) System.currentTimeMillis()));
        this.lastScanTime = System.currentTimeMillis();
    }

    /**
     * Dispatches on the task type: 0 and 10 kill by pid, 1 kills each listed app, 3 kills each
     * listed package name, 2 kills with an empty package name, and any other type does nothing.
     */
    public final void handleCleanTask(CleanTask cleanTask) {
        AppInfo2 app;
        switch (cleanTask.type) {
            case 0:
                killByPid(cleanTask.pid);
                return;
            case 1:
                Iterator it = cleanTask.apps.iterator();
                while (it.hasNext()) {
                    app = (AppInfo2) it.next();
                    // A 5 ms pause between kills spaces out the calls to the system.
                    SystemClock.sleep(5);
                    killPackage(app.packageName);
                }
                return;
            case 2:
                killPackage("");
                return;
            case 3:
                Iterator it1 = cleanTask.packageNames.iterator();
                while (it1.hasNext()) {
                    String packageName = (String) it1.next();
                    SystemClock.sleep(5);
                    killPackage(packageName);
                }
                return;
            case 10:
                killByPid(cleanTask.pid);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a kill signal to the first running process whose process name equals the given name
     * exactly, then stops; no match means nothing happens.
     */
    public void killProcessByName(String pName) {
        if (activityManager == null) {
            activityManager = (ActivityManager) this.app.getSystemService(StringDecoder.decode(""));
        }
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        if (apps != null && !apps.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : apps) {
                if (info.processName.equals(pName)) {
                    // Signal 9 is SIGKILL
                    android.os.Process.sendSignal(info.pid, 9);
                    break;
                }
            }
        }
    }

    /**
     * Finds the first scanned process entry with this pid and a non-empty package, kills that
     * package, then kills every service sharing its label and every service with the same pid.
     */
    public final void killByPid(int pid) {
        String label = null;
        if (activityManager == null) {
            activityManager = (ActivityManager) this.app.getSystemService(StringDecoder.decode(""));
        }
        Iterator it = this.processes.iterator();
        while (it.hasNext()) {
            CleanStatus app = (CleanStatus) it.next();
            if (app.index == pid) {
                String packageName = app.text;
                if (!TextUtils.isEmpty(packageName)) {
                    // Calls a hidden ActivityManager method on the package via reflection
                    try {
                        // Any failure to find or call the hidden method is swallowed so
                        // killBackgroundProcesses and the signal below still run.
                        Method hiddenMethod = activityManager.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class});
                        hiddenMethod.setAccessible(true);
                        hiddenMethod.invoke(activityManager, new Object[]{packageName});
                    } catch (Exception e) {
                    }
                    activityManager.killBackgroundProcesses(packageName);
                    killProcessByName(packageName);
                    label = app.label;
                    break;
                }
                continue;
            }
        }
        // Also stop the services that belong to the same app label
        if (!TextUtils.isEmpty(label)) {
            Iterator serviceIterator = this.services.iterator();
            while (serviceIterator.hasNext()) {
                CleanStatus service = (CleanStatus) serviceIterator.next();
                if (service.label.equals(label)) {
                    String servicePackageName1 = service.text;
                    if (!TextUtils.isEmpty(servicePackageName1)) {
                        try {
                            // Service kills are recorded so the next scan within 25 seconds hides
                            // these packages.
                            recordKill(servicePackageName1);
                            activityManager.killBackgroundProcesses(servicePackageName1);
                            Method hiddenMethod2 = activityManager.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class});
                            hiddenMethod2.setAccessible(true);
                            hiddenMethod2.invoke(activityManager, new Object[]{servicePackageName1});
                        } catch (Exception e2) {
                        }
                        killProcessByName(servicePackageName1);
                        activityManager.killBackgroundProcesses(servicePackageName1);
                    }
                }
            }
        }
        // Runs even when no process entry matched, so a pid that only a service holds is still
        // killed.
        Iterator pidServiceIterator = this.services.iterator();
        while (pidServiceIterator.hasNext()) {
            CleanStatus app2 = (CleanStatus) pidServiceIterator.next();
            if (app2.index == pid) {
                String packageName2 = app2.text;
                if (packageName2 != null && packageName2.length() != 0) {
                    try {
                        recordKill(packageName2);
                        activityManager.killBackgroundProcesses(packageName2);
                        Method hiddenMethod3 = activityManager.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class});
                        hiddenMethod3.setAccessible(true);
                        hiddenMethod3.invoke(activityManager, new Object[]{packageName2});
                    } catch (Exception e3) {
                    }
                    killProcessByName(packageName2);
                    activityManager.killBackgroundProcesses(packageName2);
                }
            }
        }
    }

    /**
     * Runs one scan on a background thread: first running processes, then running services,
     * posting each listed entry and progress, and finally two completion events.
     */
    public void onEventAsync(ScanEvent event) {
        if (this.running) {
            return;
        }
        this.running = true;
        double lastKilledTime;
        // Packages in the whitelist copy are marked visible unless pinned.
        Set result = copyWhitelist();
        // Protected packages are skipped unless pinned.
        Set<String> searchWords = getProtectedPackages(this.app);
        this.pinnedPackages.clear();
        this.pinnedPackages = LocalStore.getInstance().loadNames();
        this.seenPids.clear();
        this.processes.clear();
        if (activityManager == null) {
            activityManager = (ActivityManager) this.app.getSystemService(StringDecoder.decode(""));
        }
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        if (apps == null) {
            apps = Collections.emptyList();
        }
        this.scannedCount = 0;
        this.totalProcesses = apps.size();
        // Posts 0 out of total before the loop so listeners can start a progress display.
        EventBus.getDefault().post(new ProgressEvent(this.scannedCount, this.totalProcesses));
        if (!this.shownLabels.isEmpty()) {
            this.shownLabels.clear();
        }
        this.packageManager = this.app.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo ai : apps) {
            if (!this.running) {
                break;
            }
            this.scannedCount++;
            EventBus.getDefault().post(new ProgressEvent(this.scannedCount, this.totalProcesses));
            try {
                String packageName = ai.processName;
                // The process name is used as the package name, so a process such as
                // "com.example:remote" throws NameNotFoundException and is skipped by the catch.
                ApplicationInfo info = this.packageManager.getApplicationInfo(packageName, 0);
                CleanStatus status = new CleanStatus();
                if (!searchWords.contains(packageName) || this.pinnedPackages.contains(packageName)) {
                    status.text = packageName;
                    // Processes whose memory value from getProcessPss is below 1024 are left out.
                    long mem = DeviceUtils.getProcessPss(this.app, ai.pid);
                    if (mem >= 1024) {
                        String text = info.loadLabel(this.packageManager).toString();
                        status.label = text;
                        status.index = ai.pid;
                        // startTime carries the memory value, not a time.
                        status.startTime = mem;
                        status.enabled = this.protectedPackages.contains(packageName);
                        if (result.contains(packageName) && !this.pinnedPackages.contains(packageName)) {
                            status.visible = true;
                        }
                        this.shownLabels.add(text);
                        // Shortly after a kill, skip packages that were killed in the last 20 seconds
                        if (System.currentTimeMillis() - this.lastScanTime < 25000) {
                            lastKilledTime = 0.0d;
                            try {
                                lastKilledTime = this.lastKilledTimes.get(packageName).doubleValue();
                            } catch (Exception e) {
                            }
                            if (System.currentTimeMillis() - lastKilledTime < 20000.0d) {
                                continue;
                            }
                        }
                        this.seenPids.add(String.valueOf(ai.pid));
                        EventBus.getDefault().post(new ConfigHolder4(status));
                        // Posts progress as complete after each listed entry, not only at the end.
                        EventBus.getDefault().post(new ProgressEvent(this.totalProcesses, this.totalProcesses));
                        this.processes.add(status);
                    }
                }
            } catch (PackageManager.NameNotFoundException e2) {
            }
        }
        this.services.clear();
        if (activityManager == null) {
            activityManager = (ActivityManager) this.app.getSystemService(StringDecoder.decode(""));
        }
        // Integer.MAX_VALUE asks for every running service.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningService : runningServices) {
            if (!this.running) {
                break;
            }
            int pid = runningService.pid;
            String packageName2 = runningService.service.getPackageName();
            // Services with an empty package name, or a protected and unpinned package, are
            // skipped.
            if (packageName2.length() != 0 && (!searchWords.contains(packageName2) || this.pinnedPackages.contains(packageName2))) {
                if (this.packageManager == null) {
                    this.packageManager = this.app.getPackageManager();
                }
                ApplicationInfo info2 = null;
                try {
                    info2 = this.packageManager.getApplicationInfo(packageName2, 0);
                } catch (PackageManager.NameNotFoundException e3) {
                    e3.printStackTrace();
                }
                // When the package lookup fails the label is empty, so such services group under
                // the empty label.
                String statsText = info2 == null ? ""
                        : info2.loadLabel(this.packageManager).toString();
                CleanStatus serviceStatus = new CleanStatus();
                serviceStatus.index = pid;
                serviceStatus.label = statsText;
                serviceStatus.text = packageName2;
                // A service in a process already listed with the same label is kept only in
                // services for killByPid and not posted again.
                if (this.shownLabels.contains(statsText) && this.seenPids.contains(String.valueOf(pid))) {
                    this.services.add(serviceStatus);
                } else {
                    long mem2 = DeviceUtils.getProcessPss(this.app, pid);
                    if (mem2 >= 1024) {
                        serviceStatus.startTime = mem2;
                        this.seenPids.add(String.valueOf(pid));
                        serviceStatus.enabled = this.protectedPackages.contains(packageName2);
                        serviceStatus.visible = result.contains(packageName2) && !this.pinnedPackages.contains(packageName2);
                        this.shownLabels.add(statsText);
                        // In this branch the entry joins processes before the recent-kill check,
                        // so killByPid can still find a service that is not posted.
                        this.processes.add(serviceStatus);
                        if (System.currentTimeMillis() - this.lastScanTime < 25000) {
                            lastKilledTime = 0.0d;
                            try {
                                lastKilledTime = this.lastKilledTimes.get(packageName2).doubleValue();
                            } catch (Exception e4) {
                            }
                            if (System.currentTimeMillis() - lastKilledTime < 20000.0d) {
                                continue;
                            }
                        }
                        EventBus.getDefault().post(new ConfigHolder4(serviceStatus));
                    }
                }
            }
        }
        // Completion events go out even when a StopScanEvent cut the scan short; running is
        // cleared last so a new scan can start.
        EventBus.getDefault().post(new IntHolder2(1));
        EventBus.getDefault().post(new FinishEvent(2));
        this.running = false;
    }

    /**
     * Kills a package by every available means: killBackgroundProcesses, the hidden method called
     * by reflection, a kill signal to the process of the same name, and killBackgroundProcesses
     * again.
     */
    public final void killPackage(String pgName) {
        if (activityManager == null) {
            activityManager = (ActivityManager) this.app.getSystemService(StringDecoder.decode(""));
        }
        try {
            activityManager.killBackgroundProcesses(pgName);
            Method hiddenMethod = activityManager.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{String.class});
            hiddenMethod.setAccessible(true);
            hiddenMethod.invoke(activityManager, new Object[]{pgName});
        } catch (Exception e) {
        }
        killProcessByName(pgName);
        activityManager.killBackgroundProcesses(pgName);
    }

    /**
     * Waits 1.5 s before acting; for type 3 any exception propagates, while for other types it is
     * swallowed and followed by a 50 ms pause.
     */
    public void onEventAsync(CleanTask cleanTask) {
        SystemClock.sleep(1500);
        if (cleanTask.type != 3) {
            try {
                handleCleanTask(cleanTask);
                SystemClock.sleep(50);
            } catch (Exception e) {
            }
        } else {
            handleCleanTask(cleanTask);
        }
    }

    /**
     * Only clears the flag; each scan loop checks it at the top of its next pass and breaks.
     */
    public void onEventAsync(StopScanEvent event) {
        if (this.running) {
            this.running = false;
        }
    }

    /**
     * Answers a refresh request by posting a ResultEvent to listeners.
     */
    public void onEventAsync(EmptyHolder3 refresh) {
        EventBus.getDefault().post(new ResultEvent());
    }
}
