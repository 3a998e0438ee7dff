/*
 * Adapts a list of ConfigEntry items to an expandable list with exactly one group. The group row
 * shows a tri-state checkbox and the total item count, and each child row shows a checkbox, title
 * and icon. groupState.count caches the selection as 0 (none), 1 (some) or 2 (all). Tapping a
 * child flips one item and recomputes that cache. Changing the group checkbox sets every item at
 * once. After either change, a non-null listener has the clean button enabled when at least one
 * item is selected.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerListener;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.util.List;
import java.util.Objects;

public class CleanerExpandableAdapter extends BaseExpandableListAdapter {

    public final LayoutInflater inflater;


    /**
     * Read by getGroupView and countSelected, so it must be refreshed or set after every change to
     * an item's active flag.
     */
    public final CounterHolder groupState;
    /**
     * When true, bound holders are locked, checkboxes are hidden and child rows get no click
     * listener.
     */
    public boolean selectionHidden = false;
    public List<ConfigEntry> items;
    /**
     * Only tested for null; any non-null value is cast to CpuCoolerListener, so it must be one.
     */
    public ExpandListener listener;

    public static final int initialMode = 0;

    public CleanerExpandableAdapter(Context context, List<ConfigEntry> items) {
        this.items = items;
        groupState = new CounterHolder();
        inflater = LayoutInflater.from(context);
        // With a null or empty list, refreshGroupState leaves the holder's count as constructed.
        refreshGroupState();
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because there is only one group.
        return items.get(childPosition);
    }

    public class ChildViewHolder implements View.OnClickListener {
        public View root;
        public CompoundButton checkBox;
        public TextView titleText;
        public ImageView icon;

        public ConfigEntry item;
        public boolean locked;

        public ChildViewHolder(View v) {
            this.root = v;
            checkBox = v.findViewById(R.id.gr);
            // The checkbox takes no taps itself, so taps reach the row's click listener on the
            // holder.
            checkBox.setClickable(false);
            titleText = v.findViewById(R.id.adl);
            icon = v.findViewById(R.id.cy);
        }

        @Override
        public void onClick(View v) {
            // locked is copied from selectionHidden at each bind. A recycled row that keeps an
            // older listener still cannot toggle in hidden mode.
            if (!this.locked) {
                this.item.active = !this.item.active;
                // The cache is recomputed before the notify so the group checkbox redraws with the
                // new tri-state.
                refreshGroupState();
                notifyDataSetChanged();

                if (listener != null) {
                    int count = countSelected();
                    ((CpuCoolerListener)listener).activity.cleanButton.setEnabled(count > 0);
                }
            }
        }
    }

    public class GroupViewHolder implements View.OnClickListener, IndeterminateCheckBox.TriStateListener {
        public View root;
        public IndeterminateCheckBox checkBox;
        public TextView countText;

        public boolean locked;

        public GroupViewHolder(View v) {
            this.root = v;
            checkBox = v.findViewById(R.id.gr);
            countText = v.findViewById(R.id.aef);
        }

        @Override
        public void onClick(View v) {
            // Beyond the cast check, a tap on the group row changes nothing; selection changes
            // arrive through onStateChanged.
            if (!this.locked) {
                if (listener != null) {
                    Objects.requireNonNull((CpuCoolerListener) listener);
                }
            }
        }

        @Override
        public void onStateChanged(IndeterminateCheckBox checkBox, Boolean state) {
            if (this.locked) {
                return;
            }

            // TRUE selects every item and FALSE clears every one. null (indeterminate) leaves the
            // items and the cache untouched and skips the refresh.
            if (state == Boolean.TRUE) {
                for (ConfigEntry t : CleanerExpandableAdapter.this.items) {
                    t.active = true;
                }
                // The cache is set directly because every item now has the same value.
                groupState.count = 2;
            }
            else if (state == Boolean.FALSE) {
                for (ConfigEntry t : CleanerExpandableAdapter.this.items) {
                    t.active = false;
                }
                groupState.count = 0;
            }

            if (state != null) {
                CleanerExpandableAdapter.this.notifyDataSetChanged();

                if (listener != null) {
                    int count = countSelected();
                    ((CpuCoolerListener)listener).activity.cleanButton.setEnabled(count > 0);
                }
            }
        }
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.g4, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ConfigEntry item = items.get(childPosition);
        boolean shouldReset = this.selectionHidden;

        holder.item = item;
        holder.locked = shouldReset;

        holder.checkBox.setChecked(item.active);
        holder.titleText.setText(item.value);

        DeviceUtils.dimensionToPx(40.0F);
        ImageLoader.instance.load(item.key, R.mipmap.d, holder.icon);

        // Hidden mode hides the checkbox and attaches no row listener. Otherwise the holder
        // handles row taps.
        if (shouldReset) {
            holder.checkBox.setVisibility(View.GONE);
        }
        else {
            holder.root.setOnClickListener(holder);
        }

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return items.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groupState;
    }

    @Override
    public final int getGroupCount() {
        // A single group owns every item, so getChildrenCount returns the full list size.
        return 1;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ga, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        int totalSize = items.size();
        CounterHolder state = groupState;
        boolean shouldReset = this.selectionHidden;

        holder.locked = shouldReset;

        if (shouldReset) {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.checkBox.setEnabled(totalSize != 0);
        // The text shows the total number of items, not the number selected.
        holder.countText.setText(holder.root.getContext().getString(R.string.hw,totalSize));

        // The listener is detached while the state is set from the cache, so this programmatic
        // change does not fire onStateChanged and overwrite every item.
        holder.checkBox.listener = null;

        // Mapping: 0 gives FALSE, 1 gives null (indeterminate) and 2 gives TRUE.
        if (state.count == 0) {
            holder.checkBox.setState(Boolean.FALSE);
        } else if (state.count == 1) {
            holder.checkBox.setState(null);
        } else if (state.count == 2) {
            holder.checkBox.setState(Boolean.TRUE);
        }

        holder.checkBox.listener = holder;
        holder.root.setOnClickListener(holder);

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    // Group state: 0 = none selected, 1 = some selected, 2 = all selected.
    public final void refreshGroupState() {
        // Example: with 3 items and 2 active, count is 2, which is neither 3 nor 0, so the cache
        // becomes 1 (some).
        if (this.items != null && this.items.size() > 0) {
            int count = 0;
            for (ConfigEntry t : this.items) {
                if (t.active) {
                    count++;
                }
            }
            if (count == this.items.size()) {
                groupState.count = 2;
            }
            else if (count == 0) {
                groupState.count = 0;
            }
            else {
                groupState.count = 1;
            }
        }
    }

    public final int countSelected() {
        int counter = 0;

        // The cached code answers the all and none cases without a loop. Only the mixed case
        // counts; with 5 items and 2 active it returns 2. The result is correct only if groupState
        // is current.
        if (groupState.count == 2) {
            return this.items.size();
        }
        else if (groupState.count == 0) {
            return 0;
        }
        else {
            for (ConfigEntry t : this.items) {
                if (t.active) {
                    counter++;
                }
            }
            return counter;
        }
    }

    public interface ExpandListener {
    }
}
