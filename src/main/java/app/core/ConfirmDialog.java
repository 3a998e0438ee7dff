/*
 * Confirmation dialog for one junk-list entry. onCreate fills two text views with the entry's
 * formatted size and its name, then sends both buttons to onClick: one only dismisses, and the
 * other runs applyChanges. applyChanges posts a removal event, removes the entry from its group in
 * the junk-clear activity and refreshes that activity's list, button and totals, but only when an
 * action listener has been set; in every case it then dismisses.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Assigned by the caller after construction. applyChanges casts it to the junk-clear
     * activity's confirm listener, so a listener of any other type fails there with a
     * ClassCastException.
     */
    public ItemActionListener actionListener;

    public final ChildItem<AppItem2> item;

    public int groupPosition = 0;

    public int childPosition = 0;

    public interface ItemActionListener {
    }

    public ConfirmDialog(Context context, ChildItem<AppItem2> item, int groupPosition, int childPosition) {
        super(context, R.style.jc);
        this.item = item;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.a3y) {
            applyChanges();
        } else if (id == R.id.gj) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dl);
        AppItem2 appItem = this.item.data;
        ((TextView) findViewById(R.id.a_3)).setText(getContext().getString(R.string.a39, new Object[]{DeviceUtils.formatMemory(appItem.size)}));
        ((TextView) findViewById(R.id.a4y)).setText(getContext().getString(R.string.bn, new Object[]{appItem.name}));
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    // Removes the item from the junk list and subtracts its size from the total
    private void applyChanges() {
        ItemActionListener listener = this.actionListener;
        if (listener != null) {
            ChildItem<AppItem2> item = this.item;
            int groupPosition = this.groupPosition;
            JunkClearActivity.ConfirmListener confirmListener = (JunkClearActivity.ConfirmListener) listener;
            JunkRemovedEvent event = new JunkRemovedEvent();
            event.item = item;
            AppEventBus.getDefault().post(event);
            confirmListener.activity.groups.get(groupPosition).removeItem(item);
            confirmListener.activity.junkAdapter.notifyDataSetChanged();
            confirmListener.activity.updateCleanButton();
            JunkClearActivity activity = confirmListener.activity;
            long totalSize = activity.totalSize;
            long size = item.data.size;
            // The total shrinks by the item's size and the cleaned amount grows by the same size.
            // For example, a total of 500 and a size of 120 leave 380 displayed and add 120 to the
            // cleaned amount.
            long remaining = activity.totalSize = totalSize - size;
            activity.cleanedSize += size;
            activity.updateTotalSize(remaining);
        }
        dismiss();
    }
}
