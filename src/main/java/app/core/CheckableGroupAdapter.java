/*
 * Feeds an expandable list where each group row has a three-state checkbox and each child row has
 * a plain checkbox. Rows are drawn from a group's checkedChildren list, while selection is counted
 * over its children list. A group's state is kept in info.count and copied to item.checkState: 0
 * none, 1 some, 2 all. Each box change updates the model, calls notifyDataSetChanged to rebind
 * rows, then notifies the optional listener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.util.List;

public class CheckableGroupAdapter extends BaseExpandableAdapter {

  public List<GroupItem> groups = null;
  public Context context = null;
  public OnSelectionChangedListener listener = null;
  public PinnedHeaderListView.PinnedHeaderCallback headerCallback = null;
  public PinnedHeaderListView listView = null;
  public final LayoutInflater inflater;

  public CheckableGroupAdapter(Context context, List<GroupItem> groups) {
    this.groups = groups;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public static class GroupHolder {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public IndeterminateCheckBox checkBox;
    public View dividerView;
  }

  public static class ChildHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView sizeView;
    public TextView summaryView;
    public CheckBox checkBox;
    public View dividerView;
  }

  public interface OnSelectionChangedListener {
    void onSelectionChanged();
  }

  @Override
  public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
    // Position -1 makes getChild return the group itself rather than a child.
    GroupItem item = (GroupItem) getChild(groupPosition, -1);
    Info info = item.info;

    GroupHolder holder;
    // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a row is
    // first inflated.
    if (convertView != null) {
      holder = (GroupHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.e_, parent, false);
      holder = new GroupHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.ks);
      holder.subtitleView = (TextView) convertView.findViewById(R.id.kt);
      holder.iconView = (ImageView) convertView.findViewById(R.id.kr);
      holder.dividerView = convertView.findViewById(R.id.t1);
      holder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.gz);
      convertView.setTag(holder);
    }

    holder.titleView.setText(info.name);
    holder.subtitleView.setText(DeviceUtils.formatMemory(info.timestamp));
    if (info.enabled) {
      holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.a7));
    } else {
      holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
    }

    // The divider shows only for a checked group that has at least one child.
    if (item.checked) {
      if (item.children.size() > 0) {
        holder.dividerView.setVisibility(View.VISIBLE);
      } else {
        holder.dividerView.setVisibility(View.INVISIBLE);
      }
      holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.a7));
    } else {
      holder.dividerView.setVisibility(View.INVISIBLE);
      holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
    }

    // The listener is detached while the state is set, so binding a recycled row does not run
    // groupCheckedListener and overwrite every child's selection.
    holder.checkBox.listener = null;
    // checkbox: 0 = none, 2 = all, otherwise partly checked
    if (info.count == 0) {
      holder.checkBox.setState(false);
    } else if (info.count == 2) {
      holder.checkBox.setState(true);
    } else {
      holder.checkBox.setState(null);
    }
    // The tag carries the model and the position because one shared listener serves every group
    // row.
    holder.checkBox.setTag(new Object[] { info, groupPosition });
    holder.checkBox.listener = groupCheckedListener;
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, View convertView,
      ViewGroup parent) {
    ChildItem item = (ChildItem) getChild(groupPosition, childPosition);
    AppInfo info = (AppInfo) item.data;

    ChildHolder holder;
    if (convertView != null) {
      holder = (ChildHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.e9, parent, false);
      holder = new ChildHolder();
      holder.iconView = (ImageView) convertView.findViewById(R.id.st);
      holder.titleView = (TextView) convertView.findViewById(R.id.sy);
      holder.sizeView = (TextView) convertView.findViewById(R.id.sp);
      holder.summaryView = (TextView) convertView.findViewById(R.id.kv);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.gz);
      holder.dividerView = convertView.findViewById(R.id.kj);
      convertView.setTag(holder);
    }

    // load icon
    if (info.count == 1) {
      // The APK icon is loaded once and cached on info.icon; if the load returns null, the
      // fallback drawable is shown instead.
      if (info.icon == null) {
        info.icon = DeviceUtils.getApkIcon(context, info.summary);
      }
      if (info.icon != null) {
        holder.iconView.setImageDrawable(info.icon);
      } else {
        holder.iconView.setImageResource(R.drawable.nm);
      }
    } else if (info.count == 3) {
      holder.iconView.setImageResource(R.drawable.o0);
    } else if (info.count == 4) {
      holder.iconView.setImageResource(R.drawable.sl);
    } else if (info.count == 2) {
      holder.iconView.setImageResource(R.drawable.oq);
    } else if (info.count == 0) {
      // For count 0 the summary string is given to Glide as the image source, and the image loads
      // into the row asynchronously.
      Glide.with(context)
          .load(info.summary)
          .into(holder.iconView);
    } else {
      holder.iconView.setImageResource(R.drawable.ox);
    }

    holder.titleView.setText(info.name);
    holder.sizeView.setText(
        context.getResources().getString(
            R.string.jw,
            info.packageName
        )
    );
    holder.summaryView.setText(DeviceUtils.formatMemory((
        (AppInfo) item.data).cacheSize));
    // Detaching first stops setChecked on a recycled row from firing childCheckedListener with the
    // previous row's data.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.checkBox.setChecked(info.selected);
    holder.checkBox.setTag(new Object[] { info, groupPosition });
    holder.checkBox.setOnCheckedChangeListener(childCheckedListener);
    // Last item
    if (groups.get(groupPosition).checkedChildren.size() == childPosition + 1) {
      holder.dividerView.setVisibility(View.INVISIBLE);
    } else {
      holder.dividerView.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // -1 is the sentinel used by getGroupView and both listeners; any other index reads
    // checkedChildren, so it must be below getChildrenCount.
    if (childPosition == -1) {
      return groups.get(groupPosition);
    }
    return groups.get(groupPosition).checkedChildren.get(childPosition);
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return groups.get(groupPosition).checkedChildren.size();
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  public final CompoundButton.OnCheckedChangeListener childCheckedListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          Object[] tag = (Object[]) buttonView.getTag();
          int groupPosition = (Integer) tag[1];
          AppInfo info = (AppInfo) tag[0];

          // The child's own flag changes first so the recount below includes it.
          info.selected = isChecked;

          GroupItem item = (GroupItem) getChild(groupPosition, -1);

          // update group checkbox
          int counts = 0;
          // The count runs over all children, not only the rows shown from checkedChildren.
          // Example: 2 of 3 selected gives state 1. With no children, 0 equals a size of 0, so the
          // group becomes fully checked (2).
          for (ChildItem childItem : item.children) {
            AppInfo child = (AppInfo) childItem.data;
            if (child.selected) {
              counts++;
            }
          }

          if (counts == item.children.size()) {
            ((Info)item.info).count = 2;
            item.checkState = 2;
          } else if (counts == 0) {
            ((Info)item.info).count = 0;
            item.checkState = 0;
          } else {
            ((Info)item.info).count = 1;
            item.checkState = 1;
          }

          notifyDataSetChanged();

          if (listener != null) {
            listener.onSelectionChanged();
          }
        }
      };
  public final IndeterminateCheckBox.TriStateListener groupCheckedListener =
      new IndeterminateCheckBox.TriStateListener() {
    @Override
    public void onStateChanged(IndeterminateCheckBox box, Boolean state) {
      Object[] tag = (Object[]) box.getTag();
      int groupPosition = (Integer) tag[1];
      Info info = (Info) tag[0];

      // Both false and the indeterminate null clear the group, so a tap can move it only to all or
      // to none.
      if (state == Boolean.TRUE) {
        info.count = 2;
      } else {
        info.count = 0;
      }

      GroupItem item = (GroupItem) getChild(groupPosition, -1);
      item.checkState = info.count;

      // Every child, shown or not, takes the group's new selection.
      if (info.count == 2) {
        // update child checkbox
        for (ChildItem childItem : item.children) {
          AppInfo child = (AppInfo) childItem.data;
          child.selected = true;
        }
      } else if (info.count == 0) {
        // update child checkbox
        for (ChildItem childItem : item.children) {
          AppInfo child = (AppInfo) childItem.data;
          child.selected = false;
        }
      }

      // Rebinding cannot loop back here because both bind methods detach their listeners before
      // setting box states.
      notifyDataSetChanged();

      if (listener != null) {
        listener.onSelectionChanged();
      }
    }
  };
}
