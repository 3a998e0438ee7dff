package app.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ns.phone.boost.cleaner.model.adapter.SubPinnedHeaderListView;

/**
 * Adapter specification for ListView widget with {@link SubPinnedHeaderListView}. Data hierarchy can have 3 levels:
 * top-level 'group' items, 'child' items contained by a group and 'leaf' items contained by a child.
 */
public abstract class SectionedListAdapter extends BaseAdapter implements SubPinnedHeaderListView.PinnedSectionAdapter {
  /**
   * Owning list view; this class only declares it and never reads or writes it.
   */
  public SubPinnedHeaderListView listView;
  /**
   * Row position to GROUP, CHILD or LEAF. A missing row reads as 0, which equals GROUP.
   */
  public SparseIntArray viewTypes = null;
  /**
   * Row position to {group, child, leaf}; unused levels hold -1.
   */
  public SparseArray<int[]> positions = null;
  public SubPinnedHeaderListView.SectionMarker pinnedHeader = null;

  public SectionedListAdapter() {
    viewTypes = new SparseIntArray();
    positions = new SparseArray<int[]>();
  }

  /**
   * Get Leaf Data Item index inside a Child Item from position specified.
   * 
   * @param position
   *            Position inside a List View
   * @return Leaf Data Item index in Child Item, or -1 if position does not belong to a Leaf Data Item.
   */
  public int getItemIndex(int position) {
    // Filled only by getCount(). A row it never cached gives -1.
    int[] location = positions.get(position);
    return (location != null) ? location[2] : -1;
  }

  /**
   * Get Group Data Item index from position specified.
   * 
   * @param position
   *            Position inside a List View
   * @return Group Data Item index
   */
  public final int getGroupIndex(int position) {
    // Unlike the child and leaf lookups, a row that was never cached falls back to group 0, not
    // -1.
    int[] location = positions.get(position);
    return (location != null) ? location[0] : 0;
  }

  /**
   * Compute display positions and view types for each Group/Child/Leaf item and return the number of rows.
   */
  public final int getCount() {
    // Rows come in depth-first order: each group row is followed by its child rows, and each child
    // row by its leaf rows. For example, group 0 with one child holding two leaves, then group 1
    // with no children, gives G(0), C(0,0), L(0,0,0), L(0,0,1), G(1), so the count is 5.
    int count = 0, groupCount = this.getGroupCount();
    // Every call rebuilds both caches and allocates a new array per row. Entries past a smaller
    // new count are removed only by the notify methods.
    for (int group = 0; group < groupCount; group++) {
      // Cache group
      this.viewTypes.put(count, GROUP);
      this.positions.put(count, new int[] { group, -1, -1 });
      // Cache Group's Child
      int childCount = this.getChildCount(group);
      for (int child = 0; child < childCount; child++) {
        count++;
        this.viewTypes.put(count, CHILD);
        this.positions.put(count, new int[] { group, child, -1 });
        // Cache Child's Leaf
        int leafCount = this.getLeafCount(group, child);
        for (int leafPosition = 0; leafPosition < leafCount; leafPosition++) {
          count++;
          this.viewTypes.put(count, LEAF);
          this.positions.put(count, new int[] { group, child, leafPosition });
        }
      }
      // Advances past the last row of this group, so the next group's row gets the next free
      // position. With no groups the count is 0.
      count++;
    }
    return count;
  }

  /**
   * Get Data Item associated with the specified position in the data set.
   * 
   * @param position
   *            Position of the item whose data we want within the adapter's data set.
   * @return The data at the specified position.
   */
  public final Object getItem(int position) {
    // On group and child rows the child and leaf indices are -1, and they are passed on to
    // getLeafItem as they are.
    return this.getLeafItem(this.getGroupIndex(position), this.getChildIndex(position), this.getItemIndex(position));
  }

  /**
   * Get the row id associated with the specified position in the list.
   * 
   * @param position
   *            The position of the item within the adapter's data set whose row id we want.
   * @return The id of the item at the specified position.
   */
  public final long getItemId(int position) {
    // Group and child rows reach getLeafId with -1 indices too, so implementations must accept
    // them.
    return this.getLeafId(this.getGroupIndex(position), this.getChildIndex(position), this.getItemIndex(position));
  }

  /**
   * Get the row id of the item at the specified group, child and leaf indices.
   */
  public abstract long getLeafId(int group, int child, int leaf);

  /**
   * Get a View that displays the data at the specified position in the data set. You can either create a View manually
   * or inflate it from an XML layout file. When the View is inflated, the parent View (GridView, ListView...) will
   * apply layout parameters defined in the layout file. You can also create an entirely new view yourself at runtime.
   * 
   * @param position
   *            The position of the item within the adapter's data set of the item whose view we want.
   * @param convertView
   *            The old view to reuse, if possible. Note: You should check that this view is non-null and of an
   *            appropriate type before using. If it is not possible to convert this view to display the correct data,
   *            this method can create a new view.
   * @param parent
   *            The parent that this view will eventually be attached to.
   * @return A View corresponding to the data at the specified position.
   */
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Needs getCount() to have run since the last clear. A row that was never cached reads as 0
    // and is drawn as a group row.
    final int type = this.viewTypes.get(position);
    int group = this.getGroupIndex(position);
    if (type == GROUP) {
      return this.getGroupView(group, convertView, parent);
    } else if (type == CHILD) {
      int child = this.getChildIndex(position);
      return this.getChildView(group, child, convertView, parent);
    } else {
      // Any type other than GROUP or CHILD is drawn as a leaf.
      int child = this.getChildIndex(position), leaf = this.getItemIndex(position);
      return this.getLeafView(group, child, leaf, convertView, parent);
    }
  }

  @Override
  public void notifyDataSetChanged() {
    // Clearing before notifying stops rows past a shrunken count from keeping stale types and
    // indices.
    this.viewTypes.clear();
    this.positions.clear();
    super.notifyDataSetChanged();

  }

  @Override
  public void notifyDataSetInvalidated() {
    // Same cache reset as notifyDataSetChanged, for the invalidated case.
    this.viewTypes.clear();
    this.positions.clear();
    super.notifyDataSetInvalidated();
  }

  /**
   * Get Child Data Item index inside a Group Item from position specified.
   * 
   * @param position
   *            Position inside a List View
   * @return Child Data Item index in Group Item, or -1 if position belongs to a Group Item.
   */
  public int getChildIndex(int position) {
    // Group rows store -1 here, and so do rows that were never cached.
    int[] location = positions.get(position);
    return (location != null) ? location[1] : -1;
  }

  /**
   * Get the number of Group Items
   * 
   * @return Group Item count
   */
  public abstract int getGroupCount();

  /**
   * Get Section Header View by Group Item index
   * 
   * @param group
   *            Group Item index
   * @param convertView
   *            View to reuse
   * @param parent
   *            Parent View
   * @return A new view for a Group item.
   */
  public abstract View getGroupView(int group, View convertView, ViewGroup parent);

  public abstract int getChildCount(int group);

  public abstract View getChildView(int group, int child, View convertView, ViewGroup parent);

  /**
   * Get Leaf Data Item object from the indices specified.
   * 
   * @param group
   *            Group index
   * @param child
   *            Child index
   * @param leaf
   *            Leaf index
   * @return Leaf Data Item of Child Item specified
   */
  public abstract Object getLeafItem(int group, int child, int leaf);

  /**
   * Get the number of Leaf Data Items of a specified Child Item
   * 
   * @param group
   *            Group index
   * @param child
   *            Child index
   * @return Leaf Data Item count
   */
  public abstract int getLeafCount(int group, int child);

  /**
   * Get a View that displays a Leaf data item
   * 
   * @param group
   *            Group index
   * @param child
   *            Child index
   * @param leaf
   *            Leaf index
   * @param convertView
   *            The old view to reuse, if possible. Note: You should check that this view is non-null and of an
   *            appropriate type before using. If it is not possible to convert this view to display the correct data,
   *            this method can create a new view.
   * @param parent
   *            The parent that this view will eventually be attached to
   * @return A View corresponding to the data at the specified position.
   */
  public abstract View getLeafView(int group, int child, int leaf, View convertView, ViewGroup parent);

  /**
   * GROUP must stay 0 for the missing-row fallback in getView to keep drawing group rows.
   */
  private static final int GROUP = 0, CHILD = 1, LEAF = 2;
}
