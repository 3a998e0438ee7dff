/*
 * Feeds a three-level sectioned list of cleanable items with sizes. Each CleanItemGroup is a
 * header row, its children are item rows, and a child that is a NestedGroupItem expands into leaf
 * rows. getLeafItem resolves any position, with -1 marking the group or child level, and the three
 * view methods bind rows from it, reusing convertView only when the tag under R.id.t5 matches the
 * level (0 group, 1 child, 2 leaf). Row taps go to the list's PinnedItemClickListener, while
 * checkbox taps go through actionHandler to JunkClearActivity, update the check flags here, then
 * refresh the activity and call notifyDataSetChanged. actionHandler must be set before any
 * checkbox is tapped.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.model.adapter.SubPinnedHeaderListView;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.util.List;

public class JunkListAdapter extends SectionedListAdapter {
  public final LayoutInflater inflater;
  /**
   * The caller's list is stored as given, so addItem and the check methods change these same group
   * objects in place and the caller sees every change.
   */
  public final List<CleanItemGroup> groups;
  public final Context context;

  /**
   * Both checkbox listeners cast this to JunkClearActivity.ItemActionHandler to reach the
   * activity, so it has to hold that type before any checkbox is tapped.
   */
  public ItemActionListener actionHandler;

  /**
   * Views of a leaf row, kept on the row under the tag key R.layout.fw so a reused leaf row skips
   * the findViewById lookups.
   */
  public static class GrandChildViewHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView sizeText;
  }

  /**
   * Views of an item row, kept under R.layout.fy; the arrow is shown only for a NestedGroupItem
   * whose arrowHidden is false.
   */
  public static class ChildViewHolder {
    public View container;
    public TextView titleText;
    public TextView subtitleText;
    public TextView sizeText;
    public CheckBox checkBox;
    public View arrow;
  }

  /**
   * Views of a header row, kept under R.layout.fx; the tri-state checkBox mirrors
   * group.checkState.
   */
  public static class GroupViewHolder {
    public View container;
    public TextView titleText;
    public TextView sizeText;
    public ImageView icon;
    public IndeterminateCheckBox checkBox;
    public View arrow;
  }

  public JunkListAdapter(Context context, List<CleanItemGroup> dataset) {
    this.groups = dataset;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override public int getGroupCount() {
    return groups.size();
  }

  /**
   * Only a NestedGroupItem child has leaves; any other child reports 0 and so never expands.
   */
  @Override public int getLeafCount(int groupsPosition, int childPosition) {
    ChildItem childItem = groups.get(groupsPosition).children.get(childPosition);
    if (childItem instanceof NestedGroupItem) {
      return ((NestedGroupItem) childItem).children.size();
    }
    return 0;
  }

  @Override public int getChildCount(int groupPosition) {
    return groups.get(groupPosition).children.size();
  }

  @Override
  public View getLeafView(int groupPosition, int childPosition, int leafPosition, View convertView,
      ViewGroup parent) {
    AppItem2.Child item = (AppItem2.Child) getLeafItem(groupPosition,
        childPosition,
        leafPosition);
    // A missing leaf throws, with the three positions in the message, whereas the child and group
    // methods return an empty View instead.
    if (item == null) {
      throw new NullPointerException(StringDecoder.decode("") + childPosition
          + StringDecoder.decode("") + groupPosition + StringDecoder.decode("") + leafPosition
          + StringDecoder.decode(""));
    }
    GrandChildViewHolder holder;

    // Each view method sets the R.id.t5 tag as its last step, so a recycled row is reused here
    // only if it was last bound as a leaf (2); a group row (0) or item row (1) is inflated fresh,
    // since its holder is stored under a different key.
    if (convertView == null || (int) convertView.getTag(R.id.t5) != 2) {
      convertView = inflater.inflate(R.layout.fw, parent, false);
      holder = new GrandChildViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.ux);
      holder.titleText = (TextView) convertView.findViewById(R.id.uw);
      holder.sizeText = (TextView) convertView.findViewById(R.id.uy);
      convertView.setTag(R.layout.fw, holder);
    } else {
      holder = (GrandChildViewHolder) convertView.getTag(R.layout.fw);
    }


    // Without a path the placeholder is set directly rather than going through ImageLoader.
    if (item.path != null) {
      ImageLoader.instance.load(item.path, R.drawable.oz, holder.icon);
    } else {
      holder.icon.setImageResource(R.drawable.oz);
    }
    holder.titleText.setText(item.title);
    holder.sizeText.setText(DeviceUtils.formatMemory(item.size));
    // Marks the row as a leaf so the reuse check above accepts it next time.
    convertView.setTag(R.id.t5, 2);
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
    // A leaf position of -1 makes getLeafItem return the child itself rather than one of its
    // leaves.
    ChildItem<AppItem2> childItem = (ChildItem<AppItem2>) getLeafItem(groupPosition,
        childPosition,
        -1);

    // An out-of-range position yields an empty placeholder view rather than an exception.
    if (childItem == null) {
      return new View(context);
    }
    ChildViewHolder holder;
    if (convertView == null || (int) convertView.getTag(R.id.t5) != 1) {
      convertView = inflater.inflate(R.layout.fy, parent, false);
      holder = new ChildViewHolder();
      holder.container = convertView.findViewById(R.id.ic);
      holder.titleText = (TextView) convertView.findViewById(R.id.a4g);
      holder.subtitleText = (TextView) convertView.findViewById(R.id.a4c);
      holder.sizeText = (TextView) convertView.findViewById(R.id.a4b);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.a4h);
      holder.arrow = convertView.findViewById(R.id.n9);
      convertView.setTag(R.layout.fy, holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag(R.layout.fy);
    }

    AppItem2 data = childItem.data;

    // The untagged slot holds {group, child}, so the shared click listener reads the positions
    // from the view it fires on; a recycled row therefore reports the item it currently shows.
    convertView.setTag(new int[] { groupPosition, childPosition });
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int[] pos = (int[]) v.getTag();
        ListView lv = listView;
        SubPinnedHeaderListView.PinnedItemClickListener listener = (SubPinnedHeaderListView.PinnedItemClickListener) lv.getOnItemClickListener();
        if (listener != null) {
          // Reported as a section item click with a null view and id 0.
          listener.onSectionItemClick(lv, null, pos[0], pos[1], 0L);
        }
      }
    });

    holder.titleText.setText(data.label);

    ImageView iconView = (ImageView) holder.container.findViewById(R.id.a4d);
    // Retrieve Icon;
    switch (data.iconType) {
      case 1:
        iconView.setImageResource(R.drawable.sd);
        holder.titleText.setText(R.string.a4v);
        break;
      case 41:
        iconView.setImageResource(R.drawable.sk);
        break;
      case 7:
        iconView.setImageResource(R.drawable.sd);
        holder.titleText.setText(R.string.a4v);
        break;
      case 5:
        iconView.setImageResource(R.drawable.ox);
        break;
      case 2:
      case 3:
      case 4:
      case 6:
        iconView.setImageResource(R.drawable.oy);
        break;
      default:
        switch (data.iconKind) {
          case 23:
            // Passes iconPath to Glide with iconView as the target; kind 22 below does the same
            // but first sets super_ on the request to R.drawable.sl.
            Glide.else_(context).if__2(data.iconPath).this_(iconView);
            break;
          case 1:
            // Icon of an APK file, read from the archive and cached as a bitmap
            final ImageLoader loader = ImageLoader.instance;
            if (iconView == null) {
              break;
            }
            if (TextUtils.isEmpty(data.iconPath)) {
              iconView.setImageResource(android.R.drawable.sym_def_app_icon);
              break;
            }

            // A cached bitmap keyed by the file path skips reading the archive. Only
            // BitmapDrawable icons are put in the cache, so other drawables are read from the file
            // again on every bind.
            Bitmap bitmap = loader.cache.get(data.iconPath);
            if (bitmap != null) {
              iconView.setImageBitmap(bitmap);
              break;
            }
            try {
              PackageManager pm = CleanApp.instance.getPackageManager();
              PackageInfo packageInfo = pm.getPackageArchiveInfo(data.iconPath, PackageManager.GET_ACTIVITIES);
              if (packageInfo != null) {

                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Pointing both source directories at the file lets loadIcon read the icon from
                // this archive.
                appInfo.sourceDir = data.iconPath;
                appInfo.publicSourceDir = data.iconPath;
                Drawable drawable = appInfo.loadIcon(pm);
                if (drawable instanceof BitmapDrawable) {
                  Bitmap bit = ((BitmapDrawable) drawable).getBitmap();
                  iconView.setImageBitmap(bit);
                  loader.cache.put(data.iconPath, bit);
                } else {
                  iconView.setImageDrawable(drawable);
                }
              } else {
                iconView.setImageResource(android.R.drawable.sym_def_app_icon);
              }
            } catch (Exception e) {
              iconView.setImageResource(android.R.drawable.sym_def_app_icon);
            }
            break;
          case 22:
            DrawableTypeRequest request = Glide.else_(context).if__2(data.iconPath);
            request.super_ = R.drawable.sl;
            request.this_(iconView);
            break;
          case 5:
            iconView.setImageResource(R.drawable.s6);
            break;
          case 2:
          case 4:
            // Kinds 2 and 4 can use the fixed icon R.drawable.ol through useDefaultIcon;
            // otherwise, like the default kind, the icon is loaded by package name with the system
            // app icon as placeholder.
            if (data.useDefaultIcon) {
              iconView.setImageResource(R.drawable.ol);
            } else {
              ImageLoader.instance.load(data.packageName, android.R.drawable.sym_def_app_icon, iconView);
            }
            break;
          default:
            ImageLoader.instance.load(data.packageName, android.R.drawable.sym_def_app_icon, iconView);
            break;
        }
        break;
    }

    holder.subtitleText.setVisibility(View.VISIBLE);
    holder.subtitleText.setText(AppItem2.formatDescription(context, data.extra));
    holder.sizeText.setText(DeviceUtils.formatMemory(data.size));

    holder.checkBox.setVisibility(View.VISIBLE);
    // The listener reads {group, child} from this tag, and treats a child of -1 as a toggle of the
    // whole group.
    holder.checkBox.setTag(new int[] { groupPosition, childPosition });
    holder.checkBox.setChecked(childItem.checked);
    holder.checkBox.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        int[] pos = (int[]) v.getTag();
        JunkListAdapter adapter = JunkListAdapter.this;
        int groupPos = pos[0];
        int childPos = pos[1];
        // CheckBox toggles itself before calling its click listener, so isChecked already gives
        // the new state.
        boolean checked = cb.isChecked();
        JunkClearActivity.ItemActionHandler handler = (JunkClearActivity.ItemActionHandler) adapter.actionHandler;
        if (checked) {
          if (childPos == -1) {
            JunkClearActivity.setGroupChecked(handler.activity, groupPos, true);
            handler.activity.onGroupChecked(groupPos);
          } else {
            JunkClearActivity activity = handler.activity;
            // Each of the first four groups records the checked item in recordStore with its own
            // key and type: group 0 uses label with type 0, group 1 iconPath with type 3, group 2
            // label with type 1, group 3 label with type 2; other groups add nothing. For example,
            // checking child 2 of group 1 adds a record keyed by that item's iconPath with type 3.
            if (groupPos == 0) {
              JunkRecord record = new JunkRecord();
              record.key = ((AppItem2) activity.junkGroups.get(groupPos).items.get(childPos).data).label;
              record.type = 0;
              activity.recordStore.add(record);
            } else if (groupPos == 1) {
              JunkRecord record = new JunkRecord();
              record.key = ((AppItem2) activity.junkGroups.get(groupPos).items.get(childPos).data).iconPath;
              record.type = 3;
              activity.recordStore.add(record);
            } else if (groupPos == 2) {
              JunkRecord record = new JunkRecord();
              record.key = ((AppItem2) activity.junkGroups.get(groupPos).items.get(childPos).data).label;
              record.type = 1;
              activity.recordStore.add(record);
            } else if (groupPos == 3) {
              JunkRecord record = new JunkRecord();
              record.key = ((AppItem2) activity.junkGroups.get(groupPos).items.get(childPos).data).label;
              record.type = 2;
              activity.recordStore.add(record);
            }
          }
          // The record is added first; only then does the item's flag change here, and
          // group.checked is recomputed from all items.
          adapter.setChildChecked(groupPos, childPos);
        } else {
          JunkClearActivity activity = handler.activity;
          // The hint shows once: showUncheckHint is cleared after the first uncheck, whether it
          // came from this listener or from the group checkbox listener.
          if (activity.showUncheckHint) {
            UiUtils.showToast(activity.getApplicationContext(), handler.activity.getString(R.string.bd), 0);
            handler.activity.showUncheckHint = false;
          }
          if (childPos == -1) {
            JunkClearActivity.setGroupChecked(handler.activity, groupPos, checked);
            handler.activity.onGroupUnchecked(groupPos);
          } else {
            // Unchecking builds a record with the same key field and type that checking used for
            // this group, and hands it to recordStore.remove.
            if (groupPos == 0) {
              JunkRecord record = new JunkRecord();
              if (activity.junkGroups.get(groupPos).items.size() >= childPos) {
                record.key = ((AppItem2) activity.junkGroups.get(groupPos).items.get(childPos).data).label;
                record.type = 0;
                activity.recordStore.remove(record);
              }
            } else if (groupPos == 1) {
              JunkRecord record = new JunkRecord();
              if (activity.junkGroups.size() >= groupPos && activity.junkGroups.get(groupPos).children.size() >= childPos) {
                record.key = ((AppItem2) activity.junkGroups.get(groupPos).children.get(childPos).data).iconPath;
                record.type = 3;
                activity.recordStore.remove(record);
              }
            } else if (groupPos == 2) {
              JunkRecord record = new JunkRecord();
              if (activity.junkGroups.size() >= groupPos && activity.junkGroups.get(groupPos).children.size() >= childPos) {
                record.key = ((AppItem2) activity.junkGroups.get(groupPos).children.get(childPos).data).label;
                record.type = 1;
                activity.recordStore.remove(record);
              }
            } else if (groupPos == 3) {
              JunkRecord record = new JunkRecord();
              if (activity.junkGroups.size() >= groupPos && activity.junkGroups.get(groupPos).children.size() >= childPos) {
                record.key = ((AppItem2) activity.junkGroups.get(groupPos).children.get(childPos).data).label;
                record.type = 2;
                activity.recordStore.remove(record);
              }
            }
          }
          // Clears the item and the group's checked flag, since the group is no longer fully
          // checked.
          adapter.setChildUnchecked(groupPos, childPos);
        }
        // After the flags change, the activity recomputes the group's state, the list redraws, and
        // the activity's progress listener receives onRefresh(0L).
        handler.activity.refreshGroupState(groupPos);
        adapter.notifyDataSetChanged();
        ((JunkClearActivity.ProgressHandler) handler.activity.progressListener).onRefresh(0L);
      }
    });

    // Reset first because a recycled row may still show its arrow from an earlier item.
    holder.arrow.setVisibility(View.INVISIBLE);
    if (childItem instanceof NestedGroupItem) {
      if (((NestedGroupItem) childItem).arrowHidden) {
        holder.arrow.setVisibility(View.INVISIBLE);
      } else {
        holder.arrow.setVisibility(View.VISIBLE);
      }
    }
    convertView.setTag(R.id.t5, 1);
    return convertView;
  }

  @Override
  public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
    // -1 for both child and leaf makes getLeafItem return the group itself.
    CleanItemGroup group = (CleanItemGroup) getLeafItem(groupPosition, -1, -1);
    if (group == null) {
      return new View(context);
    }
    GroupViewHolder holder;
    if (convertView == null || (int) convertView.getTag(R.id.t5) != 0) {
      convertView = inflater.inflate(R.layout.fx, parent, false);
      holder = new GroupViewHolder();
      holder.container = convertView.findViewById(R.id.p_);

      holder.titleText = (TextView) convertView.findViewById(R.id.v1);
      holder.sizeText = (TextView) convertView.findViewById(R.id.v2);
      holder.icon = (ImageView) convertView.findViewById(R.id.v0);
      holder.checkBox = (IndeterminateCheckBox) convertView.findViewById(R.id.uz);
      holder.arrow = convertView.findViewById(R.id.t1);
      convertView.setTag(R.layout.fx, holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag(R.layout.fx);
    }

    // The header listener reads the group position from the container tag, so a recycled header
    // reports the group it currently shows.
    holder.container.setTag(groupPosition);
    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ListView lv = listView;
        SubPinnedHeaderListView.PinnedItemClickListener listener = (SubPinnedHeaderListView.PinnedItemClickListener) lv.getOnItemClickListener();
        if (listener != null) {
          listener.onHeaderClick(lv, null, (Integer) v.getTag(), 0L);
        }
      }
    });

    // group.data is cast to GroupHeader here, so every group's data must be a GroupHeader.
    holder.titleText.setText(((GroupHeader) group.data).title);
    holder.titleText.setVisibility(View.VISIBLE);
    // Group 0 shows altSize in its header; every other group shows size.
    if (groupPosition != 0) {
      holder.sizeText.setText(DeviceUtils.formatMemory(((GroupHeader) group.data).size));
    } else {
      holder.sizeText.setText(DeviceUtils.formatMemory(((GroupHeader) group.data).altSize));
    }
    // An expandable group shows the arrow only while items is non-empty and gets the R.xml.a7
    // background; a non-expandable group never shows the arrow and gets R.xml.a6.
    if (group.expandable) {
      if (group.items.size() > 0) {
        holder.arrow.setVisibility(View.VISIBLE);
      } else {
        holder.arrow.setVisibility(View.INVISIBLE);
      }
      Drawable background = TextDrawable.inflate(context, R.xml.a7);
      holder.icon.setBackgroundDrawable(background);
    } else {
      holder.arrow.setVisibility(View.INVISIBLE);
      Drawable background = TextDrawable.inflate(context, R.xml.a6);
      holder.icon.setBackgroundDrawable(background);
    }

    holder.checkBox.setVisibility(View.VISIBLE);
    // -1 as the child position marks this checkbox as the whole group's, which the check methods
    // then apply to every item.
    holder.checkBox.setTag(new int[] { groupPosition, -1 });
    // catch_ is cleared while try_ sets the state and is restored afterwards, so setting the state
    // during binding cannot reach checkChangeListener.
    holder.checkBox.catch_ = null;
    // 0: nothing checked, 1: partly checked, otherwise all checked
    switch (group.checkState) {
      case 0:
        holder.checkBox.try_(Boolean.FALSE);
        break;
      case 1:
        holder.checkBox.try_(null);
        break;
      default:
        holder.checkBox.try_(Boolean.TRUE);
        break;
    }

    holder.checkBox.catch_ = checkChangeListener;
    convertView.setTag(R.id.t5, 0);

    return convertView;
  }

  /**
   * Adds the GroupHeader size of every group, whatever its check state; getTotalSize instead sums
   * each group's own getSelectedSize.
   */
  public long getSelectedSize() {
    long size = 0;
    for (int i = 0; i < groups.size(); i++) {
      if (i == 0) {
        size += ((GroupHeader) groups.get(i).data).size;
      } else {
        size += ((GroupHeader) groups.get(i).data).size;
      }
    }
    return size;
  }

  /**
   * Every leaf reports id 0.
   */
  @Override
  public long getLeafId(int groupPosition, int childPosition, int leafPosition) {
    return 0;
  }

  /**
   * -1 picks the level: child -1 returns the group, leaf -1 returns the child, and otherwise the
   * leaf of a NestedGroupItem child is returned. An out-of-range group or child, or a leaf asked
   * of a child that is not nested, gives null. Example: (1, 2, -1) returns the third child of
   * group 1 when group 1 has at least three children.
   */
  @Override public Object getLeafItem(int groupPosition, int childPosition, int leafPosition) {
    if (childPosition == -1) {
      if (groupPosition < groups.size()) {
        return groups.get(groupPosition);
      }
    } else if (leafPosition == -1) {
      if (groupPosition < groups.size() && childPosition < groups.get(groupPosition).children.size()) {
        return groups.get(groupPosition).children.get(childPosition);
      }
    } else {
      if (groups.size() > groupPosition &&
          groups.get(groupPosition).children.size() > childPosition) {

        if (groups.get(groupPosition).children.get(childPosition) instanceof NestedGroupItem) {

          NestedGroupItem nestedGroup =
              (NestedGroupItem) groups.get(groupPosition).children.get(childPosition);
          return nestedGroup.children.get(leafPosition);
        }
      }
    }
    return null;
  }

  /**
   * Offers the item to every group through updateItem rather than to one chosen group.
   */
  public void addItem(ChildItem<AppItem2> item) {
    for (CleanItemGroup group : groups) {
      group.updateItem(item);
    }
  }

  /**
   * The list counts as empty only when no group has any children, so three groups with zero
   * children each give true.
   */
  @Override public boolean isEmpty() {
    int totalSize = 0;
    for (int i = 0; i < groups.size(); i++) {
      final CleanItemGroup group = groups.get(i);
      totalSize += group.children.size();
    }

    if (totalSize == 0) {
      return true;
    }
    return false;
  }

  /**
   * Child -1 checks the group and all its items. Otherwise the item at that index is checked, if
   * it exists, and group.checked becomes true only when no item is left unchecked: with items
   * [checked, unchecked], checking index 1 leaves none unchecked, so the group becomes checked. An
   * index past the end changes no item but still recomputes the flag.
   */
  public void setChildChecked(int groupPosition, int childPosition) {
    CleanItemGroup group = (CleanItemGroup) getLeafItem(groupPosition, -1, -1);
    if (group == null) {
      return;
    }
    if (childPosition == -1) {
      group.checked = true;
      for (ChildItem<AppItem2> child : group.items) {
        child.checked = true;
      }
    } else {
      if (group.items != null && group.items.size() > childPosition) {
        group.items.get(childPosition).checked = true;
      }
      boolean hasUnChecked = false;
      for (ChildItem<AppItem2> child : group.items) {
        if (!child.checked) {
          hasUnChecked = true;
          break;
        }
      }
      group.checked = !hasUnChecked;
    }
  }

  /**
   * Child -1 unchecks the group and all its items; a single item only clears its own flag, but the
   * group flag is cleared in both cases.
   */
  public void setChildUnchecked(int groupPosition, int childPosition) {
    CleanItemGroup group = (CleanItemGroup) getLeafItem(groupPosition, -1, -1);
    if (group == null) {
      return;
    }
    if (childPosition == -1) {
      group.checked = false;
      for (ChildItem<AppItem2> child : group.items) {
        child.checked = false;
      }
    } else {
      if (group.items != null && group.items.size() > childPosition) {
        group.items.get(childPosition).checked = false;
      }
      group.checked = false;
    }
  }

  /**
   * Sums what each group reports as selected, unlike getSelectedSize here, which adds the header
   * sizes.
   */
  public long getTotalSize() {
    long size = 0;
    for (CleanItemGroup group : groups) {
      size += group.getSelectedSize();
    }
    return size;
  }

  /**
   * Handles the header's tri-state checkbox using the group's checkState as it was before this
   * change: from none (0) or partial (1) the whole group becomes checked, and from full it becomes
   * unchecked, with the one-time hint. The child position in the tag is -1, as set in
   * getGroupView, so setChildChecked and setChildUnchecked act on the whole group.
   */
  public final IndeterminateCheckBox.l111 checkChangeListener = new IndeterminateCheckBox.l111() {
    @Override
    public void do__2(IndeterminateCheckBox checkBox, Boolean isChecked) {

      int[] pos = (int[]) checkBox.getTag();
      JunkListAdapter adapter = JunkListAdapter.this;
      int groupPosition = pos[0];
      int childPosition = pos[1];

      JunkClearActivity.ItemActionHandler handler = (JunkClearActivity.ItemActionHandler) adapter.actionHandler;
      // The group is looked up through the activity's junkAdapter rather than through this
      // adapter, while the flags below are changed on this adapter.
      CleanItemGroup group = (CleanItemGroup) handler.activity.junkAdapter.getLeafItem(groupPosition, -1, -1);
      if (group != null) {
        int state = group.checkState;
        if (state == 0) {
          JunkClearActivity.setGroupChecked(handler.activity, groupPosition, true);
          handler.activity.onGroupChecked(groupPosition);
          adapter.setChildChecked(groupPosition, childPosition);
        } else if (state == 1) {
          JunkClearActivity.setGroupChecked(handler.activity, groupPosition, true);
          handler.activity.onGroupChecked(groupPosition);
          adapter.setChildChecked(groupPosition, childPosition);
        } else {
          JunkClearActivity activity = handler.activity;
          if (activity.showUncheckHint) {
            UiUtils.showToast(activity.getApplicationContext(), handler.activity.getString(R.string.bd), 0);
            handler.activity.showUncheckHint = false;
          }
          JunkClearActivity.setGroupChecked(handler.activity, groupPosition, false);
          handler.activity.onGroupUnchecked(groupPosition);
          adapter.setChildUnchecked(groupPosition, childPosition);
        }

        // The same refresh sequence as the item checkbox listener: recompute the group state,
        // redraw, then call onRefresh(0L).
        handler.activity.refreshGroupState(groupPosition);
        adapter.notifyDataSetChanged();
        ((JunkClearActivity.ProgressHandler) handler.activity.progressListener).onRefresh(0L);
      }
    }
  };

  /**
   * Declares no methods; the listeners reach the activity by casting actionHandler to
   * JunkClearActivity.ItemActionHandler.
   */
  public interface ItemActionListener {
  }

}
