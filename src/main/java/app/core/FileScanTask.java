/*
 * Background scan that lists two directories, has the loader turn their entries into folder items,
 * and posts both lists to EventBus as an ItemHolder2 with two groups. Root hash entries are loaded
 * with flag 1 into folderCache and become group 1. Storage entries are loaded with flag 0 into
 * folderList and become group 0.
 */
package app.core;

import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class FileScanTask implements Runnable {

    public final GalleryLoader owner;

    public FileScanTask(GalleryLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        // Priority 10 is Android's background level, so the scan yields to foreground work.
        Process.setThreadPriority(10);
        List<GroupData> results = new ArrayList<>();

        File rootDir = new File(JunkPaths.rootHash);
        if (rootDir.exists()) {
            owner.folderCache.addAll(owner.loadFolders(rootDir.listFiles(), 1));
        }
        File storageDir = new File(JunkPaths.storageRoot + "");
        if (storageDir.exists()) {
            owner.folderList.addAll(owner.loadFolders(storageDir.listFiles(), 0));
        }

        List<TimerState> folderList = owner.folderList;
        GroupData group0 = new GroupData(0);
        // The groups reference the loader's own lists rather than copies. Nothing here clears
        // them, so a second run appends its results to the first.
        group0.items = folderList;
        List<TimerState> folderCache = owner.folderCache;
        GroupData group1 = new GroupData(1);
        group1.items = folderCache;
        results.add(group0);
        results.add(group1);

        ItemHolder2 holder2 = new ItemHolder2(results);
        EventBus.getDefault().post(holder2);
    }
}
