/*
 * Handler callback that, on message 0, replaces an AppListAdapter6's items with a copy of its
 * selection, rebuilds its sections and marks the listening LockerHomeFragment as pending.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class ListRefreshCallback implements Handler.Callback {
    public final AppListAdapter6 owner;

    public ListRefreshCallback(AppListAdapter6 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        // An empty selection leaves the current items as they are. A copy is taken so later edits
        // to the selection do not change items.
        if (owner.selectedItems.size() > 0) {
            owner.items = new ArrayList<>(owner.selectedItems);
        }
        owner.updateSections();
        AppListAdapter6.ChangeListener changeListener = owner.listener;
        // The listener is cast to LockerHomeFragment to set its pending flag.
        if (changeListener != null) {
            ((LockerHomeFragment) changeListener).pending = true;
        }
        return true;
    }
}
