/*
 * Backs a two-level list of cleanable entries, where each SortController group carries a ScanState
 * summary and its children carry AppInfo2 data. getGroupView and getChildView reuse row holders
 * kept in each view's plain tag and fill them from the group or child at the given positions. Row
 * clicks go to the list's item-click listener, cast to PinnedHeaderListView.SectionClickListener.
 * Checkbox changes go through checkChangedListener or checkBoxListener, which read a {groupPos,
 * childPos} tag and call the listener field. getCheckedItems, hasNoChildren and removeItem read or
 * change the same groups list that the view methods index into, so positions stay valid only until
 * the next removal.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Desc: 清理界面中可折叠的分组列表适配器，包括标题项和子项，子项可勾选。展示时还有应用图标、名称、大小等信息。
 */
public class CleanerGroupAdapter extends BaseExpandableAdapter {

    /**
     * Declares no methods; both checkbox listeners cast the listener field to
     * CleanerPage.ItemCheckHandler, so whatever is assigned must implement that type or the first
     * toggle throws ClassCastException.
     */
    public interface CheckListener {
    }
    
    /**
     * Keeps the caller's list reference, not a copy, so removeItem changes the list the caller
     * holds and every later getGroupCount and getChild reads it.
     */
    public CleanerGroupAdapter(Context context, List<SortController> groups) {
        this.groups = groups;
        this.context = context;
        new StorageUtils(context);
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Caches the header row's subviews so a recycled convertView can be refilled without repeating
     * findViewById; getGroupView stores it as the row's plain tag.
     */
    public static class GroupViewHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public TextView size;
        public IndeterminateCheckBox checkBox;
        
        public GroupViewHolder(View view) {
            root = view;
            icon = view.findViewById(R.id.pq);
            title = view.findViewById(R.id.ps);
            checkBox = view.findViewById(R.id.c_);
            size = view.findViewById(R.id.pu);
        }
    }
    
    /**
     * Same caching for child rows, which add a description line and use a plain CheckBox instead
     * of the tri-state one.
     */
    public static class ChildViewHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public TextView description;
        public TextView size;
        public CheckBox checkBox;
        
        public ChildViewHolder(View view) {
            root = view;
            icon = view.findViewById(R.id.a4d);
            title = view.findViewById(R.id.cq);
            description = view.findViewById(R.id.cm);
            size = view.findViewById(R.id.cu);
            checkBox = view.findViewById(R.id.cl);
        }
    }
    
    public final Context context;
    /**
     * Must be set to a CleanerPage.ItemCheckHandler before any checkbox changes state, because
     * both listeners below call through it.
     */
    public CheckListener listener;
    public final List<SortController> groups;
    
    public final LayoutInflater inflater;
    
    /**
     * One instance serves every child checkbox; the {groupPos, childPos} tag set in getChildView
     * tells the handler which child row changed.
     */
    public final CompoundButton.OnCheckedChangeListener checkChangedListener = new CompoundButton.OnCheckedChangeListener() {
        
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            int[] tag = (int[]) view.getTag();
            ((CleanerPage.ItemCheckHandler) listener).onItemChecked(view, CleanerGroupAdapter.this, tag[0], tag[1], isChecked);
        }
    };
    
    /**
     * One instance serves every group box, whose tag is {groupPos, -1}; it ignores the Boolean
     * state argument and reports view.isChecked() instead.
     */
    public final IndeterminateCheckBox.TriStateListener checkBoxListener = new IndeterminateCheckBox.TriStateListener() {
        
        @Override
        public void onStateChanged(IndeterminateCheckBox view, Boolean state) {
            int[] tag = (int[]) view.getTag();
            ((CleanerPage.ItemCheckHandler) listener).onItemChecked(view, CleanerGroupAdapter.this, tag[0], tag[1], view.isChecked());
        }
    };
    
    /**
     * Walks the groups in order and each group's children in order, so the result keeps list
     * order, e.g. one checked child in group 0 and two in group 2 give three items; it is empty
     * when nothing is checked.
     */
    public List<ChildItem<AppInfo2>> getCheckedItems() {
        List<ChildItem<AppInfo2>> items = new ArrayList<ChildItem<AppInfo2>>();
        
        for (SortController g : groups) {
            for (ChildItem c : g.children) {
                if (c.checked) {
                    items.add(c);
                }
            }
        }
        
        return items;
    }
    
    /**
     * True for a null or empty groups list, and also when groups exist but every one is empty;
     * false as soon as one group has a child.
     */
    public boolean hasNoChildren() {
        if (groups == null || groups.size() == 0) {
            return true;
        }
        for (SortController g : groups) {
            if (g.children.size() > 0) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 从列表中移除某个子项，移除后没有子项的组也一并移除。
     */
    public void removeItem(ChildItem<AppInfo2> item) {
        // Removes the item from every group that contains it, not only the first.
        for (SortController g : groups) {
            if (g.children.contains(item)) {
                g.removeChild(item);
            }
        }
        
        // 若标题项下子项已空，则也移除标题项。
        Iterator<SortController> it = groups.iterator();
        // The iterator's own remove lets the list shrink during the walk; positions already stored
        // in row tags then point at shifted groups until the views are bound again.
        while (it.hasNext()) {
            SortController next = it.next();
            if (next.children.size() == 0) {
                it.remove();
            }
        }
    }
    
    @Override
    public int getChildrenCount(int groupPos) {
        return groups.get(groupPos).children.size();
    }
    
    @Override
    public View getGroupView(int groupPos, View convertView, ViewGroup parent) {
        // A child position of -1 makes getChild return the SortController itself instead of one of
        // its children.
        final SortController sc = (SortController) getChild(groupPos, -1);
         
        // The group's data must be a ScanState: prevIndex supplies the icon resource, nextIndex
        // the title text, and retryCount and lastModified feed the size label.
        ScanState info = (ScanState) sc.data;

        final GroupViewHolder holder;
        // A null convertView means a new row: inflate it and attach a new holder; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.c8, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        
        //根视图设置所属组位置
        holder.root.setTag(R.layout.c8, Integer.valueOf(groupPos));
        //设置组点击监听，转交给列表的点击监听器
        holder.root.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //通知监听器
                ListView mView = listView;
                // The list's item-click listener must implement SectionClickListener or this cast
                // throws; a null listener turns the click into a no-op.
                PinnedHeaderListView.SectionClickListener l = (PinnedHeaderListView.SectionClickListener) mView.getOnItemClickListener();
                if (l != null) {
                    //所属组
                    int v1Position = (Integer) v.getTag(R.layout.c8);
                    // Reports a header click with no child view and an id of 0, giving only the
                    // group position read from the tag.
                    l.onHeaderItemClick(mView, null, v1Position, 0L);
                }
            }
        });
        
        holder.icon.setImageResource(info.prevIndex);
        holder.title.setText(info.nextIndex);
        StringBuilder builder = new StringBuilder();
        // The text TextHelper.append writes for retryCount comes first, then
        // DeviceUtils.formatMemory(lastModified) is appended.
        TextHelper.append(builder, info.retryCount, "");
        holder.size.setText(builder.append(DeviceUtils.formatMemory(info.lastModified)).toString());
        
        //下面逻辑是为了应对Checkbox出现checked变化讯息连环触发的问题
        holder.checkBox.setTag(new int[] { groupPos, -1 });
        // With the listener detached, setState below does not report the bound value as a user
        // toggle for this row's positions.
        holder.checkBox.stateListener = null;
        // checkState 0 shows unchecked, 1 the null middle state and 2 checked; any other value
        // leaves the box as the recycled view had it.
        int state = sc.checkState;
        switch (state) {
            case 0:
                holder.checkBox.setState(false);
                break;
            case 1:
                holder.checkBox.setState(null);
                break;
            case 2:
                holder.checkBox.setState(true);
                break;
        }
        holder.checkBox.stateListener = checkBoxListener;
        
        return holder.root;
    }
    
    @Override
    public View getChildView(int groupPos, int childPosition, View convertView, ViewGroup parent) {
        // For a child position of 0 or more, getChild returns an element of the group's children,
        // which here must be a RecordAdapter.
        RecordAdapter sc = (RecordAdapter) getChild(groupPos, childPosition);
        final ChildViewHolder holder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.c7, parent, false);
            
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        
        // Both positions are stored because a child is found only by its group and child index
        // together; the R.layout.c7 key keeps this apart from the holder in the plain tag.
        holder.root.setTag(R.layout.c7, new int[] { groupPos, childPosition });
        holder.root.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 通知监听器
                int[] pos = (int[]) v.getTag(R.layout.c7);
                ListView mView = listView;
                // Same rule as the header click: the listener must be a SectionClickListener, and
                // a null one makes the click do nothing.
                PinnedHeaderListView.SectionClickListener l = (PinnedHeaderListView.SectionClickListener) mView.getOnItemClickListener();
                if (l != null) {
                    // group位置、child位置都需要，这样的定位可唯一找到唯一的数据对象
                    l.onSectionItemClick(mView, null, pos[0], pos[1], 0L);
                }
            }
        });
        
        final AppInfo2 ai = sc.data;
        // A null AppInfo2, or an entry that is not kind 1 and has no icon, shows the platform
        // default app icon; kind 1 entries set their drawable even when it is null, which leaves
        // the image empty.
        if (ai == null) {
            // 图标
            holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        } else {
            if (ai.kind == 1) {
                holder.icon.setImageDrawable(ai.icon);
            } else {
                if (ai.icon != null) {
                    holder.icon.setImageDrawable(ai.icon);
                } else {
                    holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
                }
            }
        }
        
        // 标题
        holder.title.setText(ai.label);
        
        // 描述
        if (ai.kind == 1) {
            // For kind 1, if typeMap's list under the decoded key is non-empty, the text is
            // R.string.dp, a second decoded string and R.string.bb; otherwise it is R.string.bb
            // alone, and a null typeMap leaves it empty.
            Map<String, List<String>> adsTypes = ai.typeMap;
            String type = "";
            if (adsTypes != null) {
                List<String> pkgs = adsTypes.get(StringDecoder.decode(""));
                if (pkgs != null && !pkgs.isEmpty()) {
                    type = context.getString(R.string.dp);
                }
                if (!TextUtils.isEmpty(type)) {
                    type = TextHelper.builder(type).append(StringDecoder.decode("")).append(context.getString(R.string.bb)).toString();
                } else {
                    type = TextHelper.builder(type).append(context.getString(R.string.bb)).toString();
                }
            }
            // Kind 1 rows set a fixed 12dip text size.
            holder.description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.description.setText(type);
        } else {
            // Flagged entries format three values with R.string.d8 before R.string.a8a and detail;
            // others format only R.string.a8a and detail.
            if (ai.flagged) {
                holder.description.setText(String.format(StringDecoder.decode(""), context.getString(R.string.d8), context.getString(R.string.a8a), ai.detail));
            } else {
                holder.description.setText(String.format(StringDecoder.decode(""), context.getString(R.string.a8a), ai.detail));
            }
        }

        // 大小
        if (ai.kind == 1) {
            // Kind 1 rows hide the size and checkbox and show R.string.jo when enabled,
            // R.string.k_ otherwise.
            holder.size.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            if (ai.enabled) {
                holder.description.setText(R.string.jo);
            } else {
                holder.description.setText(R.string.k_);
            }
            
            holder.description.setTag(Integer.valueOf(childPosition));
            holder.description.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View ele) {
                    // 每次点击都会抛出 NullPointerException
                    Objects.requireNonNull(CleanerGroupAdapter.this);
                    throw null;
                }
            });
        } else {
            // Uses the same formatter as the group header's total.
            holder.size.setText(DeviceUtils.formatMemory(ai.size));
        }
      
        // Detaching before setChecked keeps rebinding from firing checkChangedListener with the
        // new row's tag; the listener is attached again once the bound value is set.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setTag(new int[] { groupPos, childPosition });
        holder.checkBox.setChecked(sc.checked);
        holder.checkBox.setOnCheckedChangeListener(checkChangedListener);
        
        return holder.root;
    }
    
    @Override
    public Object getChild(int groupPos, int childPos) {
        // -1 stands for the group itself, as used by getGroupView; any other value indexes the
        // group's children and throws IndexOutOfBoundsException when out of range.
        if (childPos == -1) {//the extra info of group item
            return groups.get(groupPos);
        } else {
            return groups.get(groupPos).children.get(childPos);
        }
    }
    
    @Override
    public int getGroupCount() {
        return groups.size();
    }
}
