/*
 * ListView adapter that shows each OptionItem's value and summary in two text views of a recycled
 * or newly inflated row. Each item's id is its position.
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

public class ItemListAdapter3 extends BaseAdapter {
    public final Context context;
    public final List<OptionItem> items;

    public ItemListAdapter3(Context context, List<OptionItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as it is; inflating with attachToRoot false leaves it to
            // the ListView to add the row itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.fo, viewGroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.jv);
        ((TextView) view.findViewById(R.id.jw)).setText(this.items.get(i).summary);
        textView.setText(this.items.get(i).value);
        return view;
    }
}
