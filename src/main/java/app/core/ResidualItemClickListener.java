/*
 * On a list tap, looks up the tapped residual item by position in the activity's adapter and opens
 * a ResidualInfoDialog. The dialog shows the activity's description and package name with the
 * item's path and its size formatted with a unit; the position must be a valid index into
 * adapter.items.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;

public class ResidualItemClickListener implements AdapterView.OnItemClickListener {
    public final ResidualCleanActivity activity;

    public ResidualItemClickListener(ResidualCleanActivity residualCleanActivity) {
        this.activity = residualCleanActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResidualCleanActivity.ResidualItem item = activity.adapter.items.get(position);

        ResidualCleanActivity activity = this.activity;
        new ResidualInfoDialog(activity,
                activity.description,
                activity.packageName,
                item.path,
                DeviceUtils.formatBytesWithUnit(item.size))
                .show();
    }
}
