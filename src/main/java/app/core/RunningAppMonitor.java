/*
 * Tracks per-app network traffic between refreshes and keeps a ranked list of apps. A single
 * lazily created instance builds that list either from running processes and services (before API
 * 26) or from installed packages that request one decoded permission. In both cases it reads each
 * uid's received and sent byte counters through NetStats. Each refreshUsage call turns the
 * counters into per-uid deltas and rebuilds sortedEntries with active apps first. It credits
 * traffic not explained by the top eight apps to the leader, and may trigger NetStats processing
 * or a notification timeout. The lists and maps are plain mutable fields with no synchronization.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ns.phone.boost.cleaner.CleanApp;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RunningAppMonitor {
    public volatile static RunningAppMonitor instance;

    /**
     * Double-checked locking on the volatile field creates one instance. Later calls ignore their
     * argument and return the first instance.
     */
    public static RunningAppMonitor getInstance(Application application) {
        if (instance == null) {
            synchronized (RunningAppMonitor.class) {
                if (instance == null) {
                    instance = new RunningAppMonitor(application);
                }
            }
        }
        return instance;
    }

    /**
     * Turning monitoring on starts a RefreshTask thread only when no live one exists. Turning it
     * off just clears the flag; no thread is interrupted here.
     */
    public void setMonitoring(boolean on) {
        monitoring = on;
        if (on) {
            Application app = this.app;
            if (refreshThread == null || !refreshThread.isAlive()) {
                refreshThread = new Thread(new RefreshTask(this, app));
                refreshThread.start();
            }
        }
    }

    public final Application app;
    public int runningCount = 0;
    public boolean trackingEnabled = false;

    public RunningAppMonitor(Application app) {
        this.app = app;
        whitelistedPackages = TaskCleaner.getAllProtectedPackages(app);

        // Decide once whether per-uid traffic stats are usable and remember the result.
        if (Build.VERSION.SDK_INT > 22) {
            List<String> packageNames = NetStats.ignoredTokens;
            SharedPreferences settings = CleanApp.getPrefs();
            // -1 means no decision is stored yet. The probe below then runs once, and its result
            // is written back with putInt, so later constructions read the stored value and skip
            // the probe.
            int flag = settings.getInt(StringDecoder.decode(""), -1);
            if (-1 == flag) {
                String storedLegacy = StringDecoder.decode("");
                flag = CleanApp.getPrefs().getInt(storedLegacy, -1);
                boolean onlyOwnTraffic = false;
                try {
                    String pkgName = app.getPackageName();
                    int flags = PackageManager.GET_UNINSTALLED_PACKAGES;
                    int selfUid = app.getPackageManager().getApplicationInfo(pkgName, flags).uid;
                    String perPkgFlag = StringDecoder.decode("");
                    List<NetStats.TrafficRecord> records = NetStats.parseEntries(perPkgFlag);
                    boolean foreignUid = false;
                    for (NetStats.TrafficRecord record : records) {
                        if (record.uid != 0 && record.uid != selfUid) {
                            foreignUid = true;
                            break;
                        }
                        flag = 1;
                    }
                    // Outcome of the probe: if parsing throws, or any record has a uid other than
                    // 0 and this app's uid, flag becomes 0. Otherwise flag is 1 when at least one
                    // record was read, and keeps the value read from the second key when the list
                    // is empty.
                    onlyOwnTraffic = !foreignUid;
                } catch (Exception ignored) {}
                if (!onlyOwnTraffic) {
                    flag = 0;
                }
                settings.edit().putInt(StringDecoder.decode(""), flag).apply();
            }
            // Only a stored 1 enables tracking. On API 22 and below, trackingEnabled stays false.
            trackingEnabled = 1 == flag;
        }
    }

    /**
     * Runs once per refresh tick. For each sample, the new counter minus the stored total gives
     * the delta. A negative counter, or one that went backwards, counts as 0 traffic for that
     * tick. Example: rxTotal 1000 and a new rx of 1500 give rxDelta 500, and rxTotal becomes 1500.
     * Deltas are also stored by uid in rxDeltas and txDeltas, so a later scan can copy them into
     * freshly built entries. rx and tx are the totals that the top entries are balanced against.
     */
    public void refreshUsage(long rx, long tx, Context ctx) {
        for (int i = 0; i < samples.size(); i++) {
            int uid = samples.get(i).uid;
            long rxNow = NetStats.readRxBytes(uid, trackingEnabled);
            long txNow = NetStats.readTxBytes(uid, trackingEnabled);
            long dr = rxNow - samples.get(i).rxTotal;
            long dt = txNow - samples.get(i).txTotal;
            if (rxNow < 0 || txNow < 0 || dr < 0 || dt < 0) {
                dr = 0;
                dt = 0;
            }
            samples.get(i).rxDelta = dr;
            samples.get(i).txDelta = dt;
            rxDeltas.put(samples.get(i).uid, dr);
            txDeltas.put(samples.get(i).uid, dt);
            samples.get(i).rxTotal = rxNow;
            samples.get(i).txTotal = txNow;
            samples.get(i).totalDelta = samples.get(i).rxDelta + samples.get(i).txDelta;
        }

        // Runs after the deltas are stored, so rebuilt or merged entries carry this tick's values.
        collectRunningApps(ctx);

        // Apps with traffic this tick come first, ordered by totalDelta with the highest first.
        // Idle apps follow, with kind 1 (non-system apps) ahead of kind 0.
        for (AppItem entry : sortedEntries) {
            if (entry.totalDelta != 0) {
                activeEntries.add(entry);
            } else {
                idleEntries.add(entry);
            }
        }
        Collections.sort(activeEntries, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem lhs, AppItem rhs) {
                return Long.compare(rhs.totalDelta, lhs.totalDelta);
            }
        });
        Collections.sort(idleEntries, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem lhs, AppItem rhs) {
                return Integer.compare(rhs.kind, lhs.kind);
            }
        });
        // activeEntries and idleEntries are only scratch buffers. They are emptied again after use
        // so the next tick starts clean.
        sortedEntries.clear();
        sortedEntries.addAll(activeEntries);
        sortedEntries.addAll(idleEntries);
        activeEntries.clear();
        idleEntries.clear();

        // Subtracting the top eight entries' deltas from rx and tx leaves the traffic they do not
        // account for, which is added to the first entry. Example: rx 900 with top deltas of 500
        // and 300 leaves 100, so the leader's rxDelta grows by 100. A negative remainder is
        // dropped.
        if (sortedEntries.size() > 0) {
            int top = 0;
            while (top < 8 && top < sortedEntries.size()) {
                rx -= sortedEntries.get(top).rxDelta;
                tx -= sortedEntries.get(top).txDelta;
                top++;
            }
            if (tx > 0) sortedEntries.get(0).txDelta += tx;
            if (rx > 0) sortedEntries.get(0).rxDelta += rx;
            topPackage = sortedEntries.get(0).label;

            boolean onWifi = false;
            ConnectivityManager cm = (ConnectivityManager) app
                    .getSystemService(StringDecoder.decode(""));
            NetworkInfo net = cm.getActiveNetworkInfo();
            // Network type 1 is ConnectivityManager.TYPE_WIFI.
            if (net != null && net.getType() == 1) onWifi = true;

            // Off Wi-Fi, processing is considered on every second such tick, with scanning
            // blocking re-entry. It runs only if more than 60,000 ms have passed since the stored
            // timestamp. When the stored count exceeds 1, it also requires
            // MessagingUtils.isWithinOneDay to be false for that timestamp.
            if (!onWifi) {
                skipCounter++;
                if (skipCounter % 2 == 0 && !scanning) {
                    scanning = true;
                    String kTimeKey = StringDecoder.decode("");
                    long lastTsp = CleanApp.getPrefs()
                            .getLong(kTimeKey, 0);
                    String kCountKey = StringDecoder.decode("");
                    int selectedDays = CleanApp.getPrefs()
                            .getInt(kCountKey, 0);
                    if (System.currentTimeMillis() - lastTsp > 60000) {
                        if (selectedDays > 1) {
                            long prevTsp = lastTsp;
                            if (!MessagingUtils.isWithinOneDay(prevTsp)) {
                                NetStats.getInstance(app)
                                        .processPackages(sortedEntries);
                            }
                        } else {
                            NetStats.getInstance(app)
                                    .processPackages(sortedEntries);
                        }
                    }
                    scanning = false;
                    skipCounter = 0;
                }
            }
        }

        // Every 1800 ticks, if the stored flag is set, the first check records a start time, taken
        // from prefs or defaulting to now. A later check more than four hours (14,400,000 ms)
        // after that start cancels notification 206 and clears the flag. The counter resets either
        // way.
        tickCount++;
        if (tickCount >= 1800) {
            String keyNote = StringDecoder.decode("");
            SharedPreferences settings = CleanApp.getPrefs();
            boolean enabled = settings.getBoolean(keyNote, false);
            tickCount = 0;
            if (!enabled) return;
            if (notifyStartTime == 0) {
                notifyStartTime = settings.getLong(StringDecoder.decode(""), System.currentTimeMillis());
            } else if (System.currentTimeMillis() - notifyStartTime > 4 * 3600 * 1000) {
                String notiKey = StringDecoder.decode("");
                NotificationManager nm = (NotificationManager) app
                        .getSystemService(notiKey);
                nm.cancel(206);
                settings.edit().putBoolean(keyNote, false).apply();
                notifyStartTime = 0;
            }
        }
    }

    public final List<AppItem> sortedEntries = new ArrayList<>();

    /**
     * Rebuilds resultMap from the map's values in HashMap iteration order, which refreshUsage
     * later replaces with its own sort.
     */
    public final void copyValues(HashMap<String, AppItem> modelMap, List<AppItem> resultMap) {
        resultMap.clear();
        Set<String> keys = modelMap.keySet();
        for (String k : keys) {
            AppItem m = modelMap.get(k);
            resultMap.add(m);
        }
    }

    /**
     * Holds the label, not the package name, of the leading entry after the last refresh. It is
     * static, so every instance shares it.
     */
    public static String topPackage;

    public final List<AppItem> historyEntries = new ArrayList<>();
    public boolean monitoring = true;
    public boolean sampleEnabled = true;
    public long rxBaseline = 0;
    public long txBaseline = 0;
    /**
     * One merged entry per package, built during a scan and emptied by clearState.
     */
    public final HashMap<String, AppItem> entriesByPackage = new HashMap<>();
    /**
     * One entry per uid added in a scan; refreshUsage updates these objects in place.
     */
    public final ArrayList<AppItem> samples = new ArrayList<>();
    public final List<AppItem> activeEntries = new ArrayList<>();
    public final List<AppItem> idleEntries = new ArrayList<>();
    public long notifyStartTime = 0;

    public Thread refreshThread;
    public long tickCount;

    public final Set<String> whitelistedPackages;

    /**
     * Builds samples and entriesByPackage from installed packages whose requested permissions
     * include one decoded name. A uid is added only while uidReported maps it to false; it is then
     * set to true. So a uid shared by several packages, or a permission listed twice, yields one
     * sample. The scan ends by copying the per-package map into sortedEntries.
     */
    public final void scanInstalledPackages(Context context) {
        final PackageManager pm = context.getPackageManager();

        List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS
                | PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo pi : packs) {
            String[] perms = pi.requestedPermissions;
            if (perms == null || perms.length <= 0) {
                continue;
            }
            for (String perm : perms) {
                if (!StringDecoder.decode("").equals(perm)) continue;
                int uid = pi.applicationInfo.uid;
                long _rx = NetStats.readRxBytes(uid, trackingEnabled);
                long _tx = NetStats.readTxBytes(uid, trackingEnabled);
                // A negative counter from NetStats is treated as no traffic for both directions.
                if (_rx < 0 || _tx < 0) {
                    _rx = 0;
                    _tx = 0;
                }
                boolean mProcess = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    String packname = pi.packageName;
                    List<String> protectedList = AppFilter.packages;

                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            PackageManager pckgmanager = CleanApp.instance.getPackageManager();
                            int flagtry = PackageManager.GET_UNINSTALLED_PACKAGES;
                            ApplicationInfo app = pckgmanager.getApplicationInfo(packname, flagtry);
                            mProcess = app == null
                                    || (app.flags & ApplicationInfo.FLAG_STOPPED) > 0;
                        } catch (Exception e) {
                            mProcess = true;
                        }
                        // After the flip, mProcess is true only when the ApplicationInfo was found
                        // and FLAG_STOPPED is clear. A failed lookup gives false.
                        mProcess = !mProcess;
                    } else {
                        Process process = null;
                        try {
                            String s = StringDecoder.decode("");
                            process = Runtime.getRuntime().exec(s);
                        } catch (IOException e) {}
                        List<Integer> list = new ArrayList<Integer>();
                        if (process != null) {
                            List<String> pidList = new ArrayList<String>();
                            DataOutputStream os = new DataOutputStream(process.getOutputStream());
                            BufferedReader br = new BufferedReader(new InputStreamReader(
                                    process.getInputStream()));
                            try {
                                os.flush();
                                process.waitFor();
                                br.close();
                                String line = null;
                                String delim = StringDecoder.decode("");
                                while ((line = br.readLine()) != null) {
                                    if (line.endsWith(packname)
                                            || line.contains(packname + delim)) {
                                        pidList.add(line);
                                    }
                                }
                                process.destroy();
                                for (String pid : pidList) {
                                    delim = StringDecoder.decode("");
                                    String newline = pid.replaceAll(delim, " ");
                                    String[] pidArry = newline.split(" ");
                                    list.add(Integer.valueOf(pidArry[1]));
                                }
                            } catch (IOException | InterruptedException ignored) {}
                            process.destroy();
                        }
                        mProcess = list.size() > 0 ? true : false;
                    }
                    // Marking the uid false lets it pass the check below. Before API 26,
                    // collectRunningApps does this seeding from running processes and services.
                    if (mProcess) uidReported.put(uid, false);
                }
                // Uids with no entry or already reported are skipped, as are uids whose name
                // appears in CleanApp.ignoredPackages.
                Boolean skip = uidReported.get(uid);
                if (skip != null && !skip) {
                    if (!CleanApp.ignoredPackages.contains(pm.getNameForUid(uid))) {
                        uidReported.put(uid, true);
                        String pkg = pi.packageName;
                        AppItem armModel = new AppItem();
                        armModel.uid = uid;
                        armModel.packageName = pkg;
                        armModel.label = pi.applicationInfo
                                .loadLabel(pm).toString();
                        // samples were cleared before this scan, so the deltas come from the last
                        // refreshUsage pass; a uid absent then starts at 0.
                        long rxDelta = rxDeltas.get(uid) != null ? rxDeltas.get(uid) : 0;
                        long txDelta = txDeltas.get(uid) != null ? txDeltas.get(uid) : 0;
                        armModel.rxDelta = rxDelta;
                        armModel.txDelta = txDelta;
                        armModel.rxTotal = _rx;
                        armModel.txTotal = _tx;
                        armModel.totalDelta = rxDelta + txDelta;
                        // kind 1 marks an app that is neither a system app nor an updated system
                        // app, and it is tracked unless whitelisted. All others get kind 0 and are
                        // never tracked.
                        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                                && (pi.applicationInfo.flags & ApplicationInfo
                                .FLAG_UPDATED_SYSTEM_APP) == 0) {
                            armModel.kind = 1;
                            boolean contains = whitelistedPackages
                                    .contains(armModel.packageName);
                            armModel.tracked = !contains;
                        } else {
                            armModel.kind = 0;
                            armModel.tracked = false;
                        }
                        samples.add(armModel);
                        // If entriesByPackage already holds this package, its totals are added to
                        // the new entry, which then replaces it in the map. Both objects stay in
                        // samples.
                        AppItem oldModel = entriesByPackage.get(pkg);
                        if (oldModel != null) {
                            armModel.rxTotal = armModel.rxTotal + oldModel.rxTotal;
                            armModel.txTotal = oldModel.txTotal + armModel.txTotal;

                        }
                        entriesByPackage.put(pkg, armModel);

                    }
                }
            }
        }
        copyValues(entriesByPackage, sortedEntries);
    }

    public int skipCounter;
    public final HashMap<Integer, Boolean> uidReported = new HashMap<Integer, Boolean>();
    public final Map<Integer, Long> rxDeltas = new HashMap<Integer, Long>();
    public final Map<Integer, Long> txDeltas = new HashMap<Integer, Long>();
    public long lastRxBytes;
    public long lastTxBytes;
    public boolean scanning;

    /**
     * On API 26 and up, this always clears state and rescans installed packages. Earlier versions
     * rescan only when the number of running processes plus services has changed or the list is
     * empty. Otherwise the existing samples are merged by package name into sortedEntries.
     */
    public void collectRunningApps(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes;
        List<ActivityManager.RunningServiceInfo> services;
        if (Build.VERSION.SDK_INT >= 26) {
            clearState();
            scanInstalledPackages(context);
            return;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decode(""));
        services = am.getRunningServices(Integer.MAX_VALUE);
        processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; an empty list keeps the count below valid.
        if (processes == null)
            processes = Collections.emptyList();

        int requiredCount = services.size() + processes.size();
        if (requiredCount != runningCount || sortedEntries.size() == 0) {
            clearState();
            runningCount = processes.size() + services.size();
            for (ActivityManager.RunningAppProcessInfo pi : processes) {
                if (!uidReported.containsKey(pi.uid))
                    uidReported.put(pi.uid, false);
            }
            for (ActivityManager.RunningServiceInfo si : services) {
                if (!uidReported.containsKey(si.uid))
                    uidReported.put(si.uid, false);
            }
            scanInstalledPackages(context);
            return;
        }
        // Samples that share a package have their deltas summed into the first one seen, which
        // mutates that sample object itself. Example: two samples with totalDelta 300 and 200 give
        // one entry of 500.
        HashMap<String, AppItem> updatedEntries = new HashMap<>();
        for (AppItem m : samples) {
            AppItem oldModel = updatedEntries.get(m.packageName);
            if (oldModel == null) {
                updatedEntries.put(m.packageName, m);
            } else {
                oldModel.rxDelta = oldModel.rxDelta + m.rxDelta;
                oldModel.txDelta = oldModel.txDelta + m.txDelta;
                oldModel.totalDelta = oldModel.totalDelta + m.totalDelta;
                updatedEntries.put(m.packageName, oldModel);
            }
        }
        copyValues(updatedEntries, sortedEntries);
    }


    /**
     * Resets everything a scan rebuilds. rxDeltas and txDeltas are kept, so the next scan can
     * still copy the latest deltas.
     */
    public final void clearState() {
        if (sortedEntries.size() > 0) {
            sortedEntries.clear();
        }
        if (samples.size() > 0) {
            samples.clear();
        }
        entriesByPackage.clear();
        uidReported.clear();
    }
}
