/*
 * Runnable that rebuilds the sync manager's item list and then hands it to the manager's listener.
 * It syncs the default unlock attributes when there are any. It prepends a native item, and also a
 * default item unless the default was already included. It then syncs the attributes for the
 * request key, regenerates for that key and its options, and notifies the listener.
 */
package app.core;

import java.util.List;

public class DataSyncTask implements Runnable {
    public final SyncManager manager;
    public final boolean includeDefault;

    public DataSyncTask(SyncManager manager, boolean includeDefault) {
        this.manager = manager;
        this.includeDefault = includeDefault;
    }

    @Override
    public void run() {
        List<String> defaultUnlockAttrs = manager.source.fetchDefault();
        if (defaultUnlockAttrs.size() > 0) {
            SyncManager.syncDefaultUnlockAttrs(this.manager, defaultUnlockAttrs);
        }

        ActionData obj = SyncManager.createNativeItem(manager);
        if (obj != null) {
            manager.items.add(0, obj);
        }

        // The default item is only inserted when it was not requested to be included already
        if (!includeDefault) {
            // Added at index 0 after the native item, so when both exist the default item ends up
            // ahead of the native one.
            ActionData obj2 = SyncManager.createDefaultItem(this.manager);

            if (obj2 != null) {
                manager.items.add(0, obj2);
            }
        }

        List<String> requestUnlockAttrs = manager.source.fetchFor(manager.requestKey);
        if (requestUnlockAttrs.size() > 0) {
            SyncManager.syncRequestUnlockAttrs(this.manager, requestUnlockAttrs);
        }

        SyncManager.regenerate(manager, manager.requestKey, manager.requestOptions);

        manager.listener.onItemsReady(manager.items);
    }
}
