/*
 * A package-manager stats callback that copies one package's size figures from PackageStats into
 * the AppInfo2 given to the constructor, then derives the totals.
 */
package com.ns.phone.boost.cleaner.util;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import app.core.AppInfo2;

public class GetPkgSizeObserver extends IPackageStatsObserver.Stub {

    public AppInfo2 sizeInfo = null;

    public GetPkgSizeObserver(AppInfo2 sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats,
            boolean succeed) throws RemoteException {
        AppInfo2 appInfo = sizeInfo;
        appInfo.cacheSize = stats.cacheSize;
        appInfo.dataSize = stats.dataSize;
        appInfo.codeSize = stats.codeSize;
        appInfo.packageName = stats.packageName;
        appInfo.externalCodeSize = stats.externalCodeSize;
        appInfo.externalCacheSize = stats.externalCacheSize;
        appInfo.externalDataSize = stats.externalDataSize;
        appInfo.externalMediaSize = stats.externalMediaSize;
        appInfo.externalObbSize = stats.externalObbSize;
        // Sums eight fields: for example, cache 10, data 20, code 70 and all external fields 0
        // give 100. The size field then mirrors this total.
        appInfo.totalSize = (appInfo.cacheSize+appInfo.dataSize+appInfo.codeSize+appInfo.externalCodeSize+appInfo.externalCacheSize+appInfo.externalDataSize+appInfo.externalMediaSize+appInfo.externalObbSize);
        appInfo.packageName = appInfo.packageName;
        appInfo.size = appInfo.totalSize;
    }
}
