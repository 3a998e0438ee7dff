/*
 * Fragment that shows TimerState groups of SettingItem children in a pinned-header list. Clicking
 * a header toggles the group and fills or empties its pending list. refreshGroupStates turns each
 * group's children into a three-state count (0 none, 1 some, 2 all enabled) and redraws the list.
 * When the position changes to 0, enabled children and emptied groups are removed, and the empty
 * view is shown if nothing remains.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupedListFragment extends PositionAwareFragment {
    public GroupedListAdapter adapter;
    /**
     * The same list object is handed to the adapter in onViewCreated, so changing it changes what
     * the adapter shows. It stays null until the view is created.
     */
    public List<TimerState> groups;
    public View emptyView;
    public PinnedHeaderListView listView;
    public PinnedHeaderListView.PinnedHeaderCallback headerListener = new PinnedHeaderListView.PinnedHeaderCallback() {
    };
    /**
     * Recomputes every group's count whenever the adapter reports a selection change.
     */
    public final GroupedListAdapter.SelectionListener adapterListener = new GroupedListAdapter.SelectionListener() {
        @Override // app.core.GroupedListAdapter.SelectionListener
        public void onSelectionChanged() {
            GroupedListFragment.this.refreshGroupStates();
        }
    };
    public final PinnedHeaderListView.SectionClickListener itemClickListener = new PinnedHeaderListView.SectionClickListener() {
        @Override // com.ns.phone.boost.cleaner.view.PinnedHeaderListView.SectionClickListener
        public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        }

        @Override // com.ns.phone.boost.cleaner.view.PinnedHeaderListView.SectionClickListener
        public void onHeaderItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // The header row is read with child index -1 and cast to the group's TimerState.
            TimerState timerState = (TimerState) GroupedListFragment.this.adapter.getChild(i, -1);
            timerState.running = !timerState.running;
            // Enabling copies all children into pending and recomputes counts. Disabling only
            // clears pending and redraws, leaving counts as they were.
            boolean nowEnabled = !timerState.enabled;
            timerState.enabled = nowEnabled;
            if (nowEnabled) {
                timerState.pending.addAll(timerState.listeners);
                GroupedListFragment.this.refreshGroupStates();
                return;
            }
            timerState.pending.clear();
            GroupedListFragment.this.adapter.notifyDataSetChanged();
        }
    };

    /**
     * Reads pending when it is non-empty, otherwise all children. Example: pending has 3 items
     * with 2 enabled, so allSelected and noneSelected both turn false and count becomes 1. With no
     * items at all, both flags stay true and count becomes 2.
     */
    public void refreshGroupStates() {
        List<TimerState> list = this.groups;
        if (list != null) {
            for (TimerState timerState : list) {
                List<SettingItem> pending = timerState.pending;
                List<SettingItem> children = timerState.listeners;
                boolean allSelected = true;
                boolean noneSelected = true;
                if (pending != null && pending.size() > 0) {
                    for (int i = 0; i < pending.size(); i++) {
                        if (!pending.get(i).enabled) {
                            allSelected = false;
                        } else {
                            noneSelected = false;
                        }
                    }
                } else {
                    for (SettingItem groupChild : children) {
                        if (!groupChild.enabled) {
                            allSelected = false;
                        } else {
                            noneSelected = false;
                        }
                    }
                }
                if (allSelected) {
                    timerState.count = 2;
                } else if (noneSelected) {
                    timerState.count = 0;
                } else {
                    timerState.count = 1;
                }
            }
            // Notification runs once, after every group is updated, and is skipped before the
            // adapter exists.
            BaseExpandableAdapter baseExpandableAdapter = this.adapter;
            if (baseExpandableAdapter != null) {
                baseExpandableAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // app.core.PositionAwareFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fb, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        PinnedHeaderListView pinnedHeaderListView = (PinnedHeaderListView) view.findViewById(R.id.ni);
        this.listView = pinnedHeaderListView;
        this.emptyView = view.findViewById(R.id.lg);
        this.emptyView.setVisibility(View.GONE);
        ArrayList arrayList = new ArrayList();
        this.groups = arrayList;
        GroupedListAdapter imageGroupAdapter = new GroupedListAdapter(arrayList, getActivity(), this.listView);
        this.adapter = imageGroupAdapter;
        this.listView.setAdapter(this.adapter);
    }

    @Override // app.core.PositionAwareFragment
    public void onPositionChanged(int i) {
        // Positions other than 0 leave the data unchanged.
        if (i == 0) {
            Iterator<TimerState> groupIterator = this.groups.iterator();
            while (groupIterator.hasNext()) {
                TimerState next = groupIterator.next();
                Iterator<SettingItem> childIterator = next.listeners.iterator();
                // Removal goes through the iterators, so the lists can shrink during the loop
                // without a ConcurrentModificationException.
                while (childIterator.hasNext()) {
                    if (childIterator.next().enabled) {
                        childIterator.remove();
                    }
                }
                if (next.listeners.size() == 0) {
                    groupIterator.remove();
                }
            }
            if (this.groups.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                // For enabled groups, pending is rebuilt from the children that survived removal.
                for (TimerState timerState : this.groups) {
                    if (timerState.enabled) {
                        timerState.pending.clear();
                        timerState.pending.addAll(timerState.listeners);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // app.core.PositionAwareFragment
    public Object getPayload() {
        return StringDecoder.decode("");
    }
}
