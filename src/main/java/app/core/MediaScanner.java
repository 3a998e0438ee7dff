/*
 * Walks the device's storage roots on a background thread and reports every file whose name ends
 * in one of a set of suffixes, publishing each hit on the default EventBus. The run method makes
 * three breadth-first passes: two over every storage root, and a third over a sub-path below each
 * root for each folderRules row. For every hit it fills an AppInfo from the file's time, size and
 * path, plus the static classifiers getFileKind and getFileLevel. Hits that classify as kind 1
 * also get a label and icon read by loadAppInfo through PackageManager. Subscribers receive one
 * StateHolder2 per hit, then a single ScanFinishedEvent once all passes finish.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import de.greenrobot.event.EventBus;

/**
 * A Thread subclass, so start() runs the scan off the caller's thread, while calling run()
 * directly would block the caller for the whole walk; one instance scans the root list it captured
 * at construction.
 */
public class MediaScanner extends Thread {
    public static final String TAG = MediaScanner.class.getSimpleName();
    /**
     * Kept only so loadAppInfo can reach the PackageManager for kind-1 hits during run.
     */
    public final Context context;
    /**
     * Storage roots, fixed once in the constructor; every pass iterates this same list in its own
     * order, and an empty list makes run post only the ScanFinishedEvent.
     */
    public final List<String> scanDirs;
    // each rule: [0] unused, [1] package name reported for hits, [2] sub-path below a storage root
    public final String[][] folderRules = {
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")},
            {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")}};

    /**
     * Resolves the storage roots eagerly, so roots that appear after construction are not seen by
     * this instance; build a new scanner to pick them up.
     */
    public MediaScanner(Context context) {
        this.scanDirs = DeviceUtils.getStorageDirs(context);
        this.context = context;
    }

    /**
     * Fills appInfo's name and icon for a file treated as a package archive, writing into the
     * caller's object rather than returning a new one, and always leaving name non-empty.
     */
    public static void loadAppInfo(Context context, String path, AppInfo appInfo) {
        // Taken up front because it is the fallback name when the archive cannot be parsed or has
        // no label.
        String fileName = new File(path).getName();
        PackageManager pm = context.getPackageManager();
        // Returns null for a file the package parser cannot read, in which case only the file-name
        // fallback below applies.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo0 = pkgInfo.applicationInfo;
            // Pointing both source paths at the archive lets loadLabel and loadIcon read resources
            // from the uninstalled file; without these two lines they have no file to read the
            // label and icon from.
            appInfo0.sourceDir = path;
            appInfo0.publicSourceDir = path;
            appInfo.name = appInfo0.loadLabel(pm).toString();
            // The icon and, if needed, the fallback below are only attempted when the archive
            // parsed, so an unparsable file keeps whatever icon appInfo already had.
            appInfo.icon = appInfo0.loadIcon(pm);
            if (appInfo.icon == null) {
                // Falls back to an icon looked up by the archive's package name through
                // DeviceUtils.
                appInfo.icon = DeviceUtils.getAppIcon(context, appInfo0.packageName);
            }
        }
        // Covers both a null pkgInfo and a blank label; for example an unreadable file at
        // /x/y/b.bin ends up named b.bin.
        if (TextUtils.isEmpty(appInfo.name)) {
            appInfo.name = fileName;
        }
    }

    /**
     * Maps a path to a kind code from 0 to 5 by testing suffix groups in a fixed order, the first
     * group that matches winning; run stores the result in AppInfo.count and uses 1 to decide
     * whether to call loadAppInfo.
     */
    public static int getFileKind(String path) {
        // Checked before every suffix group, so a path that passes FileUtils.hasArchiveSuffix is
        // kind 1 even if it would also match a later group.
        if (FileUtils.hasArchiveSuffix(path)) {
            // Kind 1 is also the value of the final fallback below, so archives and paths matching
            // no group both go through loadAppInfo in run.
            return 1;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Each comparison lowercases the whole path first, so matching is case-insensitive on
            // the path side and only a lower-case decoded suffix can ever match.
            return 0;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Reached only when the archive test and the kind-0 group both failed.
            return 2;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Group order matters: a suffix listed in both an earlier group and this one yields
            // the earlier code.
            return 3;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Kind 4 group, tested after groups 0, 2 and 3.
            return 4;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Last explicit group; anything left falls through to 1 below.
            return 5;
        } else return 1;
    }

    /**
     * Maps a path to a level code stored in AppInfo.flags by passes two and three; its only
     * possible results are 0, 1 and 3, tested in order with the first match winning.
     */
    public static int getFileLevel(String path) {
        // As in getFileKind, the archive test comes first, so an archive gets 3 whatever its
        // suffix.
        if (FileUtils.hasArchiveSuffix(path)) {
            // Level 3 is also the final default, so an archive and a path matching no group here
            // end up with the same level.
            return 3;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // First suffix group, returning level 0.
            return 0;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Second group, returning level 1; its suffixes are tested only after the first group
            // fails.
            return 1;
        } else if (path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode(""))) {
            // Third group also returns 0, so a path in either the first or the third group gets
            // the same level, for example both land in level 0 when subscribers filter by flags.
            return 0;
        }
        // evaluated without effect on the result
        if (!path.toLowerCase().endsWith(StringDecoder.decode(""))
                && !path.toLowerCase().endsWith(StringDecoder.decode(""))
                && path.toLowerCase().endsWith(StringDecoder.decode(""))) {
        }
        // Every path that misses all three groups reaches this line, including one that passes the
        // empty-bodied test above.
        return 3;
    }

    /**
     * Gate used by all three passes: only paths accepted here become AppInfo entries, so a suffix
     * that getFileKind or getFileLevel knows but this list lacks is never classified at all.
     */
    public static boolean isMediaFile(String path) {
        // Short-circuit OR, so the archive test runs first and the lowercase suffix checks run
        // only when it fails; the first match ends the evaluation.
        return (FileUtils.hasArchiveSuffix(path) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")) ||
                path.toLowerCase().endsWith(StringDecoder.decode("")));
    }

    /**
     * Wraps one hit in a fresh StateHolder2 and posts it; with the default EventBus the post
     * happens on the scanning thread, and delivery to subscribers follows EventBus's own threading
     * rules.
     */
    public static void submitEntry(AppInfo appInfo) {
        // A new holder per hit means subscribers never see a later hit overwrite an earlier
        // event's info.
        StateHolder2 holder = new StateHolder2();
        holder.info = appInfo;
        EventBus.getDefault().post(holder);
    }

    /**
     * Runs three passes in sequence and posts one StateHolder2 per accepted file in each, then the
     * end marker; a file under a root is reported in pass one and again in pass two, and again in
     * pass three if it also lies under a rule sub-path.
     */
    @Override
    public void run() {
        StringDecoder.decode("");
        // Pass one: walk each whole root and report every accepted file with flags fixed at 2.
        for (String dirStr : this.scanDirs) {
            // The walk's start directory is built from the root string through ViewLogUtils with
            // File.separator and an empty string.
            File dir = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(dirStr), File.separator, ""));
            // Roots that are missing or not directories are skipped, so an unavailable storage
            // entry simply adds no hits instead of stopping the scan.
            if (!(dir.exists() && dir.isDirectory())) {
                StringDecoder.decode("");
                continue;
            }
            // A FIFO queue seeded with the root: poll takes from the head and addLast appends,
            // giving a breadth-first walk; for a root holding folder A that holds file x, the
            // queue goes [root] to [A] to [x], and x is reported on the third poll.
            LinkedList<File> list = new LinkedList<>();
            list.add(dir);
            File temp;
            // poll returns null once the queue is empty, which is the only way this loop ends.
            while ((temp = list.poll()) != null) {
                // A path listed earlier may be gone by the time it is polled; such entries are
                // dropped silently.
                if (!temp.exists()) continue;
                if (temp.isDirectory()) {
                    // listFiles yields null when the directory cannot be read, and both that and
                    // an empty directory are skipped without adding anything.
                    File[] files = temp.listFiles();
                    if (files == null || files.length == 0) {
                        continue;
                    }
                    // Children are appended in listFiles order, which the platform does not sort,
                    // so the report order within a directory can vary between runs.
                    for (File f : files) {
                        if (f != null) {
                            list.addLast(f);
                        }
                    }
                } else {
                    // Only accepted files produce an entry; every other regular file is passed
                    // over without any event.
                    if (isMediaFile(temp.getPath())) {
                        AppInfo appInfo = new AppInfo();
                        // Passes one and two set packageName from a constant rather than a
                        // folderRules row.
                        appInfo.packageName = StringDecoder.decode("");
                        // AppInfo fields are reused for file data here: dataSize holds the
                        // modification time in milliseconds, and cacheSize below holds the length
                        // in bytes.
                        appInfo.dataSize = temp.lastModified();
                        // The kind code goes into count, and only kind 1 takes the loadAppInfo
                        // path below.
                        appInfo.count = getFileKind(temp.getPath());
                        // Pass one stores 2, a value getFileLevel never returns, so an entry with
                        // flags 2 can only have come from this pass.
                        appInfo.flags = 2;
                        appInfo.selected = false;
                        // For kind 1 the name comes from the package label or the file-name
                        // fallback in loadAppInfo; other kinds just use the file name.
                        if (appInfo.count == 1) {
                            loadAppInfo(this.context, temp.getPath(), appInfo);
                        } else {
                            appInfo.name = temp.getName();
                        }
                        // summary carries the full path, which is what identifies the file to a
                        // subscriber.
                        appInfo.summary = temp.getPath();
                        // length() gives the size in bytes and 0 if the file vanished after
                        // isMediaFile accepted it.
                        appInfo.cacheSize = temp.length();
                        // Posted right away, so subscribers see hits while the walk is still
                        // running rather than in one batch at the end.
                        submitEntry(appInfo);
                    }
                }
            }
        }

        // Pass two repeats pass one's walk over the same roots; the only change is that flags
        // comes from getFileLevel instead of the fixed 2.
        for (String dirStr : this.scanDirs) {
            // Same start directory as pass one, built the same way through ViewLogUtils.
            File dir = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(dirStr), File.separator, ""));
            // Missing roots are skipped here as well, without the extra decode call of pass one.
            if (!(dir.exists() && dir.isDirectory())) continue;
            LinkedList<File> list = new LinkedList<>();
            list.add(dir);
            File temp;
            // Same breadth-first queue as pass one, emptied before the next root starts.
            while ((temp = list.poll()) != null) {
                if (!temp.exists()) continue;
                if (temp.isDirectory()) {
                    File[] files = temp.listFiles();
                    if (files == null || files.length == 0) {
                        continue;
                    }
                    for (File f : files) {
                        if (f != null) {
                            list.addLast(f);
                        }
                    }
                } else {
                    // Same acceptance test, so this pass reports exactly the files pass one
                    // reported for this root, as long as none changed in between.
                    if (isMediaFile(temp.getPath())) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.packageName = StringDecoder.decode("");
                        appInfo.dataSize = temp.lastModified();
                        // Kind is recomputed rather than carried over from pass one, since each
                        // pass builds new AppInfo objects.
                        appInfo.count = getFileKind(temp.getPath());
                        // Level per getFileLevel, so entries from this pass carry 0, 1 or 3.
                        appInfo.flags = getFileLevel(temp.getPath());
                        appInfo.selected = false;
                        if (appInfo.count == 1) {
                            loadAppInfo(this.context, temp.getPath(), appInfo);
                        } else {
                            appInfo.name = temp.getName();
                        }
                        appInfo.summary = temp.getPath();
                        appInfo.cacheSize = temp.length();
                        submitEntry(appInfo);
                    }
                }
            }
        }

        // Pass three: for each root, walk a sub-path taken from each folderRules row, so R roots
        // and N rows give up to R times N separate walks.
        for (String dirStr : this.scanDirs) {
            // Rows are visited in array order, and a file under two rows' sub-paths is reported
            // once per row.
            for (String[] rule : folderRules) {
                // rule[2] is appended directly after the root string with no separator added here,
                // so the joined string alone decides whether a separator falls between them.
                File dir = new File(ViewLogUtils.newBuilderWith(dirStr)
                        .append(rule[2]).toString());
                // Sub-paths that do not exist under this root are skipped, which is the common
                // case when most rows match nothing.
                if (!(dir.exists() && dir.isDirectory())) continue;
                LinkedList<File> list = new LinkedList<>();
                list.add(dir);
                File temp;
                // Same breadth-first walk as the earlier passes, but rooted at the rule's sub-path
                // instead of the whole root.
                while ((temp = list.poll()) != null) {
                    if (!temp.exists()) continue;
                    if (temp.isDirectory()) {
                        File[] files = temp.listFiles();
                        if (files == null || files.length == 0) {
                            continue;
                        }
                        for (File f : files) {
                            if (f != null) {
                                list.addLast(f);
                            }
                        }
                    } else {
                        // Acceptance is the same suffix test as before; the rule only decides
                        // where to look and which package name is attached.
                        if (isMediaFile(temp.getPath())) {
                            // rule[1] becomes the reported package name for every hit below this
                            // rule's folder.
                            String pkg = rule[1];
                            String prefix = rule[0];
                            AppInfo appInfo = new AppInfo();
                            // Unlike passes one and two, packageName here comes from the matching
                            // rule row.
                            appInfo.packageName = pkg;
                            appInfo.dataSize = temp.lastModified();
                            appInfo.count = getFileKind(temp.getPath());
                            // Level is computed as in pass two, so rule hits carry 0, 1 or 3.
                            appInfo.flags = getFileLevel(temp.getPath());
                            appInfo.selected = false;
                            // Kind 1 still goes through loadAppInfo, which replaces only name and
                            // icon and leaves the rule's packageName in place.
                            if (appInfo.count == 1) {
                                loadAppInfo(this.context, temp.getPath(), appInfo);
                            } else {
                                appInfo.name = temp.getName();
                            }
                            appInfo.summary = temp.getPath();
                            appInfo.cacheSize = temp.length();
                            // Posted per hit as in the other passes.
                            submitEntry(appInfo);
                        }
                    }
                }
            }
        }
        // The end marker is posted only when all three passes return normally, so subscribers can
        // treat it as the last event from this scan.
        EventBus.getDefault().post(new ScanFinishedEvent());
    }
}
