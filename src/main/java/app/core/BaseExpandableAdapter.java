package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

/**
 * The adapter of a PinnedHeaderListView: sections (groups), each a header row followed by its rows.
 * A subclass gives the groups, the rows of each (getChildrenCount, or getRowCount when a row shows
 * several children) and their views; getChild(group, -1) is the group itself. This class maps the
 * list's flat positions to a section and a row in it, the header being row -1.
 */
public abstract class BaseExpandableAdapter extends BaseAdapter implements PinnedHeaderListView.SectionCounter {

    public abstract int getGroupCount();

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    // The list rows of a group under its header: one per child unless a subclass packs several in a row
    public int getRowCount(int groupPosition) {
        return getChildrenCount(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public Object getItem(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getRowCount(group);
        }
        return count;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int end = start + 1 + getRowCount(group);
            if (position < end) {
                return group;
            }
            start = end;
        }
        return -1;
    }

    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int end = start + 1 + getRowCount(group);
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionInSectionForPosition(position) == -1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int group = getSectionForPosition(position);
        int row = getPositionInSectionForPosition(position);
        if (row == -1) {
            return getGroupView(group, convertView, parent);
        }
        return getChildView(group, row, convertView, parent);
    }
}
