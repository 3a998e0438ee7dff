/*
 * Posts the detail dialog's item on the event bus, drops it from its section, moves its size from
 * the pending total to the cleaned total, refreshes the list and closes the dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import de.greenrobot.event.EventBus;

// Cleans the one item of the detail dialog.
public class DetailCleanClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final int section;
    public final ChildItem item;

    public DetailCleanClickListener(JunkClearActivity activity, int section, ChildItem item) {
        this.activity = activity;
        this.section = section;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The size is read before the item leaves its group, and the item's data must be an
        // AppItem2 or this cast throws.
        long size = ((AppItem2) item.data).size;
        StateHolder3 state = new StateHolder3();
        state.result = item;
        EventBus.getDefault().post(state);
        activity.groups.get(section).removeItem(item);
        // Example: a total of 500 MB and an item of 120 MB leave 380 MB pending and add 120 MB to
        // cleanedSize.
        activity.totalSize -= size;
        activity.cleanedSize += size;
        activity.junkAdapter.notifyDataSetChanged();
        activity.updateTotalSize(activity.totalSize);
        activity.detailDialog.dismiss();
    }
}
