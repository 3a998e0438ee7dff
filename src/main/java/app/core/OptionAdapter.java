/*
 * Feeds a list widget from a fixed list of OptionItem objects, and each row shows the item's
 * summary with a check mark or a cross for its enabled flag.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.List;

/** Lists the device features and sensors of the report, each marked present or absent. */
public class OptionAdapter extends BaseAdapter {
    public final Context context;
    public final List<OptionItem> items;

    public OptionAdapter(Context context, List<OptionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions, so an id does not stay with an item if the list's
        // contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view to reuse, and attachToRoot is
        // false because the list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fo, parent, false);
        }
        OptionItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.jw)).setText(item.summary);
        ((TextView) convertView.findViewById(R.id.jv)).setText(item.enabled ? "\u2713" : "\u2717");
        return convertView;
    }
}
