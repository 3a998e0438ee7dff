/*
 * Turns the bin's day folders into groups: each folder with at least one regular file becomes a
 * TimerState dated by the folder's modification time, holding a SettingItem per file with its
 * path, folder name and kind. The kind comes from the name AppHelper stored for the file when
 * there is one, else from the file's own name. Each group's pending list starts as a copy of all
 * its items.
 */
package app.core;

import android.app.Application;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads the recycle bin: each folder under the bin root holds the files cleaned on one day.
 * type is the bin (0 internal, 1 the second root) as AppHelper.getStoredString takes it.
 */
public class GalleryLoader {
    public static GalleryLoader instance;

    public final Application application;
    public List<TimerState> folderList = new ArrayList<>();
    public List<TimerState> folderCache = new ArrayList<>();

    public GalleryLoader(Application application) {
        this.application = application;
    }

    public List<TimerState> loadFolders(File[] folders, int type) {
        List<TimerState> groups = new ArrayList<>();
        // A null array, as File.listFiles gives for a missing bin root, yields an empty list.
        if (folders == null) {
            return groups;
        }
        for (File folder : folders) {
            File[] files = folder.listFiles();
            // An entry that isn't a readable directory lists as null and is skipped.
            if (files == null) {
                continue;
            }
            TimerState group = new TimerState();
            group.lastTime = Calendar.getInstance();
            group.lastTime.setTimeInMillis(folder.lastModified());
            for (File file : files) {
                // Subfolders inside a day folder are skipped, not searched.
                if (!file.isFile()) {
                    continue;
                }
                SettingItem item = new SettingItem();
                item.name = file.getPath();
                item.description = folder.getName();
                String origin = AppHelper.getStoredString(application, folder.getName(), file.getName(), type);
                // Example: a stored name photo.JPG gives kind 0 even when the bin file's own name
                // has no extension.
                item.priority = kindOf(origin == null || origin.isEmpty() ? file.getName() : origin);
                group.listeners.add(item);
            }
            // A folder with no regular files yields no group.
            if (!group.listeners.isEmpty()) {
                group.pending.addAll(group.listeners);
                groups.add(group);
            }
        }
        return groups;
    }

    // 0 image, 1 video, 2 audio, 3 package, 4 any other file: the kinds GroupedListAdapter draws
    public static int kindOf(String path) {
        // Lowercasing lets names like IMG.JPG match the lowercase extensions the type map uses.
        String type = URLConnection.guessContentTypeFromName(path.toLowerCase());
        if (type == null) {
            // The .apk suffix is checked only when no type is guessed; such a name gives 3, any
            // other unknown name 4.
            return path.toLowerCase().endsWith(".apk") ? 3 : 4;
        }
        if (type.startsWith("image/")) {
            return 0;
        }
        if (type.startsWith("video/")) {
            return 1;
        }
        if (type.startsWith("audio/")) {
            return 2;
        }
        // Any other guessed type, such as text/plain, falls here as 4.
        return 4;
    }
}
