/*
 * Watches a set of root directories for created, moved-in and deleted entries by attaching an
 * observer to each subdirectory, found by a breadth-first scan spread over several threads.
 * startWatching runs the scan on TaskRunner. scanPaths handles the given paths itself, then hands
 * the subdirectories to ScanThreads that share one queue and the observers map; once the map holds
 * 1000 entries, further directories go to pendingFiles. Child observers forward events to onEvent
 * with full paths. onEvent records archive files in scannedFiles, rescans new directories, and
 * queues PathUpdateTasks that add files of at least 10 MB to excludedFiles or remove deleted paths
 * from it.
 */
package app.core;

import android.content.Context;
import android.os.FileObserver;
import android.text.TextUtils;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileWatcher extends FileObserver {
    /**
     * Archive file paths gathered by scans and events; the set comes from the application object
     * and is shared with it.
     */
    public final Set<String> scannedFiles;
    /**
     * Set held by the application object and created there on first use; PathUpdateTask adds paths
     * of large files to it and removes deleted paths from it.
     */
    public final Set<String> excludedFiles;
    /**
     * Guards start and stop so that the scan launches once per start and the teardown runs once
     * per stop.
     */
    public final AtomicBoolean watching = new AtomicBoolean(false);
    /**
     * Maps a directory path to its observer. It is null when not watching and is created by the
     * startWatching task; scan threads read it into a local and stop once it becomes null.
     */
    public volatile Map<String, ChildObserver> observers;
    /**
     * Directories reached after the observer cap is hit; startWatching publishes its live key set
     * to the application object as watchedPaths.
     */
    public volatile Map<String, File> pendingFiles;
    public final List<String> rootPaths;
    public final int eventMask;
    public static final int DEFAULT_FLAG = 0;

    public FileWatcher(List<String> rootPaths, Context context) {
        // The base observer takes the first root, so rootPaths must be non-empty; the same three
        // event bits are kept in eventMask for the child observers.
        super(rootPaths.get(0), FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
        scannedFiles = CleanApp.instance.getScannedFiles();
        // The set is created only if absent, so every later watcher reuses the same one.
        if (CleanApp.instance.excludedFiles == null) {
            CleanApp.instance.excludedFiles = new HashSet<>();
        }
        excludedFiles = CleanApp.instance.excludedFiles;
        this.rootPaths = rootPaths;
        this.eventMask = FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE;
    }

    /**
     * Cuts the length of the first root contained in the path off the front, then compares the
     * remainder case-insensitively with the database rows and the KeyRegistry keys. With root
     * "/sdcard" and path "/sdcard/Download" the remainder is "/Download". A path that contains no
     * root, or equals one, is never excluded.
     */
    public final boolean isExcluded(String path) {
        String relativePath = null;
        //除去root路径
        for (String rootPath : rootPaths) {
            if (path.contains(rootPath)) {
                relativePath = path.substring(rootPath.length());
                break;
            }
        }
        if (relativePath != null && !TextUtils.isEmpty(relativePath)) {
            // The rows are read from the database on each call, and scan threads call this for
            // every directory they visit.
            List<TextHolder> dataList = RulesDatabase.getInstance().getAppDao().getItems();
            int i = 0;
            for (TextHolder model : dataList) {
                // A null row is reported to analytics with the count of rows compared so far and
                // the list size, then skipped.
                if (model == null) {
                    Analytics.logEvent(StringDecoder.decode("") + i + StringDecoder.decode("") + dataList.size());
                    continue;
                }
                try {
                    if (relativePath.equalsIgnoreCase(model.text)) return true;
                    i++;
                } catch (Exception e) {
                    Analytics.logError(e.getClass().getCanonicalName(), e.getMessage(), e);
                }
            }
            for (String key : KeyRegistry.keys) {
                if (relativePath.equalsIgnoreCase(key)) return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(int event, String path) {
        // Masking with ALL_EVENTS clears the high flag bits, such as the directory flag, so the
        // switch sees only the plain event type.
        int processEventType = event & FileObserver.ALL_EVENTS;
        switch (processEventType) {
            case FileObserver.CREATE:
            case FileObserver.MOVED_TO: {
                File file = new File(path);
                StringDecoder.decode("");
                if (processEventType == FileObserver.MOVED_TO) {
                    StringDecoder.decode("");
                }
                // A new or moved-in directory is scanned on TaskRunner, which attaches observers
                // to it and its subtree; nothing happens if watching has stopped, because
                // scanPaths returns early when observers is null.
                if (file.exists() && file.isDirectory()) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            scanPaths(FileWatcher.this, Collections.singletonList(file.getAbsolutePath()));
                        }
                    });
                } else if (file.exists() && file.isFile()) {
                    // Archive files are added under the set's lock because events may arrive while
                    // scan threads also write to the set.
                    if (FileCategory.isArchiveFile(file)) {
                        synchronized (scannedFiles) {
                            scannedFiles.add(file.getAbsolutePath());
                        }
                    }
                    // files of 10 MB or more
                    if (file.length() >= 10485760L) {
                        TaskRunner.execute(new PathUpdateTask(file.getAbsolutePath(), true));
                    }
                }
                break;
            }
            case FileObserver.DELETE: {
                File file = new File(path);
                // A delete removes the path from the archive set and queues its removal from the
                // excluded set, whether the path was a file or a directory.
                synchronized (scannedFiles) {
                    scannedFiles.remove(path);
                }
                TaskRunner.execute(new PathUpdateTask(path, false));
                break;
            }
        }
    }

    @Override
    public void startWatching() {
        // Only the false-to-true change starts work, so repeated calls while watching do nothing.
        if (watching.compareAndSet(false, true)) {
            // watchedPaths stays null until the new scan finishes and publishes the pending set.
            CleanApp.instance.watchedPaths = null;
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    // stopWatching nulls the map, so each start after a stop scans again, and
                    // pendingFiles is replaced at the same time.
                    if (observers == null) {
                        observers = new ConcurrentHashMap<>();
                        pendingFiles = new ConcurrentHashMap<>();
                        // scanPaths blocks until its scan threads count down, so the key set is
                        // published only after the walk completes.
                        scanPaths(FileWatcher.this, rootPaths);
                        Set<String> keys = pendingFiles.keySet();
                        CleanApp.instance.watchedPaths = keys;
                    }
                }
            });
        }
    }

    @Override
    public void stopWatching() {
        // Teardown runs only on the true-to-false change and only if the scan task has created the
        // map.
        if (watching.compareAndSet(true, false) && observers != null) {
            for (Map.Entry<String, ChildObserver> entry : observers.entrySet()) {
                FileObserver observer = entry.getValue();
                observer.stopWatching();
            }
            observers.clear();
            // Nulling the map makes running scan threads leave their loop and makes scanPaths
            // return at its next directory.
            observers = null;
        }
    }

    /**
     * Runs on the calling thread. Paths that are excluded, or whose name equals a decoded
     * constant, are skipped. Files are classified at once, and each directory gets an observer
     * while its children are classified and its subdirectories queued. Scan threads then drain the
     * queue while this method waits. With 8 processors, 3 queued subdirectories start one thread
     * with no barrier, while 8 or more start 8 threads behind a barrier.
     */
    public static void scanPaths(FileWatcher watcher, List<String> parentPaths) {
        if (parentPaths == null || parentPaths.isEmpty()) {
            return;
        }
        System.currentTimeMillis();
        // The processor count sets how many scan threads run when the queue has at least that many
        // directories.
        int baseCount = Runtime.getRuntime().availableProcessors();
        Queue<File> filesQueue = new LinkedBlockingQueue<>();
        for (String parentPath : parentPaths) {
            File parent = new File(parentPath);
            if (watcher.isExcluded(parentPath) || StringDecoder.decode("").equals(parent.getName())) {
                continue;
            }
            if (!parent.isDirectory()) {
                if (FileCategory.isArchiveFile(parent)) {
                    watcher.scannedFiles.add(parent.getAbsolutePath());
                }
                if (parent.length() >= 10485760L) {
                    TaskRunner.execute(watcher.new PathUpdateTask(parent.getAbsolutePath(), true));
                }
                continue;
            }
            Map<String, ChildObserver> obs = watcher.observers;
            // A null map means watching stopped; the method returns without starting threads or
            // waiting.
            if (obs == null) {
                return;
            }
            ChildObserver observer = watcher.new ChildObserver(parentPath, watcher.eventMask);
            // A failed start is ignored, but the observer is still stored, so stopWatching will
            // call stopWatching on it.
            try {
                observer.startWatching();
            } catch (Exception e) {
                //ignore
            }
            obs.put(parentPath, observer);
            File[] children = parent.listFiles();
            if (children != null && children.length != 0) {
                for (File child : children) {
                    if (child == null) {
                        continue;
                    }
                    if (!child.isDirectory()) {
                        if (FileCategory.isArchiveFile(child)) {
                            watcher.scannedFiles.add(child.getAbsolutePath());
                        }
                        if (child.length() >= 10485760L) {
                            TaskRunner.execute(watcher.new PathUpdateTask(child.getAbsolutePath(), true));
                        }
                    } else {
                        filesQueue.offer(child);
                    }
                }
            }
        }
        CountDownLatch latch;
        //using a cyclic barrier to make all threads start at about the same time
        if (filesQueue.size() < baseCount) {
            // A short queue gets a single thread with a latch of one and no barrier.
            latch = new CountDownLatch(1);
            Thread t = watcher.new ScanThread(StringDecoder.decode(""), filesQueue, latch, null);
            t.start();
        } else {
            // The barrier and the latch are both sized to the thread count: threads wait until all
            // have arrived, and the caller waits until each has counted down.
            CyclicBarrier startBarrier = new CyclicBarrier(baseCount);
            latch = new CountDownLatch(baseCount);
            for (int i = 0; i < baseCount; i++) {
                Thread t = watcher.new ScanThread("" + i, filesQueue, latch, startBarrier);
                t.start();
            }
        }
        try {
            // If interrupted, this prints the trace and returns while scan threads may still be
            // running.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker that drains the shared queue breadth-first, attaching observers to directories and
     * queuing their subdirectories; it exits as soon as poll returns null.
     */
    public class ScanThread extends Thread {
        public final Queue<File> queue;
        public final int limit;
        public final CountDownLatch doneLatch;
        public final CyclicBarrier startBarrier;

        public ScanThread(String name, Queue<File> queue, CountDownLatch latch, CyclicBarrier startBarrier) {
            super(name);
            this.queue = queue;
            // Observer cap: once the shared map holds 1000 entries, further directories go to
            // pendingFiles instead of getting an observer.
            limit = 1000;
            doneLatch = latch;
            this.startBarrier = startBarrier;
        }

        @Override
        public void run() {
            super.run();
            if (startBarrier != null) {
                try {
                    // A broken barrier or an interrupt just lets the thread go on with its scan.
                    startBarrier.await();
                } catch (BrokenBarrierException | InterruptedException e) {
                    //cancelled
                }
            }
            System.currentTimeMillis();
            File p;
            while ((p = queue.poll()) != null) {
                String path = p.getAbsolutePath();
                if (FileWatcher.this.isExcluded(path) || StringDecoder.decode("").equals(p.getName())) {
                    continue;
                }
                Map<String, ChildObserver> obMap = observers;
                // A null map means stopWatching ran, so the thread breaks out and still counts
                // down below.
                if (obMap == null) {
                    break;
                }
                if (obMap.size() < limit) {
                    ChildObserver observer = new ChildObserver(path, eventMask);
                    try {
                        observer.startWatching();
                    } catch (Exception e) {
                        //ignore
                    }
                    obMap.put(path, observer);
                } else {
                    // Directories past the cap are still descended into; only their observer is
                    // left out.
                    pendingFiles.put(path, p);
                }
                File[] children = p.listFiles();
                if (children == null || children.length == 0) {
                    continue;
                }
                for (File child : children) {
                    if (child == null || !child.exists()) {
                        continue;
                    }
                    if (!child.isDirectory()) {
                        if (FileCategory.isArchiveFile(child)) {
                            FileWatcher.this.scannedFiles.add(child.getAbsolutePath());
                        }
                        if (child.length() >= 10485760L) {
                            TaskRunner.execute(new PathUpdateTask(child.getAbsolutePath(), true));
                        }
                    } else {
                        queue.offer(child);
                    }
                }
            }
            // Counting down after the loop, including after a break, is what lets the await in
            // scanPaths return.
            if (doneLatch != null) {
                doneLatch.countDown();
            }
        }
    }

    /**
     * Observer for a single directory whose events are passed to the outer watcher.
     */
    public class ChildObserver extends FileObserver {
        public final String path;

        public ChildObserver(String path, int eventMask) {
            super(path, eventMask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String path) {
            // The event name arrives relative to this directory, so it is joined to the stored
            // directory path with a decoded string between them before the outer onEvent runs.
            FileWatcher.this.onEvent(event, this.path + StringDecoder.decode("") + path);
        }
    }


    /**
     * Queued by onEvent and the scans with add true for files of at least 10 MB and add false for
     * deleted paths; it only changes the shared excludedFiles set.
     */
    public class PathUpdateTask implements Runnable {
        public final String path;
        public final boolean add;

        public PathUpdateTask(String path, boolean add) {
            this.path = path;
            this.add = add;
        }

        @Override
        public void run() {
            if (add) {
                excludedFiles.add(path);
            } else {
                excludedFiles.remove(path);
            }
        }
    }
}
