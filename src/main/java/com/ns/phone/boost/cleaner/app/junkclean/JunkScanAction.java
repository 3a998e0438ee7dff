/*
 * Finds reclaimable storage for a cleaner screen and reports it as AppItem2 results over EventBus.
 * Four Thread fields share one instance: scanThread covers archive files, rule folders,
 * app-specific folders and camera thumbnails; packageSizeThread asks the package manager for
 * per-package cache sizes and waits for the callbacks; rulesScanThread walks package folders and
 * per-package rules; residualThread handles leftovers of removed apps, the rule prefix tree and a
 * bounded walk for empty folders, cache files and logs. Results pass through postResult, which
 * drops output from cancelled or superseded instances, and each thread ends by posting an
 * IntHolder2 code naming the stage that finished. The constructor must run before any thread,
 * because it indexes the rules into rulesById, rulesByPath and the prefix tree that scanRuleNode
 * reads.
 */
package com.ns.phone.boost.cleaner.app.junkclean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.util.JNIUtil;

import androidx.collection.ArrayMap;
import app.core.AppHelper;
import app.core.AppInfo2;
import app.core.AppItem2;
import app.core.AppLabelCache;
import app.core.DebugInfo;
import app.core.DisplayUtils;
import app.core.DocumentFileCompat;
import de.greenrobot.event.EventBus;
import app.core.FileCategory;
import app.core.FontFileUtils;
import app.core.IntHolder2;
import app.core.ItemStore;
import app.core.KeyRegistry;
import app.core.LocalStore;
import app.core.MessagingUtils;
import app.core.NamedValue2;
import app.core.PopupSettings;
import app.core.ResultEvent;
import app.core.RuleTrieNode;
import app.core.RuleSet;
import app.core.SettingsState;
import app.core.StoragePathResolver;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.StringTables;
import app.core.TextHolder;
import app.core.TextHolder4;
import app.core.ViewLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance drives one scan. Its threads share the cancelled flag, the lazily built
 * installed-app map and the stats counters below. Progress text goes out as TextHolder4 events,
 * results as ResultEvent, and stage completion as IntHolder2 with codes 2, 3, 4 and 5.
 */
public class JunkScanAction {
    public static final String TAG;
    /**
     * Shared counter of scanners created. Each constructor raises it and keeps the new value as
     * instanceId. Once a newer instance exists, older ones fail the instanceId == instanceCount
     * test in postResult and at the end of each thread, so their late results and completion codes
     * are never posted.
     */
    public static long instanceCount;
    /**
     * Path fragments that disqualify a file from the cache-file group in scanStorageForJunk even
     * when it ends with the cache suffix. The static initializer fills the list with two decoded
     * entries.
     */
    public static List<String> ignoredPathParts;
    /**
     * Files with the cache suffix found by scanStorageForJunk. residualThread creates this set and
     * the two below right before calling that method, which clears them first and so needs them
     * non-null.
     */
    public Set<String> cacheFilePaths;
    /**
     * Files ending with one of the two log suffixes found by scanStorageForJunk; posted together
     * as a single kind 6 item.
     */
    public Set<String> logFilePaths;
    /**
     * Per-package cache entries added by PackageStatsListener callbacks. packageSizeThread
     * replaces it with a synchronized list at the start of each run, because the callbacks may add
     * from other threads while the thread later sorts it.
     */
    public List<AppInfo2> packageCacheList;
    /**
     * Empty folders found by scanStorageForJunk, including roots that list no entries; posted
     * together as one kind 2 item.
     */
    public Set<String> cacheDirPaths;
    /**
     * Lazily built map from trimmed package name to label. The field is volatile so the
     * double-checked locking in getInstalledApps hands a fully built map to every scan thread.
     */
    public volatile Map<String, String> installedApps;
    /**
     * Cooperative stop flag polled by the scan loops. Once it is set, postScanProgress and
     * postResult also stop posting, so a cancelled scan emits no further events even from a loop
     * that has not yet reached its next check.
     */
    public boolean cancelled = false;

    // Scans apk files, rule folders, labelled app folders and camera thumbnails
    public final Thread scanThread = new Thread(StringDecoder.decode("")) {
        @Override
        public void run() {
            // Background priority keeps the long file walks from competing with the UI thread; the
            // other three threads and RangeScanTask set the same priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            StringDecoder.decode("");
            JunkScanAction self = JunkScanAction.this;
            // Names kept in LocalStore. The flag given to postFileItem below is the negation of
            // matchesKeywordOrList on the archive's parent folder, so a folder that matches these
            // names yields false.
            List<String> storedPackages = LocalStore.getInstance().listNames();

            // Labeled block so that a cancellation inside either of the first two archive passes
            // jumps straight past all three of them to the rule-folder stage.
            scanApkFiles:
            {
                // Paths the caller handed in. Only existing archive files whose parent folder is
                // not excluded produce a progress event and a result.
                for (String basePath : self.selectedPaths) {
                    File file = new File(basePath);
                    if (self.cancelled) {
                        break scanApkFiles;
                    }
                    if (file.exists() && FileCategory.isArchiveFile(file)
                            && !self.isExcludedPath(file.getParentFile().getAbsolutePath())) {
                        self.postScanProgress(file.getPath());
                        // The last argument of matchesKeywordOrList is false for selected paths
                        // and extra folders but true for the named-folder pass below.
                        self.postFileItem(file, !MessagingUtils.matchesKeywordOrList(
                                file.getParentFile().getAbsolutePath(), storedPackages, false));
                    }
                }

                // Folders to search are KeyRegistry.keys plus the text of every item row in the
                // app DAO. The HashSet drops duplicates, so each folder name is listed once per
                // storage root.
                List<TextHolder> texts = RulesDatabase.getInstance().getAppDao().getItems();
                HashSet<String> folderNames = new HashSet<>(KeyRegistry.keys);
                for (TextHolder text : texts) {
                    folderNames.add(text.text);
                }
                for (String folderName : folderNames) {
                    for (String storageRoot : self.storageRoots) {
                        // listFiles returns null for a missing or unreadable folder; the null and
                        // length checks treat that like an empty folder and move on.
                        File[] files = new File(ViewLogUtils.concatStrings(storageRoot, folderName)).listFiles();
                        if (files != null && files.length != 0) {
                            for (File file : files) {
                                if (self.cancelled) {
                                    break scanApkFiles;
                                }
                                // Directories are skipped even when FileCategory.isArchiveFile
                                // accepts their names; only plain files become archive results.
                                if (file != null && file.exists() && FileCategory.isArchiveFile(file) && !file.isDirectory()
                                        && !self.isExcludedPath(file.getParentFile().getAbsolutePath())) {
                                    self.postScanProgress(file.getPath());
                                    // A parent path containing a blocked keyword forces the flag
                                    // to false. Otherwise the same stored-name test as for
                                    // selected paths runs, with true as its last argument.
                                    if (MessagingUtilsInternals.containsBlockedKeyword(file.getParentFile().getAbsolutePath())) {
                                        self.postFileItem(file, false);
                                    } else {
                                        self.postFileItem(file, !MessagingUtils.matchesKeywordOrList(
                                                file.getParentFile().getAbsolutePath(), storedPackages, true));
                                    }
                                }
                            }
                        }
                    }
                }

                // Extra folders registered on the application object get the same archive test as
                // the selected paths.
                Set<String> extraCacheDirs = CleanApp.instance.extraCacheDirs;
                if (extraCacheDirs != null && extraCacheDirs.size() > 0) {
                    // Counts non-empty folders already scanned. The test runs before the
                    // increment, so at most 1001 non-empty folders are processed: after the 1001st
                    // the counter reads 1001 and the next non-empty folder breaks the loop. Empty
                    // or unreadable folders do not advance the counter.
                    int scannedDirs = 0;
                    scanExtraDirs:
                    for (String dirPath : extraCacheDirs) {
                        File[] files = new File(dirPath).listFiles();
                        if (files != null && files.length != 0) {
                            int nextCount = scannedDirs + 1;
                            if (scannedDirs > 1000) {
                                break;
                            }
                            for (File file : files) {
                                if (self.cancelled) {
                                    break scanExtraDirs;
                                }
                                if (file != null && file.exists() && FileCategory.isArchiveFile(file) && !file.isDirectory()
                                        && !self.isExcludedPath(file.getParentFile().getAbsolutePath())) {
                                    self.postScanProgress(file.getPath());
                                    self.postFileItem(file, !MessagingUtils.matchesKeywordOrList(
                                            file.getParentFile().getAbsolutePath(), storedPackages, false));
                                }
                            }
                            scannedDirs = nextCount;
                        }
                    }
                }
            }

            // Second stage: rule folders from the app DAO, saved user rules and app-specific
            // folders. A cancellation in the rule-record loop leaves this whole block and resumes
            // at the label table pass.
            scanRuleFolders:
            {
                // Each NamedValue2 record names a folder relative to every storage root. The
                // enabled flag decides how its content is gathered and which selection level the
                // grouped result gets.
                for (NamedValue2 cacheRule : RulesDatabase.getInstance().getAppDao().getRecords()) {
                    if (self.cancelled) {
                        break scanRuleFolders;
                    }
                    for (String storageRoot : self.storageRoots) {
                        String path = ViewLogUtils.newBuilderWith(storageRoot).append(cacheRule.name).toString();
                        if (!self.isExcludedPath(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                HashSet<String> paths = new HashSet<>();
                                self.postScanProgress(path);
                                // Enabled records gather only empty subfolders and files with the
                                // decoded suffix through collectTrashEntries; disabled ones gather
                                // every file and folder through collectAllPaths. Either way
                                // reportGroup posts one item sized as the whole folder, at level 2
                                // for enabled and 1 for disabled records.
                                if (cacheRule.enabled) {
                                    self.collectTrashEntries(paths, file);
                                } else {
                                    self.collectAllPaths(paths, file);
                                }
                                self.reportGroup(paths, file, cacheRule);
                            }
                        }
                    }
                }

                // Saved PopupSettings rules use positiveText as an absolute path. All of them
                // merge into one result, so only a single kind 41 item is posted however many
                // rules exist.
                ArrayList<PopupSettings> scanRules = AppHelperCoroutines.loadSavedItems();
                collectRules:
                {
                    if (scanRules.size() > 0) {
                        HashSet<String> paths = new HashSet<>();
                        // Adds the full measured size of every existing rule path, directories
                        // included, even when collectMatchingFiles then adds only some files from
                        // inside them.
                        long totalSize = 0L;
                        for (PopupSettings rule : scanRules) {
                            if (self.cancelled) {
                                break collectRules;
                            }
                            if (rule != null && !TextUtils.isEmpty(rule.positiveText)) {
                                File file = new File(rule.positiveText);
                                if (file.exists()) {
                                    totalSize += self.measureSize(file);
                                    if (file.isDirectory()) {
                                        // For a directory, collectMatchingFiles adds entries by
                                        // the rule's own filters, with dismissOnTouch passed as
                                        // the flag that stops descent into subfolders. When
                                        // cancelable is set, the directory path itself is added as
                                        // well.
                                        self.collectMatchingFiles(paths, rule.positiveText, rule, rule.dismissOnTouch);
                                        if (rule.cancelable) {
                                            paths.add(rule.positiveText);
                                        }
                                        continue;
                                    }
                                    // A rule that names a plain file adds that path directly.
                                    paths.add(rule.positiveText);
                                }
                            }
                        }
                        if (paths.size() > 0) {
                            // Kind 41 with risk level 2. The constructor receives no path or
                            // title, so the paths set and totalSize carry all of the data.
                            AppItem2 item = new AppItem2(2, null, 0L, null, 2, true, null, "", "", null);
                            item.kind = 41;
                            item.paths = paths;
                            item.totalSize = totalSize;
                            item.riskLevel = 2;
                            self.postResult(item);
                        }
                    }
                }

                // installedAppIterator yields package-name strings. This pass only records whether
                // at least one of them matches a decoded pattern.
                Iterator candidates = ViewLogUtilsInternals.installedAppIterator(self);
                boolean hasMatch = false;
                while (candidates.hasNext()) {
                    String name = (String) candidates.next();
                    if (MessagingUtils.matchesRegex(StringDecoder.decode(""), name)) {
                        hasMatch = true;
                    }
                }
                // With no matching package installed, a decoded folder under each root is reported
                // as one result labelled R.string.q8. Missing, empty or excluded folders are
                // skipped; the size comes from ViewLogUtilsInternals.postAndMeasure.
                if (!hasMatch) {
                    for (String storageRoot : self.storageRoots) {
                        File dir = new File(ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, ""));
                        if (dir.exists() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(dir, self, dir);
                            self.postFileResult(dir, self.context.getResources().getString(R.string.q8),
                                    self.context.getResources().getString(R.string.q8), size);
                        }
                    }
                }

                // Same pattern as above, but the matching names are kept so that the folder can be
                // reported once per matching package through reportItem, which attaches that
                // package's label.
                ArrayList<String> matchedNames = new ArrayList<>();
                candidates = ViewLogUtilsInternals.installedAppIterator(self);
                while (candidates.hasNext()) {
                    String name = (String) candidates.next();
                    if (MessagingUtils.matchesRegex(StringDecoder.decode(""), name)) {
                        matchedNames.add(name);
                    }
                }
                if (matchedNames.size() > 0) {
                    for (String storageRoot : self.storageRoots) {
                        File dir = new File(ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, ""));
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            for (String name : matchedNames) {
                                self.reportItem(dir, "", name, self.context.getString(R.string.ix), true, 0L);
                            }
                        }
                    }
                } else {
                    // No matching package: the folder is reported as a whole under R.string.iy
                    // instead, with the same missing, empty and excluded checks.
                    for (String storageRoot : self.storageRoots) {
                        File dir = new File(ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, ""));
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(dir, self, dir);
                            self.postFileResult(dir, self.context.getResources().getString(R.string.iy),
                                    self.context.getResources().getString(R.string.iy), size);
                        }
                    }
                }

                // One pass sets three facts: hasKnownPackage tests for one decoded package name
                // among installed apps, firstMatch is set by one decoded pattern, and anyMatch by
                // either of two other patterns.
                boolean hasKnownPackage = self.getInstalledApps().containsKey(StringDecoder.decode(""));
                candidates = ViewLogUtilsInternals.installedAppIterator(self);
                boolean anyMatch = false;
                boolean firstMatch = false;
                while (candidates.hasNext()) {
                    String name = (String) candidates.next();
                    if (MessagingUtils.matchesRegex(StringDecoder.decode(""), name)) {
                        firstMatch = true;
                    }
                    if (!MessagingUtils.matchesRegex(StringDecoder.decode(""), name)
                            && !MessagingUtils.matchesRegex(StringDecoder.decode(""), name)) {
                        continue;
                    }
                    anyMatch = true;
                }
                // When no name matches the second pair of patterns, a folder under each root is
                // reported under R.string.a66.
                if (!anyMatch) {
                    for (String storageRoot : self.storageRoots) {
                        File dir = new File(ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(storageRoot)));
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(dir, self, dir);
                            self.postFileResult(dir, self.context.getResources().getString(R.string.a66),
                                    self.context.getResources().getString(R.string.a66), size);
                        }
                    }
                }
                // With neither the exact package nor firstMatch, two folders per root are
                // reported; with only the exact package, one folder is reported. Both cases use
                // R.string.cu, and when firstMatch is true nothing is reported here.
                if (!hasKnownPackage && !firstMatch) {
                    for (String storageRoot : self.storageRoots) {
                        String firstPath = ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(storageRoot));
                        String secondPath = ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(storageRoot));
                        File dir = new File(firstPath);
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(dir, self, dir);
                            self.postFileResult(dir, self.context.getResources().getString(R.string.cu),
                                    self.context.getResources().getString(R.string.cu), size);
                        }
                        File secondDir = new File(secondPath);
                        if (secondDir.exists() && secondDir.isDirectory() && !isEmptyDir(secondDir.getAbsolutePath())
                                && !self.isExcludedPath(secondDir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(secondDir, self, secondDir);
                            self.postFileResult(secondDir, self.context.getResources().getString(R.string.cu),
                                    self.context.getResources().getString(R.string.cu), size);
                        }
                    }
                } else if (hasKnownPackage && !firstMatch) {
                    for (String storageRoot : self.storageRoots) {
                        File dir = new File(ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(storageRoot)));
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            long size = ViewLogUtilsInternals.postAndMeasure(dir, self, dir);
                            self.postFileResult(dir, self.context.getResources().getString(R.string.cu),
                                    self.context.getResources().getString(R.string.cu), size);
                        }
                    }
                }

                // Counts names matching either of two decoded patterns; only a count of zero leads
                // to the reports below.
                candidates = ViewLogUtilsInternals.installedAppIterator(self);
                int matchCount = 0;
                while (candidates.hasNext()) {
                    String name = (String) candidates.next();
                    if (!MessagingUtils.matchesRegex(StringDecoder.decode(""), name)
                            && !MessagingUtils.matchesRegex(StringDecoder.decode(""), name)) {
                        continue;
                    }
                    matchCount++;
                }
                // The first folder is reported whole under R.string.a04 with a measureSize total.
                // Then each non-empty subfolder of a second folder is reported on its own unless a
                // decoded prefix joined with the subfolder name is an installed package.
                if (matchCount == 0) {
                    for (String storageRoot : self.storageRoots) {
                        String separator = File.separator;
                        File dir = new File(ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), separator, ""));
                        if (dir.exists() && dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                                && !self.isExcludedPath(dir.getAbsolutePath())) {
                            self.postScanProgress(dir.getAbsolutePath());
                            self.postFileResult(dir, self.context.getResources().getString(R.string.a04),
                                    self.context.getResources().getString(R.string.a04), self.measureSize(dir));
                        }
                        File parentDir = new File(ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.buildPair(storageRoot, separator)));
                        if (parentDir.exists() && parentDir.isDirectory()) {
                            File[] children = parentDir.listFiles();
                            if (children != null) {
                                for (File child : children) {
                                    // The installed test joins the decoded prefix and the child's
                                    // name; e.g. a child whose joined name is a key of
                                    // getInstalledApps is left alone.
                                    if (child != null && child.isDirectory() && !self.getInstalledApps()
                                            .containsKey(StringDecoder.decode("") + child.getName())
                                            && !isEmptyDir(child.getAbsolutePath())
                                            && !self.isExcludedPath(child.getAbsolutePath())) {
                                        self.postScanProgress(child.getAbsolutePath());
                                        self.postFileResult(child, self.context.getResources().getString(R.string.a04),
                                                self.context.getResources().getString(R.string.a04),
                                                self.measureSize(child));
                                    }
                                }
                            }
                        }
                    }
                }

                // Per-root pass over app-specific folders; cancellation breaks this labeled loop
                // and skips every remaining root at once.
                scanAppFolders:
                for (String storageRoot : self.storageRoots) {
                    // Maps a parent folder, relative to the root, to a suffix appended after the
                    // name of each installed package found inside it.
                    ArrayMap<String, String> folderSuffixes = new ArrayMap<>();
                    folderSuffixes.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    folderSuffixes.put(StringDecoder.decode(""), "");
                    folderSuffixes.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    folderSuffixes.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    folderSuffixes.put("", StringDecoder.decode(""));
                    folderSuffixes.put(StringDecoder.decode(""), "");
                    scanSuffixes:
                    {
                        for (Map.Entry<String, String> entry : folderSuffixes.entrySet()) {
                            String folder = storageRoot + File.separator + entry.getKey();
                            File dir = new File(folder);
                            if (dir.exists()) {
                                File[] files = dir.listFiles();
                                if (files != null && files.length != 0) {
                                    for (File child : files) {
                                        if (self.cancelled) {
                                            break scanSuffixes;
                                        }
                                        if (child != null && child.exists()) {
                                            String name = child.getName();
                                            // Only children whose name is an installed package
                                            // count. The reported path is the folder, that name
                                            // and the entry's suffix; it must exist, be non-empty
                                            // and not excluded before reportItem posts it under
                                            // R.string.el.
                                            if (!TextUtils.isEmpty(name) && self.isInstalledPackage(name)) {
                                                File target = new File(ViewLogUtils.buildPair(folder, name)
                                                        .append(entry.getValue()).toString());
                                                if (target.exists() && !self.isExcludedPath(target.getAbsolutePath())
                                                        && !isEmptyDir(target.getAbsolutePath())) {
                                                    self.reportItem(target, "", name,
                                                            self.context.getString(R.string.el), true, 0L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // appFolders maps a root-relative folder to a map of package-name patterns
                        // and labels. The chained helper calls fill one group each and register it
                        // under a folder key; the last group is put directly.
                        ArrayMap appFolders = new ArrayMap<>();
                        ArrayMap group1 = new ArrayMap<>();
                        String key = StringDecoder.decode("");
                        key = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, group1, key, "");
                        ArrayMap group2 = ViewLogUtils.putAndCreate(appFolders,
                                ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, group1, key, ""), group1);
                        key = StringDecoder.decode("");
                        ArrayMap group3 = ViewLogUtils.putAndCreate(appFolders,
                                ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, group2, key, ""), group2);
                        key = StringDecoder.decode("");
                        ArrayMap group4 = ViewLogUtils.putAndCreate(appFolders,
                                ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, group3, key, ""), group3);
                        key = StringDecoder.decode("");
                        ArrayMap group5 = ViewLogUtils.putAndCreate(appFolders,
                                ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, group4, key, ""), group4);
                        key = StringDecoder.decode("");
                        ArrayMap group6 = ViewLogUtils.putAndCreate(appFolders,
                                ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, group5, key, ""), group5);
                        key = StringDecoder.decode("");
                        appFolders.put(ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, group6, key, ""), group6);

                        // A folder is reported only when some installed package matches one of its
                        // patterns. The search stops at the first matching pattern, and that
                        // package's name is attached to the result.
                        for (Object folderKey : appFolders.keySet()) {
                            String relativePath = (String) folderKey;
                            File dir = new File(ViewLogUtils.concatStrings(storageRoot, relativePath));
                            if (!dir.exists()) {
                                continue;
                            }
                            String category = self.context.getString(R.string.el);
                            Map labels = (Map) appFolders.get(relativePath);
                            boolean matched = false;
                            String matchedPackage = "";
                            for (Object patternKey : labels.keySet()) {
                                String pattern = (String) patternKey;
                                Iterator names = ViewLogUtilsInternals.installedAppIterator(self);
                                while (names.hasNext()) {
                                    String name = (String) names.next();
                                    if (MessagingUtils.matchesRegex(pattern, name)) {
                                        category = (String) labels.get(name);
                                        matched = true;
                                        matchedPackage = name;
                                        break;
                                    }
                                }
                                if (matched) {
                                    break;
                                }
                            }
                            if (matched && !self.isExcludedPath(dir.getAbsolutePath())) {
                                if (dir.isDirectory()) {
                                    isEmptyDir(dir.getAbsolutePath());
                                }
                                self.reportItem(dir, "", matchedPackage, category, true, 0L);
                            }
                        }
                    }

                    // Leftover data folders: a child of this decoded folder is reported when
                    // isLeftoverName accepts its name and no installed package owns it.
                    String dataDir = ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, "");
                    File dataDirFile = new File(dataDir);
                    if (dataDirFile.exists()) {
                        File[] files = dataDirFile.listFiles();
                        // An empty or unreadable listing leaves the storage-root loop through this
                        // break, so the second folder pass and any remaining roots are not visited
                        // in this stage.
                        if (files == null || files.length == 0) {
                            break;
                        }
                        int length = files.length;
                        for (int i = 0; i < length; i++) {
                            if (self.cancelled) {
                                break scanAppFolders;
                            }
                            File child = files[i];
                            if (child != null && child.exists()) {
                                String name = child.getName();
                                if (!TextUtils.isEmpty(name) && self.isLeftoverName(name) && !self.isInstalledPackage(name)) {
                                    File leftover = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(dataDir), File.separator, name));
                                    if (leftover.exists() && !self.isExcludedPath(leftover.getAbsolutePath())
                                            && !isEmptyDir(leftover.getAbsolutePath())) {
                                        // Each leftover becomes one kind 4 item titled
                                        // R.string.a87, carrying every contained path from
                                        // collectAllPaths and the measured folder size.
                                        HashSet<String> paths = new HashSet<>();
                                        self.postScanProgress(name);
                                        self.collectAllPaths(paths, leftover);
                                        leftover.getAbsolutePath();
                                        String title = self.context.getString(R.string.a87);
                                        AppItem2 item = new AppItem2(10, null, 0L, null, 2, true, null, title,
                                                leftover.getAbsolutePath(), null);
                                        item.kind = 4;
                                        item.paths = paths;
                                        item.totalSize = self.measureSize(leftover);
                                        item.riskLevel = 2;
                                        self.postResult(item);
                                    }
                                }
                            }
                        }
                        // Second decoded folder with the same leftover test and item layout as the
                        // pass above; an empty listing ends the root loop the same way.
                        String obbDir = ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, "");
                        File obbDirFile = new File(obbDir);
                        if (obbDirFile.exists()) {
                            File[] obbFiles = obbDirFile.listFiles();
                            if (obbFiles == null || obbFiles.length == 0) {
                                break;
                            }
                            for (File child : obbFiles) {
                                if (self.cancelled) {
                                    break scanAppFolders;
                                }
                                if (child != null && child.exists()) {
                                    String name = child.getName();
                                    if (!TextUtils.isEmpty(name) && self.isLeftoverName(name) && !self.isInstalledPackage(name)) {
                                        File leftover = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(obbDir), File.separator, name));
                                        if (leftover.exists() && !self.isExcludedPath(leftover.getAbsolutePath())
                                                && !isEmptyDir(leftover.getAbsolutePath())) {
                                            HashSet<String> paths = new HashSet<>();
                                            self.postScanProgress(name);
                                            self.collectAllPaths(paths, leftover);
                                            leftover.getAbsolutePath();
                                            String title = self.context.getString(R.string.a87);
                                            AppItem2 item = new AppItem2(10, null, 0L, null, 2, true, null, title,
                                                    leftover.getAbsolutePath(), null);
                                            item.kind = 4;
                                            item.paths = paths;
                                            item.totalSize = self.measureSize(leftover);
                                            item.riskLevel = 2;
                                            self.postResult(item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Label table pass: every folder in buildLabelTable that is non-empty and not excluded
            // under a root is checked for an installed owner.
            List<String> roots = self.storageRoots;
            Context context = self.context;
            Map<String, String> installed = self.getInstalledApps();
            Map<String, Map<String, String>> labelTable = JunkScanAction.buildLabelTable(context);
            for (String folder : labelTable.keySet()) {
                for (String root : roots) {
                    File dir = new File(ViewLogUtils.concatStrings(root, folder));
                    if (dir.isDirectory() && !isEmptyDir(dir.getAbsolutePath())
                            && !self.isExcludedPath(dir.getAbsolutePath())) {
                        // label ends as the value of the last pattern examined. When no package
                        // matches, that is the last entry of the folder's map; e.g. patterns p1 to
                        // L1 and p2 to L2 with neither installed post the folder under L2.
                        String label = null;
                        Map<String, String> labels = labelTable.get(folder);
                        boolean ownerInstalled = false;
                        for (String pattern : labels.keySet()) {
                            label = labels.get(pattern);
                            for (String packageName : installed.keySet()) {
                                if (MessagingUtils.matchesRegex(pattern, packageName)) {
                                    ownerInstalled = true;
                                    break;
                                }
                            }
                            if (ownerInstalled) {
                                break;
                            }
                        }
                        if (!ownerInstalled) {
                            self.postFileResult(dir, label, label, ViewLogUtilsInternals.postAndMeasure(dir, self, dir));
                        }
                    }
                }
            }

            // One folder below the public DCIM directory. When it lists at least one entry it is
            // reported as a single kind 3 item labelled categoryLabel, and the loop stops after
            // that first report.
            HashSet<String> cameraDirs = new HashSet<>();
            cameraDirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + StringDecoder.decode(""));
            for (String dirPath : cameraDirs) {
                if (self.cancelled) {
                    break;
                }
                File dir = new File(dirPath);
                if (!dir.exists() || !dir.isDirectory()) {
                    continue;
                }
                File[] files = dir.listFiles();
                if (files == null || files.length <= 0) {
                    continue;
                }
                self.postScanProgress(dirPath);
                AppItem2 item = new AppItem2(10, null, dir.length(), self.categoryLabel, 2, true, dir.getPath(),
                        self.categoryLabel, dir.getAbsolutePath(), null);
                item.kind = 3;
                item.totalSize = self.measureSize(dir);
                item.riskLevel = 2;
                self.postResult(item);
                break;
            }
            // Completion code 4 for this thread, posted only by the newest instance that was not
            // cancelled.
            if (self.instanceId == JunkScanAction.instanceCount && !self.cancelled) {
                EventBus.getDefault().post(new IntHolder2(4));
            }
            StringDecoder.decode("");
        }
    };

    // Queries the cache size of every candidate package through the hidden package stats API
    public final Thread packageSizeThread = new Thread(StringDecoder.decode("")) {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            StringDecoder.decode("");
            // A new synchronized list per run, because PackageStatsListener callbacks add to it
            // from other threads while this thread later sorts it.
            JunkScanAction.this.packageCacheList = Collections.synchronizedList(new ArrayList<>());
            JunkScanAction self = JunkScanAction.this;
            // Resets the state the callbacks read and write: statsAborted false lets them record
            // entries, and completedStatsCount counts finished callbacks for the wait loop below.
            self.statsAborted = false;
            self.totalCacheSize = 0L;
            self.completedStatsCount = 0;
            // Start time for the 15 second limit on waiting for callbacks.
            self.statsStartTime = System.currentTimeMillis();
            Iterator candidates = ViewLogUtilsInternals.installedAppIterator(self);
            while (candidates.hasNext()) {
                String pkg = (String) candidates.next();
                if (self.cancelled) {
                    break;
                }
                if (pkg != null) {
                    try {
                        // Both branches look up a hidden PackageManager method by a decoded name
                        // through getDeclaredMethod on the concrete class, and invoke it with the
                        // package, the user id and a new listener. The call returns before the
                        // stats arrive; the result comes back through the listener.
                        if (Build.VERSION.SDK_INT >= 24) {
                            self.packageManager.getClass()
                                    .getDeclaredMethod(StringDecoder.decode(""), String.class,
                                            int.class, IPackageStatsObserver.class)
                                    .invoke(self.packageManager, pkg, android.os.Process.myUid() / 100000,
                                            self.new PackageStatsListener(pkg, self.packageCacheList));
                            continue;
                        }
                        self.packageManager.getClass()
                                .getDeclaredMethod(StringDecoder.decode(""), String.class, int.class,
                                        IPackageStatsObserver.class)
                                .invoke(self.packageManager, pkg, android.os.Process.myUid() / 100000,
                                        self.new PackageStatsListener(pkg, self.packageCacheList));
                    } catch (Exception e) {
                        // A reflection failure marks the run aborted, which ends the wait loop
                        // early; requests already sent may still call back afterwards.
                        self.statsAborted = true;
                    }
                }
            }
            // Wait until every callback arrived, the scan aborted or 15 seconds passed
            while (self.completedStatsCount < self.getInstalledApps().size() && !self.statsAborted
                    && System.currentTimeMillis() - self.statsStartTime <= 15000L) {
                // Polls every 50 ms. completedStatsCount is compared with the size of the
                // installed-app map, so the loop ends once that many callbacks have finished, on
                // abort, or after 15000 ms.
                SystemClock.sleep(50L);
            }
            // finished keeps the cache summary from being posted twice. Setting statsAborted here
            // stops late callbacks from adding to packageCacheList, although they still add to
            // totalCacheSize.
            if (!self.finished) {
                self.finished = true;
                self.statsAborted = true;
                // Only a positive total is posted, as one kind 1 item whose items list holds the
                // per-package entries largest first; e.g. packages with 2 MB, 5 MB and no cache
                // give a 7 MB total and a list of 5 MB then 2 MB.
                long totalCache = self.totalCacheSize;
                if (totalCache > 0L) {
                    AppItem2 cacheItem = new AppItem2(2, null, totalCache, "", 2, true, "", "", "", null);
                    cacheItem.kind = 1;
                    Collections.sort(self.packageCacheList, new CacheSizeComparator());
                    cacheItem.items = self.packageCacheList;
                    cacheItem.totalSize = totalCache;
                    self.postResult(cacheItem);
                }
                // Completion code 5, again only from the newest instance that was not cancelled.
                if (self.instanceId == JunkScanAction.instanceCount && !self.cancelled) {
                    EventBus.getDefault().post(new IntHolder2(5));
                }
            }
            StringDecoder.decode("");
        }
    };

    // Scans the per-package data folders and the rules stored for each package
    public final Thread rulesScanThread = new Thread(StringDecoder.decode("")) {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            StringDecoder.decode("");
            JunkScanAction self = JunkScanAction.this;
            // Per-package rule rows; each package's rules are loaded before the own-package check
            // below.
            ItemStore rulesDao = RulesDatabase.getInstance().getRuleDao();
            Iterator candidates = ViewLogUtilsInternals.installedAppIterator(self);
            scanPackages:
            while (candidates.hasNext()) {
                String pkgName = (String) candidates.next();
                if (self.cancelled) {
                    break;
                }
                List<SettingsState> rules = rulesDao.load(pkgName);
                String label = self.getInstalledApps().get(pkgName);
                // The app's own package is skipped in this loop, so its folders and rules are
                // never reported here.
                if (self.context.getPackageName().equals(pkgName)) {
                    continue;
                }
                for (String storageRoot : self.storageRoots) {
                    // Builds the root, a decoded part, the package name and another decoded part;
                    // this per-package folder is checked against the exclusion rules before any
                    // access.
                    String path = ViewLogUtils.newBuilderWith(storageRoot).append(StringDecoder.decode("")).append(pkgName)
                            .append(StringDecoder.decode("")).toString();
                    if (self.isExcludedPath(path)) {
                        continue;
                    }
                    // From API 30 the folder is read through a storage access framework tree URI
                    // instead of File, and skipped unless FontFileUtils confirms access to that
                    // tree and does not flag it as restricted.
                    if (Build.VERSION.SDK_INT >= 30) {
                        CleanApp app = CleanApp.instance;
                        int resolverMode = StoragePathResolver.NONE;
                        // A trailing decoded character is dropped, then the path is rewritten
                        // through two decoded replacements and prefixed to form the tree URI
                        // string.
                        if (path.endsWith(StringDecoder.decode(""))) {
                            path = path.substring(0, path.length() - 1);
                        }
                        String treePath = path.replace(StringDecoder.decode(""), "")
                                .replace(StringDecoder.decode(""), StringDecoder.decode(""));
                        Uri treeUri = Uri.parse(StringDecoder.decode("") + treePath);
                        if (!FontFileUtils.hasTreeAccess(app, treeUri) || FontFileUtils.isTreeUriRestricted(app, treeUri)) {
                            continue;
                        }
                        DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                        DocumentFileCompat documentFile = DocumentFileCompat.fromTreeUri(CleanApp.instance, treeUri);
                        // Breadth-first walk over DocumentFileCompat children that sums file
                        // lengths and queues subfolders; a single file contributes only its own
                        // length.
                        LinkedList<DocumentFileCompat> queue = new LinkedList<>();
                        long totalSize;
                        if (!documentFile.isFile()) {
                            queue.add(documentFile);
                            totalSize = 0L;
                            DocumentFileCompat current;
                            while ((current = queue.pollFirst()) != null) {
                                for (DocumentFileCompat child : current.listFiles()) {
                                    if (child.isFile()) {
                                        totalSize = child.length() + totalSize;
                                    }
                                    if (child.isDirectory()) {
                                        queue.add(child);
                                    }
                                }
                            }
                        } else {
                            totalSize = documentFile.length() + 0L;
                        }
                        // Folders under 102400 bytes, that is 100 KiB, are skipped; e.g. 99 KiB is
                        // dropped and 150 KiB is reported.
                        if (totalSize < 102400L) {
                            continue;
                        }
                        String categoryTitle = self.context.getString(R.string.el);
                        String appName;
                        // Label fallback: the installed-map label, then the label DisplayUtils
                        // resolves for the package, then a decoded default.
                        if (TextUtils.isEmpty(label)) {
                            appName = DisplayUtils.getAppLabel(self.context, pkgName);
                            if (TextUtils.isEmpty(appName)) {
                                appName = StringDecoder.decode("");
                            }
                        } else {
                            appName = label;
                        }
                        if (StringDecoder.decode("").equalsIgnoreCase(categoryTitle)) {
                            categoryTitle = self.context.getString(R.string.el);
                        }
                        // The title is R.string.r9 formatted with the app name after control
                        // characters and a decoded pattern are removed.
                        String title = self.context.getResources()
                                .getString(R.string.r9, DisplayUtils.stripControlChars(appName).replaceAll(StringDecoder.decode(""), ""));
                        // The item path is the content URI string rather than a file path, since
                        // the folder was read through the tree.
                        AppItem2 item = new AppItem2(2, null, totalSize, pkgName, 2, true, categoryTitle, title,
                                documentFile.getUri().toString(), null);
                        item.kind = 0;
                        // Non-empty directories and files with a positive size are posted,
                        // matching the rule that reportItem applies on older versions.
                        if (documentFile.isDirectory()) {
                            if (documentFile.listFiles().length > 0) {
                                self.postResult(item);
                            }
                        } else if (totalSize > 0L) {
                            self.postResult(item);
                        }
                    } else {
                        // Before API 30 plain File access is used with the same 100 KiB floor, and
                        // reportItem receives the measured size.
                        File pkgDir = new File(path);
                        if (!pkgDir.exists() || !pkgDir.isDirectory()) {
                            continue;
                        }
                        long pkgSize = self.measureSize(new File(path));
                        if (pkgSize < 102400L) {
                            continue;
                        }
                        self.reportItem(new File(path), label, pkgName, self.context.getString(R.string.el), true, pkgSize);
                    }
                }
                // Stored rules apply only when the package has a label in the installed map and
                // rule rows exist.
                if (label != null && rules != null) {
                    for (SettingsState rule : rules) {
                        // Priority 0 rules are literal relative paths: skipped entirely if the
                        // path is excluded under any root, otherwise reported for every root where
                        // it exists, with selection taken from widthFlag == 1.
                        if (rule.priority == 0) {
                            boolean excluded = false;
                            for (String storageRoot : self.storageRoots) {
                                if (self.isExcludedPath(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString())) {
                                    excluded = true;
                                    break;
                                }
                            }
                            if (!excluded) {
                                self.postScanProgress(rule.iconName);
                                for (String storageRoot : self.storageRoots) {
                                    File target = new File(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString());
                                    if (target.exists()) {
                                        self.reportItem(target, label, rule.title, rule.label, 1 == rule.widthFlag, 0L);
                                    }
                                }
                            }
                            continue;
                        }
                        // Other rules are handled only when they contain the decoded wildcard
                        // marker and no root's expansion is whitelisted against this package's
                        // rules; scanRuleMatches then resolves the wildcard under each root, and
                        // cancellation leaves the package loop.
                        boolean whitelisted = false;
                        for (String storageRoot : self.storageRoots) {
                            if (self.isWhitelisted(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString(), rules)) {
                                whitelisted = true;
                                break;
                            }
                        }
                        if (!whitelisted && rule.iconName.contains(StringDecoder.decode(""))) {
                            for (String rootPath : self.storageRoots) {
                                if (self.cancelled) {
                                    break scanPackages;
                                }
                                self.scanRuleMatches(ViewLogUtils.newBuilderWith(rootPath).append(rule.iconName).toString(), rule);
                            }
                        }
                    }
                }
            }
            // Completion code 2 for the rules stage.
            if (self.instanceId == JunkScanAction.instanceCount && !self.cancelled) {
                EventBus.getDefault().post(new IntHolder2(2));
            }
            StringDecoder.decode("");
        }
    };

    // Scans leftovers of uninstalled apps, the rule tree and the remaining storage
    public final Thread residualThread = new Thread(StringDecoder.decode("")) {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            StringDecoder.decode("");
            JunkScanAction self = JunkScanAction.this;
            // Everything up to the rule tree depends on the flag read once here; the data-folder
            // pass and the storage walk below run regardless and check cancelled themselves.
            boolean cancelledAtStart = self.cancelled;
            if (!cancelledAtStart) {
                if (!cancelledAtStart) {
                    HashMap<String, String> pairs = new HashMap<>();
                    // Reads a JSON array of objects holding a package name and a title, stored in
                    // shared preferences under decoded keys; only packages missing from
                    // CleanApp.instance.installedPackages are kept.
                    String json = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(json) && !StringDecoder.decode("").equals(json)) {
                        try {
                            // A JSONException ends parsing, but the pairs read before it stay in
                            // the map and are still scanned.
                            JSONArray jsonArray = new JSONArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                String jPackageName = jsonObj.getString(StringDecoder.decode(""));
                                String jTitle = jsonObj.getString(StringDecoder.decode(""));
                                if (!CleanApp.instance.installedPackages.containsKey(jPackageName)) {
                                    pairs.put(jPackageName, jTitle);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                    for (String key : pairs.keySet()) {
                        if (self.cancelled) {
                            break;
                        }
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        // The lookup uses the trimmed key, so a stored name with surrounding
                        // spaces finds no title and is skipped.
                        String pkgName = key.trim();
                        String displayName = pairs.get(pkgName);
                        if (displayName == null) {
                            continue;
                        }
                        // Rules of the removed package drive the search; a rule whose path is
                        // excluded under any root is skipped.
                        List<SettingsState> rules = RulesDatabase.getInstance().getRuleDao().load(pkgName);
                        if (rules == null) {
                            continue;
                        }
                        for (SettingsState rule : rules) {
                            boolean excluded = false;
                            for (String storageRoot : self.storageRoots) {
                                if (self.isExcludedPath(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString())) {
                                    excluded = true;
                                    break;
                                }
                            }
                            if (excluded) {
                                continue;
                            }
                            // Wildcard rules: the text before the first marker is the folder whose
                            // children are tried. The pattern is built from the rule's segments up
                            // to and including the first marker segment and matched against each
                            // child's path with its root prefix stripped.
                            if (rule.priority != 0) {
                                boolean whitelisted = false;
                                for (String storageRoot : self.storageRoots) {
                                    if (self.isWhitelisted(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName)
                                            .toString(), rules)) {
                                        whitelisted = true;
                                        break;
                                    }
                                }
                                if (!whitelisted && !self.cancelled && rule.iconName.contains(StringDecoder.decode(""))) {
                                    String iconName = rule.iconName;
                                    String prefix = iconName.substring(0, iconName.indexOf(StringDecoder.decode("")));
                                    String[] parts = rule.iconName.split(StringDecoder.decode(""));
                                    findYonLoop:
                                    for (String storageRoot : self.storageRoots) {
                                        if (self.cancelled) {
                                            break;
                                        }
                                        File parentDir = new File(ViewLogUtils.concatStrings(storageRoot, prefix));
                                        if (parentDir.exists()) {
                                            File[] files = parentDir.listFiles();
                                            if (files != null && files.length != 0) {
                                                for (File file : files) {
                                                    if (self.cancelled) {
                                                        break findYonLoop;
                                                    }
                                                    if (file != null && file.exists()) {
                                                        String strippedPath = StorageUtils.stripPackagePrefix(self.storageRoots,
                                                                file.getAbsolutePath());
                                                        StringBuilder patternBuilder = new StringBuilder();
                                                        for (String part : parts) {
                                                            if (self.cancelled) {
                                                                break findYonLoop;
                                                            }
                                                            if (!TextUtils.isEmpty(part)) {
                                                                ViewLogUtils.appendDecodedAndSuffix("", patternBuilder, part);
                                                            }
                                                            if (part.startsWith(StringDecoder.decode(""))) {
                                                                break;
                                                            }
                                                        }
                                                        if (Pattern.compile(patternBuilder.toString()
                                                                .replace(StringDecoder.decode(""), "")).matcher(strippedPath)
                                                                .find()) {
                                                            // For a match, every marker segment is replaced by
                                                            // the child's name and the segments are rejoined
                                                            // under the root; e.g. segments a, marker, b with
                                                            // child x resolve to the root followed by a, x and
                                                            // b.
                                                            int length = parts.length;
                                                            String[] resolvedParts = new String[length];
                                                            for (int j = 0; j < parts.length; j++) {
                                                                if (self.cancelled) {
                                                                    break findYonLoop;
                                                                }
                                                                String part = parts[j];
                                                                if (!TextUtils.isEmpty(part)
                                                                        && part.startsWith(StringDecoder.decode(""))) {
                                                                    resolvedParts[j] = file.getName();
                                                                } else {
                                                                    resolvedParts[j] = part;
                                                                }
                                                            }
                                                            StringBuilder finalPathBuilder = new StringBuilder();
                                                            for (int j = 0; j < length; j++) {
                                                                String part = resolvedParts[j];
                                                                if (!TextUtils.isEmpty(part)) {
                                                                    ViewLogUtils.appendDecodedAndSuffix("", finalPathBuilder, part);
                                                                }
                                                            }
                                                            File finalPath = new File(ViewLogUtils.newBuilderWith(storageRoot)
                                                                    .append(finalPathBuilder.toString()).toString());
                                                            // Existing resolved paths are posted with the
                                                            // package name and the stored title, sized by
                                                            // measureSize.
                                                            if (finalPath.exists()) {
                                                                self.postFileResult(finalPath, pkgName, displayName,
                                                                        self.measureSize(finalPath));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Priority 0 rules are literal paths, checked and posted under
                                // each root where they exist.
                                self.postScanProgress(rule.iconName);
                                for (String storageRoot : self.storageRoots) {
                                    File target = new File(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString());
                                    if (target.exists()) {
                                        self.postFileResult(target, pkgName, displayName, self.measureSize(target));
                                    }
                                }
                            }
                        }
                    }
                }
                // Top-level branches of the prefix tree built in the constructor.
                ArrayList<Map.Entry<String, RuleTrieNode>> children = new ArrayList<>(self.ruleTrieRoot.children.entrySet());
                // Large rule trees are split over three worker threads
                if (!children.isEmpty() && children.size() > 1000) {
                    // Splits the branches into three ranges, with the last taking the remainder;
                    // e.g. 1501 branches give count 500 and ranges 0 to 500, 500 to 1000 and 1000
                    // to 1501.
                    int count = children.size() / 3;
                    CountDownLatch latch = new CountDownLatch(3);
                    int start = 0;
                    for (int i = 0; i < 3; i++) {
                        RangeScanTask task = i == 2 ? self.new RangeScanTask(start, children.size(), children, latch)
                                : self.new RangeScanTask(start, start + count, children, latch);
                        start += count;
                        Thread thread = new Thread(task);
                        thread.setName(StringDecoder.decode("") + i);
                        thread.start();
                    }
                    try {
                        // Blocks until all three tasks have counted down; an interrupt ends the
                        // wait early while the workers keep scanning.
                        latch.await();
                    } catch (InterruptedException e) {
                    }
                } else {
                    // Trees with 1000 branches or fewer are scanned on this thread, starting from
                    // the root node.
                    self.scanRuleNode(self.ruleTrieRoot, 0);
                }
            }

            // Sub-folder keys appended to each package folder in the data-folder pass, mapped to
            // labels; the chained calls fill the map and the final key is put directly.
            ArrayMap<String, String> dataDirSuffixes = new ArrayMap<>();
            String suffixKey = StringDecoder.decode("");
            suffixKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.oz, dataDirSuffixes, suffixKey, "");
            suffixKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.qb, dataDirSuffixes, suffixKey, "");
            suffixKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a8c, dataDirSuffixes, suffixKey, "");
            suffixKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.qb, dataDirSuffixes, suffixKey, "");
            suffixKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, dataDirSuffixes, suffixKey, "");
            dataDirSuffixes.put(ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, dataDirSuffixes, suffixKey, ""),
                    self.context.getString(R.string.b0));
            // orphanPaths gathers folders of packages that are not installed and is posted below
            // as one grouped item.
            HashSet<String> orphanPaths = new HashSet<>();
            HashSet<String> installedAppPaths = new HashSet<>();
            scanDataDirs:
            {
                for (String storageRoot : self.storageRoots) {
                    // Decoded folder under each root whose children are named after packages.
                    String dataDir = ViewLogUtils.appendDecoded(ViewLogUtils.newBuilderWith(storageRoot), File.separator, "");
                    File dataDirFile = new File(dataDir);
                    if (!dataDirFile.exists()) {
                        continue;
                    }
                    File[] files = dataDirFile.listFiles();
                    if (files == null || files.length == 0) {
                        continue;
                    }
                    for (File pkgDir : files) {
                        if (self.cancelled) {
                            break scanDataDirs;
                        }
                        if (pkgDir == null || !pkgDir.exists()) {
                            continue;
                        }
                        String pkgName = pkgDir.getName();
                        if (TextUtils.isEmpty(pkgName)) {
                            continue;
                        }
                        String prefixA = StringDecoder.decode("");
                        String labelA = self.context.getString(R.string.a5b);
                        String labelB = self.context.getString(R.string.a5c);
                        // handleOrphanDir returns true once it has reported a folder matching one
                        // of two decoded name patterns; such a package folder needs no further
                        // checks.
                        if (self.handleOrphanDir(pkgName, dataDir, prefixA, labelA, labelB)
                                || self.handleOrphanDir(pkgName, dataDir, StringDecoder.decode(""),
                                self.context.getString(R.string.a5b), self.context.getString(R.string.a04))) {
                            continue;
                        }
                        // Leftover folders get the same kind 4 item as in scanThread, and the
                        // continue skips the remaining checks for them.
                        if (self.isLeftoverName(pkgName) && !self.isInstalledPackage(pkgName)) {
                            File leftover = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(dataDir), File.separator, pkgName));
                            if (leftover.exists() && !self.isExcludedPath(leftover.getAbsolutePath())
                                    && !isEmptyDir(leftover.getAbsolutePath())) {
                                HashSet<String> reportedPaths = new HashSet<>();
                                self.postScanProgress(pkgName);
                                self.collectAllPaths(reportedPaths, leftover);
                                leftover.getAbsolutePath();
                                String title = self.context.getString(R.string.a87);
                                AppItem2 resultItem = new AppItem2(10, null, 0L, null, 2, true, null, title,
                                        leftover.getAbsolutePath(), null);
                                resultItem.kind = 4;
                                resultItem.paths = reportedPaths;
                                resultItem.totalSize = self.measureSize(leftover);
                                resultItem.riskLevel = 2;
                                self.postResult(resultItem);
                                continue;
                            }
                        }
                        // allEmpty stays true unless some existing, non-excluded suffix folder has
                        // entries. Installed packages get one item per such folder; others add it
                        // to orphanPaths.
                        boolean allEmpty = true;
                        for (Map.Entry<String, String> entry : dataDirSuffixes.entrySet()) {
                            File subDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(File.separator).append(pkgName)
                                    .append(entry.getKey()).toString());
                            if (!subDir.exists()) {
                                continue;
                            }
                            String subPath = subDir.getAbsolutePath();
                            if (!self.isExcludedPath(subPath)) {
                                allEmpty = !isEmptyDir(subPath) ? false : allEmpty;
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(subDir, "", pkgName, entry.getValue(), true, 0L);
                                } else {
                                    orphanPaths.add(subPath);
                                }
                            }
                        }
                        // When those folders are all empty, the package folder itself is
                        // considered, unless the name equals a decoded value or a rule for this
                        // package names an existing folder larger than 4096 bytes under the root.
                        if (allEmpty) {
                            String rulePath = StringDecoder.decode("") + File.separator + pkgName + StringDecoder.decode("");
                            boolean noLargeRuleDir;
                            if (!pkgName.toLowerCase().equals(StringDecoder.decode(""))) {
                                boolean foundLargeDir = false;
                                List<SettingsState> rules = RulesDatabase.getInstance().getRuleDao().load(pkgName);
                                if (rules != null) {
                                    for (SettingsState rule : rules) {
                                        if (rule.iconName.toLowerCase().contains(rulePath.toLowerCase())) {
                                            // rulePath is a decoded prefix, a separator, the
                                            // package name and a decoded suffix; rules whose path
                                            // contains it, compared in lower case, are the ones
                                            // resolved under the root.
                                            File ruleDir = new File(ViewLogUtils.newBuilderWith(storageRoot).append(rule.iconName).toString());
                                            if (ruleDir.exists() && ruleDir.isDirectory()
                                                    && JNIUtil.mgetpathsize(ruleDir.getAbsolutePath()) > 4096L) {
                                                foundLargeDir = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                noLargeRuleDir = !foundLargeDir;
                            } else {
                                noLargeRuleDir = false;
                            }
                            if (noLargeRuleDir) {
                                File packageDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(File.separator)
                                        .append(pkgName).append(StringDecoder.decode("")).toString());
                                if (packageDir.exists() && !self.isExcludedPath(packageDir.getAbsolutePath())) {
                                    // Above API 22 an installed package's folder goes to
                                    // installedAppPaths unless MessagingUtils.getLegacyFolderNames
                                    // lists it; on API 22 and below only uninstalled packages are
                                    // collected.
                                    if (Build.VERSION.SDK_INT > 22) {
                                        if (!self.isInstalledPackage(pkgName)) {
                                            orphanPaths.add(packageDir.getAbsolutePath());
                                        } else if (!MessagingUtils.getLegacyFolderNames().contains(pkgName)) {
                                            installedAppPaths.add(packageDir.getAbsolutePath());
                                        }
                                    } else if (!self.isInstalledPackage(pkgName)) {
                                        orphanPaths.add(packageDir.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        // Package names matching a decoded pattern get two extra sub-folders
                        // checked: installed packages are reported under R.string.el, the others
                        // orphaned.
                        if (MessagingUtils.matchesRegex(StringDecoder.decode(""), pkgName)) {
                            String separator = File.separator;
                            File firstDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(separator)
                                    .append(pkgName).append(StringDecoder.decode("")).toString());
                            if (firstDir.exists() && !self.isExcludedPath(firstDir.getAbsolutePath())) {
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(firstDir, "", pkgName, self.context.getString(R.string.el), true, 0L);
                                } else {
                                    orphanPaths.add(firstDir.getAbsolutePath());
                                }
                            }
                            File secondDir = new File(ViewLogUtils.appendDecodedAndGet("",
                                    ViewLogUtils.buildThree(dataDir, separator, pkgName)));
                            if (secondDir.exists() && !self.isExcludedPath(secondDir.getAbsolutePath())) {
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(secondDir, "", pkgName, self.context.getString(R.string.el), true, 0L);
                                } else {
                                    orphanPaths.add(secondDir.getAbsolutePath());
                                }
                            }
                        }
                        File cacheDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(File.separator).append(pkgName)
                                .append(StringDecoder.decode("")).toString());
                        // Meeting the app's own cache folder ends processing of that package
                        // folder, so the later checks never see it.
                        if (cacheDir.exists()) {
                            if (pkgName.equalsIgnoreCase(self.context.getPackageName())) {
                                continue;
                            }
                            if (!self.isExcludedPath(cacheDir.getAbsolutePath())) {
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(cacheDir, "", pkgName, self.context.getString(R.string.qb), true, 0L);
                                } else {
                                    orphanPaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }
                        // Seven decoded patterns. A match on the package name adds one more
                        // sub-folder, and when that folder has content the next two checks are
                        // suppressed.
                        ArrayList<String> namePatterns = new ArrayList<>();
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        namePatterns.add(StringDecoder.decode(""));
                        boolean nameMatches = false;
                        for (String patternStr : namePatterns) {
                            if (Pattern.compile(patternStr).matcher(pkgName).find()) {
                                nameMatches = true;
                                break;
                            }
                        }
                        boolean hasContent;
                        if (nameMatches) {
                            File matchedDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(File.separator).append(pkgName)
                                    .append(StringDecoder.decode("")).toString());
                            if (matchedDir.exists() && !self.isExcludedPath(matchedDir.getAbsolutePath())) {
                                hasContent = !isEmptyDir(matchedDir.getAbsolutePath());
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(matchedDir, "", pkgName, self.context.getString(R.string.el), true, 0L);
                                } else {
                                    orphanPaths.add(matchedDir.getAbsolutePath());
                                }
                            } else {
                                hasContent = false;
                            }
                        } else {
                            hasContent = false;
                        }
                        String separator = File.separator;
                        File filesDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(separator)
                                .append(pkgName).append(StringDecoder.decode("")).toString());
                        // Checked only when the pattern-specific folder above was absent, excluded
                        // or empty.
                        if (filesDir.exists() && !hasContent && !self.isExcludedPath(filesDir.getAbsolutePath())) {
                            if (self.isInstalledPackage(pkgName)) {
                                self.reportItem(filesDir, "", pkgName, self.context.getString(R.string.el), true, 0L);
                            } else {
                                orphanPaths.add(filesDir.getAbsolutePath());
                            }
                        }
                        File childDir = new File(ViewLogUtils.appendDecodedAndGet("",
                                ViewLogUtils.buildThree(dataDir, separator, pkgName)));
                        if (childDir.exists() && !hasContent && !self.isExcludedPath(childDir.getAbsolutePath())) {
                            if (self.isInstalledPackage(pkgName)) {
                                self.reportItem(childDir, "", pkgName, self.context.getString(R.string.qb), true, 0L);
                            } else {
                                orphanPaths.add(childDir.getAbsolutePath());
                            }
                        }
                        // A long table of sub-folder keys and labels, each checked under the
                        // package folder with the same installed or orphan split.
                        ArrayMap<String, String> subFolderLabels = new ArrayMap<>();
                        String labelKey = StringDecoder.decode("");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.oz, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.qb, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.hx, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.hx, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.tv, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.iv, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a5d, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.iv, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.b0, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.el, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.sj, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.hx, subFolderLabels, labelKey, "");
                        labelKey = ViewLogUtils.putResourceStringAndDecode(self.context, R.string.a55, subFolderLabels, labelKey, "");
                        subFolderLabels.put(ViewLogUtils.putResourceStringAndDecode(self.context, R.string.hx, subFolderLabels, labelKey, ""),
                                self.context.getString(R.string.el));
                        for (Map.Entry<String, String> entry : subFolderLabels.entrySet()) {
                            File subDir = new File(ViewLogUtils.newBuilderWith(dataDir).append(File.separator).append(pkgName)
                                    .append(entry.getKey()).toString());
                            if (subDir.exists() && !self.isExcludedPath(subDir.getAbsolutePath())) {
                                if (self.isInstalledPackage(pkgName)) {
                                    self.reportItem(subDir, "", pkgName, entry.getValue(), true, 0L);
                                    continue;
                                }
                                orphanPaths.add(subDir.getAbsolutePath());
                            }
                        }
                    }
                }
                // Orphans become one kind 2 item labelled R.string.a7x, posted only when their
                // measured sizes add up to more than zero.
                if (orphanPaths.size() > 0 && orphanPaths.size() != 0) {
                    AppItem2 orphanItem = new AppItem2(10, null, 0L, null, 2, true, null, null, null, null);
                    orphanItem.kind = 2;
                    orphanItem.paths = orphanPaths;
                    orphanItem.label = self.context.getResources().getString(R.string.a7x);
                    long totalSize = 0L;
                    for (String path : orphanPaths) {
                        File file = new File(path);
                        if (file.exists()) {
                            totalSize += self.measureSize(file);
                        }
                    }
                    orphanItem.totalSize = totalSize;
                    orphanItem.riskLevel = 2;
                    if (totalSize > 0L) {
                        self.postResult(orphanItem);
                    }
                }
            }
            // The three sets must exist before scanStorageForJunk, which clears and then fills
            // them.
            self.cacheDirPaths = new HashSet<>();
            self.cacheFilePaths = new HashSet<>();
            self.logFilePaths = new HashSet<>();
            self.scanStorageForJunk();
            // Completion code 3 for the residual stage.
            if (self.instanceId == JunkScanAction.instanceCount && !self.cancelled) {
                EventBus.getDefault().post(new IntHolder2(3));
            }
            StringDecoder.decode("");
        }
    };
    public long instanceId = 0L;
    /**
     * Start of scanStorageForJunk, for its 10 second budget.
     */
    public long scanStartTime = 0L;
    /**
     * Exact paths the user chose to keep, copied in the constructor; isWhitelisted also matches
     * rule patterns against them.
     */
    public Set<String> whitelistPaths = null;
    /**
     * Set once the cache summary is handled, so packageSizeThread posts it at most once per
     * instance.
     */
    public boolean finished = false;
    /**
     * Starts true so that callbacks arriving before packageSizeThread resets it record no entries;
     * set again on failure and when collection ends.
     */
    public boolean statsAborted = true;
    public long statsStartTime = 0L;
    /**
     * Sum of cache plus external cache over every callback, including ones that arrive after
     * collection ended.
     */
    public long totalCacheSize = 0L;
    /**
     * Raised in every callback's finally block, success or not, and compared with the
     * installed-app count by the wait loop.
     */
    public int completedStatsCount = 0;
    /**
     * Rules from the history DAO keyed by their count field, which the prefix tree stores as each
     * node's ruleId.
     */
    public final SparseArray<DebugInfo> rulesById = new SparseArray<>();
    /**
     * Rules grouped by their detail path, so several packages sharing one path are checked
     * together by scanRuleNode.
     */
    public final Map<String, List<DebugInfo>> rulesByPath = new HashMap<>();
    /**
     * Root of the prefix tree over rule paths; scanRuleNode treats a node whose prefix equals the
     * decoded constant as a pass-through.
     */
    public final RuleTrieNode ruleTrieRoot = new RuleTrieNode(null, StringDecoder.decode(""), 0);
    /**
     * Absolute paths, one per storage root, whose presence inside a lower-cased path marks that
     * path excluded.
     */
    public final List<String> excludedPathFragments = new ArrayList<>();
    public final Context context;
    /**
     * Label for the camera thumbnail result, read once from R.string.a5j.
     */
    public final String categoryLabel;
    /**
     * Copy of the caller's set, scanned for archive files at the start of scanThread.
     */
    public final Set<String> selectedPaths;
    public List<String> storageRoots;
    public final PackageManager packageManager;

    static {
        TAG = "JunkScanAction";
        ignoredPathParts = Arrays.asList(new String[]{StringDecoder.decode(""),
                StringDecoder.decode("")});
    }

    /**
     * Copies the selected and whitelist sets, so later changes by the caller do not alter a
     * running scan; storageRoots is kept as the same list. The rule index and prefix tree are
     * built here, before any thread runs.
     */
    public JunkScanAction(Context context, List<String> storageRoots, Set<String> selectedPaths, Set<String> whitelistPaths) {
        // Pre-increment: the first instance gets id 1 and each newer one supersedes all earlier
        // ones.
        instanceId = instanceCount += 1L;
        this.context = context;
        categoryLabel = context.getResources().getString(R.string.a5j);
        this.selectedPaths = new HashSet<>(selectedPaths);
        this.storageRoots = storageRoots;
        this.whitelistPaths = new HashSet<>(whitelistPaths);
        packageManager = context.getPackageManager();
        // Each root contributes one excluded fragment made of the root and a decoded child name.
        if (!this.storageRoots.isEmpty()) {
            for (String storage : this.storageRoots) {
                excludedPathFragments.add(new File(storage, StringDecoder.decode("")).getAbsolutePath());
            }
        }
        // Index the rules by id and path and build a prefix tree of their path segments
        for (DebugInfo rule : RulesDatabase.getInstance().getHistoryDao().getAllRules()) {
            rulesById.put(rule.count, rule);
            List<DebugInfo> list = rulesByPath.get(rule.detail);
            if (list == null) {
                list = new ArrayList<>();
                rulesByPath.put(rule.detail, list);
            }
            list.add(rule);
            int ruleId = rule.count;
            // Splits the rule path on a decoded separator; a split with no segments keeps the rule
            // in both maps but adds nothing to the tree.
            String[] segments = rule.detail.split(StringDecoder.decode(""));
            if (segments.length == 0) {
                continue;
            }
            RuleTrieNode currentNode = this.ruleTrieRoot;
            StringBuilder prefix = new StringBuilder();
            // Each non-empty segment extends a cumulative prefix that becomes the child key, so
            // the node for segments a then b is keyed by separator, a, separator, b; empty
            // segments from repeated separators are skipped.
            for (String segment : segments) {
                if (!TextUtils.isEmpty(segment)) {
                    prefix.append(StringDecoder.decode(""));
                    prefix.append(segment);
                    String key = prefix.toString();
                    RuleTrieNode childNode = currentNode.children.get(key);
                    // A node keeps the ruleId of the rule that first created it; later rules
                    // sharing the prefix only pass through it.
                    if (childNode == null) {
                        childNode = new RuleTrieNode(currentNode, key, ruleId);
                        currentNode.children.put(key, childNode);
                    }
                    currentNode = childNode;
                }
            }
        }
    }

    /**
     * Only the text is lower-cased, so the keyword must already be lower case: ("cache",
     * "App/Cache") is true, ("Cache", "App/Cache") is false.
     */
    public static boolean containsIgnoreCase(String keyword, String text) {
        return text.toLowerCase().contains(keyword);
    }

    /**
     * Builds a map from root-relative folder to a map of package-name patterns and labels, read by
     * the label table pass in scanThread. It is built as a chain in which each group is filled and
     * registered under its folder key, with the final group put directly; nested helper calls give
     * one folder several patterns. A folder is reported only when no installed package matches any
     * of its patterns.
     */
    public static Map<String, Map<String, String>> buildLabelTable(Context context) {
        ArrayMap table = new ArrayMap<>();
        ArrayMap group1 = new ArrayMap<>();
        ArrayMap group2 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pn, group1, StringDecoder.decode(""), ""), group1);
        ArrayMap group3 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pn, group2, StringDecoder.decode(""), ""), group2);
        ArrayMap group4 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.j4, group3, StringDecoder.decode(""), ""), group3);
        ArrayMap group5 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pw, group4, StringDecoder.decode(""), ""), group4);
        ArrayMap group6 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y_, group5, StringDecoder.decode(""), ""), group5);
        ArrayMap group7 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1u, group6, StringDecoder.decode(""), ""), group6);
        ArrayMap group8 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ax, group7, StringDecoder.decode(""), ""), group7);
        ArrayMap group9 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a95, group8, StringDecoder.decode(""), ""), group8);
        ArrayMap group10 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a95, group9, StringDecoder.decode(""), ""), group9);
        ArrayMap group11 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.vn, group10, StringDecoder.decode(""), ""), group10);
        ArrayMap group12 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.rp, group11, StringDecoder.decode(""), ""), group11);
        ArrayMap group13 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.my, group12, StringDecoder.decode(""), ""), group12);
        ArrayMap group14 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a74, group13, StringDecoder.decode(""), ""), group13);
        ArrayMap group15 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ip, group14, StringDecoder.decode(""), ""), group14);
        ArrayMap group16 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a4r, group15, StringDecoder.decode(""), ""), group15);
        ArrayMap group17 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.rq, group16, StringDecoder.decode(""), ""), group16);
        ArrayMap group18 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.yd, group17, StringDecoder.decode(""), ""), group17);
        ArrayMap group19 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1m, group18, StringDecoder.decode(""), ""), group18);
        ArrayMap group20 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.vn, group19, StringDecoder.decode(""), ""), group19);
        ArrayMap group21 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1e, group20, StringDecoder.decode(""), ""), group20);
        ArrayMap group22 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ty, group21, StringDecoder.decode(""), ""), group21);
        ArrayMap group23 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.di, group22, StringDecoder.decode(""), ""), group22);
        ArrayMap group24 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.gl, group23, StringDecoder.decode(""), ""), group23);
        ArrayMap group25 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.py, group24, StringDecoder.decode(""), ""), group24);
        ArrayMap group26 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.px, group25, StringDecoder.decode(""), ""), group25);
        // Four nested calls register four patterns for this one folder; the inner calls run first
        // and each passes its key outward.
        ArrayMap group27 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a3k, group26,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a3k, group26,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a3k, group26,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a3k, group26, StringDecoder.decode(""),
                ""), ""), ""), ""), group26);
        ArrayMap group28 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a9c, group27,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a9c, group27,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a9c, group27, StringDecoder.decode(""),
                ""), ""), ""), group27);
        ArrayMap group29 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a5p, group28,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a5p, group28,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a5p, group28,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a5p, group28,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a5p, group28, StringDecoder.decode(""),
                ""), ""), ""), ""), ""), group28);
        ArrayMap group30 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.f7, group29,
                ViewLogUtils.putContextStringAndDecode(context, R.string.f7, group29, StringDecoder.decode(""),
                ""), ""), group29);
        ArrayMap group31 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group30, StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""), group30);
        ArrayMap group32 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.t1, group31,
                ViewLogUtils.putContextStringAndDecode(context, R.string.f7, group31, StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""), ""), group31);
        ArrayMap group33 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a14, group32, StringDecoder.decode(""), ""), group32);
        ArrayMap group34 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a14, group33, StringDecoder.decode(""), ""), group33);
        ArrayMap group35 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.fw, group34, StringDecoder.decode(""), ""), group34);
        ArrayMap group36 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.eo, group35, StringDecoder.decode(""), ""), group35);
        ArrayMap group37 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.so, group36, StringDecoder.decode(""), ""), group36);
        ArrayMap group38 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.so, group37, StringDecoder.decode(""), ""), group37);
        ArrayMap group39 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.so, group38, StringDecoder.decode(""), ""), group38);
        ArrayMap group40 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a54, group39, StringDecoder.decode(""), ""), group39);
        ArrayMap group41 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.mv, group40, StringDecoder.decode(""), ""), group40);
        ArrayMap group42 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.mw, group41, StringDecoder.decode(""), ""), group41);
        ArrayMap group43 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ds, group42, StringDecoder.decode(""), ""), group42);
        ArrayMap group44 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a04, group43, StringDecoder.decode(""), ""), group43);
        ArrayMap group45 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.wo, group44, StringDecoder.decode(""), ""), group44);
        ArrayMap group46 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ju, group45, StringDecoder.decode(""), ""), group45);
        ArrayMap group47 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.u8, group46,
                ViewLogUtils.putContextStringAndDecode(context, R.string.u8, group46, StringDecoder.decode(""),
                ""), ""), group46);
        ArrayMap group48 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.u3, group47,
                ViewLogUtils.putContextStringAndDecode(context, R.string.u3, group47, StringDecoder.decode(""),
                ""), ""), group47);
        ArrayMap group49 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a02, group48, StringDecoder.decode(""), ""), group48);
        ArrayMap group50 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.m9, group49,
                ViewLogUtils.putContextStringAndDecode(context, R.string.m9, group49, StringDecoder.decode(""),
                ""), ""), group49);
        ArrayMap group51 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.m9, group50, StringDecoder.decode(""), ""), group50);
        ArrayMap group52 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.si, group51, StringDecoder.decode(""), ""), group51);
        ArrayMap group53 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.xa, group52,
                ViewLogUtils.putContextStringAndDecode(context, R.string.xa, group52, StringDecoder.decode(""),
                ""), ""), group52);
        ArrayMap group54 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.rk, group53, StringDecoder.decode(""), ""), group53);
        ArrayMap group55 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.io, group54, StringDecoder.decode(""), ""), group54);
        ArrayMap group56 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.wz, group55, StringDecoder.decode(""), ""), group55);
        ArrayMap group57 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.is, group56,
                ViewLogUtils.putContextStringAndDecode(context, R.string.is, group56,
                ViewLogUtils.putContextStringAndDecode(context, R.string.is, group56, StringDecoder.decode(""),
                ""), ""), ""), group56);
        ArrayMap group58 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a61, group57, StringDecoder.decode(""), ""), group57);
        ArrayMap group59 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.md, group58, StringDecoder.decode(""), ""), group58);
        ArrayMap group60 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1c, group59, StringDecoder.decode(""), ""), group59);
        ArrayMap group61 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a99, group60, StringDecoder.decode(""), ""), group60);
        ArrayMap group62 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.q5, group61, StringDecoder.decode(""), ""), group61);
        ArrayMap group63 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q2, group62,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q2, group62, StringDecoder.decode(""),
                ""), ""), group62);
        ArrayMap group64 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.q5, group63, StringDecoder.decode(""), ""), group63);
        ArrayMap group65 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.q5, group64, StringDecoder.decode(""), ""), group64);
        ArrayMap group66 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a03, group65, StringDecoder.decode(""), ""), group65);
        ArrayMap group67 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y8, group66, StringDecoder.decode(""), ""), group66);
        ArrayMap group68 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.rs, group67, StringDecoder.decode(""), ""), group67);
        ArrayMap group69 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qw, group68, StringDecoder.decode(""), ""), group68);
        ArrayMap group70 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a45, group69, StringDecoder.decode(""), ""), group69);
        ArrayMap group71 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qv, group70, StringDecoder.decode(""), ""), group70);
        ArrayMap group72 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a8l, group71, StringDecoder.decode(""), ""), group71);
        ArrayMap group73 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a97, group72, StringDecoder.decode(""), ""), group72);
        ArrayMap group74 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a42, group73,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a42, group73, StringDecoder.decode(""),
                ""), ""), group73);
        ArrayMap group75 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a5k, group74, StringDecoder.decode(""), ""), group74);
        ArrayMap group76 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a60, group75, StringDecoder.decode(""), ""), group75);
        ArrayMap group77 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3y, group76, StringDecoder.decode(""), ""), group76);
        ArrayMap group78 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a8_, group77, StringDecoder.decode(""), ""), group77);
        ArrayMap group79 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ww, group78, StringDecoder.decode(""), ""), group78);
        ArrayMap group80 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ow, group79, StringDecoder.decode(""), ""), group79);
        ArrayMap group81 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.sq, group80, StringDecoder.decode(""), ""), group80);
        ArrayMap group82 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.bc, group81, StringDecoder.decode(""), ""), group81);
        ArrayMap group83 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.bc, group82, StringDecoder.decode(""), ""), group82);
        ArrayMap group84 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a5a, group83, StringDecoder.decode(""), ""), group83);
        ArrayMap group85 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y0, group84, StringDecoder.decode(""), ""), group84);
        ArrayMap group86 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1d, group85, StringDecoder.decode(""), ""), group85);
        ArrayMap group87 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1d, group86, StringDecoder.decode(""), ""), group86);
        ArrayMap group88 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1d, group87, StringDecoder.decode(""), ""), group87);
        ArrayMap group89 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ox, group88, StringDecoder.decode(""), ""), group88);
        ArrayMap group90 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1_, group89, StringDecoder.decode(""), ""), group89);
        ArrayMap group91 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.rx, group90, StringDecoder.decode(""), ""), group90);
        ArrayMap group92 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group91, StringDecoder.decode(""), ""), group91);
        ArrayMap group93 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group92, StringDecoder.decode(""), ""), group92);
        ArrayMap group94 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group93, StringDecoder.decode(""), ""), group93);
        ArrayMap group95 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group94, StringDecoder.decode(""), ""), group94);
        ArrayMap group96 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group95, StringDecoder.decode(""), ""), group95);
        ArrayMap group97 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group96, StringDecoder.decode(""), ""), group96);
        ArrayMap group98 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group97, StringDecoder.decode(""), ""), group97);
        ArrayMap group99 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.en, group98, StringDecoder.decode(""), ""), group98);
        ArrayMap group100 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.f6, group99, StringDecoder.decode(""), ""), group99);
        ArrayMap group101 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a48, group100, StringDecoder.decode(""), ""), group100);
        ArrayMap group102 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.q7, group101, StringDecoder.decode(""), ""), group101);
        ArrayMap group103 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q7, group102,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q7, group102, StringDecoder.decode(""),
                ""), ""), group102);
        ArrayMap group104 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.d5, group103, StringDecoder.decode(""), ""), group103);
        ArrayMap group105 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.w9, group104, StringDecoder.decode(""), ""), group104);
        ArrayMap group106 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3j, group105, StringDecoder.decode(""), ""), group105);
        ArrayMap group107 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.dh, group106, StringDecoder.decode(""), ""), group106);
        ArrayMap group108 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.v, group107, StringDecoder.decode(""), ""), group107);
        ArrayMap group109 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0k, group108, StringDecoder.decode(""), ""), group108);
        ArrayMap group110 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.vj, group109, StringDecoder.decode(""), ""), group109);
        ArrayMap group111 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.mx, group110, StringDecoder.decode(""), ""), group110);
        ArrayMap group112 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.p9, group111, StringDecoder.decode(""), ""), group111);
        ArrayMap group113 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.mc, group112, StringDecoder.decode(""), ""), group112);
        ArrayMap group114 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.f7, group113, StringDecoder.decode(""), ""), group113);
        ArrayMap group115 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y4, group114, StringDecoder.decode(""), ""), group114);
        ArrayMap group116 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.x5, group115, StringDecoder.decode(""), ""), group115);
        ArrayMap group117 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ki, group116, StringDecoder.decode(""), ""), group116);
        ArrayMap group118 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3l, group117, StringDecoder.decode(""), ""), group117);
        ArrayMap group119 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3l, group118, StringDecoder.decode(""), ""), group118);
        ArrayMap group120 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0e, group119, StringDecoder.decode(""), ""), group119);
        ArrayMap group121 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0e, group120, StringDecoder.decode(""), ""), group120);
        ArrayMap group122 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0e, group121, StringDecoder.decode(""), ""), group121);
        ArrayMap group123 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0e, group122, StringDecoder.decode(""), ""), group122);
        ArrayMap group124 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pv, group123,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pv, group123, StringDecoder.decode(""),
                ""), ""), group123);
        ArrayMap group125 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.t3, group124, StringDecoder.decode(""), ""), group124);
        ArrayMap group126 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.t3, group125, StringDecoder.decode(""), ""), group125);
        ArrayMap group127 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.t3, group126, StringDecoder.decode(""), ""), group126);
        ArrayMap group128 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a64, group127, StringDecoder.decode(""), ""), group127);
        ArrayMap group129 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ge, group128, StringDecoder.decode(""), ""), group128);
        ArrayMap group130 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.vr, group129, StringDecoder.decode(""), ""), group129);
        ArrayMap group131 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a46, group130,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a46, group130, StringDecoder.decode(""),
                ""), ""), group130);
        ArrayMap group132 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.j, group131, StringDecoder.decode(""), ""), group131);
        ArrayMap group133 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a1, group132,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a1, group132,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a1, group132, StringDecoder.decode(""),
                ""), ""), ""), group132);
        ArrayMap group134 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.e, group133,
                ViewLogUtils.putContextStringAndDecode(context, R.string.e, group133, StringDecoder.decode(""),
                ""), ""), group133);
        ArrayMap group135 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3m, group134, StringDecoder.decode(""), ""), group134);
        ArrayMap group136 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.e, group135, StringDecoder.decode(""), ""), group135);
        ArrayMap group137 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a9d, group136, StringDecoder.decode(""), ""), group136);
        ArrayMap group138 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a9d, group137, StringDecoder.decode(""), ""), group137);
        ArrayMap group139 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.i6, group138, StringDecoder.decode(""), ""), group138);
        ArrayMap group140 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a96, group139, StringDecoder.decode(""), ""), group139);
        ArrayMap group141 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.eh, group140, StringDecoder.decode(""), ""), group140);
        ArrayMap group142 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.y7, group141,
                ViewLogUtils.putContextStringAndDecode(context, R.string.ye, group141, StringDecoder.decode(""),
                ""), ""), group141);
        ArrayMap group143 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qx, group142, StringDecoder.decode(""), ""), group142);
        ArrayMap group144 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qx, group143, StringDecoder.decode(""), ""), group143);
        ArrayMap group145 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qx, group144, StringDecoder.decode(""), ""), group144);
        ArrayMap group146 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145,
                ViewLogUtils.putContextStringAndDecode(context, R.string.pc, group145, StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""), ""), ""), ""), group145);
        ArrayMap group147 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pq, group146, StringDecoder.decode(""), ""), group146);
        ArrayMap group148 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.k4, group147, StringDecoder.decode(""), ""), group147);
        ArrayMap group149 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.qx, group148, StringDecoder.decode(""), ""), group148);
        ArrayMap group150 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.y7, group149,
                ViewLogUtils.putContextStringAndDecode(context, R.string.y7, group149, StringDecoder.decode(""),
                ""), ""), group149);
        ArrayMap group151 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.s2, group150, StringDecoder.decode(""), ""), group150);
        ArrayMap group152 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.u0, group151, StringDecoder.decode(""), ""), group151);
        ArrayMap group153 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.wy, group152, StringDecoder.decode(""), ""), group152);
        ArrayMap group154 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a1v, group153,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a1v, group153, StringDecoder.decode(""),
                ""), ""), group153);
        ArrayMap group155 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.oy, group154,
                ViewLogUtils.putContextStringAndDecode(context, R.string.oy, group154,
                ViewLogUtils.putContextStringAndDecode(context, R.string.oy, group154, StringDecoder.decode(""),
                ""), ""), ""), group154);
        ArrayMap group156 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.g, group155, StringDecoder.decode(""), ""), group155);
        ArrayMap group157 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.h, group156, StringDecoder.decode(""), ""), group156);
        ArrayMap group158 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a0, group157, StringDecoder.decode(""), ""), group157);
        ArrayMap group159 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.d, group158, StringDecoder.decode(""), ""), group158);
        ArrayMap group160 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.m6, group159, StringDecoder.decode(""), ""), group159);
        ArrayMap group161 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.fx, group160, StringDecoder.decode(""), ""), group160);
        ArrayMap group162 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.gm, group161, StringDecoder.decode(""), ""), group161);
        ArrayMap group163 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.ro, group162,
                ViewLogUtils.putContextStringAndDecode(context, R.string.ro, group162, StringDecoder.decode(""),
                ""), ""), group162);
        ArrayMap group164 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.ro, group163,
                ViewLogUtils.putContextStringAndDecode(context, R.string.ro, group163, StringDecoder.decode(""),
                ""), ""), group163);
        ArrayMap group165 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.i7, group164, StringDecoder.decode(""), ""), group164);
        ArrayMap group166 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.l, group165, StringDecoder.decode(""), ""), group165);
        ArrayMap group167 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.p, group166, StringDecoder.decode(""), ""), group166);
        ArrayMap group168 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.o, group167, StringDecoder.decode(""), ""), group167);
        ArrayMap group169 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y, group168, StringDecoder.decode(""), ""), group168);
        ArrayMap group170 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.y, group169, StringDecoder.decode(""), ""), group169);
        ArrayMap group171 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.w, group170, StringDecoder.decode(""), ""), group170);
        ArrayMap group172 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.i, group171, StringDecoder.decode(""), ""), group171);
        ArrayMap group173 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.c, group172, StringDecoder.decode(""), ""), group172);
        ArrayMap group174 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.k, group173, StringDecoder.decode(""), ""), group173);
        ArrayMap group175 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.z, group174, StringDecoder.decode(""), ""), group174);
        ArrayMap group176 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pb, group175, StringDecoder.decode(""), ""), group175);
        ArrayMap group177 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a10, group176, StringDecoder.decode(""), ""), group176);
        ArrayMap group178 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a10, group177, StringDecoder.decode(""), ""), group177);
        ArrayMap group179 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a10, group178, StringDecoder.decode(""), ""), group178);
        ArrayMap group180 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a10, group179, StringDecoder.decode(""), ""), group179);
        ArrayMap group181 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a10, group180, StringDecoder.decode(""), ""), group180);
        ArrayMap group182 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1r, group181, StringDecoder.decode(""), ""), group181);
        ArrayMap group183 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a1r, group182, StringDecoder.decode(""), ""), group182);
        ArrayMap group184 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.rt, group183,
                ViewLogUtils.putContextStringAndDecode(context, R.string.rt, group183, StringDecoder.decode(""),
                ""), ""), group183);
        ArrayMap group185 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.m2, group184, StringDecoder.decode(""), ""), group184);
        ArrayMap group186 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a4z, group185, StringDecoder.decode(""), ""), group185);
        ArrayMap group187 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.u0, group186, StringDecoder.decode(""), ""), group186);
        ArrayMap group188 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ki, group187, StringDecoder.decode(""), ""), group187);
        ArrayMap group189 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a38, group188,
                ViewLogUtils.putContextStringAndDecode(context, R.string.a38, group188, StringDecoder.decode(""),
                ""), ""), group188);
        ArrayMap group190 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a37, group189, StringDecoder.decode(""), ""), group189);
        ArrayMap group191 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.p7, group190, StringDecoder.decode(""), ""), group190);
        ArrayMap group192 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.pa, group191, StringDecoder.decode(""), ""), group191);
        ArrayMap group193 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a67, group192, StringDecoder.decode(""), ""), group192);
        ArrayMap group194 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.u1, group193, StringDecoder.decode(""), ""), group193);
        ArrayMap group195 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a9_, group194, StringDecoder.decode(""), ""), group194);
        ArrayMap group196 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ds, group195, StringDecoder.decode(""), ""), group195);
        ArrayMap group197 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.t3, group196, StringDecoder.decode(""), ""), group196);
        ArrayMap group198 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a01, group197, StringDecoder.decode(""), ""), group197);
        ArrayMap group199 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a4f, group198, StringDecoder.decode(""), ""), group198);
        ArrayMap group200 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ow, group199, StringDecoder.decode(""), ""), group199);
        ArrayMap group201 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ow, group200, StringDecoder.decode(""), ""), group200);
        ArrayMap group202 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.wu, group201, StringDecoder.decode(""), ""), group201);
        ArrayMap group203 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.cq, group202, StringDecoder.decode(""), ""), group202);
        ArrayMap group204 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.ow, group203, StringDecoder.decode(""), ""), group203);
        ArrayMap group205 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a8p, group204, StringDecoder.decode(""), ""), group204);
        ArrayMap group206 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.k2, group205, StringDecoder.decode(""), ""), group205);
        ArrayMap group207 = ViewLogUtils.putAndCreate(table,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q3, group206,
                ViewLogUtils.putContextStringAndDecode(context, R.string.q3, group206, StringDecoder.decode(""),
                ""), ""), group206);
        ArrayMap group208 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a3e, group207, StringDecoder.decode(""), ""), group207);
        ArrayMap group209 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.a7y, group208, StringDecoder.decode(""), ""), group208);
        ArrayMap group210 = ViewLogUtils.putAndCreate(table, ViewLogUtils.putContextStringAndDecode(context, R.string.dj, group209, StringDecoder.decode(""), ""), group209);
        table.put(ViewLogUtils.putContextStringAndDecode(context, R.string.tw, group210, StringDecoder.decode(""), ""), group210);
        return table;
    }

    /**
     * A missing path, a plain file or an unreadable folder also counts as empty, since listFiles
     * returns null for them.
     */
    public static boolean isEmptyDir(String pathName) {
        File[] files = new File(pathName).listFiles();
        return files == null || files.length == 0;
    }

    /**
     * Matches the name against one decoded pattern; the leftover passes combine it with
     * isInstalledPackage to find folders of removed apps.
     */
    public final boolean isLeftoverName(String name) {
        return MessagingUtils.matchesRegex(StringDecoder.decode(""), name);
    }

    /**
     * Double-checked locking: the first caller builds the map inside synchronized(this), and later
     * callers read the volatile field without locking. Keys are trimmed package names and values
     * are labels from AppLabelCache.
     */
    public final Map<String, String> getInstalledApps() {
        if (installedApps == null) {
            synchronized (this) {
                if (installedApps == null) {
                    HashMap<String, String> map = new HashMap<>();
                    Map packageInfos = AppManager.getInstance().getPackageInfos();
                    // Fallback when AppManager has no cached package infos: installed packages are
                    // listed directly, and an exception while listing keeps whatever entries were
                    // gathered, possibly none.
                    if (packageInfos == null) {
                        Context context = this.context;
                        int flags = StorageUtils.NONE;
                        HashMap<String, AppLabelCache> mainList = new HashMap<>();
                        try {
                            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                                mainList.put(info.packageName, new AppLabelCache(info));
                            }
                        } catch (Exception e) {
                        }
                        packageInfos = mainList;
                    }
                    // Copies the entries into a fresh map so the shared field only ever holds a
                    // fully built map.
                    for (Object item : packageInfos.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        map.put(((String) entry.getKey()).trim(), ((AppLabelCache) entry.getValue()).getLabel());
                    }
                    installedApps = map;
                }
            }
        }
        return installedApps;
    }

    /**
     * A name containing a decoded separator is split, and counts as installed when any non-empty
     * piece, trimmed, is an installed package. Other names must match a key exactly, so an empty
     * or null name never counts.
     */
    public final boolean isInstalledPackage(String pkgName) {
        boolean empty = TextUtils.isEmpty(pkgName);
        if (!empty && pkgName.contains(StringDecoder.decode(""))) {
            for (String subPkgName : pkgName.split(StringDecoder.decode(""))) {
                if (!TextUtils.isEmpty(subPkgName) && getInstalledApps().containsKey(subPkgName.trim())) {
                    return true;
                }
            }
            return false;
        }
        return !TextUtils.isEmpty(pkgName) && getInstalledApps().containsKey(pkgName);
    }

    /**
     * Progress text for the UI; suppressed after cancellation.
     */
    public final void postScanProgress(String path) {
        if (!cancelled) {
            EventBus.getDefault().post(new TextHolder4(path));
        }
    }

    /**
     * Posts one app-owned folder or file as a kind 0 item. The label falls back from appLabel to
     * DisplayUtils.getAppLabel to a decoded default, a category equal to a decoded value becomes
     * R.string.el, and selected picks level 2 over 1. Directories are posted only with at least
     * one entry, files only with a positive itemSize.
     */
    public final void reportItem(File itemFile, String appLabel, String packageName, String category,
                                 boolean selected, long itemSize) {
        String label;
        if (TextUtils.isEmpty(appLabel)) {
            label = DisplayUtils.getAppLabel(context, packageName);
            if (TextUtils.isEmpty(label)) {
                label = StringDecoder.decode("");
            }
        } else {
            label = appLabel;
        }
        String categoryTitle = StringDecoder.decode("").equalsIgnoreCase(category) ? context.getString(R.string.el) : category;
        AppItem2 item = new AppItem2(2, null, itemSize, packageName, selected ? 2 : 1, selected, categoryTitle,
                String.format(context.getResources().getString(R.string.r9),
                        DisplayUtils.stripControlChars(label).replaceAll(StringDecoder.decode(""), "")),
                itemFile.getAbsolutePath(), null);
        item.kind = 0;
        if (itemFile.isDirectory()) {
            File[] children = itemFile.listFiles();
            if (children != null && children.length > 0) {
                postResult(item);
            }
        } else if (itemSize > 0L) {
            postResult(item);
        }
    }

    /**
     * Recursive and stops on cancellation. Sub-directories are added and descended into unless
     * filenameOnly is set. Files are all added when rule.showIcon is set; otherwise a file is
     * added only when the text after its last decoded delimiter is in rule.entries, and an empty
     * or null entries list adds no files.
     */
    public final void collectMatchingFiles(Set<String> paths, String directory, PopupSettings rule, boolean filenameOnly) {
        if (cancelled) {
            return;
        }
        File dir = new File(directory);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file != null && file.exists()) {
                        if (file.isDirectory()) {
                            if (!filenameOnly) {
                                paths.add(file.getAbsolutePath());
                                collectMatchingFiles(paths, file.getAbsolutePath(), rule, filenameOnly);
                            }
                        } else if (rule.showIcon) {
                            paths.add(file.getAbsolutePath());
                        } else {
                            ArrayList<String> entries = rule.entries;
                            if (entries != null && entries.size() > 0) {
                                String fileName = file.getName();
                                // The compared text is empty when the delimiter is missing or is
                                // the first character, so such names match only an empty entry.
                                if (rule.entries.contains(fileName.lastIndexOf(StringDecoder.decode("")) != -1
                                        && fileName.lastIndexOf(StringDecoder.decode("")) != 0
                                        ? fileName.substring(fileName.lastIndexOf(StringDecoder.decode("")) + 1) : "")) {
                                    paths.add(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts path components below the first storage root contained in the path. split keeps the
     * leading empty piece, so /storage/emulated/0/a/b under root /storage/emulated/0 leaves /a/b
     * and gives 3. A missing file gives 0, which scanStorageForJunk treats as out of range.
     */
    public int pathDepth(File file) {
        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
            List<String> roots = this.storageRoots;
            if (roots != null) {
                for (String root : roots) {
                    if (absolutePath.contains(root)) {
                        absolutePath = absolutePath.substring(root.length());
                        break;
                    }
                }
            }
            return absolutePath.split(File.separator).length;
        }
        return 0;
    }

    /**
     * One kind 4 item for a rule folder: the collected paths, the folder's measured size, the
     * record's value as title, and level 2 or 1 from the enabled flag.
     */
    public final void reportGroup(Set<String> filePaths, File file, NamedValue2 cacheRule) {
        AppItem2 group = new AppItem2(10, null, 0L, null, cacheRule.enabled ? 2 : 1, true, null, cacheRule.value,
                file.getAbsolutePath(), null);
        group.kind = 4;
        group.paths = filePaths;
        group.totalSize = measureSize(file);
        group.riskLevel = 2;
        postResult(group);
    }

    /**
     * Returns false when the folder name does not match prefix, or when the folder is missing,
     * empty or excluded, so the caller can try the next prefix. Otherwise it reports the folder
     * and returns true.
     */
    public final boolean handleOrphanDir(String pkgFolderName, String storagePath, String prefix,
                                         String categoryLabel, String cacheLabel) {
        if (!MessagingUtils.matchesRegex(prefix, pkgFolderName)) {
            return false;
        }
        File orphanDir = new File(ViewLogUtils.appendTwo(ViewLogUtils.newBuilderWith(storagePath), File.separator, pkgFolderName));
        if (orphanDir.exists() && orphanDir.isDirectory() && !isEmptyDir(orphanDir.getAbsolutePath())
                && !isExcludedPath(orphanDir.getAbsolutePath())) {
            // The package name is the folder name without its last four characters; e.g. a
            // 15-character name yields its first 11. An installed package gets reportItem under
            // categoryLabel, otherwise the folder is posted under cacheLabel.
            String actualPkgName = pkgFolderName.substring(0, pkgFolderName.length() - 4);
            if (getInstalledApps().containsKey(actualPkgName)) {
                reportItem(orphanDir, "", actualPkgName, categoryLabel, true, 0L);
                return true;
            }
            postFileResult(orphanDir, cacheLabel, cacheLabel, ViewLogUtilsInternals.postAndMeasure(orphanDir, this, orphanDir));
            return true;
        }
        return false;
    }

    /**
     * Depth-first: files are added, and a folder is added after its children, so the set ends with
     * every file and folder path. Cancellation, null and missing paths return at once.
     */
    public final void collectAllPaths(Set<String> paths, File pathToScan) {
        if (cancelled) {
            return;
        }
        if (pathToScan == null) {
            return;
        }
        if (!pathToScan.exists()) {
            return;
        }
        if (pathToScan.isFile()) {
            paths.add(pathToScan.getAbsolutePath());
            return;
        }
        File[] children = pathToScan.listFiles();
        if (children != null && children.length > 0) {
            for (File child : children) {
                collectAllPaths(paths, child);
            }
        }
        paths.add(pathToScan.getAbsolutePath());
    }

    // Resolves a wildcard rule path level by level and reports every existing match
    public final void scanRuleMatches(String rulePath, SettingsState rule) {
        if (cancelled) {
            return;
        }
        // baseDir is the text before the first marker; parts are split from the marker onward on a
        // decoded separator, and parts[1] is the wildcard segment that each matching child's name
        // replaces.
        String baseDir = rulePath.substring(0, rulePath.indexOf(StringDecoder.decode("")));
        String[] parts = rulePath.substring(rulePath.indexOf(StringDecoder.decode(""))).trim().split(StringDecoder.decode(""));
        File dir = new File(baseDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                for (File child : files) {
                    if (cancelled) {
                        return;
                    }
                    String childPath = child.getAbsolutePath();
                    String pattern = ViewLogUtils.newBuilderWith(baseDir).append(StringDecoder.decode(""))
                            .append(parts[1].replace(StringDecoder.decode(""), "")).toString();
                    // A child matches when its path fits baseDir plus that segment with markers
                    // removed. If markers remain after substitution the method recurses on the
                    // rebuilt path, resolving one wildcard level per call.
                    if (child.exists() && Pattern.compile(pattern).matcher(childPath).find()) {
                        StringBuilder builder = new StringBuilder();
                        parts[1] = child.getName();
                        for (String part : parts) {
                            if (!TextUtils.isEmpty(part)) {
                                ViewLogUtils.appendDecodedAndSuffix("", builder, part);
                            }
                        }
                        String resolvedPath = ViewLogUtils.newBuilderWith(baseDir).append(builder.toString()).toString();
                        if (resolvedPath.contains(StringDecoder.decode(""))) {
                            scanRuleMatches(resolvedPath, rule);
                        } else {
                            // A fully resolved existing path becomes a kind 0 item with the rule
                            // path in targetPath, deferred set and the measured size in totalSize;
                            // it is posted only if it is a non-empty folder or a file of positive
                            // size.
                            File target = new File(resolvedPath);
                            if (target.exists()) {
                                String appName = rule.summary;
                                String packageName = rule.title;
                                String category = rule.label;
                                String iconName = rule.iconName;
                                boolean selected = 1 == rule.widthFlag;
                                if (TextUtils.isEmpty(appName)) {
                                    appName = DisplayUtils.getAppLabel(context, packageName);
                                    if (TextUtils.isEmpty(appName)) {
                                        appName = StringDecoder.decode("");
                                    }
                                }
                                String title = String.format(context.getResources().getString(R.string.r9),
                                        DisplayUtils.stripControlChars(appName).replaceAll(StringDecoder.decode(""), ""));
                                int level = selected ? 2 : 1;
                                AppItem2 item = new AppItem2(2, null, 0L, packageName, level, selected, category, title,
                                        target.getAbsolutePath(), null);
                                item.kind = 0;
                                item.targetPath = iconName;
                                item.deferred = true;
                                item.totalSize = measureSize(target);
                                if (target.isDirectory()) {
                                    File[] targetFiles = target.listFiles();
                                    if (targetFiles != null && targetFiles.length > 0) {
                                        postResult(item);
                                    }
                                } else if (measureSize(target) > 0L) {
                                    postResult(item);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Walks the storage roots for empty folders, cache files and log files within ten seconds
    public void scanStorageForJunk() {
        scanStartTime = System.currentTimeMillis();
        this.cacheDirPaths.clear();
        this.cacheFilePaths.clear();
        this.logFilePaths.clear();
        // Roots are the primary external storage plus storageRoots; the HashSet drops the
        // duplicate when both name the same path.
        HashSet<String> rootPaths = new HashSet<>();
        rootPaths.add(Environment.getExternalStorageDirectory().getPath());
        List<String> roots = this.storageRoots;
        if (roots != null) {
            rootPaths.addAll(roots);
        }
        scanRoots:
        for (String rootPath : rootPaths) {
            if (cancelled) {
                return;
            }
            if (!TextUtils.isEmpty(rootPath) && !isExcludedPath(rootPath)
                    && !rootPath.toLowerCase().contains(StringDecoder.decode(""))) {
                File root = new File(rootPath);
                // A root that lists entries is walked breadth-first; a root that lists none is
                // itself recorded as an empty folder.
                if (root.exists() && root.isDirectory() && !root.getPath().contains(StringDecoder.decode(""))) {
                    if (root.listFiles() != null && root.listFiles().length != 0) {
                        if (!cancelled && System.currentTimeMillis() - scanStartTime <= 10000L && root.exists()) {
                            LinkedList<File> queue = new LinkedList<>();
                            queue.add(root);
                            while (!queue.isEmpty()) {
                                File current = queue.removeFirst();
                                String absPath = current.getAbsolutePath();
                                // Files go to the cache group when they end with a decoded suffix
                                // and contain no ignoredPathParts entry, or to the log group when
                                // they end with either of two decoded suffixes and lack a decoded
                                // fragment; an ignored cache-suffixed file is then tried as a log
                                // file.
                                if (!current.isDirectory()) {
                                    if (absPath.endsWith(StringDecoder.decode(""))) {
                                        boolean isIgnored = false;
                                        for (String ignored : ignoredPathParts) {
                                            if (absPath.contains(ignored)) {
                                                isIgnored = true;
                                                break;
                                            }
                                        }
                                        if (!isIgnored) {
                                            this.cacheFilePaths.add(absPath);
                                            continue;
                                        }
                                    }
                                    if (!absPath.endsWith(StringDecoder.decode(""))
                                            && !absPath.endsWith(StringDecoder.decode(""))
                                            || absPath.contains(StringDecoder.decode(""))) {
                                        continue;
                                    }
                                    this.logFilePaths.add(absPath);
                                    continue;
                                }
                                // Folders are expanded or recorded only at depths 1 to 6 from
                                // pathDepth and when the path lacks a decoded fragment; deeper
                                // folders are passed over without being recorded.
                                if (!current.getPath().contains(StringDecoder.decode("")) && pathDepth(current) != 0
                                        && pathDepth(current) <= 6) {
                                    File[] subFiles = current.listFiles();
                                    if (subFiles != null && subFiles.length != 0) {
                                        for (File subFile : subFiles) {
                                            // On cancellation or past the 10 second budget, the
                                            // rest of this root is abandoned and the next root
                                            // starts; later roots meet the same elapsed-time
                                            // check.
                                            if (cancelled || System.currentTimeMillis() - scanStartTime > 10000L) {
                                                continue scanRoots;
                                            }
                                            // Children with either of two decoded names are never
                                            // queued.
                                            if (subFile != null && subFile.exists()
                                                    && !StringDecoder.decode("").equals(subFile.getName())
                                                    && !StringDecoder.decode("").equals(subFile.getName())) {
                                                queue.add(subFile);
                                            }
                                        }
                                        continue;
                                    }
                                    // Empty folders arrive here; StringTables.shortList is built
                                    // once, lazily, under a lock on the class.
                                    if (StringTables.shortList == null) {
                                        synchronized (StringTables.class) {
                                            if (StringTables.shortList == null) {
                                                StringTables.shortList = Collections.unmodifiableList(StringTables.makeShortList());
                                            }
                                        }
                                    }
                                    // A match on any exclusion ends the walk of the whole current
                                    // root, not just this folder.
                                    for (String exclusion : StringTables.shortList) {
                                        if (absPath.toLowerCase().contains(exclusion.toLowerCase())) {
                                            continue scanRoots;
                                        }
                                    }
                                    // Empty folders are recorded unless they are excluded or
                                    // contain a decoded keyword in lower case.
                                    if (!isExcludedPath(absPath) && !containsIgnoreCase(StringDecoder.decode(""), absPath)) {
                                        postScanProgress(absPath);
                                        this.cacheDirPaths.add(absPath);
                                    }
                                }
                            }
                        }
                        continue;
                    }
                    // Reached for a root with no entries, which is recorded as an empty folder
                    // itself.
                    postScanProgress(rootPath);
                    this.cacheDirPaths.add(rootPath);
                }
            }
        }
        // Non-empty groups are each posted as one item; empty folders as kind 2 under R.string.k9,
        // summing measureSize of each path that still exists.
        if (this.cacheDirPaths.size() > 0) {
            Set<String> paths = this.cacheDirPaths;
            AppItem2 emptyDirItem = new AppItem2(10, null, 0L, null, 2, true, null, null, null, null);
            emptyDirItem.kind = 2;
            emptyDirItem.paths = paths;
            emptyDirItem.label = context.getResources().getString(R.string.k9);
            long totalSize = 0L;
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    totalSize += measureSize(file);
                }
            }
            emptyDirItem.totalSize = totalSize;
            emptyDirItem.riskLevel = 2;
            postResult(emptyDirItem);
        }
        // Cache files become kind 5 and, below, log files kind 6; both sum plain file lengths.
        if (this.cacheFilePaths.size() > 0) {
            Set<String> paths = this.cacheFilePaths;
            AppItem2 cacheFiles = new AppItem2(10, null, 0L, null, 2, true, null, null, null, null);
            cacheFiles.kind = 5;
            cacheFiles.paths = paths;
            cacheFiles.label = context.getResources().getString(R.string.sj);
            long totalSize = 0L;
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    totalSize += file.length();
                }
            }
            cacheFiles.totalSize = totalSize;
            cacheFiles.riskLevel = 2;
            postResult(cacheFiles);
        }
        if (this.logFilePaths.size() > 0) {
            Set<String> paths = this.logFilePaths;
            AppItem2 logFiles = new AppItem2(10, null, 0L, null, 2, true, null, null, null, null);
            logFiles.kind = 6;
            logFiles.paths = paths;
            logFiles.label = context.getResources().getString(R.string.a55);
            long totalSize = 0L;
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    totalSize += file.length();
                }
            }
            logFiles.totalSize = totalSize;
            logFiles.riskLevel = 2;
            postResult(logFiles);
        }
    }

    /**
     * Collects empty folders at any depth and files whose path ends with a decoded suffix;
     * non-empty folders themselves are not added, and an unreadable folder counts as empty.
     */
    public final void collectTrashEntries(Set<String> trashEntries, File file) {
        if (!cancelled && file.exists()) {
            String absolutePath = file.getAbsolutePath();
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length <= 0) {
                    trashEntries.add(absolutePath);
                    return;
                }
                for (File subFile : files) {
                    collectTrashEntries(trashEntries, subFile);
                }
            } else if (!TextUtils.isEmpty(absolutePath) && absolutePath.endsWith(StringDecoder.decode(""))) {
                trashEntries.add(absolutePath);
            }
        }
    }

    /**
     * Passing null rules reduces the check to the exclusion fragments and an exact whitelist
     * match.
     */
    public final boolean isExcludedPath(String path) {
        return isWhitelisted(path, null);
    }

    /**
     * First, any excluded fragment contained in the lower-cased path returns true. Without rules,
     * only an exact whitelist entry counts. With rules, the path counts as whitelisted when a
     * wildcard rule's pattern matches the path with its root stripped and also finds some
     * whitelist entry.
     */
    public final boolean isWhitelisted(String path, List<SettingsState> rules) {
        for (String fragment : excludedPathFragments) {
            if (path.toLowerCase().contains(fragment)) {
                return true;
            }
        }
        // An exact match against whitelistPaths is the only test left when no rules are given.
        if (rules == null) {
            Set<String> whitelist = this.whitelistPaths;
            return whitelist != null && whitelist.contains(path);
        }
        // Rules whose non-empty path lacks the decoded marker are skipped; the marker is stripped
        // before the rest is compiled as a regex.
        if (!TextUtils.isEmpty(path)) {
            String strippedPath = StorageUtils.stripPackagePrefix(storageRoots, path);
            for (SettingsState rule : rules) {
                if (!TextUtils.isEmpty(rule.iconName) && !rule.iconName.contains(StringDecoder.decode(""))) {
                    continue;
                }
                Pattern pattern = Pattern.compile(rule.iconName.replace(StringDecoder.decode(""), ""));
                if (pattern.matcher(strippedPath).find()) {
                    for (String whitelisted : this.whitelistPaths) {
                        if (pattern.matcher(whitelisted).find()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Generic file result of type 5: label goes into the slot reportItem fills with the package
     * name, and name into both the category and title slots.
     */
    public final void postFileResult(File file, String label, String name, long size) {
        postResult(new AppItem2(5, null, size, label, 2, true, name, name, file.getPath(), null));
    }

    // True when no rule registered for a prefix of the path belongs to an installed package
    public final boolean isOrphanRulePath(String path) {
        // A path that yields no segments counts as orphaned at once.
        if (path.split(StringDecoder.decode("")).length == 0) {
            return true;
        }
        RuleSet history = RulesDatabase.getInstance().getHistoryDao();
        // Every stored rule name that MessagingUtils.isPathPrefix accepts for the path is checked;
        // one installed owner among its rules is enough to return false.
        for (String rulePath : history.getRuleNames()) {
            if (MessagingUtils.isPathPrefix(path, rulePath)) {
                for (DebugInfo rule : history.getRulesFor(rulePath)) {
                    if (isInstalledPackage(rule.tag)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Archive result of type 1. DisplayUtils.getApkLabel is called once per label slot, and
     * uninstalled fills the slot reportItem uses for its selected flag.
     */
    public final void postFileItem(File apkFile, boolean uninstalled) {
        postResult(new AppItem2(1, null, apkFile.length(), DisplayUtils.getApkLabel(context, apkFile.getAbsolutePath()), 2,
                uninstalled, apkFile.getPath(), DisplayUtils.getApkLabel(context, apkFile.getAbsolutePath()),
                apkFile.getAbsolutePath(), null));
    }

    /**
     * Recursive walk of the rule prefix tree. A pass-through node only visits its children. For
     * any other node the rule comes from rulesById by ruleId, so the path checked is the full
     * detail of the rule that created the node. Children are visited once per storage root, and a
     * root where a marker-free path is missing or excluded skips the subtree for that root.
     */
    public final void scanRuleNode(RuleTrieNode node, int depth) {
        if (node == null) {
            return;
        }
        if (StringDecoder.decode("").equals(node.prefix)) {
            for (RuleTrieNode child : new ArrayList<>(node.children.values())) {
                scanRuleNode(child, depth + 1);
            }
            return;
        }
        for (String storagePath : storageRoots) {
            DebugInfo rule = rulesById.get(node.ruleId);
            File file = new File(ViewLogUtils.newBuilderWith(storagePath).append(rule.detail).toString());
            if (!rule.detail.contains(StringDecoder.decode(""))) {
                if (!file.exists()) {
                    continue;
                }
                if (isExcludedPath(file.getPath())) {
                    StringDecoder.decode("");
                    file.getPath();
                    continue;
                }
            }
            // A rule counts as owned when its tag is an installed package or, failing that, its
            // trimmed lower-cased title equals an installed label; any owned rule suppresses
            // reporting for every rule on this path.
            List<DebugInfo> rulesList = rulesByPath.get(rule.detail);
            if (rulesList != null && !rulesList.isEmpty()) {
                String pathForRuleList = rule.detail;
                boolean ownerInstalled = false;
                for (DebugInfo candidate : rulesList) {
                    if (!isInstalledPackage(candidate.tag)) {
                        if (TextUtils.isEmpty(candidate.title)) {
                            continue;
                        }
                        String nameLower = candidate.title.trim().toLowerCase();
                        if (!(!TextUtils.isEmpty(nameLower) && getInstalledApps().containsValue(nameLower))) {
                            continue;
                        }
                    }
                    ownerInstalled = true;
                    break;
                }
                if (!ownerInstalled) {
                    scanRoots:
                    for (String storageRoot : storageRoots) {
                        String detailPath = ViewLogUtils.concatStrings(storageRoot, pathForRuleList);
                        ArrayList<String> matchedItems = new ArrayList<>();
                        // Paths whose marker occurs at two different positions go here; the
                        // remaining paths, with one marker or none, take the branch below.
                        if (detailPath.contains(StringDecoder.decode(""))
                                && pathForRuleList.lastIndexOf(StringDecoder.decode("")) != pathForRuleList.indexOf(StringDecoder.decode(""))) {
                            String matchedName = detailPath.substring(detailPath.indexOf(StringDecoder.decode("")))
                                    .replace(StringDecoder.decode(""), "");
                            String basePath = detailPath.substring(0, detailPath.indexOf(StringDecoder.decode("")));
                            String regex = detailPath.replace(StringDecoder.decode(""), "");
                            // Listing starts at the folder holding the base path, that is basePath
                            // cut after its last separator.
                            File[] files = new File(basePath.substring(0, basePath.lastIndexOf(File.separator) + 1)).listFiles();
                            if (files != null && files.length != 0) {
                                for (File child : files) {
                                    if (cancelled) {
                                        break scanRoots;
                                    }
                                    if (child != null && child.exists()
                                            && Pattern.compile(regex).matcher(child.getAbsolutePath()).find()) {
                                        // matchedName becomes the part of the child path after
                                        // basePath; it serves both for the installed test and as
                                        // the label of each result posted under R.string.u1.
                                        matchedName = child.getAbsolutePath().substring(basePath.length());
                                        if (!isInstalledPackage(matchedName)) {
                                            matchedItems.add(child.getAbsolutePath());
                                        }
                                    }
                                }
                                if (matchedItems.size() > 0) {
                                    for (String item : matchedItems) {
                                        File matchedFile = new File(item);
                                        if (matchedFile.exists()) {
                                            postScanProgress(detailPath);
                                            postFileResult(matchedFile, matchedName, context.getResources().getString(R.string.u1),
                                                    measureSize(matchedFile));
                                        }
                                    }
                                }
                            }
                        } else {
                            // One marker: segments up to the first marker segment form the
                            // pattern, and matching children substitute their name into every
                            // marker segment, as in residualThread.
                            if (detailPath.contains(StringDecoder.decode(""))) {
                                String baseDir = detailPath.substring(0, detailPath.indexOf(StringDecoder.decode("")));
                                String[] pathParts = pathForRuleList.split(StringDecoder.decode(""));
                                StringBuilder patternBuilder = new StringBuilder();
                                for (String pathPart : pathParts) {
                                    if (cancelled) {
                                        break scanRoots;
                                    }
                                    if (!TextUtils.isEmpty(pathPart)) {
                                        ViewLogUtils.appendDecodedAndSuffix("", patternBuilder, pathPart);
                                    }
                                    if (pathPart.startsWith(StringDecoder.decode(""))) {
                                        break;
                                    }
                                }
                                // Children are listed from the text before the first marker and
                                // matched with their root prefix stripped.
                                File[] files = new File(baseDir).listFiles();
                                if (files != null && files.length > 0) {
                                    Pattern pattern = Pattern.compile(patternBuilder.toString().replace(StringDecoder.decode(""), ""));
                                    for (File child : files) {
                                        if (cancelled) {
                                            break scanRoots;
                                        }
                                        if (child.exists()
                                                && pattern.matcher(StorageUtils.stripPackagePrefix(storageRoots, child.getAbsolutePath())).find()) {
                                            StringBuilder resolvedBuilder = new StringBuilder();
                                            int length = pathParts.length;
                                            String[] fileNameParts = new String[length];
                                            for (int j = 0; j < pathParts.length; j++) {
                                                if (!TextUtils.isEmpty(pathParts[j]) && pathParts[j].startsWith(StringDecoder.decode(""))) {
                                                    fileNameParts[j] = child.getName();
                                                } else {
                                                    fileNameParts[j] = pathParts[j];
                                                }
                                            }
                                            for (int j = 0; j < length; j++) {
                                                String fileNamePart = fileNameParts[j];
                                                if (!TextUtils.isEmpty(fileNamePart)) {
                                                    ViewLogUtils.appendDecodedAndSuffix("", resolvedBuilder, fileNamePart);
                                                }
                                            }
                                            matchedItems.add(ViewLogUtils.newBuilderWith(storageRoot).append(resolvedBuilder.toString()).toString());
                                        }
                                    }
                                }
                            }
                            // Matches are posted with the tag and title of the first non-null rule
                            // for this path, and only when isOrphanRulePath finds no installed
                            // owner.
                            if (matchedItems.size() > 0) {
                                for (String item : matchedItems) {
                                    File matchedFile = new File(item);
                                    if (matchedFile.exists()) {
                                        postScanProgress(detailPath);
                                        long size = measureSize(matchedFile);
                                        DebugInfo firstRule = null;
                                        for (DebugInfo candidate : rulesList) {
                                            firstRule = candidate;
                                            if (candidate != null) {
                                                break;
                                            }
                                        }
                                        if (firstRule != null && isOrphanRulePath(pathForRuleList)) {
                                            postFileResult(matchedFile, firstRule.tag, firstRule.title, size);
                                        }
                                    }
                                }
                            } else {
                                // With no marker match, the literal path is posted if it exists,
                                // under the same orphan check.
                                File detailFile = new File(detailPath);
                                if (detailFile.exists()) {
                                    postScanProgress(detailPath);
                                    long size = measureSize(detailFile);
                                    DebugInfo firstRule = null;
                                    for (DebugInfo candidate : rulesList) {
                                        if (candidate != null) {
                                            firstRule = candidate;
                                            break;
                                        }
                                    }
                                    if (firstRule != null && isOrphanRulePath(pathForRuleList)) {
                                        postFileResult(detailFile, firstRule.tag, firstRule.title, size);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (RuleTrieNode child : new ArrayList<>(node.children.values())) {
                scanRuleNode(child, depth + 1);
            }
        }
    }

    /**
     * Files use length(); anything else, including missing paths, is sized by the native
     * JNIUtil.mgetpathsize.
     */
    public final long measureSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        return JNIUtil.mgetpathsize(file.getPath());
    }

    /**
     * Gate for results: only the newest instance that was not cancelled posts. Items whose
     * sourceName contains, ignoring case, an entry of StringTables.extraList are dropped; that
     * list holds one decoded entry and is built once under a lock on the class.
     */
    public final void postResult(AppItem2 item) {
        if (instanceId == instanceCount && !cancelled) {
            String sourceName = item.sourceName;
            boolean blocked = false;
            if (sourceName != null) {
                if (StringTables.extraList == null) {
                    synchronized (StringTables.class) {
                        if (StringTables.extraList == null) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(StringDecoder.decode(""));
                            StringTables.extraList = Collections.unmodifiableList(list);
                        }
                    }
                }
                for (String s : StringTables.extraList) {
                    if (sourceName.toLowerCase().contains(s.toLowerCase())) {
                        blocked = true;
                        break;
                    }
                }
            }
            if (!blocked) {
                EventBus.getDefault().post(new ResultEvent(item));
            }
        }
    }

    /**
     * Scans one slice of the top-level branch list for residualThread and counts down the shared
     * latch when the slice is done, so the waiting thread resumes after all three slices.
     */
    public class RangeScanTask implements Runnable {
        public final int startIndex;
        public final int endIndex;
        public final List<Map.Entry<String, RuleTrieNode>> entries;
        public final CountDownLatch latch;

        public RangeScanTask(int startIndex, int endIndex, List<Map.Entry<String, RuleTrieNode>> entries, CountDownLatch latch) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.entries = entries;
            this.latch = latch;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // startIndex is inclusive and endIndex exclusive; branches start at depth 1 because
            // the root node is skipped.
            for (int i = startIndex; i < endIndex; i++) {
                JunkScanAction.this.scanRuleNode(entries.get(i).getValue(), 1);
            }
            latch.countDown();
        }
    }

    // Sorts package caches by size, largest first
    public static class CacheSizeComparator implements Comparator {
        public CacheSizeComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            AppInfo2 info = (AppInfo2) first;
            return Long.compare(((AppInfo2) second).size, info.size);
        }
    }

    /**
     * One listener per requested package; it keeps the package name so the callback can label its
     * entry.
     */
    public class PackageStatsListener extends IPackageStatsObserver.Stub {
        public long totalBytes = 0L;
        public String packageName;
        private final List<AppInfo2> results;

        public PackageStatsListener(String packageName, List<AppInfo2> results) {
            this.packageName = packageName;
            this.results = results;
        }

        @Override
        @SuppressLint("NewApi")
        public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
            try {
                if (packageStats.cacheSize + packageStats.externalCacheSize > 0L) {
                    AppInfo2 info = new AppInfo2();
                    info.label = getInstalledApps().get(packageName);
                    info.packageName = packageName;
                    info.size = packageStats.cacheSize + packageStats.externalCacheSize;
                    if (!statsAborted) {
                        results.add(info);
                        postScanProgress(info.label);
                    }
                }
                totalCacheSize += packageStats.cacheSize + packageStats.externalCacheSize;
            } catch (Exception e) {
                e.printStackTrace();
                statsAborted = true;
            } finally {
                // Counted in finally so that a failing callback still lets the wait loop in
                // packageSizeThread reach its target.
                completedStatsCount++;
            }
        }
    }
}
