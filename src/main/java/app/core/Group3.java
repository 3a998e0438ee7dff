package app.core;

import java.util.ArrayList;
import java.util.List;

/** A group of the file lists: all its rows, the rows shown while it is expanded, and what is checked. */
public class Group3 {
    public int type;
    public Info info = new Info();
    /** Every row of the group. */
    public final List<ChildItem<PersistedState>> items = new ArrayList<>();
    /** The rows shown: all of them while expanded, none while collapsed. */
    public final List<ChildItem<PersistedState>> children = new ArrayList<>();
    public final List<ChildItem<PersistedState>> selectedChildren = new ArrayList<>();
    public int selectedCount;
    public boolean checked;
    /** 0 none checked, 1 some, 2 all. */
    public int state;
    public boolean expanded;

    public void expand() {
        expanded = true;
        children.clear();
        children.addAll(items);
    }

    public void collapse() {
        expanded = false;
        children.clear();
    }

    public void selectAll() {
        setAllChecked(true);
    }

    public void deselectAll() {
        setAllChecked(false);
    }

    private void setAllChecked(boolean check) {
        checked = check;
        selectedChildren.clear();
        for (ChildItem<PersistedState> item : items) {
            item.checked = check;
            if (check) {
                selectedChildren.add(item);
            }
        }
        selectedCount = selectedChildren.size();
        state = check ? 2 : 0;
    }
}
