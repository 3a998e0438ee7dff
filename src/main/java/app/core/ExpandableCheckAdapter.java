/*
 * Backs an expandable list of groups, each holding children whose data is a PersistedState with an
 * active flag, a name, a category and a size held in endTime. Checking a child updates its group's
 * tri-state info.count, and checking a group sets every child to match. Both changes notify the
 * list and the optional SelectionListener. getSelectedBytes and hasSelection read the active
 * flags, and removeSelected deletes active children, lowers each group's displayed size and drops
 * groups left empty. Every group keeps two child lists: items, used for counting and selection,
 * and children, used for row lookup and counts; removeSelected removes from both.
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

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandableCheckAdapter extends BaseExpandableAdapter {
   public List<Group3> groups = null;
   public Context context = null;
   public final LayoutInflater inflater;
   public SelectionListener listener = null;
   public PinnedHeaderListView.PinnedHeaderCallback headerListener = null;
   public PinnedHeaderListView listView = null;

   public ExpandableCheckAdapter(Context context, ArrayList<Group3> groups) {
      this.groups = groups;
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * Example: a group whose children have sizes 10, 20 and 30, with only the 20 active, loses that
    * child, its timestamp drops from 60 to 40, and its check state resets to 0 because every child
    * left is inactive.
    */
   public List<PersistedState> removeSelected() {
      ArrayList<PersistedState> removed = new ArrayList<>();
      ArrayList<Group3> empties = new ArrayList<>();

      for (Group3 group : groups) {
         Iterator<ChildItem<PersistedState>> iterator = group.items.iterator();

         while (iterator.hasNext()) {
            ChildItem<PersistedState> item = iterator.next();
            PersistedState child = item.data;
            if (child.active) {
               removed.add(child);
               // Removing through the iterator avoids a ConcurrentModificationException on items;
               // the same item is also removed from children so both lists stay matched.
               iterator.remove();
               group.children.remove(item);
               group.info.timestamp -= child.endTime;
               group.info.count = 0;
               group.state = 0;
            }
         }

         if (group.items.size() == 0) {
            empties.add(group);
         }
      }

      // Empty groups are removed after the loop, because removing them while iterating over groups
      // would throw a ConcurrentModificationException.
      for (Group3 empty : empties) {
         groups.remove(empty);
      }

      this.notifyDataSetChanged();
      return removed;
   }

   /**
    * Sums endTime over active children and skips null groups, items and data; for example, active
    * children of 5 and 7 return 12, and a null group list returns 0.
    */
   public long getSelectedBytes() {
      if (groups == null) {
         return 0L;
      } else {
         long count = 0L;

         for (Group3 group : groups) {
            if (group != null) {
               Iterator i = group.items.iterator();

               while (i.hasNext()) {
                  ChildItem item = (ChildItem)i.next();
                  if (item != null) {
                     PersistedState child = (PersistedState)item.data;
                     if (child != null && child.active) {
                        count += child.endTime;
                     }
                  }
               }
            }
         }

         return count;
      }
   }

   /**
    * Counts entries in items across all groups, whereas getChildrenCount reads a single group's
    * children list.
    */
   public int getChildCount() {
      int count = 0;

      for (Group3 group : groups) {
         count += group.items.size();
      }

      return count;
   }

   @Override
   public int getChildrenCount(int groupPosition) {
      return groups.get(groupPosition).children.size();
   }

   @Override
   public int getGroupCount() {
      return groups.size();
   }

   @Override
   public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
      // A child position of -1 makes getChild return the group itself.
      Group3 groupItem = (Group3)this.getChild(groupPosition, -1);
      Info info = groupItem.info;
      ExpandableCheckAdapter.GroupViewHolder holder;
      if (convertView == null) {
         convertView = this.inflater.inflate(R.layout.e_, parent, false);
         holder = new ExpandableCheckAdapter.GroupViewHolder();
         holder.nameView = (TextView) convertView.findViewById(R.id.ks);
         holder.sizeView = (TextView) convertView.findViewById(R.id.kt);
         holder.arrowView = (ImageView) convertView.findViewById(R.id.kr);
         holder.indicator = convertView.findViewById(R.id.t1);
         holder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.gz);
         convertView.setTag(holder);
      } else {
         holder = (ExpandableCheckAdapter.GroupViewHolder)convertView.getTag();
      }

      holder.nameView.setText(info.name);
      holder.sizeView.setText(DeviceUtils.formatMemory(info.timestamp));
      if (info.enabled) {
         holder.arrowView.setBackgroundDrawable(TextDrawable.inflate(this.context, R.xml.a7));
      } else {
         holder.arrowView.setBackgroundDrawable(TextDrawable.inflate(this.context, R.xml.a6));
      }

      // The indicator is visible only for an expanded group that still has items; the arrow
      // drawable set here replaces the one chosen from info.enabled just above.
      if (groupItem.expanded) {
         if (groupItem.items.size() > 0) {
            holder.indicator.setVisibility(View.VISIBLE);
         } else {
            holder.indicator.setVisibility(View.INVISIBLE);
         }

         holder.arrowView.setBackgroundDrawable(TextDrawable.inflate(this.context, R.xml.a7));
      } else {
         convertView.findViewById(R.id.t1).setVisibility(View.INVISIBLE);
         holder.arrowView.setBackgroundDrawable(TextDrawable.inflate(this.context, R.xml.a6));
      }

      // check state: 0 = none, 1 = some, 2 = all children selected
      holder.checkBox.listener = null;
      // The listener is cleared before setState so that restoring the state while binding does not
      // fire groupCheckListener.
      if (info.count == 0) {
         holder.checkBox.setState(Boolean.FALSE);
      } else if (info.count == 2) {
         holder.checkBox.setState(Boolean.TRUE);
      } else if (info.count == 1) {
         holder.checkBox.setState(null);
      }

      // The tag carries the Info and the group position, which groupCheckListener reads back when
      // the user toggles the box.
      holder.checkBox.setTag(new Object[]{info, groupPosition});
      holder.checkBox.listener = this.groupCheckListener;
      return convertView;
   }

   /**
    * Returns on the first active child, so the scan stops early once anything is selected.
    */
   public boolean hasSelection() {
      for (Group3 group : groups) {
         for (ChildItem item : group.items) {
            PersistedState child = (PersistedState)item.data;
            if (child.active) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
      ChildItem<PersistedState> child = (ChildItem<PersistedState>)getChild(groupPosition, childPosition);
      PersistedState item = child.data;
      ChildViewHolder holder;
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.e9, parent, false);
         holder = new ExpandableCheckAdapter.ChildViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ChildViewHolder) convertView.getTag();
      }

      Category category = item.extra;
      // Audio, documents and sent items get their own badge and a tinted text drawable; any other
      // category sets only the icon image.
      if (category == Category.AUDIO) {
         holder.badge.setImageResource(R.drawable.c_);
         TextDrawable drawable = TextDrawable.inflate(this.context, R.xml.ag);
         drawable.setTextColor(this.context.getResources().getColor(R.color.av));
         holder.icon.setImageDrawable(drawable);
      } else if (category == Category.DOCUMENTS) {
         holder.badge.setImageResource(R.drawable.cb);
         TextDrawable drawable = TextDrawable.inflate(this.context, R.xml.u);
         drawable.setTextColor(this.context.getResources().getColor(R.color.av));
         holder.icon.setImageDrawable(drawable);
      } else if (category == Category.SENT) {
         holder.badge.setImageResource(R.drawable.cd);
         TextDrawable drawable = TextDrawable.inflate(this.context, R.xml.af);
         drawable.setTextColor(this.context.getResources().getColor(R.color.av));
         holder.icon.setImageDrawable(drawable);
      } else {
         holder.icon.setImageResource(R.drawable.ox);
      }

      holder.nameView.setText(item.name);
      holder.extraView.setVisibility(View.GONE);
      holder.sizeView.setText(DeviceUtils.formatMemory(((PersistedState)child.data).endTime));
      // Detaching the listener before setChecked stops the binding from counting as a user toggle;
      // the tag gives childCheckListener the item and the group position.
      holder.checkBox.setOnCheckedChangeListener(null);
      holder.checkBox.setChecked(item.active);
      holder.checkBox.setTag(new Object[]{item, groupPosition});
      holder.checkBox.setTag(new Object[]{item, groupPosition});
      holder.checkBox.setOnCheckedChangeListener(this.childCheckListener);
      return holder.itemView;
   }

   @Override
   public Object getChild(int groupPosition, int childPosition) {
      // Passing -1 as the child position returns the Group3 itself; any other value indexes into
      // that group's children list.
      return childPosition == -1 ? groups.get(groupPosition) : groups.get(groupPosition).children.get(childPosition);
   }

   public final CompoundButton.OnCheckedChangeListener childCheckListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean checked) {
         Object[] obj = (Object[])view.getTag();
         int group = (Integer)obj[1];
         PersistedState child = (PersistedState)obj[0];
         child.active = checked;
         Group3 parent = (Group3)ExpandableCheckAdapter.this.getChild(group, -1);
         int count = 0;

         // The group's state is recomputed from all of its items: for example, 2 of 3 active gives
         // 1 (some), 3 of 3 gives 2 (all), and 0 gives 0.
         for (ChildItem<PersistedState> item : parent.items) {
            if (item.data.active) {
               count++;
            }
         }

         if (count == parent.items.size()) {
            parent.info.count = 2;
         } else if (count == 0) {
            parent.info.count = 0;
         } else {
            parent.info.count = 1;
         }

         ExpandableCheckAdapter.this.notifyDataSetChanged();
         SelectionListener listener = ExpandableCheckAdapter.this.listener;
         if (listener != null) {
            listener.onSelectionChanged();
         }
      }
   };
   public final IndeterminateCheckBox.TriStateListener groupCheckListener = new IndeterminateCheckBox.TriStateListener() {
      @Override
      public void onStateChanged(IndeterminateCheckBox box, Boolean checked) {
         Object[] tag = (Object[])box.getTag();
         int groupPosition = (Integer)tag[1];
         Info info = (Info)tag[0];
         // Both FALSE and null (indeterminate) map to 0, so a group box can only move to all or
         // none.
         if (checked == Boolean.TRUE) {
            info.count = 2;
         } else {
            info.count = 0;
         }

         Group3 group = (Group3)ExpandableCheckAdapter.this.getChild(groupPosition, -1);
         // Because info.count was just set to 2 or 0, exactly one of the loops below runs, marking
         // every item in the group active or inactive.
         group.state = info.count;
         Iterator iterator;
         if (group.state == 2) {
            iterator = group.items.iterator();

            while(iterator.hasNext()) {
               ((PersistedState)((ChildItem) iterator.next()).data).active = true;
            }
         } else if (group.state == 0) {
            iterator = group.items.iterator();

            while(iterator.hasNext()) {
               ((PersistedState)((ChildItem) iterator.next()).data).active = false;
            }
         }

         ExpandableCheckAdapter.this.notifyDataSetChanged();
         SelectionListener selectionListener = ExpandableCheckAdapter.this.listener;
         if (selectionListener != null) {
            selectionListener.onSelectionChanged();
         }

      }
   };

   /**
    * Called after each child or group check change, once the list has been notified.
    */
   public interface SelectionListener {
      void onSelectionChanged();
   }

   /**
    * Caches a child row's views so that recycled rows skip the findViewById lookups.
    */
   public static class ChildViewHolder {
      public View itemView;
      public ImageView icon;
      public ImageView badge;
      public TextView nameView;
      public TextView extraView;
      public TextView sizeView;
      public CheckBox checkBox;

      public ChildViewHolder(View itemView) {
         this.itemView = itemView;
         this.icon = itemView.findViewById(com.applovin.sdk.R.id.icon);
         this.badge = itemView.findViewById(R.id.st);
         this.nameView = itemView.findViewById(R.id.sy);
         this.extraView = itemView.findViewById(R.id.sp);
         this.sizeView = itemView.findViewById(R.id.kv);
         this.checkBox = itemView.findViewById(R.id.gz);
      }
   }

   /**
    * Filled in by getGroupView when a group row is first inflated and then reused through the view
    * tag.
    */
   public static class GroupViewHolder {
      public IndeterminateCheckBox checkBox;
      public TextView nameView;
      public TextView sizeView;
      public View indicator;
      public ImageView arrowView;
   }
}
