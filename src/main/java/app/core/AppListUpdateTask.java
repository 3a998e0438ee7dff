/*
 * Walks a list of app entries and fills in storage sizes that are still missing. It publishes each
 * entry on the event bus and sends the owner's UI handler message 2 with that entry's position in
 * allApps. A null-model event and a bare message 2 then mark the end of the pass.
 */
package app.core;

import de.greenrobot.event.EventBus;

import com.ns.phone.boost.cleaner.manager.AppManager;

import java.util.List;

public class AppListUpdateTask implements Runnable {
    public final List<AppInfo2> items;
    public final AppListFragment owner;

    public AppListUpdateTask(AppListFragment owner, List<AppInfo2> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.sortDone = true;
        for (AppInfo2 item : items) {
            // A size of zero counts as not yet measured, so the storage stats are fetched before
            // the entry is published.
            if (item.size == 0) {
                AppManager.fillStorageStats(item.packageName, item);
            }
            EventBus.getDefault().post(new ModelHolder(item));
            // The argument is the position in the owner's full list, which is -1 when the item is
            // absent there.
            owner.uiHandler.obtainMessage(2, owner.allApps.indexOf(item)).sendToTarget();
        }
        EventBus.getDefault().post(new ModelHolder(null));
        owner.uiHandler.sendEmptyMessage(2);
    }
}
