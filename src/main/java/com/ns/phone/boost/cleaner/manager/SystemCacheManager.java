/*
 * Gathers per-package cache sizes into cacheEntries and, after each package, posts progress and a
 * copy of the results so far to the handler. A size comes either from queryPackageCache, through
 * StorageStatsManager on API 26 and later, or from a PackageStatsObserver callback, and both paths
 * end in addResult. Progress is counted against the size of packageEntries, so that map must be
 * filled, and storageStatsManager set, before the first query.
 */
package com.ns.phone.boost.cleaner.manager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.os.storage.StorageManager;

import app.core.AppInfo2;
import app.core.AppLabelCache;
import app.core.ProgressInfo;
import app.core.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Measures the cache of each app for the system cache page and reports to its handler:
// 2 progress, 0 the apps found so far, 1 the whole result, 4 the end of the scan.
public class SystemCacheManager {
    public final Context context;
    public final Handler handler;
    public final PackageManager packageManager;
    public StorageStatsManager storageStatsManager;
    public StorageManager storageManager;
    public final Map<String, AppLabelCache> packageEntries = new HashMap<>();
    public final List<AppInfo2> cacheEntries = new ArrayList<>();
    public boolean failed;
    public int doneCount;
    public long totalSize;

    public SystemCacheManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.packageManager = context.getPackageManager();
    }

    public void queryPackageCache(String packageName, String appName) throws Exception {
        long cacheBytes = 0;
        // Below API 26 no query is made, so the package counts with 0 bytes: no entry, but
        // progress still advances.
        if (Build.VERSION.SDK_INT >= 26) {
            StorageStats stats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            cacheBytes = stats.getCacheBytes();
        }
        addResult(packageName, appName, cacheBytes, cacheEntries);
    }

    /**
     * Synchronized so that results from several threads update doneCount, totalSize and entries
     * one at a time.
     */
    public synchronized void addResult(String packageName, String appName, long cacheBytes, List<AppInfo2> entries) {
        // A zero or negative size adds no entry and leaves totalSize alone, but still counts
        // toward doneCount.
        if (cacheBytes > 0) {
            AppInfo2 info = new AppInfo2();
            info.packageName = packageName;
            info.label = appName;
            info.size = cacheBytes;
            entries.add(info);
            totalSize += cacheBytes;
        }
        doneCount++;
        // With 40 packages, results 1 to 39 each send code 0 with a snapshot, and the 40th sends
        // code 1 and then 4.
        int total = packageEntries.size();
        handler.obtainMessage(2, new ProgressInfo(total, doneCount, appName)).sendToTarget();
        ScanResult result = new ScanResult();
        // A copy, so the handler side can read it while later results keep adding to entries.
        result.items = new ArrayList<>(entries);
        result.totalSize = totalSize;
        handler.obtainMessage(doneCount >= total ? 1 : 0, result).sendToTarget();
        if (doneCount >= total) {
            handler.sendEmptyMessage(4);
        }
    }

    public class PackageStatsObserver extends IPackageStatsObserver.Stub {
        public final String packageName;
        public final List<AppInfo2> entries;
        public final String appName;

        public PackageStatsObserver(String packageName, List<AppInfo2> entries, String appName) {
            this.packageName = packageName;
            this.entries = entries;
            this.appName = appName;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            // A failed stats call counts as 0 bytes, so the package still advances the count.
            addResult(packageName, appName, succeeded ? stats.cacheSize + stats.externalCacheSize : 0, entries);
        }
    }
}
