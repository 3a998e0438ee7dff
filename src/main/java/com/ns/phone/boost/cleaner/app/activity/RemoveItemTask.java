/*
 * Removes the item from the activity's result list and refreshes the adapter, unless the activity
 * is finishing, in which case nothing changes.
 */
package com.ns.phone.boost.cleaner.app.activity;

/** Task executed once an item fade‑out is complete. */
public class RemoveItemTask implements Runnable {
    public final ItemAnimationListener listener;

    public RemoveItemTask(ItemAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.activity.isFinishing()) {
            listener.activity.resultItems.remove(listener.item);
            listener.activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
