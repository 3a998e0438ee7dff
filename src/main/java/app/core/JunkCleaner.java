/*
 * Process-wide singleton that starts junk scans and deletes the files, directories and document
 * URIs the user picked, driven by events that EventDispatcher delivers to its onEventAsync
 * handlers. A start event waits until the app and rule managers are ready, then builds a
 * JunkScanAction and starts its four scan threads; end and cancel events drop that action. Delete
 * events send each path through deletePath, which removes files breadth-first and directories
 * deepest-first and can post a PathDeletedEvent per item to report progress. deleteCount is shared
 * by every deletion and adds a short pause after every tenth one.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.junkclean.JunkScanAction;
import com.ns.phone.boost.cleaner.app.junkclean.JunkScanUtil$1;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.service.MobileService;
import com.ns.phone.boost.cleaner.util.JNIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JunkCleaner {


    public final Application application;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile JunkCleaner instance;
    /**
     * Absolute forms of the storage directories; deletePath does nothing for a path that
     * JunkScanAction.containsIgnoreCase matches against any of these.
     */
    public final List<String> storageRoots = new ArrayList<>();
    public JunkScanAction scanAction;
    /**
     * Raw storage directories; the start handler refills this list if it is still empty when a
     * scan begins.
     */
    public List<String> storagePaths;
    /**
     * Reloaded from preferences on each delete event; when true, large files get an extra suffix
     * check and the shell pass in deletePath is skipped.
     */
    public boolean skipLargeFiles = false;
    /**
     * Set by the cancel handler, which is not synchronized, so it can flip this while the start
     * handler holds the lock and is waiting for readiness.
     */
    public boolean cancelled = false;
    /**
     * Counts deletions so nextPauseMillis can pause on every tenth one; the per-item delete event
     * resets it to 0.
     */
    public int deleteCount = 0;

    /**
     * The outer check avoids locking once the instance exists, and the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static JunkCleaner getInstance(Application application) {
        if (instance == null) {
            synchronized (JunkCleaner.class) {
                if (instance == null) {
                    instance = new JunkCleaner(application);
                    // Wakes any thread waiting on the JunkCleaner class monitor, which is held
                    // here as notifyAll requires.
                    JunkCleaner.class.notifyAll();
                }
            }
        }
        return instance;
    }

    public JunkCleaner(Application application) {
        super();
        this.application = application;

        // The isRegistered check keeps a second construction from registering a second time, which
        // would make every event arrive twice.
        loadStoragePaths();
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }
    }

    /**
     * Appends to storageRoots without clearing it, so calling this again adds duplicate roots;
     * they do not change the result of the match loop in deletePath.
     */
    public void loadStoragePaths() {
        storagePaths = DeviceUtils.getStorageDirs(application.getApplicationContext());
        if (!storagePaths.isEmpty()) {
            for (String path : storagePaths) {
                storageRoots.add(new File(path, StringDecoder.decode("")).getAbsolutePath());
            }
        }
    }

    /**
     * The path must be non-empty because its first character is read at once: a leading '/'
     * selects the filesystem branch, and otherwise a path starting with the decoded prefix is
     * deleted as a document URI. When publish is true, each removed item gets a PathDeletedEvent
     * after its pause.
     */
    public final void deletePath(String pPath, boolean publish) {
        if (pPath.charAt(0) == '/') {
            File storage = new File(pPath);
            boolean inStorage = false;
            for (String existingPath : storageRoots) {
                if (JunkScanAction.containsIgnoreCase(existingPath, storage.getAbsolutePath())) {
                    inStorage = true;
                    break;
                }
            }
            if (!inStorage) {
                if (storage.exists()) {
                    // Queue for a breadth-first walk; subdirectories are queued, and plain files
                    // are deleted as soon as they are listed.
                    LinkedList<File> dirList = new LinkedList<>();
                    // listFiles returns null for a plain file or an unreadable directory, and in
                    // that case the else branch deletes the path as a single file.
                    File[] files = storage.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file.isDirectory()) {
                                dirList.add(file);
                                continue;
                            }
                            deleteFile(file, publish);
                        }
                        // Records every visited directory in breadth-first order, so a parent
                        // always comes before its children.
                        LinkedList<File> dirs = new LinkedList<>();
                        while (!dirList.isEmpty()) {
                            File dir = dirList.removeFirst();
                            dirs.add(dir);
                            files = dir.listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    if (file.isDirectory()) {
                                        dirList.add(file);
                                    } else {
                                        deleteFile(file, publish);
                                    }
                                }
                            }
                        }
                        // delete the collected directories, deepest first
                        for (int index = dirs.size(); index > 0; index--) {
                            // For root/a and root/a/b the list is [a, b], so b is deleted before a
                            // and each directory is already empty when its turn comes.
                            File dir = dirs.get(index - 1);
                            // The pause is taken even when the delete fails, so failed deletions
                            // also move the every-tenth pattern along.
                            long interval = nextPauseMillis();
                            if (!dir.delete()) {
                                StringDecoder.decode("");
                                dir.getPath();
                                StringDecoder.decode("");
                            }
                            if (publish) {
                                SystemClock.sleep(interval);
                                postDeleted(dir.getPath());
                            }
                        }
                        dirList.clear();
                        dirs.clear();
                        // The starting directory itself is removed last, after everything below
                        // it.
                        if (!storage.delete()) {
                            StringDecoder.decode("");
                            storage.getPath();
                            StringDecoder.decode("");
                        }
                    } else {
                        deleteFile(storage, publish);
                    }
                }
                if (!skipLargeFiles) {
                    String pth = storage.getAbsolutePath();
                    if (!TextUtils.isEmpty(pth)) {
                        // The shell pass runs only if the path still exists after the Java
                        // deletes; it is built from a decoded prefix and the single-quoted path,
                        // and execAsync does not wait for it to finish.
                        if ((!pth.trim().equals(StringDecoder.decode(""))) && new File(pth).exists()) {
                            long interval = nextPauseMillis();
                            // The event reports this space-replaced form of the path, not the path
                            // the shell was given.
                            String tmpPath = pth.replace(" ", StringDecoder.decode(""));
                            ShellUtils.execAsync(StringDecoder.decode("") + shellQuote(pth));
                            if (publish) {
                                SystemClock.sleep(interval);
                                postDeleted(tmpPath);
                            }
                        }
                    }
                }
                return;
            } else {
                return;
            }
        } else if (pPath.startsWith(StringDecoder.decode(""))) {
            Uri uri = Uri.parse(pPath);
            Context context = CleanApp.instance;
            try {
                // Any failure of the provider delete is swallowed, so with publish set the path is
                // still reported as deleted.
                DocumentsContract.deleteDocument(context.getContentResolver(), uri);
            } catch (Exception e) {
            }
            if (publish) {
                SystemClock.sleep(nextPauseMillis());
                String deleted = StoragePathResolver.resolvePath(pPath);
                postDeleted(deleted);
            }
        }
    }

    /**
     * Turns the value into one literal shell argument: each embedded quote becomes '\'' so the
     * quoted string closes, adds an escaped quote and reopens; for example it's becomes 'it'\''s'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    // every tenth deletion pauses for 20 ms
    public final long nextPauseMillis() {
        // The counter is incremented before the test, so calls 10, 20 and 30 return 20 and all
        // other calls return 0; the last check maps any value below 1 to 0.
        deleteCount = deleteCount + 1;
        long interval = deleteCount % 10 == 0 ? 20 : 0;
        return interval < 1 ? 0 : interval;
    }

    public final void deleteFile(File pFile, boolean pPublish) {
        // 512000 bytes is 500 KiB; only larger files are checked, and only when skipLargeFiles is
        // set and the path lacks the decoded marker.
        if (skipLargeFiles && pFile.length() > 512000) {
            String pth = pFile.getPath();
            if (!pth.contains(StringDecoder.decode(""))) {
                boolean deprecated = false;

                if (pth.toLowerCase().endsWith(StringDecoder.decode(""))) {
                    deprecated = true;
                } else if (pth.toLowerCase().endsWith(StringDecoder.decode(""))) {
                    deprecated = true;
                } else if (pth.toLowerCase().endsWith(StringDecoder.decode(""))) {
                    deprecated = true;
                } else if (pth.toLowerCase().endsWith(StringDecoder.decode(""))) {
                    deprecated = true;
                }
                // A match against one of the four decoded suffixes saves a record with value 0 and
                // logs an event, and the file is still deleted below.
                if (deprecated) {
                    AppHelper.saveFileRecord(application, pFile.getPath(), 0);
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        // The pause is taken before the delete, so the counter moves on whether or not the delete
        // works.
        long interval = nextPauseMillis();
        if (!pFile.delete()) {
            StringDecoder.decode("");
            pFile.getPath();
            StringDecoder.decode("");
        }
        if (pPublish) {
            SystemClock.sleep(interval);
            postDeleted(pFile.getPath());
        }
    }

    /**
     * Starts a scan only when none is running. It polls every 20 ms while holding this object's
     * monitor, which also blocks the synchronized postDeleted on other threads until the wait
     * ends.
     */
    public void onEventAsync(final EmptyMarkerTwo pEvent) {
        //启动可删除垃圾扫描数据信息
        synchronized (this) {
            // Cleared on every start, so an earlier cancel does not stop a new scan.
            cancelled = false;
            if (scanAction == null) {
                while (true) {
                    boolean appManagerReady = AppManager.getInstance().ready;
                    boolean rulesManagerReady = RulesDatabase.getInstance().isWorkSucceeded();
                    if (appManagerReady && rulesManagerReady) {
                        if (storagePaths.isEmpty()) {
                            List<String> str = DeviceUtils.getStorageDirs(application.getApplicationContext());
                            storagePaths.addAll(str);
                        }
                        // The scan gets the storage paths, the app's already scanned files and the
                        // ignored paths, and its four threads start right after its flags are
                        // reset.
                        scanAction = new JunkScanAction(application, storagePaths, CleanApp.instance.getScannedFiles(), MobileService.loadIgnoredPaths());
                        scanAction.cancelled = false;
                        scanAction.paused = false;
                        scanAction.cacheScanThread.start();
                        scanAction.fileScanThread.start();
                        scanAction.apkScanThread.start();
                        scanAction.appScanThread.start();
                        break;
                    }
                    // Readiness is tested before cancellation, so if both managers become ready at
                    // the moment of a cancel, the scan still starts.
                    if (cancelled) {
                        break;
                    }
                    SystemClock.sleep(20);
                }
            }
        }
    }

    /**
     * Synchronized so events are posted one at a time by whichever thread is deleting.
     */
    public final synchronized void postDeleted(String path) {
        PathDeletedEvent event = new PathDeletedEvent();
        event.path = path;
        EventDispatcher.getDefault().post(event);
    }


    /**
     * Deletes every listed item without publishing progress: a grouped entry deletes each of its
     * paths, an ungrouped one its single path, and null entries are skipped.
     */
    public void onEventAsync(final ConfigHolder5 pEvent) {
        JunkSelection selection = pEvent.config;
        skipLargeFiles = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        for (Iterator iterator = selection.items.iterator(); iterator.hasNext(); ) {
            AppItem2.Child itemWrapper = (AppItem2.Child) iterator.next();
            if (itemWrapper != null) {
                if (itemWrapper.grouped) {
                    for (String path : itemWrapper.paths) {
                        deletePath(path, false);
                    }
                } else if (itemWrapper.path != null) {
                    deletePath(itemWrapper.path, false);
                }
            }
        }
    }


    /**
     * Clearing the action lets the next start event build a new one.
     */
    public void onEventAsync(final ScanEndEvent pEvent) {
        scanAction = null;
    }

    /**
     * Both branches post the same six events in the same order: IntHolder2 with 5, 3, 4 and 2,
     * then EmptyMarker7 and FinishEvent(2). Only an active scan also gets its flags set and the
     * native call, and an exception from that call is printed without stopping the posts.
     */
    public void onEventAsync(final ScanCancelEvent pEvent) {
        cancelled = true;
        if (scanAction != null) {
            scanAction.cancelled = true;
            scanAction.finished = true;
            try {
                JNIUtil.mkillme();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventDispatcher.getDefault().post(new IntHolder2(5));
            EventDispatcher.getDefault().post(new IntHolder2(3));
            EventDispatcher.getDefault().post(new IntHolder2(4));
            EventDispatcher.getDefault().post(new IntHolder2(2));
            EventDispatcher.getDefault().post(new EmptyMarker7());
            EventDispatcher.getDefault().post(new FinishEvent(2));
        } else {
            EventDispatcher.getDefault().post(new IntHolder2(5));
            EventDispatcher.getDefault().post(new IntHolder2(3));
            EventDispatcher.getDefault().post(new IntHolder2(4));
            EventDispatcher.getDefault().post(new IntHolder2(2));
            EventDispatcher.getDefault().post(new EmptyMarker7());
            EventDispatcher.getDefault().post(new FinishEvent(2));
        }
        scanAction = null;
    }

    /**
     * Deletes one selected item. A status of 1 turns on progress events, and deleteCount is reset
     * so the pause pattern starts over for each item. The branches are tested in order: nested
     * groups, kind 5, categories 2, 4, 41, 5 and 6 with paths, then the single path.
     */
    public void onEventAsync(final StateHolder3 pEvent) {
        skipLargeFiles = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        int removeAppHided = pEvent.status;
        deleteCount = 0;
        ChildItem item = pEvent.result;
        AppItem2 status = (AppItem2) item.data;
        long itemSize = status.size;
        // Category 1 on API level 22 or lower runs JunkScanUtil$1 on a lowest-priority thread
        // instead of deleting paths here.
        if (status.category == 1 && Build.VERSION.SDK_INT <= 22) {
            Thread thread = new Thread(new JunkScanUtil$1(application));
            thread.setPriority(1);
            thread.start();
            if (removeAppHided == 1) {
                postDeleted(((AppItem2) item.data).path);
            }
        } else {
            if (item instanceof NestedGroupItem) {
                for (AppItem2.Child itemWrapper : ((NestedGroupItem) item).children) {
                    if (!(itemWrapper == null)) {
                        // Grouped children never publish, whatever the status, while ungrouped
                        // children publish only when the status is 1.
                        if (!itemWrapper.grouped) {
                            if (!(itemWrapper.path == null)) {
                                deletePath(itemWrapper.path, removeAppHided == 1);
                            }
                        } else {
                            for (String path : itemWrapper.paths) {
                                deletePath(path, false);
                            }
                        }
                    }
                }
            } else if (status.kind == 5) {
                JunkChildItem item_splinst = (JunkChildItem) item;
                List<String> splinst = item_splinst.paths;
                for (String junk : splinst) {
                    if (!"".equals(junk)) {
                        // When publishing, each path is posted before it is deleted, and
                        // deletePath posts progress again for the items it removes.
                        if (removeAppHided == 1) {
                            postDeleted(junk);
                            deletePath(junk, true);
                        } else {
                            deletePath(junk, false);
                        }
                    }
                }
            } else if (status.category == 2 && status.paths != null) {
                for (String junkx : status.paths) {
                    if (removeAppHided == 1) {
                        postDeleted(junkx);
                        deletePath(junkx, true);
                    } else {
                        deletePath(junkx, false);
                    }
                }
            } else if (status.category == 4 && status.paths != null) {
                for (String junkx : status.paths) {
                    if (removeAppHided == 1) {
                        postDeleted(junkx);
                        deletePath(junkx, true);
                    } else {
                        deletePath(junkx, false);
                    }
                }
            } else if (status.category == 41 && status.paths != null) {
                for (String junkx : status.paths) {
                    if (removeAppHided == 1) {
                        postDeleted(junkx);
                        deletePath(junkx, true);
                    } else {
                        deletePath(junkx, false);
                    }
                }
            } else if (status.category == 5 && status.paths != null) {
                for (String junkx : status.paths) {
                    if (removeAppHided == 1) {
                        postDeleted(junkx);
                        deletePath(junkx, true);
                    } else {
                        deletePath(junkx, false);
                    }
                }
            } else {
                if (status.category == 6 && status.paths != null) {
                    for (String junkx : status.paths) {
                        if (removeAppHided == 1) {
                            postDeleted(junkx);
                            deletePath(junkx, true);
                        } else {
                            deletePath(junkx, false);
                        }
                    }
                } else {
                    if (status != null && status.path != null) {
                        String pth = status.path;
                        // Kind 1 is deleted as a single file and falls back to
                        // StorageUtils.deleteMediaFile when File.delete fails; other kinds go
                        // through deletePath, which always publishes here.
                        if (status.kind == 1) {
                            if (removeAppHided == 1) {
                                postDeleted(pth);
                            }
                            File file = new File(pth);
                            if (file.exists()) {
                                long interval = nextPauseMillis();
                                if (!file.delete()) {
                                    StorageUtils.deleteMediaFile(application, pth);
                                }
                                SystemClock.sleep(interval);
                            }
                        } else {
                            deletePath(pth, true);
                        }
                    }
                }
            }
        }
        // On API levels above 22, category 1 reports its size through CleanedSizeEvent and zeroes
        // itemSize, so the size-based pause below is skipped.
        if (((AppItem2) item.data).category == 1 && Build.VERSION.SDK_INT > 22) {
            EventDispatcher.getDefault().post(new CleanedSizeEvent(itemSize));
            itemSize = 0;
        }
        // large items pause in proportion to their size
        if (itemSize > 153600) {
            // The threshold is 150 KiB and the pause is one millisecond per 150 KiB: a 15 MiB item
            // gives 15728640 / 1024 / 150 = 102 ms, and exactly 153600 bytes gives no pause.
            SystemClock.sleep(itemSize / 1024 / 150);
        }
        if (removeAppHided == 1) {
            // When publishing, every kind except 4 also posts an EmptyPlaceholder at the end.
            if (((AppItem2) item.data).kind != 4) {
                EventDispatcher.getDefault().post(new EmptyPlaceholder());
            }
        }
    }

    /**
     * Answers EmptyHolder2 by posting an EmptyHolderReply back through the dispatcher.
     */
    public void onEventAsync(final EmptyHolder2 pEvent) {
        EventDispatcher.getDefault().post(new EmptyHolderReply());
    }


}
