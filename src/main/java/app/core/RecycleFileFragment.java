/*
 * Shows grouped file entries in a pinned-header list. Each TimerState group holds its SettingItem
 * children in listeners and a mirrored selection in pending. View setup creates an empty group
 * list shared with the adapter, resets the activity's GalleryLoader lists and starts a
 * FileScanTask on a new thread. Header clicks toggle a whole group, and selection changes run
 * refreshCheckStates, which recomputes each group's tri-state count. When the position becomes 1,
 * enabled children are removed, then emptied groups, and the empty view appears if nothing
 * remains.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.FileRecycleActivity;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecycleFileFragment extends PositionAwareFragment {

    public PinnedHeaderListView listView;
    public View emptyView;
    /**
     * The same list object is given to the adapter, so any edit here needs notifyDataSetChanged to
     * show.
     */
    public List<TimerState> groups;
    public GroupedListAdapter adapter;
    public PinnedHeaderListView.PinnedHeaderCallback headerListener = new PinnedHeaderListView.PinnedHeaderCallback() {
    };
    public final GroupedListAdapter.SelectionListener adapterListener = new GroupedListAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged() {
            RecycleFileFragment.this.refreshCheckStates();
        }
    };
    public final PinnedHeaderListView.SectionClickListener itemClickListener = new PinnedHeaderListView.SectionClickListener() {
        @Override
        public void onHeaderItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The clicked position is used as the group index with child -1, and the result is
            // cast to the group's TimerState.
            TimerState itemwrapper = (TimerState) RecycleFileFragment.this.adapter.getChild(position, -1);
            itemwrapper.running = !itemwrapper.running;
            itemwrapper.enabled = !itemwrapper.enabled;
            // When a group is switched on, pending is filled with all its children and the counts
            // are recomputed. When it is switched off, pending is emptied and the list is only
            // redrawn, so count keeps its old value.
            if (itemwrapper.enabled) {
                itemwrapper.pending.addAll(itemwrapper.listeners);
                RecycleFileFragment.this.refreshCheckStates();
                return;
            }
            itemwrapper.pending.clear();
            RecycleFileFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        }
    };

    @Override
    public Object getPayload() {
        return R.string.a35;
    }

    @Override
    public void onPositionChanged(int currentPosition) {
        // Only a change to position 1 prunes the data, and any other position is ignored.
        if (currentPosition == 1) {
            Iterator<TimerState> iterator = this.groups.iterator();
            while (iterator.hasNext()) {
                TimerState wrapper = iterator.next();
                // Children are removed through the iterator, so the list can shrink during
                // traversal without a ConcurrentModificationException.
                Iterator<SettingItem> iterator2 = wrapper.listeners.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().enabled) {
                        iterator2.remove();
                    }
                }
                // A group whose last child was removed is dropped from the shared list.
                if (wrapper.listeners.size() == 0) {
                    iterator.remove();
                }
            }
            if (this.groups.size() == 0) {
                // The value 0 is View.VISIBLE.
                this.emptyView.setVisibility(0);
            } else {
                // For enabled groups, pending is rebuilt to hold exactly the children that
                // survived the pruning.
                for (TimerState itemwrapper : this.groups) {
                    if (itemwrapper.enabled) {
                        itemwrapper.pending.clear();
                        itemwrapper.pending.addAll(itemwrapper.listeners);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public void refreshCheckStates() {
        boolean pendingChecked;
        // groups stays null until onViewCreated, so an early callback does nothing.
        if (this.groups != null) {
            for (TimerState itemwrapper : this.groups) {
                boolean allChecked = true;
                boolean allUnChecked = true;
                List<SettingItem> pending = itemwrapper.pending;
                List<SettingItem> origin = itemwrapper.listeners;
                // With no pending selection, the state comes straight from each child's own
                // enabled flag.
                if (pending == null || pending.size() <= 0) {
                    for (SettingItem child : origin) {
                        if (child.enabled) {
                            allUnChecked = false;
                        } else {
                            allChecked = false;
                        }
                    }
                } else {
                    // Each pending flag is counted and copied onto the child at the same index. An
                    // index past the end of the children list still counts toward the state, but
                    // its copy is skipped.
                    for (int j = 0; j < pending.size(); j++) {
                        try {
                            pendingChecked = pending.get(j).enabled;
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            continue;
                        }
                        if (pendingChecked) {
                            allUnChecked = false;
                        } else {
                            allChecked = false;
                        }
                        // mirror the pending selection onto the original entries
                        try {
                            origin.get(j).enabled = pendingChecked;
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                    }
                }
                // count is 2 when all are checked, 0 when none are and 1 for a mix. For flags true
                // and false, both booleans turn false, giving 1. With no children, both stay true,
                // and allChecked is tested first, giving 2.
                itemwrapper.count = allChecked ? 2 : allUnChecked ? 0 : 1;
            }
            // adapter is null until onViewCreated runs.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.listView = (PinnedHeaderListView) view.findViewById(R.id.ni);
        this.emptyView = view.findViewById(R.id.lg);
        // The empty view starts hidden, and only onPositionChanged shows it.
        this.emptyView.setVisibility(View.GONE);
        this.groups = new ArrayList();
        this.adapter = new GroupedListAdapter(this.groups, view.getContext(), this.listView);
        this.listView.setAdapter(this.adapter);
        // The host must be a FileRecycleActivity, otherwise the cast throws ClassCastException.
        GalleryLoader fileManager = ((FileRecycleActivity) requireActivity()).fileManager;
        // Both lists are replaced before the scan starts, so the task fills fresh empty lists.
        fileManager.folderCache = new ArrayList();
        fileManager.folderList = new ArrayList();
        // The scan runs on its own thread, off the main thread that called onViewCreated.
        new Thread(new FileScanTask(fileManager)).start();
    }
}
