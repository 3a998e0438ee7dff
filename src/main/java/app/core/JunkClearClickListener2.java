/*
 * Click listener that deletes one child item from a junk group, refreshes the list, lowers the
 * total size and closes the detail dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener2 implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final ChildItem item;
    public final int position;

    public JunkClearClickListener2(JunkClearActivity activity, int position, ChildItem item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The position captured at construction indexes groups directly, so it must still point at
        // the group that owns the item.
        this.activity.groups.get(this.position).removeItem(this.item);
        this.activity.groupAdapter.notifyDataSetChanged();
        this.activity.updateRemainingSizeText();
        JunkClearActivity junkClearActivity = this.activity;
        // The compound assignment stores the reduced totalSize in the activity first and then
        // passes that new value on; it assumes item.data is an AppItem, otherwise the cast throws.
        junkClearActivity.updateTotalSize(junkClearActivity.totalSize -= ((AppItem) this.item.data).size);
        this.activity.detailDialog.dismiss();
    }
}
