/*
 * Toggles the lock selection of one app when its list row is tapped. All state lives on the
 * activity: the item's checked flag, the selected package set, the hasSelection flag, the shown
 * count and the adapter. The listener changes them in that order.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.ns.phone.boost.cleaner.app.locker.ApplockStep1Activity;

public class ApplockItemClickListener implements AdapterView.OnItemClickListener {
    public final ApplockStep1Activity activity;

    public ApplockItemClickListener(ApplockStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so shift the position by one.
        int realPosition = position - 1;

        // Tapping the header row gives realPosition -1, so it returns here, as it also does when
        // the list is null or empty.
        if (activity.apps == null || activity.apps.size() <= 0 || realPosition < 0) {
            return;
        }

        // The set is updated from the checked state before it is flipped on the following lines,
        // so this must run first.
        if (!activity.apps.get(realPosition).checked) {
            activity.selectedPackages.add(activity.apps.get(realPosition).id);
        } else {
            activity.selectedPackages.remove(activity.apps.get(realPosition).id);
        }
        activity.apps.get(realPosition).checked = !activity.apps.get(realPosition).checked;
        // For example, removing the only selected package leaves size 0, so hasSelection becomes
        // false.
        activity.hasSelection = activity.selectedPackages.size() != 0;
        activity.updateCount(activity.selectedPackages.size());
        if (activity.appAdapter != null) {
            activity.appAdapter.notifyDataSetChanged();
        }
    }
}
