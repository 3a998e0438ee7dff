/*
 * Pairs a ".lck" file in a directory with an in-process ReentrantLock that every handle for the
 * same absolute path shares. Threads in this process therefore contend on one lock per file.
 * release closes the file channel if one is set and then unlocks, so callers must hold threadLock
 * on the releasing thread, or ReentrantLock.unlock throws IllegalMonitorStateException.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileLockHandle {

    public final File lockFile;
    public final Lock threadLock;
    public FileChannel channel;
    public final boolean shared;
    // One in-process lock per lock file path.
    public static final Map<String, Lock> lockRegistry = new HashMap<>();

    public FileLockHandle(String name, File dir, boolean shared) {
        this.lockFile = new File(dir, name + ".lck");
        String path = this.lockFile.getAbsolutePath();
        Map<String, Lock> map = lockRegistry;
        // The registry is a plain HashMap, so lookup and insert run under its monitor. Without
        // that, two constructors could create separate locks for the same path.
        synchronized (map) {
            Lock lock = map.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                map.put(path, lock);
            }
            this.threadLock = lock;
        }
        this.shared = shared;
    }

    public void release() {
        if (this.channel != null) {
            // Closing the channel also releases any FileLock taken through it. A close failure is
            // ignored so that the unlock below still runs.
            try {
                this.channel.close();
            } catch (IOException ignored) {
            }
        }
        this.threadLock.unlock();
    }
}
