/*
 * Keeps a set of directories built from the storage roots and stored rules, and watches storage
 * through a FileWatcher. It reacts to EventBus events, which it registers for itself. When a
 * package is added, it searches those directories, and then the app's scanned files, for an
 * archive whose package name and version code match the installed package. A match is offered for
 * cleaning, either through a dialog activity or through the BoostManager task queue. A second
 * handler deletes the chosen files and posts an outcome event, which the main-thread handler
 * answers with a toast.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import de.greenrobot.event.EventBus;

public class ResidualScanner {
    /**
     * Volatile so that the unsynchronized first check in init sees a fully published instance.
     */
    public static volatile ResidualScanner instance;

    public List<String> packagePaths;
    /**
     * Each root appears alone and joined with each rule's text. For example, root "/a" and rule
     * text "/x" give "/a" and "/a/x", because the strings are concatenated with no separator
     * added.
     */
    public final HashSet<String> residualPaths = new HashSet<>();
    public FileWatcher watcher;
    public final Application app;

    static {
        StringDecoder.decode("");
        instance = null;
    }

    public ResidualScanner(Application app) {
        this.app = app;
        synchronized (this) {
            if (packagePaths == null) {
                packagePaths = new ArrayList<>();
                packagePaths.addAll(DeviceUtils.getStorageDirs(app));
                residualPaths.clear();
                // The rule texts are read once here, so rules added later do not change
                // residualPaths for this instance.
                List<TextHolder> scanEntries = RulesDatabase.getInstance().getAppDao().getItems();
                // Every storage root is scanned itself and together with each rule's sub-path.
                for (String packagePath : packagePaths) {
                    residualPaths.add(packagePath);
                    for (TextHolder entry : scanEntries) {
                        residualPaths.add(packagePath + entry.text);
                    }
                }
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));

        startWatching2();
        // The check keeps the instance from registering twice with the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-checked locking creates at most one instance. notifyAll then wakes any thread waiting
     * on the ResidualScanner class monitor.
     */
    public static void init(Application app) {
        if (instance == null) {
            synchronized (ResidualScanner.class) {
                if (instance == null) {
                    instance = new ResidualScanner(app);
                    ResidualScanner.class.notifyAll();
                }
            }
        }
    }

    /**
     * Reads the package name and version code of an archive file.
     */
    public final Map<String, Integer> readArchiveVersions(String apkPath) {
        // The map has at most one entry. It stays empty for an empty or null path, or when the
        // package manager cannot parse the file and returns null.
        Map<String, Integer> archiveInfo = new HashMap<>();
        if (!TextUtils.isEmpty(apkPath)) {
            PackageManager packageManager = app.getPackageManager();
            PackageInfo pkg = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pkg != null) {
                archiveInfo.put(pkg.packageName, pkg.versionCode);
            }
        }
        return archiveInfo;
    }

    /**
     * The watcher is created and started only when at least one storage root exists; otherwise the
     * field stays null.
     */
    public void startWatching2() {
        List<String> roots = StorageUtils.getStorageRoots(CleanApp.instance);
        if (!roots.isEmpty()) {
            watcher = new FileWatcher(roots, app);
            watcher.startWatching();
        }
    }

    /**
     * Looks for a leftover archive of the newly added package and offers to clean it.
     */
    public void onEventAsync(AppAddedEvent event) {
        String pkgName = event.labelCache.packageInfo.packageName;
        String path = "";
        for (String residualPath : residualPaths) {
            File directory = new File(residualPath);
            File[] files = directory.listFiles();
            // Directories that are missing, unreadable or empty give null or an empty array and
            // are skipped.
            if (files == null || files.length == 0) continue;
            for (File file : files) {
                if (file != null && file.exists() && file.isFile()) {
                    if (FileCategory.isArchiveFile(file)) {
                        Map<String, Integer> archives = readArchiveVersions(file.getAbsolutePath());
                        int version = DisplayUtils.getVersionCode(app, pkgName);
                        // With a map of at most one entry, this matches only when the archive's
                        // package is the new package and its version code equals the installed
                        // one. For example, an archive of the same package at version 12 does not
                        // match an installed version 13.
                        if (archives.containsKey(pkgName) && archives.containsValue(version)) {
                            path = file.getAbsolutePath();
                            // This break leaves only the file loop; the check below then stops the
                            // directory loop once a path is found.
                            break;
                        }
                    }
                }
            }
            if (!path.isEmpty()) {
                break;
            }
        }
        if (path.isEmpty()) {
            // Copying into a HashSet removes duplicate entries and leaves the loop working on its
            // own snapshot of the scanned files.
            Set<String> archivePathSet = new HashSet<>(CleanApp.instance.getScannedFiles());
            for (String archivePath : archivePathSet) {
                File archiveFilePath = new File(archivePath);
                Map<String, Integer> archives = readArchiveVersions(archiveFilePath.getAbsolutePath());
                int version = DisplayUtils.getVersionCode(app, pkgName);
                if (archives.containsKey(pkgName) && archives.containsValue(version)) {
                    path = archiveFilePath.getAbsolutePath();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(path)) {
            String appName = event.labelCache.getLabel();
            SharedPreferences sp = CleanApp.getPrefs();
            // The preference defaults to true, so the offer is shown unless it has been turned
            // off.
            boolean enabled = sp.getBoolean(StringDecoder.decode(""), true);
            if (enabled) {
                File apkFile = new File(path);
                if (apkFile.exists()) {
                    String[] paths = new String[]{path};
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), path);
                    intent.putExtra(StringDecoder.decode(""), paths);
                    intent.putExtra(StringDecoder.decode(""), pkgName);
                    intent.putExtra(StringDecoder.decode(""), appName);
                    intent.putExtra(StringDecoder.decode(""), apkFile.length());

                    // Below Android P the dialog activity is started directly from the application
                    // context, which requires FLAG_ACTIVITY_NEW_TASK. On P and later, the request
                    // goes through the BoostManager queue instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        intent.setClass(app, ResidualCleanDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(intent);
                        return;
                    }
                    String tag = BoostManager.TAG;
                    // Wait until the manager instance has been created.
                    synchronized (BoostManager.class) {
                        while (BoostManager.instance == null) {
                            try {
                                BoostManager.class.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    BoostManager manager = BoostManager.instance;
                    Objects.requireNonNull(manager, StringDecoder.decode(""));
                    long size = apkFile.length();
                    Bundle extras = intent.getExtras();
                    StateHolder stateHolder = new StateHolder();
                    stateHolder.level = 32;
                    stateHolder.path = pkgName;
                    stateHolder.pkg = appName;
                    // Integer division gives whole megabytes rounded down. For example, 5,500,000
                    // bytes gives 5, and any file under 1,048,576 bytes gives 0.
                    stateHolder.kind = (int) (size / 1024 / 1024);
                    // The queued item carries every extra of the intent built above, including the
                    // file path and size.
                    stateHolder.extras.putAll(extras);

                    manager.taskQueue.enqueue(stateHolder);
                }
            }
        }
    }

    /**
     * Runs on the main thread, as Toast requires, in response to the EmptyHolderB posted by the
     * delete handler.
     */
    public void onEventMainThread(EmptyHolderB holderEmpty) {
        Toast.makeText(app, R.string.jk, Toast.LENGTH_LONG).show();
    }

    /**
     * Deletes the given paths on a background thread when the array is non-null. It then posts
     * PlaceholderExtra if the flag is set, or EmptyHolderB otherwise.
     */
    public void onEventAsync(StringArrayHolder holder) {
        String[] paths = holder.values;
        if (paths != null) {
            MessagingUtils.deleteFiles(paths);
        }
        if (holder.flag) {
            EventBus.getDefault().post(new PlaceholderExtra());
        } else {
            EventBus.getDefault().post(new EmptyHolderB());
        }
    }
}
