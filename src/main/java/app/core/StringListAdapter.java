/*
 * List adapter that shows a list of strings, one text row per item. A view holder stored as each
 * row's tag lets recycled rows skip the view lookup.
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

public class StringListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Held by reference, so getCount and getView always read its current contents.
     */
    public List<String> items;

    public static class ViewHolder {
        public TextView textView;
    }

    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        // The service name comes from StringDecoder.decode, and the result is cast to
        // LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list fail in List.get.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and given a holder stored as their tag; recycled rows take the
        // holder back from that tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.fv, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.a21);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(this.items.get(position));
        return convertView;
    }
}
