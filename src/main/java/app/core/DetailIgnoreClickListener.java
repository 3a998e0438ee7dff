/*
 * Saves the detail dialog's app as an entry with count 0 through the activity's entry DAO, then
 * removes its row, lowers the total and closes the dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Adds the app of the detail dialog to the ignore list and takes it off the junk list.
public class DetailIgnoreClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final AppItem2 data;
    public final ChildItem item;

    public DetailIgnoreClickListener(JunkClearActivity activity, AppItem2 data, ChildItem item) {
        this.activity = activity;
        this.data = data;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PersistedItem entry = new PersistedItem();
        entry.title = data.label;
        entry.count = 0;
        activity.entryDao.insert(entry);
        // The row is removed from group 0 only, so the item must belong to the first section for
        // the list to lose it.
        activity.groups.get(0).removeItem(item);
        // Unlike the clean action, cleanedSize is left alone, so ignored junk is not counted as
        // freed.
        activity.totalSize -= data.size;
        activity.junkAdapter.notifyDataSetChanged();
        activity.updateTotalSize(activity.totalSize);
        activity.detailDialog.dismiss();
    }
}
