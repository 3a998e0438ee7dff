/*
 * When started as a thread, walks the device's storage directories and groups matching files by
 * category, posting the results on the EventBus. run() takes each root from
 * DeviceUtils.getStorageDirs and each NameList rule, joins the root with every name in the rule,
 * and hands each path to scanDirectory. scanDirectory recurses into subdirectories, filters files
 * through matchesExtension by the rule's Category and records them with addFile. The byte total is
 * threaded through these calls as a return value rather than kept in a field, and one
 * ScanFinishedEvent follows after all groups.
 */
package app.core;

import de.greenrobot.event.EventBus;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanThread extends Thread {

    /**
     * Caller-supplied rules, each giving a Category and the relative names to scan under every
     * root.
     */
    public List<NameList> rules;
    /**
     * Read once in the constructor, so roots that appear later are not seen by this instance.
     */
    public List<String> roots;

    public FileScanThread(Context context, List<NameList> rules) {
        this.roots = DeviceUtils.getStorageDirs(context);
        this.rules = rules;
    }

    /**
     * Adds every matching file under directory to list and returns fileSize plus their byte
     * lengths, while a missing path returns fileSize unchanged. A plain file passed here is added
     * directly with the flag false and no extension check. Example: fileSize 0 and two matching
     * files of 100 and 250 bytes gives 350.
     */
    public final long scanDirectory(Category source, ArrayList<PersistedState> list, long fileSize, File directory) {
        if (!directory.exists()) {
            return fileSize;
        }
        if (!directory.isDirectory()) {
            return addFile(source, list, fileSize, false, directory);
        }

        // Only files directly inside a directory with this decoded name get the flag; it is
        // recomputed for each subdirectory, so deeper files do not inherit it.
        boolean isInv = directory.getName().equals(StringDecoder.decode(""));
        File[] files = directory.listFiles();
        // listFiles() returns null when the directory can't be read
        if (files == null) {
            return fileSize;
        }
        for (File file : files) {
            try {
                if (file.isFile() && matchesExtension(file.getPath(), source)) {
                    fileSize = addFile(source, list, fileSize, isInv, file);
                }
                // Subdirectories share the same list and running total, so the whole tree lands in
                // one group.
                if (file.isDirectory()) {
                    fileSize = scanDirectory(source, list, fileSize, file);
                }
            } catch (Exception e) {
                // stop scanning this directory on the first failure
                break;
            }
        }
        return fileSize;
    }

    /**
     * Picks the suffix set by the Category's ordinal, so reordering the enum constants changes
     * which files match. Only the file name is lowercased before each comparison. Ordinal 4
     * accepts every file, and any ordinal not listed returns false.
     */
    public final boolean matchesExtension(String fileName, Category source) {
        switch (source.ordinal()) {
            case 0:
                if (fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")))
                    return true;
                break;
            case 1:
                if (fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")))
                    return true;
                break;
            case 2:
                if (fileName.toLowerCase().endsWith(StringDecoder.decode("")))
                    return true;
                break;
            case 3:
                if (fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")))
                    return true;
                break;
            case 4:
                return true;
            case 5:
                if (fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")) || fileName.toLowerCase().endsWith(StringDecoder.decode("")))
                    return true;
                break;
        }
        return false;
    }

    /**
     * startTime holds the last-modified time, endTime the length in bytes, value the full path,
     * name the bare name, extra the category and enabled the flag. The return value is fileSize
     * plus the length, e.g. 350 + 1024 = 1374.
     */
    public final long addFile(Category source, ArrayList<PersistedState> list, long fileSize, boolean isInv, File file) {
        PersistedState r = new PersistedState();
        r.startTime = file.lastModified();
        r.extra = source;
        r.name = file.getName();
        r.value = file.getPath();
        r.endTime = file.length();
        r.enabled = isInv;
        list.add(r);
        return fileSize + r.endTime;
    }

    @Override
    public void run() {
        // Roots form the outer loop, so 2 roots and 3 rules post six ItemHolder3 events, grouped
        // by root, before ScanFinishedEvent.
        for (String root : roots) {
            for (NameList rule : rules) {
                ArrayList<String> names = rule.names;
                Category category = rule.source;
                // A fresh list and total for each rule keep every posted group limited to one root
                // and one rule.
                ArrayList<PersistedState> list = new ArrayList<>();
                long fileSize = 0;
                for (String name : names) {
                    fileSize = scanDirectory(category, list, fileSize, new File(ViewLogUtils.concatStrings(root, name)));
                }

                CleanGroup info = new CleanGroup();
                info.category = category;
                info.items = list;
                info.totalSize = fileSize;
                EventBus.getDefault().post(new ItemHolder3(info));
            }
        }

        // Posted only after every root and rule pair has been scanned, marking the end of the
        // whole scan.
        EventBus.getDefault().post(new ScanFinishedEvent());
    }
}
