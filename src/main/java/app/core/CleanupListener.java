/*
 * Callback that receives a list of file names to keep and deletes every other file of the owning
 * FileCleaner2, sparing any file whose id equals the settings key.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CleanupListener implements ResultCallback {
    public final FileCleaner2 owner;

    public CleanupListener(FileCleaner2 fileCleaner2) {
        this.owner = fileCleaner2;
    }

    @Override
    public final void onSuccess(Object obj) {
        FileCleaner2 fileCleaner2 = this.owner;
        List list = (List) obj;
        int key = fileCleaner2.settings.getKey();
        ArrayList files = (ArrayList) fileCleaner2.getFiles();
        int size = files.size();
        for (int i = 0; i < size; i++) {
            File file = (File) files.get(i);
            // A file survives if its name is in the list or its id matches the key; only a file
            // failing both tests is deleted.
            if (!list.contains(file.getName()) && FileCleaner2.fileId(file) != key) {
                FileCleaner2.deleteFile(file);
            }
        }
    }
}
