/*
 * Removes the listener's item from resultItems and refreshes the adapter, unless the activity is
 * finishing. List.remove removes the first equal entry and does nothing when the item is absent.
 */
package com.ns.phone.boost.cleaner.app.resultpage;

public class RemoveItemRunnable implements Runnable {
    public final RemoveItemAnimationListener listener;

    public RemoveItemRunnable(RemoveItemAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.activity.isFinishing()) {
            listener.activity.resultItems.remove(listener.actionData);
            listener.activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
