/*
 * Binds a list of ScanItem entries to rows that show an icon, a label and a checkbox, reusing each
 * row's views through a holder kept in the row's tag. When a checkbox changes, the holder updates
 * the item's selected flag, sends a message to the handler and posts one of two EventBus events
 * keyed by the item's package name. A row tap animates the checkbox unless checkboxesHidden is
 * set. getView reapplies that flag on every bind, so a new value only reaches rows as they are
 * rebound.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

import java.util.List;
import de.greenrobot.event.EventBus;

public class AppListAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final List<ScanItem> items;
    public final Handler handler;


    /**
     * One holder exists per inflated row and is stored as the row's tag; its item field is
     * reassigned on every bind, so the listeners always act on the item currently shown.
     */
    public class ItemHolder implements View.OnClickListener,
            SmoothCheckBox.OnCheckedChangeListener {
        public SmoothCheckBox checkBox;
        public ImageView iconView;
        public TextView titleView;
        public ScanItem item;
        public View rootView;

        public ItemHolder(View root) {
            rootView = root;
            iconView = root.findViewById(R.id.a66);
            checkBox = root.findViewById(R.id.sn);
            titleView = root.findViewById(R.id.af3);

            root.setOnClickListener(this);
            checkBox.checkedChangeListener = this;
        }

        @Override
        public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
            // The comparison skips all work when the state already matches the item, so only real
            // changes reach the handler and EventBus.
            if (item.selected != isChecked) {
                item.selected = isChecked;
                // The message has what 1 and arg1 +1 when checked or -1 when unchecked, so a
                // receiver can keep a running count of selected items; arg2 is fixed at -1.
                handler.obtainMessage(1, isChecked? 1 : -1, -1)
                .sendToTarget();
                if (isChecked) {
                    EventBus.getDefault().post(new StringHolder2(item.packageName));
                } else {
                    EventBus.getDefault().post(new AddPackageEvent(item.packageName));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // While checkboxes are hidden, a row tap does nothing at all.
            if (checkboxesHidden) return;
            checkBox.animateChange(true);
        }
    }

    public AppListAdapter(Context context, Handler handler, List<ScanItem> items) {
        inflater = LayoutInflater.from(context);
        this.handler = handler;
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
        return position;
    }

    /**
     * Read by both onClick and getView; rows already on screen keep their old visibility until
     * getView runs for them again.
     */
    public boolean checkboxesHidden = false;

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kq, parent, false);
            holder = new ItemHolder(convertView);
            holder.iconView.setTag(holder.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The item is fetched by position on every call, so a recycled row never keeps the item it
        // showed before.
        final ScanItem item = items.get(i);
        holder.item = item;
        ImageLoader.instance.display(
                item.packageName,
                android.R.drawable.sym_def_app_icon,
                holder.iconView
            );
        holder.titleView.setText(item.label);
        holder.checkBox.setChecked(item.selected);
        // GONE rather than INVISIBLE, so a hidden checkbox takes no space in the row.
        holder.checkBox.setVisibility(checkboxesHidden? View.GONE : View.VISIBLE);
        return convertView;
    }
}
