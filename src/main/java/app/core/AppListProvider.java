/*
 * Builds the list of installed apps shown for selection. One pass keeps installed applications
 * whose package appears in the cached default list and marks them checked. A second pass adds
 * launcher-resolved activities whose package is not in the combined list, unchecked. The static
 * builders each return a fresh mutable list of decoded strings that are matched against package
 * names. getCachedList fills the shared static cache from buildDefaultList and returns a read-only
 * view of it. An instance needs a Context for its PackageManager. loadApps skips the app's own
 * package, merges both passes into one set and returns the entries sorted.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AppListProvider {
    /**
     * Shared by every instance and null until getCachedList first fills it; loadApps reads it only
     * through that read-only view.
     */
    public static List<String> cachedPackages;
    public final Context context;
    public final PackageManager manager;

    /**
     * Returns a new list of 34 decoded entries. Their order matters, because loadApps uses each
     * entry's position as the sort index of a matching app.
     */
    public static List<String> buildDefaultList() {
        List arrayList = new ArrayList();
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        return arrayList;
    }

    /**
     * Concatenates the system list, then the vendor list, then one more entry, giving 2 + 2 + 1 =
     * 5 entries. loadApps uses it only to leave packages out of the launcher pass.
     */
    public static List<String> buildCombinedList() {
        List arrayList = new ArrayList();
        arrayList.addAll(buildSystemList());
        arrayList.addAll(buildVendorList());
        arrayList.add(StringDecoder.decode(""));
        return arrayList;
    }

    public static List<String> buildVendorList() {
        List arrayList = new ArrayList();
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        return arrayList;
    }

    public static List<String> buildSystemList() {
        List arrayList = new ArrayList();
        arrayList.add(StringDecoder.decode(""));
        arrayList.add(StringDecoder.decode(""));
        return arrayList;
    }

    public static List<String> getCachedList() {
        if (cachedPackages == null || cachedPackages.isEmpty()) {
            // The outer test skips the lock on later calls, and the inner null test under the
            // class lock makes concurrent first callers build the list only once.
            synchronized (AppListProvider.class) {
                if (cachedPackages == null) {
                    cachedPackages = buildDefaultList();
                }
            }
        }
        // Callers get an unmodifiable view, so they cannot change the shared cache through it; the
        // view still reflects the underlying list.
        return Collections.unmodifiableList(cachedPackages);
    }

    public AppListProvider(Context context) {
        this.context = context;
        this.manager = context.getPackageManager();
    }

    public List<AppEntry> loadApps() {
        HashSet hashSet = new HashSet();
        List<ApplicationInfo> installedApplications = this.manager.getInstalledApplications(0);
        List cachedList = getCachedList();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // The host app's own package is never offered in this pass.
            if (!this.context.getPackageName().equals(applicationInfo.packageName)) {
                String label = applicationInfo.loadLabel(this.manager).toString();
                String str = applicationInfo.packageName;
                AppEntry appEntry = new AppEntry(label, str, 1);
                appEntry.checked = false;
                appEntry.info = applicationInfo;
                // Only installed apps named in the cached list are kept from this pass. Their sort
                // index is their position in that list, so a package at the third place gets 2.
                if (cachedList.contains(str)) {
                    appEntry.sortIndex = cachedList.indexOf(appEntry.id);
                    appEntry.checked = true;
                    hashSet.add(appEntry);
                }
            }
        }
        List buildCombinedList = buildCombinedList();
        // The action and the category both come from decoded strings, and queryIntentActivities
        // returns every activity that matches them.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        for (ResolveInfo resolveInfo : this.manager.queryIntentActivities(intent, 0)) {
            // The app's own activities are skipped here as well.
            if (!this.context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                try {
                    // The label is taken from the owning application, not from the activity. If
                    // that package cannot be found, the catch below drops the activity and moves
                    // on.
                    String appLabel = this.manager.getApplicationInfo(resolveInfo.activityInfo.packageName, 0).loadLabel(this.manager).toString();
                    PackageItemInfo activityInfo = resolveInfo.activityInfo;
                    AppEntry launcherEntry = new AppEntry(appLabel, activityInfo.packageName, 1);
                    launcherEntry.checked = false;
                    // Unlike the first pass, info here holds the activity's info rather than the
                    // ApplicationInfo, so readers of info can get either kind.
                    launcherEntry.info = activityInfo;
                    if (!buildCombinedList.contains(activityInfo.packageName)) {
                        // indexOf returns -1 when the id is not in the cached list.
                        launcherEntry.sortIndex = cachedList.indexOf(launcherEntry.id);
                        launcherEntry.checked = false;
                        hashSet.add(launcherEntry);
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
            }
        }
        // The set merges both passes. Whether an app found by both passes appears once depends on
        // how AppEntry defines equality.
        List<AppEntry> arrayList = new ArrayList(hashSet);
        // The order comes from AppEntry's own compareTo.
        Collections.sort(arrayList);
        return arrayList;
    }
}
