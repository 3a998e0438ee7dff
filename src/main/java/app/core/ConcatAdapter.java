/*
 * List adapter that shows several titled sub-adapters in one list, each section as one header row
 * followed by its adapter's rows. Every positional method walks the sections in order, subtracting
 * each section's size plus its header until the position falls inside one. It then passes the call
 * on with the position shifted past the header. View types stay apart because headers use type 0
 * and each section's types are offset by the type counts of the sections before it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class ConcatAdapter extends BaseAdapter {
    public final Context context;

    /**
     * Sections in display order. addSection appends, so the order of calls sets the order in the
     * list.
     */
    public final List<AdapterSection> sections = new ArrayList<>();

    public ConcatAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String title, Adapter adapter) {
        this.sections.add(new AdapterSection(title, adapter));
    }

    @Override
    public int getCount() {
        // Each section adds one header row. Example: sections of 2 and 3 items give 7 rows.
        int count = 0;

        for (AdapterSection section : this.sections) {
            count += section.adapter.getCount() + 1;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example with sections of 2 and 3 items: position 3 is the second header. Position 4
        // becomes 1 after subtracting 3, so it returns the second section's item 0. Headers return
        // the section object itself, and positions past the end return null.
        for (AdapterSection section : this.sections) {
            if (position == 0) {
                return section;
            }

            int sectionSize = section.adapter.getCount();
            if (position < sectionSize + 1) {
                return section.adapter.getItem(position - 1);
            }

            position -= sectionSize + 1;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, so the first section's types start at 1 and each later
        // section's types follow all those before it. Example: if the first section has 2 types,
        // the second section's type 0 is reported as 3. Positions past the end return -1.
        int typeOffset = 1;

        for (AdapterSection section : this.sections) {
            if (position == 0) {
                return 0;
            }

            int sectionSize = section.adapter.getCount();
            if (position < sectionSize + 1) {
                return typeOffset + section.adapter.getItemViewType(position - 1);
            }

            position -= sectionSize + 1;
            typeOffset += section.adapter.getViewTypeCount();
        }

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (AdapterSection section : this.sections) {
            if (position == 0) {
                String title = section.title;
                TextView header;
                // A recycled view is reused as a header as-is. This relies on the list recycling
                // views by type, and only headers have type 0.
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.fc, parent, false);
                    header = (TextView) convertView.findViewById(com.applovin.sdk.R.id.text);
                } else {
                    header = (TextView) convertView.findViewById(com.applovin.sdk.R.id.text);
                }

                header.setText(title);
                return convertView;
            }

            int sectionSize = section.adapter.getCount();
            if (position < sectionSize + 1) {
                return section.adapter.getView(position - 1, convertView, parent);
            }

            position -= sectionSize + 1;
        }

        return null;
    }

    @Override
    public int getViewTypeCount() {
        // One type for headers plus the sum of every section's type count.
        int count = 1;

        for (AdapterSection section : this.sections) {
            count += section.adapter.getViewTypeCount();
        }

        return count;
    }
}
