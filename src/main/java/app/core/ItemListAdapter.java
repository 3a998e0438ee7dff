/*
 * Feeds a list of OptionItem rows to an AdapterView, showing every item or only the first two
 * depending on showAll.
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

public class ItemListAdapter extends BaseAdapter {
    public final List<OptionItem> items;
    public final Context context;
    public boolean showAll = true;

    public ItemListAdapter(Context context, List<OptionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With 5 items and showAll false this returns 2; with 1 item it returns 1, so the cap
        // never exceeds the list size.
        return this.showAll ? this.items.size() : Math.min(2, this.items.size());
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its texts are replaced; a new row is inflated only
        // when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fo, parent, false);
        }

        TextView descriptionView = convertView.findViewById(R.id.jv);
        TextView titleView = convertView.findViewById(R.id.jw);
        // The item's summary goes into the jw view and its value into jv.
        titleView.setText(this.items.get(position).summary);
        descriptionView.setText(this.items.get(position).value);
        return convertView;
    }
}
