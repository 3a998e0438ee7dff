package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A header group of the downloads list (files of one age) with its file children.
 * checked: the group is open, and checkedChildren are the children it shows (all of them, or none when closed).
 * checkState and info.count: 0 none, 1 some, 2 all children selected.
 */
public class GroupItem {
    public int index;
    public Info info;
    public boolean checked = true;
    public int checkState;
    public final List<ChildItem<AppInfo>> children = new ArrayList<>();
    public final List<ChildItem<AppInfo>> checkedChildren = new ArrayList<>();

    public void select() {
        checkedChildren.clear();
        checkedChildren.addAll(children);
    }

    public void deselect() {
        checkedChildren.clear();
    }

    // Takes the file out of this group; true when it was one of its children
    public boolean containsChild(ChildItem<AppInfo> child) {
        checkedChildren.remove(child);
        return children.remove(child);
    }
}
