/*
 * Handles a click in a junk-clear detail view. It posts an AddPackageEvent on the default EventBus
 * for the model's package, removes the child item from group 4 and refreshes the list. It then
 * dismisses the detail dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import de.greenrobot.event.EventBus;

public class JunkClearClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;
    public final AppItem2 model;
    public final ChildItem data;

    public JunkClearClickListener(JunkClearActivity ativity, AppItem2 data, ChildItem item) {
        this.activity = ativity;
        this.model = data;
        this.data = item;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new AddPackageEvent(this.model.packageName));
        // The group index 4 is fixed. notifyDataSetChanged must follow the removal so that the
        // adapter redraws without the item.
        this.activity.groups.get(4).removeChild(this.data);
        this.activity.groupAdapter.notifyDataSetChanged();
        this.activity.detailDialog.dismiss();
    }
}
