/*
 * Groups layout widgets into a chain with an id, lays them out through a shared tracker, and
 * merges groups. layout resets the tracker and measures the first item's result and every item. It
 * then solves chains for the requested orientation, runs the solver, stores one snapshot per item
 * and returns the measured span. resolveChain moves items into the group whose index equals
 * targetIndex and drops empty groups from the list.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChainGroup {
    /**
     * Shared by all groups: each constructor takes the current value and then increments it, so
     * the first group gets index 0 and the next gets 1.
     */
    public static int nextId = 0;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int BOTH = 2;

    public ArrayList<LayoutWidget> items = new ArrayList<>();
    public int index = -1;
    public int orientation = HORIZONTAL;
    /**
     * Null until layout runs on a non-empty group; each such call replaces it with a new list.
     */
    public ArrayList<Ref> snapshots = null;
    /**
     * Index of the group that receives this group's items; -1 means there is none.
     */
    public int targetIndex = -1;

    public class Ref {
        public Ref(LayoutWidget widget, Tracker tracker, int group) {
            new WeakReference<>(widget);
            tracker.getMeasuredValue(widget.left);
            tracker.getMeasuredValue(widget.top);
            tracker.getMeasuredValue(widget.right);
            tracker.getMeasuredValue(widget.bottom);
            tracker.getMeasuredValue(widget.baseline);
        }
    }

    public ChainGroup(int orientation) {
        this.index = nextId++;
        this.orientation = orientation;
    }

    public boolean addItem(LayoutWidget widget) {
        if (items.contains(widget)) {
            return false;
        }

        items.add(widget);
        return true;
    }

    /**
     * The orientation parameter, not the field, picks the chain direction and which extent is
     * measured.
     */
    public int layout(Tracker tracker, int orientation) {
        int size = items.size(), start, end;

        if (size == 0) {
            return 0;
        }
        ArrayList<LayoutWidget> itemsToLayout = items;
        // The first item's result supplies the chain counts and the outer edges that give the
        // span.
        Result result = (Result)items.get(0).result;
        tracker.reset();
        result.measure(tracker, false);

        for (int  i = 0; i < itemsToLayout.size(); i++) {
            LayoutWidget item = itemsToLayout.get(i);
            item.measure(tracker, false);
        }

        // Process the chains depending on the orientation
        if (orientation == HORIZONTAL && result.horizontalChainCount > 0) {
            ConstraintSolver.solveChain(result, tracker, itemsToLayout, HORIZONTAL);
        }
        if (orientation == VERTICAL && result.verticalChainCount > 0) {
            ConstraintSolver.solveChain(result, tracker, itemsToLayout, VERTICAL);
        }

        // Solver exceptions are printed and swallowed, so the values read afterwards are whatever
        // the tracker holds.
        try {
            tracker.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        snapshots = new ArrayList<>();

        for (int  i = 0; i < itemsToLayout.size(); i++) {
            LayoutWidget widget = itemsToLayout.get(i);
            Ref ref = new Ref(widget, tracker, orientation);
            snapshots.add(ref);
        }

        // Calculate the measured dimension depending on the orientation
        if (orientation == HORIZONTAL) {
            start = tracker.getMeasuredValue(result.left);
            end = tracker.getMeasuredValue(result.right);
            tracker.reset();
        } else {
            start = tracker.getMeasuredValue(result.top);
            end = tracker.getMeasuredValue(result.bottom);
            tracker.reset();
        }
        // E.g. left 10 and right 250 give 240.
        return end - start;
    }

    public void resolveChain(ArrayList<ChainGroup> chainGroups) {
        int size = items.size();

        if (targetIndex != -1 && size > 0) {
            for (int i = 0; i < chainGroups.size(); i++) {
                ChainGroup chainGroup = chainGroups.get(i);

                if (targetIndex == chainGroup.index) {
                    transferItems(orientation, chainGroup);
                }
            }
        }
        if (size == 0) {
            // Runs only when this group has no items; a group that transferred its items stays in
            // the list.
            chainGroups.remove(this);
        }
    }

    public void transferItems(int orientation, ChainGroup chainGroup) {
        for (LayoutWidget widget : items) {
            // addItem skips a widget the target already holds, but the widget's group index is
            // still updated; the items also stay in this list.
            chainGroup.addItem(widget);
            if (orientation == HORIZONTAL) {
                widget.horizontalGroup = chainGroup.index;
            } else {
                widget.verticalGroup = chainGroup.index;
            }
        }
        targetIndex = chainGroup.index;
    }

    @Override
    public String toString() {
        String str = ((orientation == HORIZONTAL)
                ? "Horizontal" : (orientation == VERTICAL)
                ? "Vertical" : (orientation == BOTH)
                ? "Both" : "Unknown") + " [" + index + "] <";
        for (LayoutWidget item : items) {
            str += " " + item.debugName;
        }
        return str + " >";
    }
}
