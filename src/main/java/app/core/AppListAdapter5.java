/*
 * Adapts a mixed list to Android's one-line list row and picks each label by the element's runtime
 * class. AppInfo2 and CleanItem give their label field, and any other element gives its
 * String.valueOf text.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

// The list of app caches of the cache clean (AppInfo2) and of the junk overlay (CleanItem):
// one row with the app name each.
public class AppListAdapter5 extends BaseAdapter {
    public final Context context;
    public final List<?> items;
    public final boolean overlay;

    public AppListAdapter5(Context context, List<?> items, boolean overlay) {
        this.context = context;
        this.items = items;
        this.overlay = overlay;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never asks getItem or getView for a
        // position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates the platform's simple_list_item_1 only when no row is recycled; its text1
            // view then takes the label.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        Object item = items.get(position);
        // A null element falls through to String.valueOf and shows "null", while a null label
        // field leaves the row's text empty.
        String label = item instanceof AppInfo2 ? ((AppInfo2) item).label
                : item instanceof CleanItem ? ((CleanItem) item).label : String.valueOf(item);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(label);
        return convertView;
    }
}
