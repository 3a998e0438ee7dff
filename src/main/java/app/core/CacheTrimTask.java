package app.core;

import java.io.File;
import java.util.Arrays;

/**
 * Background job on the cache executor. Type 2 trims a cache directory: when its files pass the trigger
 * size, the newest files are kept up to the target size and the older ones are deleted.
 */
public class CacheTrimTask implements Runnable {
    public int type;
    public Object[] args;

    @Override
    public void run() {
        if (type == 2) {
            File dir = (File) args[0];
            long triggerSize = (Long) args[1];
            long targetSize = (Long) args[2];
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            long total = 0L;
            for (File file : files) {
                if (file.isFile()) {
                    total += file.length();
                }
            }
            if (total > triggerSize) {
                DiskCache.trimCache(files, targetSize);
            }
        }
    }
}
