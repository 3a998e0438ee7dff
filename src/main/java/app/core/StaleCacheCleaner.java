/*
 * Runnable that goes through the cache directories of a FileCleaner2. Each readable directory is
 * cleaned and given a computed stamp. When that stamp differs from the stamp source's current one,
 * a stale.tmp marker is written under a subdirectory named after it. Then every entry now in the
 * directory is cleaned.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class StaleCacheCleaner implements Runnable {
    public final FileCleaner2 storage;

    @Override
    public final void run() {
        FileCleaner2 storage = this.storage;
        ArrayList<File> directories = (ArrayList<File>) storage.getCacheDirectories();
        int size = directories.size();
        for (int index = 0; index < size; index++) {
            File directory = directories.get(index);
            File[] entries = directory.listFiles();
            // listFiles returns null for a missing or unreadable directory, and such a directory
            // is skipped.
            if (entries != null) {
                FileCleaner2.cleanFile(directory);
                long stamp = FileCleaner2.computeStamp(directory);
                if (storage.stampSource.getStamp() != stamp) {
                    // staleDir is not created here, so createNewFile needs it to exist already.
                    // Failures are only logged at level 6, and the loop continues.
                    File staleDir = new File(directory, String.valueOf(stamp));
                    File staleFile = new File(staleDir, "stale.tmp");
                    try {
                        staleFile.createNewFile();
                    } catch (IOException error) {
                        FileCleaner2.logger.log(6,
                                "Could not write staleness marker.", new Object[0]);
                    }
                }
                // The directory is listed again after the marker step, so anything created above
                // is included.
                File[] nested = directory.listFiles();
                for (File nestedFile : nested) {
                    FileCleaner2.cleanFile(nestedFile);
                }
            }
        }
    }

    public StaleCacheCleaner(FileCleaner2 storage) {
        this.storage = storage;
    }
}
