/*
 * Keeps an in-memory picture of installed packages and hands it to the rest of the app through
 * EventBus events. The constructor loads every installed package into packageInfos, caches
 * launcher labels, and registers a package broadcast receiver and a removal listener that keep the
 * maps current. Scan events run on background threads: AppListScanEvent fills cachedAppInfos with
 * light entries, and AppSizeScanEvent fills scannedApps with full entries and sizes; both reuse
 * results younger than thirty minutes. The scanning flag is shared by both scan loops, the size
 * observer and StopScanEvent, which clears it to end a scan early. Results go out as one
 * ValueHolder per app followed by one FlagHolder.
 */
package com.ns.phone.boost.cleaner.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityThread;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.PermissionDialogActivity;
import com.ns.phone.boost.cleaner.view.ViewContainer;

import app.core.AlwaysAllow;
import app.core.Analytics;
import app.core.AppAddedEvent;
import app.core.AppInfo2;
import app.core.AppLabelCache;
import app.core.AppListScanEvent;
import app.core.AppSizeScanEvent;
import app.core.AppUtil;
import app.core.BoostDatabaseHelper;
import app.core.ContainerListener;
import app.core.DebugInfo2;
import app.core.DismissClickListener3;
import app.core.EventRouter;
import app.core.FlagHolder;
import app.core.FloatWindow;
import app.core.FloatWindowController;
import app.core.HideFloatTipEvent;
import app.core.IntStringPair;
import app.core.ItemDatabase;
import app.core.JunkPaths;
import app.core.LogSink;
import app.core.ModelHolder;
import app.core.Point2;
import app.core.PreferenceStore;
import app.core.PrefsHelper2;
import app.core.ResultHolder2;
import app.core.ShowFloatTipEvent;
import app.core.StopScanEvent;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TaskRunner;
import app.core.ValueHolder;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppManager {
    /**
     * Set by onEventAsync(ModelHolder) when a holder arrives with no wrapper; replayed scans
     * report it in their closing FlagHolder.
     */
    public boolean scanCompleted;
    public FloatWindow floatingWindow;
    /**
     * Raised at the start of each scan and checked before every package, so clearing it
     * (StopScanEvent or the end of a scan) stops the loops at the next item.
     */
    public boolean scanning = false;
    /**
     * Becomes true only at the end of the constructor; the receiver drops broadcasts until then,
     * and the size scan polls it every 20 ms before starting.
     */
    public boolean ready = false;

    /**
     * Progress counters for scans below Android O: pending counts size requests sent by
     * scanPackages, received counts observer callbacks that arrived while scanning; the wait loop
     * compares the two.
     */
    public int statsReceivedCount = 0;
    public int pendingStatsCount = 0;

    /**
     * Wall-clock milliseconds of the last finished scans; 0 means none yet, which forces a fresh
     * scan instead of a replay.
     */
    public long lastFullScanTime = 0L;
    public long lastCacheScanTime = 0L;

    @SuppressLint("StaticFieldLeak")
    public static volatile AppManager instance;
    /**
     * All maps are keyed by package name and concurrent because they are written from the
     * broadcast receiver, TaskRunner jobs and EventBus async threads.
     */
    public final Map<String, AppLabelCache> packageInfos = new ConcurrentHashMap<>();
    /**
     * Filled only in the constructor with packages carrying FLAG_SYSTEM; addPackage and the
     * removal listener leave it alone, and a system package also sits in packageInfos.
     */
    public final Map<String, AppLabelCache> systemPackages = new ConcurrentHashMap<>();

    @SuppressLint("UseSparseArrays")
    public final Map<String, AppInfo2> scannedApps = new ConcurrentHashMap<>();

    /**
     * Light entries built by buildBasicAppInfo, from the list scan and from addPackage.
     */
    public final Map<String, AppInfo2> cachedAppInfos = new ConcurrentHashMap<>();
    /**
     * Labels of packages with a matching launcher activity; buildAppInfo also uses it as a
     * membership test, checking signatures only for packages absent from it.
     */
    public final Map<String, String> appLabels = new ConcurrentHashMap<>();

    public final Context context = ActivityThread.currentApplication();
    public final PackageReceiver receiver = new PackageReceiver();
    public final PackageManager packageManager;

    /**
     * Blocks the caller on the class monitor until instance is set; it waits on AppManager.class,
     * so whatever assigns instance must notify on that monitor, and an interrupt is swallowed and
     * the wait resumes.
     */
    public static AppManager getInstance() {
        AppManager appManager;
        synchronized (AppManager.class) {
            //noinspection ConstantConditions
            while (instance == null) {
                try {
                    AppManager.class.wait();
                } catch (InterruptedException ignored) {
                }
            }
            appManager = instance;
        }
        return Objects.requireNonNull(appManager, StringDecoder.decode(""));
    }

    /**
     * Registers the receiver before the maps exist; that is harmless because onReceive returns
     * until ready is set at the end of this constructor, so broadcasts during construction are
     * lost.
     */
    public AppManager() {
        // Register broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(receiver, intentFilter);
        EventRouter.getInstance().register(new PackageChangeListener(), AlwaysAllow.INSTANCE);

        packageManager = context.getPackageManager();


        // Cache app labels
        appLabels.clear();
        // A package with several matching activities is put again with the same application label,
        // so the map keeps one entry per package.
        Intent launchIntent = new Intent(StringDecoder.decode(""));
        launchIntent.addCategory(StringDecoder.decode(""));
        List<ResolveInfo> resolvedApps = packageManager.queryIntentActivities(launchIntent, 0);
        if (!resolvedApps.isEmpty()) {
            for (ResolveInfo resolveInfo : resolvedApps) {
                if (!TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                    appLabels.put(resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString());
                }
            }
        }

        // Delete leftover files in background
        TaskRunner.execute(new CacheCleaner());

        // Load all installed packages
        List<PackageInfo> installedPackages;
        // Any failure listing packages leaves the maps empty rather than aborting construction;
        // the exception is reported to analytics.
        try {
            installedPackages = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
            installedPackages = Collections.emptyList();
            Analytics.reportException(e);
        }

        ArrayList<AppLabelCache> appList = new ArrayList<>();
        for (PackageInfo pi : installedPackages) {
            AppLabelCache appLabelCache = new AppLabelCache(pi);
            // A system package goes into both systemPackages and packageInfos.
            if ((ApplicationInfo.FLAG_SYSTEM & pi.applicationInfo.flags) > 0) {
                systemPackages.put(pi.packageName, appLabelCache);
            }
            packageInfos.put(pi.packageName, appLabelCache);
            appList.add(appLabelCache);
        }

        // AppListUpdater calls getLabel on every entry off the constructor's thread.
        TaskRunner.execute(new AppListUpdater(appList));

        // CleanApp receives the same live map, not a copy, so later additions and removals here
        // show there.
        CleanApp.instance.installedPackages = packageInfos;

        // Post a one-time event on first launch
        SharedPreferences prefs = CleanApp.getPrefs();
        // One-time flag: the first construction without it stored posts IntStringPair(0) and
        // writes true, applied asynchronously.
        if (!prefs.getBoolean(StringDecoder.decode(""), false)) {
            prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
            EventBus.getDefault().post(new IntStringPair(0));
        }

        // Raised only after every map is filled, which releases the receiver and any waiting size
        // scan.
        ready = true;
        // EventBus register throws if the subscriber is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Android O and later only: asks StorageStatsManager for the package's uid on the internal
     * data volume and stores cache, data and app bytes, with their sum as size and totalSize; for
     * example 10 MB cache, 40 MB data and 50 MB app give 100 MB. An IOException leaves appInfo
     * untouched, packageName included, while other exceptions reach the caller, so addPackage
     * calls it only when usage access is allowed.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void fillStorageStats(String packageName, AppInfo2 appInfo) {
        try {
            StorageManager storageManager = (StorageManager) CleanApp.instance
                    .getSystemService(StringDecoder.decode(""));

            //noinspection ConstantConditions
            StorageStatsManager storageStatsManager = (StorageStatsManager) ActivityThread.currentApplication()
                    .getSystemService(StringDecoder.decode(""));
            //noinspection ConstantConditions
            StorageStats storageStats = storageStatsManager.queryStatsForUid(
                    storageManager.getUuidForPath(Environment.getDataDirectory()),
                    StorageUtils.getAppUid(ActivityThread.currentApplication(), packageName));
            long totalBytes = storageStats.getCacheBytes()
                    + storageStats.getDataBytes() + storageStats.getAppBytes();

            appInfo.cacheSize = storageStats.getCacheBytes();
            appInfo.dataSize = storageStats.getDataBytes();
            appInfo.codeSize = storageStats.getAppBytes();
            appInfo.size = totalBytes;
            appInfo.packageName = packageName;
            appInfo.totalSize = totalBytes;
            storageStats.getDataBytes();
        } catch (IOException ignored) {
        }
    }

    /**
     * Empties a directory under JunkPaths and removes it; File.delete removes only files and empty
     * directories, so a child folder with contents stays, and then the root stays too.
     */
    public static class CacheCleaner implements Runnable {
        @Override
        public void run() {
            File cacheDir = new File(JunkPaths.storageRoot + JunkPaths.relativeRoot);
            if (cacheDir.exists()) {
                File[] children = cacheDir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }
                cacheDir.delete();
            }
        }
    }

    /**
     * Both matched actions lead to addPackage with the second piece of the split data string;
     * other actions fall through.
     */
    public class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !ready) {
                return;
            }
            String dataString = intent.getDataString();
            if (dataString == null) {
                return;
            }
            String packageName = dataString.split(StringDecoder.decode(""))[1];
            context.getPackageManager();
            if (action.equals(StringDecoder.decode(""))) {
                intent.getBooleanExtra(StringDecoder.decode(""), false);
                AppManager.this.addPackage(packageName);
            } else if (action.equals(StringDecoder.decode(""))) {
                AppManager.this.addPackage(packageName);
            }
        }
    }

    /**
     * Registered with EventRouter; only logInfo acts, treating its argument as a package name to
     * forget.
     */
    public class PackageChangeListener extends LogSink {

        @Override
        public void logWarning(String packageName) {
        }

        @Override
        public void logInfo(String str) {
            // Only a package that was in packageInfos produces a ResultHolder2 event and the
            // analytics check against the stored rule's name.
            AppLabelCache appLabelCache = packageInfos.remove(str);
            if (appLabelCache != null) {
                ResultHolder2 resultHolder = new ResultHolder2();
                resultHolder.result = appLabelCache;
                EventBus.getDefault().post(resultHolder);

                DebugInfo2 rule = ItemDatabase.getInstance(context).findRule(
                        StringDecoder.decode(""));
                if (rule != null && TextUtils.equals(str, rule.name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    Analytics.logEvent(StringDecoder.decode(""), bundle);
                }
            }

            // These removals run whether or not the package was known; systemPackages is not
            // touched.
            scannedApps.remove(str);
            cachedAppInfos.remove(str);
            appLabels.remove(str);
        }

        @Override
        public void logError(String str) {
        }
    }

    /**
     * Two independent steps: first keep a JSON list of recorded packages in preferences, then, for
     * a package not yet in packageInfos, load it, announce it with AppAddedEvent and build its
     * entries and sizes.
     */
    public final void addPackage(String packageName) {
        CleanApp.prepare();
        String recordedJson = (String) PreferenceStore.getPreferenceMigrating(CleanApp.instance, StringDecoder.decode(""), "");
        boolean alreadyRecorded = false;
        // Any parse error is printed and the package counts as not recorded, so it may be recorded
        // again.
        if (!TextUtils.isEmpty(recordedJson)) {
            try {
                final JSONArray recordedArray = new JSONArray(recordedJson);
                // j doubles as a found marker: 1 after a match, 0 when the array is exhausted; an
                // object missing the field throws and ends the search as not recorded.
                int j = 0;
                if (recordedArray != null) {
                    while (true) {
                        if (j >= recordedArray.length()) {
                            j = 0;
                            break;
                        }
                        JSONObject entry = recordedArray.getJSONObject(j);
                        if (entry.getString(StringDecoder.decode("")).equals(packageName)) {
                            alreadyRecorded = true;
                            j = 1;
                            break;
                        } else {
                            j++;
                        }
                    }
                    if (j == 1) {
                        alreadyRecorded = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!alreadyRecorded) {
            // Packages AppUtil accepts are appended with the current time; others get an
            // IntStringPair(1, name) event instead.
            final boolean track = AppUtil.shouldTrack(this.context, packageName);
            if (track) {
                CleanApp.prepare();
                try {
                    // When nothing is stored yet the default empty string fails to parse as a
                    // JSONArray, the exception is printed and no record is written.
                    final String stored = (String) PreferenceStore.getPreferenceMigrating(CleanApp.instance.getApplicationContext(), StringDecoder.decode(""), "");
                    final JSONArray records = new JSONArray(stored);
                    final JSONObject record = new JSONObject();
                    record.put(StringDecoder.decode(""), packageName);
                    record.put(StringDecoder.decode(""), System.currentTimeMillis());
                    records.put(record);
                    PreferenceStore.savePreference(CleanApp.instance.getApplicationContext(), StringDecoder.decode(""), records.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                EventBus.getDefault().post(new IntStringPair(1, packageName));
            }
        }

        // A package already known stops here, so repeated broadcasts for it only repeat the
        // bookkeeping above.
        if (packageInfos.containsKey(packageName)) return;

        PackageInfo packageInfo;
        // A package gone before this runs makes getPackageInfo throw NameNotFoundException, and
        // the method quietly returns.
        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        AppLabelCache newAppLabelCache = new AppLabelCache(packageInfo);
        packageInfos.put(packageName, newAppLabelCache);

        AppAddedEvent appAddedEvent = new AppAddedEvent();
        appAddedEvent.labelCache = newAppLabelCache;
        EventBus.getDefault().post(appAddedEvent);

        TaskRunner.execute(new AppListUpdater(Collections.singletonList(newAppLabelCache)));

        AppInfo2 appInfo2 = buildAppInfo(packageInfo);

        // O and later with usage access read sizes synchronously; O without access gets only the
        // package name; older versions request sizes by reflection, and PackageStatsObserver
        // stores the result in scannedApps when the callback comes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PrefsHelper2.isUsageStatsAllowed(context)) {
                fillStorageStats(packageName, appInfo2);
            } else {
                appInfo2.packageName = packageName;
            }
        } else {
            fetchPackageSize(packageName, appInfo2);
        }

        cachedAppInfos.put(packageName, buildBasicAppInfo(packageInfo));
    }

    /**
     * Calls getLabel on every entry of the list it is given; the list is kept as passed, not
     * copied.
     */
    public static class AppListUpdater implements Runnable {

        public final List<AppLabelCache> apps;

        public AppListUpdater(List<AppLabelCache> list) {
            apps = list;
        }

        @Override
        public void run() {
            for (AppLabelCache cache : apps) {
                cache.getLabel();
            }
        }
    }

    /**
     * A holder without a wrapper marks the scan completed; otherwise the entry replaces any
     * earlier one for its package.
     */
    public void onEventAsync(ModelHolder wrapperEvent) {
        AppInfo2 appInfo2 = wrapperEvent.wrapper;
        if (appInfo2 != null) {
            scannedApps.put(appInfo2.packageName, appInfo2);
        } else {
            scanCompleted = true;
        }
    }

    /**
     * Cheap entry for the list scan: label, system or user type and package name only; a label
     * that fails to load falls back to the package name.
     */
    public final AppInfo2 buildBasicAppInfo(PackageInfo pi) {
        AppInfo2 appInfo = new AppInfo2();
        try {
            appInfo.label = String.valueOf(pi.applicationInfo.loadLabel(packageManager));
        } catch (Exception ex) {
            appInfo.label = pi.packageName;
        }

        if ((ApplicationInfo.FLAG_SYSTEM & pi.applicationInfo.flags) > 0) {
            appInfo.type = AppInfo2.Type.SYSTEM;
        } else {
            appInfo.type = AppInfo2.Type.USER;
        }

        appInfo.packageName = pi.packageName;
        appInfo.packageName = pi.packageName;
        return appInfo;
    }

    /**
     * Walks a fresh package list rather than packageInfos, skipping null or nameless entries, this
     * app itself and system apps whose enabled setting is 2 (COMPONENT_ENABLED_STATE_DISABLED);
     * disabled system apps with other settings are still listed.
     */
    public void scanInstalledApps() {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : installedPackages) {
            if (!scanning) {
                break;
            }
            if (pi == null || TextUtils.isEmpty(pi.packageName)
                    || TextUtils.equals(context.getPackageName(), pi.packageName)) {
                continue;
            }

            if ((ApplicationInfo.FLAG_SYSTEM & pi.applicationInfo.flags) > 0) {
                if (!pi.applicationInfo.enabled) {
                    int state = packageManager.getApplicationEnabledSetting(pi.packageName);
                    if (state == 2) {
                        continue;
                    }
                }
            }

            AppInfo2 appInfo = buildBasicAppInfo(pi);
            cachedAppInfos.put(pi.packageName, appInfo);
            EventBus.getDefault().post(new ValueHolder(appInfo));
        }

        // Stamped and reported even when the loop ended early because scanning was cleared.
        lastCacheScanTime = System.currentTimeMillis();
        EventBus.getDefault().post(new FlagHolder(scanCompleted));
    }

    /**
     * Full entry for the size scan and addPackage: version, uid, APK path and APK length as a
     * first size, deletability, signature check and two per-package times from
     * BoostDatabaseHelper.
     */
    public final AppInfo2 buildAppInfo(PackageInfo pi) {
        AppInfo2 appInfo = new AppInfo2();
        try {
            appInfo.label = String.valueOf(pi.applicationInfo.loadLabel(packageManager));
        } catch (Exception ex) {
            appInfo.label = pi.packageName;
        }

        appInfo.packageName = pi.packageName;
        appInfo.versionName = pi.versionName;
        String.valueOf(pi.versionCode);
        appInfo.lastUpdateTime = pi.lastUpdateTime;
        appInfo.uid = pi.applicationInfo.uid;
        appInfo.sourceDir = pi.applicationInfo.sourceDir;

        // This APK length is overwritten later by fillStorageStats or PackageStatsObserver where
        // those run; when the path is missing or a directory the size is 0.
        File file = new File(pi.applicationInfo.sourceDir);
        if (file.exists() && !file.isDirectory()) {
            appInfo.size = file.length();
        } else {
            appInfo.size = 0;
        }

        int fieldValue;
        // Reads an int field by reflection, first from PackageInfo, then from ApplicationInfo, and
        // uses 0 when both lookups fail.
        try {
            fieldValue = PackageInfo.class.getField(StringDecoder.decode("")).getInt(pi);
        } catch (Exception e) {
            try {
                //noinspection JavaReflectionMemberAccess
                fieldValue = ApplicationInfo.class.getField(StringDecoder.decode("")).getInt(pi.applicationInfo);
            } catch (Exception e1) {
                fieldValue = 0;
            }
        }

        if ((ApplicationInfo.FLAG_SYSTEM & pi.applicationInfo.flags) > 0) {
            appInfo.type = AppInfo2.Type.SYSTEM;
            appInfo.isDeletable = false;
        } else {
            appInfo.type = AppInfo2.Type.USER;

            // A user app whose reflected value is -1 or 1 is not deletable; any other value, 0
            // included, makes it deletable and sets onExternalStorage when sourceDir starts with
            // neither prefix. System apps are never deletable.
            if (fieldValue == -1 || fieldValue == 1) {
                appInfo.isDeletable = false;
            } else {
                appInfo.isDeletable = true;

                appInfo.onExternalStorage = !pi.applicationInfo.sourceDir.startsWith(
                        StringDecoder.decode("")) &&
                        !pi.applicationInfo.sourceDir.startsWith(StringDecoder.decode(""));
            }
        }

        appInfo.enabled = pi.applicationInfo.enabled;

        boolean signatureMismatch = false;
        // Only packages without a launcher label are checked; they count as mismatched unless
        // their first signature equals that of the reference package, so a missing reference
        // package or a null pi.signatures, as for packages fetched without GET_SIGNATURES, also
        // means mismatch.
        if (!appLabels.containsKey(pi.packageName)) {
            boolean sameSignature = false;
            try {
                PackageInfo referencePackage = packageManager.getPackageInfo(
                        StringDecoder.decode(""),
                        PackageManager.GET_SIGNATURES);
                if (pi.signatures != null && referencePackage.signatures[0].equals(pi.signatures[0])) {
                    sameSignature = true;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            if (!sameSignature) {
                signatureMismatch = true;
            }
        }

        appInfo.signatureMismatch = signatureMismatch;

        String description = String.valueOf(pi.applicationInfo.loadDescription(packageManager));

        String sourceDir = pi.applicationInfo.sourceDir;

        long afterLoad = 0;
        // Keeps column 1 of the last matching row, 0 when none match; it is stored in seconds, so
        // 1,500 becomes 1,500,000 ms.
        Cursor cursor = BoostDatabaseHelper.getInstance(context)
                .getReadableDatabase().query(StringDecoder.decode(""),
                        new String[]{
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        }, StringDecoder.decode(""),
                        new String[]{
                                pi.packageName
                        }, null, null, null);

        while (cursor.moveToNext()) {
            afterLoad = cursor.getLong(1);
        }
        cursor.close();
        appInfo.lastUsedAt = afterLoad * 1000L;

        String packageName = pi.packageName;
        long afterClean = 0;
        // Same pattern as above, but the value is kept unscaled, so lastCleanTime is in whatever
        // unit the table stores.
        Cursor query = BoostDatabaseHelper.getInstance(context)
                .getReadableDatabase().query(StringDecoder.decode(""),
                        new String[]{
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        }, StringDecoder.decode(""),
                        new String[]{packageName}, null, null, null);
        while (query.moveToNext()) {
            afterClean = query.getLong(1);
        }
        query.close();
        appInfo.lastCleanTime = afterClean;
        return appInfo;
    }

    /**
     * Calls a hidden PackageManager method taking a package name, a user id and an observer; the
     * result arrives later through PackageStatsObserver. The user id is uid / 100000, for example
     * uid 1010123 gives 10 and uid 10123 gives 0. Any reflection failure is printed and no
     * callback comes, leaving pendingStatsCount above statsReceivedCount until the size scan's
     * wait loop times out.
     */
    public void fetchPackageSize(String packageName, AppInfo2 appInfo) {
        if (packageName != null) {
            try {
                Method sizeMethod = packageManager.getClass().getDeclaredMethod(
                        StringDecoder.decode(""),
                        String.class, int.class, IPackageStatsObserver.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int myUserId = android.os.Process.myUid() / 100000;
                    sizeMethod.invoke(packageManager, packageName, myUserId,
                            new PackageStatsObserver(appInfo));
                } else {
                    int myUserId = android.os.Process.myUid() / 100000;
                    sizeMethod.invoke(packageManager, packageName, myUserId,
                            new PackageStatsObserver(appInfo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the asynchronous size result for one AppInfo2 and copies it in; the callback runs
     * on a binder thread.
     */
    public class PackageStatsObserver extends IPackageStatsObserver.Stub {

        public AppInfo2 processObj;

        public PackageStatsObserver(AppInfo2 appInfo) {
            processObj = appInfo;
        }

        @Override
        @SuppressLint("NewApi")
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            processObj.cacheSize = pStats.cacheSize;
            processObj.dataSize = pStats.dataSize;
            processObj.codeSize = pStats.codeSize;
            processObj.packageName = pStats.packageName;
            // Total size adds internal cache, data and code to the five external sizes; for
            // example 5 + 20 + 30 internal plus 10 external gives 65.
            long totalSize = pStats.cacheSize + pStats.dataSize + pStats.codeSize;
            processObj.externalCodeSize = pStats.externalCodeSize;
            processObj.externalCacheSize = pStats.externalCacheSize;
            processObj.externalDataSize = pStats.externalDataSize;
            processObj.externalMediaSize = pStats.externalMediaSize;
            processObj.externalObbSize = pStats.externalObbSize;
            totalSize += pStats.externalCodeSize + pStats.externalCacheSize + pStats.externalDataSize +
                    pStats.externalMediaSize + pStats.externalObbSize;
            processObj.size = totalSize;
            processObj.packageName = pStats.packageName;
            processObj.totalSize = totalSize;
            // Only callbacks during a scan count toward the wait loop and are posted; a callback
            // for addPackage outside a scan is just stored.
            if (scanning) {
                statsReceivedCount++;
                EventBus.getDefault().post(new ValueHolder(processObj));
            }

            if (scannedApps != null) {
                scannedApps.put(processObj.packageName, processObj);
            }
        }
    }

    /**
     * Read-only view of the live map, so later additions and removals show through it.
     */
    public Map<String, AppLabelCache> getPackageInfos() {
        return Collections.unmodifiableMap(packageInfos);
    }

    /**
     * Builds and shows a floating tip at the bottom of the screen for 10000 ms (10 s); the close
     * button and the back key dismiss it through the window.
     */
    public void onEventMainThread(ShowFloatTipEvent wrapperEvent) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        Context baseContext = context.getApplicationContext();

        int flags = FloatWindow.TYPE;
        String title = baseContext.getString(R.string.a19, baseContext.getString(R.string.by));

        FloatWindow window = new FloatWindow(baseContext);

        ViewContainer viewContainer = (ViewContainer)
                LayoutInflater.from(baseContext).inflate(R.layout.fg, null);

        View closeButton = viewContainer.findViewById(R.id.rk);
        closeButton.setOnClickListener(new DismissClickListener3(window));

        viewContainer.backKeyListener = new ContainerListener(window);

        TextView messageView = (TextView) viewContainer.findViewById(R.id.ie);
        messageView.setText(title);

        window.view = viewContainer;
        window.duration = 10000;

        window.gravity = Gravity.BOTTOM;
        // Kept so HideFloatTipEvent can hide it; a newer tip replaces the reference.
        floatingWindow = window;

        // Show now, and hide after the display duration
        window.handler.post(window.showRunnable);
        int duration = window.duration;
        if (duration > 0) {
            window.handler.postDelayed(window.hideRunnable, duration);
        }
    }

    /**
     * Size scan: waits for the constructor to finish, then replays scannedApps if the last full
     * scan is under 1,800,000 ms (30 minutes) old and the map is not empty; otherwise rescans
     * every known package.
     */
    public void onEventAsync(AppSizeScanEvent event) {
        while (!ready) {
            SystemClock.sleep(20L);
        }
        if (lastFullScanTime != 0L && System.currentTimeMillis() - lastFullScanTime < 30 * 60 * 1000L && !scannedApps.isEmpty()) {
            for (AppInfo2 appInfo : scannedApps.values()) {
                // Replayed entries are marked not fresh so listeners can tell them from new
                // results.
                appInfo.fresh = false;
                EventBus.getDefault().post(new ValueHolder(appInfo));
            }
            EventBus.getDefault().post(new FlagHolder(scanCompleted));
        } else {
            scanning = true;
            scannedApps.clear();
            // A snapshot of packageInfos is scanned so concurrent adds or removals do not disturb
            // the loop.
            scanPackages(new ArrayList<>(packageInfos.values()));
            // On O and later scanPackages has already posted every entry, so the scan ends at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lastFullScanTime = System.currentTimeMillis();
                scanning = false;
                EventBus.getDefault().post(new FlagHolder(false));
            } else {
                // Polls every 50 ms until every requested size has arrived or the count reaches
                // ten polls per pending request; with 40 pending that is at most 400 polls, about
                // 20 s. With none pending it ends on the first poll. If StopScanEvent clears
                // scanning first, the loop exits with no stamp and no FlagHolder.
                int count = 0;
                while (scanning) {
                    SystemClock.sleep(50L);
                    if (count < pendingStatsCount * 10 &&
                            (pendingStatsCount == 0 || statsReceivedCount != pendingStatsCount)) {
                        count++;
                    } else {
                        lastFullScanTime = System.currentTimeMillis();
                        scanning = false;
                        EventBus.getDefault().post(new FlagHolder(false));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resets the counters, then builds a full entry per package with the same skipping rules as
     * scanInstalledApps. System apps and, on O and later, user apps are stored and posted at once;
     * user apps below O are counted as pending and posted by the observer when their size arrives.
     */
    public void scanPackages(List<AppLabelCache> packageInfoList) {
        statsReceivedCount = 0;
        pendingStatsCount = 0;

        for (AppLabelCache packageInfo : packageInfoList) {
            if (!scanning) {
                return;
            }

            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageInfo.packageName)
                    || TextUtils.equals(packageInfo.packageInfo.packageName, context.getPackageName())) {
                continue;
            }

            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.packageInfo.applicationInfo.flags) > 0) {
                if (!packageInfo.packageInfo.applicationInfo.enabled) {
                    int state = packageManager.getApplicationEnabledSetting(packageInfo.packageInfo.packageName);
                    if (state == 2) { // COMPONENT_ENABLED_STATE_DISABLED
                        continue;
                    }
                }
            }

            AppInfo2 appInfo = buildAppInfo(packageInfo.packageInfo);
            if (appInfo.type != AppInfo2.Type.SYSTEM) {
                pendingStatsCount++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    appInfo.packageName = packageInfo.packageInfo.packageName;
                    scannedApps.put(appInfo.packageName, appInfo);
                    EventBus.getDefault().post(new ValueHolder(appInfo));
                } else {
                    fetchPackageSize(packageInfo.packageInfo.packageName, appInfo);
                }
            } else {
                scannedApps.put(packageInfo.packageInfo.packageName, appInfo);
                EventBus.getDefault().post(new ValueHolder(appInfo));
            }
        }
    }

    /**
     * Opens the permission dialog 300 ms later at the event's position; FLAG_ACTIVITY_NEW_TASK is
     * required because the context is the application, not an activity.
     */
    public void onEventMainThread(Point2 permissionSettingEvent) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, PermissionDialogActivity.class);
                intent.putExtra(StringDecoder.decode(""), permissionSettingEvent.posX);
                intent.putExtra(StringDecoder.decode(""), permissionSettingEvent.posY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 300L);
    }

    /**
     * Hides the most recent tip window, if one was ever shown; the reference is kept, so later
     * hide events call hide on it again.
     */
    public void onEventMainThread(HideFloatTipEvent hideFloatingEvent) {
        FloatWindowController controller = floatingWindow;
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * List scan: rebuilds cachedAppInfos when it was never scanned, is at least 30 minutes old or
     * is empty; otherwise replays the cached entries as not fresh. Unlike the size scan it does
     * not wait for ready.
     */
    public void onEventAsync(AppListScanEvent event) {
        try {
            if (lastCacheScanTime == 0L || System.currentTimeMillis() - lastCacheScanTime >= 30 * 60 * 1000L || cachedAppInfos.isEmpty()) {
                scanning = true;
                cachedAppInfos.clear();
                scanInstalledApps();
            } else {
                for (AppInfo2 info : cachedAppInfos.values()) {
                    info.fresh = false;
                    EventBus.getDefault().post(new ValueHolder(info));
                }

                EventBus.getDefault().post(new FlagHolder(scanCompleted));
            }
        } catch (Exception ignored) {
            scanning = true;
            scannedApps.clear();
            scanPackages(new ArrayList<>(packageInfos.values()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lastFullScanTime = System.currentTimeMillis();
                scanning = false;
                EventBus.getDefault().post(new FlagHolder(scanCompleted));
            } else {
                int count = 0;
                while (scanning) {
                    SystemClock.sleep(50L);
                    if (count < pendingStatsCount * 10 &&
                            (pendingStatsCount == 0 || statsReceivedCount != pendingStatsCount)) {
                        count++;
                    } else {
                        lastFullScanTime = System.currentTimeMillis();
                        scanning = false;
                        EventBus.getDefault().post(new FlagHolder(scanCompleted));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clears the shared flag; each scan loop stops at its next check, and the pre-O wait loop
     * exits without posting a FlagHolder.
     */
    public void onEventAsync(StopScanEvent event) {
        scanning = false;
    }

}
