/*
 * Lazily created singleton that loads items from ItemDatabase for a key and returns them
 * reordered. Core items come first, then the first active item, then the rest in stored order, and
 * for one particular key installed items are moved to the end.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ItemRepository {
    public final Context context;
    public static ItemRepository instance;

    public ItemRepository(Context context) {
        this.context = context;
    }

    public static ItemRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ItemRepository.class) {
                if (instance == null) {
                    // Stores the first caller's application context, and contexts passed on later
                    // calls are ignored.
                    instance = new ItemRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public List<DebugInfo2> loadSortedItems(String key) {
        ItemDatabase store = ItemDatabase.getInstance(context);

        List<DebugInfo2> list = store.loadRules(key);
        ArrayList<DebugInfo2> result = new ArrayList<>();

        // 分离核心和活跃项目
        Iterator<DebugInfo2> iterator = list.iterator();
        // Removing from the list returned by loadRules takes each core item out of it, so the
        // later passes see only what remains.
        while (iterator.hasNext()) {
            DebugInfo2 item = iterator.next();
            if (item.isCore) {
                result.add(item);
                iterator.remove();
            }
        }

        // Stops at the first item with a positive activeCount, so only one such item moves ahead.
        // Example: [A core, B, C active 2, D active 1] becomes [A, C, B, D].
        iterator = list.iterator();
        while (iterator.hasNext()) {
            DebugInfo2 item = iterator.next();
            if (item.activeCount > 0) {
                result.add(item);
                iterator.remove();
                break;
            }
        }

        result.addAll(list);

        long lastOpen = new Date().getTime();
        long lastBootTime = store.prefs.getLong(StringDecoder.decode(""), 0);
        if (lastOpen - lastBootTime > 60 * 60 * 1000 * 4 && lastBootTime > 0) {
            StringDecoder.decode("");
        }
        // 已安装的项目排到最后
        String param = StringDecoder.decode("");
        if (param.equals(key)) {
            List<DebugInfo2> installedApps = new ArrayList<>(result);
            List<DebugInfo2> appsToRelocate = new ArrayList<>(result);

            // Iterates a copy while editing installedApps, moving each installed item to the end
            // so installed items keep their relative order. Example: [P, Q, R] with P and R
            // installed gives [Q, P, R].
            for (DebugInfo2 app : appsToRelocate) {
                if (StorageUtils.isPackageInstalled(context, app.name)) {
                    installedApps.remove(app);
                    installedApps.add(app);
                }
            }
            result.clear();
            result.addAll(installedApps);
        }

        return result;
    }
}
