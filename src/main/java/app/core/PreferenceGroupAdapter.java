/*
 * Adapts a PreferenceGroup tree to a RecyclerView as a flat list. updateVisiblePreferences
 * rebuilds two lists. addPreferences walks the whole tree depth-first, sorting children,
 * registering view types and storing this adapter on each preference. flattenPreferences then
 * builds the list shown at positions, which keeps only flagged preferences and folds entries past
 * a group's limit into one extra CleanPreference. A view-type int is an index into viewTypes, so
 * getItemViewType and onCreateViewHolder must agree through that shared list.
 */
package app.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class PreferenceGroupAdapter extends RecyclerView.ll1 implements Preference.l1ll {
    public PreferenceGroup root;
    public Handler handler;
    /**
     * Every preference collected by addPreferences, visible or not, in depth-first order; used to
     * detach them on the next rebuild.
     */
    public List<Preference> pendingPreferences;
    /**
     * The entries that adapter positions index into; rebuilt by flattenPreferences.
     */
    public List<Preference> visiblePreferences;
    /**
     * A view-type int is an index into this list; the class only ever appends to it, so an index
     * it hands out stays valid.
     */
    public List<PreferenceViewType> viewTypes;
    /**
     * Runs a full rebuild when executed, for example when posted to handler.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            PreferenceGroupAdapter.this.updateVisiblePreferences();
        }
    };

    public PreferenceGroupAdapter(PreferenceGroup root) {
        this.root = root;
        // Handler() binds to the Looper of the thread that builds the adapter.
        this.handler = new Handler();
        // Stores this adapter in the root's instanceof_ field, as addPreferences does for each
        // descendant.
        this.root.instanceof_ = this;
        this.pendingPreferences = new ArrayList();
        this.visiblePreferences = new ArrayList();
        this.viewTypes = new ArrayList();
        // A PreferenceScreen decides stable ids through its n flag; any other group always uses
        // stable ids.
        if (this.root instanceof PreferenceScreen) {
            this.setHasStableIds(((PreferenceScreen) this.root).n);
        } else {
            this.setHasStableIds(true);
        }
        // Builds the lists at once, so getItemCount is valid before any later update.
        this.updateVisiblePreferences();
    }

    /**
     * Children whose package_ flag is false are skipped. placeInList counts leaves and flattened
     * nested entries against group.l, but not a nested group's own row. Entries below the limit go
     * to list, and the rest go to list1. Example: with l = 2 and leaves A, B, C, the loop puts A
     * and B in list and C in list1, and placeInList ends at 3.
     */
    public final List<Preference> flattenPreferences(PreferenceGroup group) {
        List<Preference> list = new ArrayList<>();
        List<Preference> list1 = new ArrayList<>();
        int n = group.a();
        int placeInList = 0;
        for (int i = 0; i < n; i++) {
            Preference preference = group.synchronized_(i);
            if (!preference.package_) {
                continue;
            }
            if (!hasCollapseLimit(group) || placeInList < group.l) {
                list.add(preference);
            } else {
                list1.add(preference);
            }
            if (!(preference instanceof PreferenceGroup)) {
                placeInList++;
            } else {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                // The group row is already added; if b() is false its children are left out.
                if (!preferenceGroup.b()) {
                    continue;
                }
                // Two levels of collapse limit are rejected rather than flattened.
                if (hasCollapseLimit(group) && hasCollapseLimit(preferenceGroup)) {
                    throw new IllegalStateException("Nesting an expandable group inside of another"
                            + " expandable group is not supported!");
                }
                // Nested entries are judged against the outer group's limit and keep advancing the
                // same counter.
                for (Preference preferenceInGroup : this.flattenPreferences(preferenceGroup)) {
                    if (!hasCollapseLimit(group) || placeInList < group.l) {
                        list.add(preferenceInGroup);
                    } else {
                        list1.add(preferenceInGroup);
                    }
                    placeInList++;
                }
            }
        }

        // entries past the group's limit are gathered into one extra preference
        if (hasCollapseLimit(group) && placeInList > group.l) {
            CleanPreference preference = new CleanPreference(group.case_, list1, group.goto_);
            // The listener gets both this adapter and the group whose hidden entries the row
            // stands for.
            preference.catch_ = new PreferenceGroupListener(this, group);
            list.add(preference);
        }
        return list;
    }

    public final boolean hasCollapseLimit(PreferenceGroup group) {
        // Integer.MAX_VALUE marks a group with no collapse limit.
        return group.l != Integer.MAX_VALUE;
    }

    public Preference getPreference(int position) {
        // An out-of-range position yields null instead of throwing.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return this.visiblePreferences.get(position);
    }

    @Override
    public int getItemCount() {
        return this.visiblePreferences.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when stable ids are off; otherwise the id comes from the preference's new_()
        // value.
        return !this.hasStableIds() ? -1L : this.getPreference(position).new_();
    }

    @Override
    public int getItemViewType(int position) {
        Preference preference = this.getPreference(position);
        PreferenceViewType viewType = new PreferenceViewType(preference);
        // Lookup goes by PreferenceViewType equality, so preferences with the same class and
        // layouts share one index; an unseen combination is appended and gets the next index.
        int type = this.viewTypes.indexOf(viewType);
        if (type == -1) {
            type = this.viewTypes.size();
            this.viewTypes.add(viewType);
        }
        return type;
    }

    /**
     * Every child is appended whatever its package_ flag, and groups whose b() is true are entered
     * recursively before the child is given this adapter.
     */
    public final void addPreferences(List<Preference> list, PreferenceGroup group) {
        synchronized (group) {
            // Sorts group.h while holding the group's monitor, before the children are read by
            // index.
            Collections.sort(group.h);
        }
        int count = group.a();

        for (int i = 0; i < count; i++) {
            Preference preference = group.synchronized_(i);
            list.add(preference);
            PreferenceGroupAdapter.PreferenceViewType viewType = new PreferenceGroupAdapter.PreferenceViewType(preference);
            if (!this.viewTypes.contains(viewType)) {
                this.viewTypes.add(viewType);
            }

            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                if (preferenceGroup.b()) {
                    this.addPreferences(list, preferenceGroup);
                }
            }

            preference.instanceof_ = this;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.Oo holder, int position) {
        PreferenceViewHolder viewHolder = (PreferenceViewHolder) holder;
        // Binding is left to the preference itself.
        this.getPreference(position).import_(viewHolder);
    }

    @Override
    public RecyclerView.Oo onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index handed out by getItemViewType.
        PreferenceGroupAdapter.PreferenceViewType type = (PreferenceGroupAdapter.PreferenceViewType) this.viewTypes.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reads the first attribute of StyleableAttrs.attrsWindowLayout from the theme, and falls
        // back to the platform list selector when it is absent.
        TypedArray array = parent.getContext().obtainStyledAttributes((AttributeSet) null, StyleableAttrs.attrsWindowLayout);
        Drawable background = array.getDrawable(0);
        if (background == null) {
            background = DrawableLoader.getDrawable(parent.getContext(), android.R.drawable.list_selector_background);
        }

        // The TypedArray must be recycled once read; the drawable already taken stays usable.
        array.recycle();
        View view = inflater.inflate(type.layoutResId, parent, false);
        // The selector background is applied only when the inflated layout brings none of its own.
        if (view.getBackground() == null) {
            // reading the field makes sure ViewCompat is initialised
            AtomicInteger ids = ViewCompat.nextViewId;
            view.setBackground(background);
        }

        ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            // A widget layout id of 0 hides the frame (8 is View.GONE) instead of inflating into
            // it.
            if (type.widgetLayoutResId != 0) {
                inflater.inflate(type.widgetLayoutResId, widgetFrame);
            } else {
                widgetFrame.setVisibility(8);
            }
        }

        return new PreferenceViewHolder(view);
    }

    public void updateVisiblePreferences() {
        // Clears the adapter reference on the previous pending entries, so preferences that have
        // left the tree no longer point back here.
        Iterator<Preference> iterator = this.pendingPreferences.iterator();

        while (iterator.hasNext()) {
            Preference preference = iterator.next();
            preference.instanceof_ = null;
        }

        int size = this.pendingPreferences.size();
        // The old size serves only as a capacity hint for the fresh list.
        this.pendingPreferences = new ArrayList(size);
        this.addPreferences(this.pendingPreferences, this.root);
        // Must follow addPreferences, whose sorting fixes the child order that flattening reads.
        this.visiblePreferences = this.flattenPreferences(this.root);
        PreferenceNames names = this.root.else_;
        // A full refresh, since the old and new visible lists are not compared.
        this.notifyDataSetChanged();
        Iterator<Preference> pending = this.pendingPreferences.iterator();

        while (pending.hasNext()) {
            Preference preference = pending.next();
            Objects.requireNonNull(preference);
        }

    }

    /**
     * Key for a view type: class name, layout id and widget layout id. Two preferences with equal
     * keys share view holders.
     */
    public static class PreferenceViewType {
        public String className;
        public int layoutResId;
        public int widgetLayoutResId;

        public PreferenceViewType(Preference preference) {
            this.className = preference.getClass().getName();
            this.layoutResId = preference.transient_;
            this.widgetLayoutResId = preference.implements_;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PreferenceGroupAdapter.PreferenceViewType)) {
                return false;
            } else {
                PreferenceGroupAdapter.PreferenceViewType other = (PreferenceGroupAdapter.PreferenceViewType) o;
                return this.layoutResId == other.layoutResId && this.widgetLayoutResId == other.widgetLayoutResId && TextUtils.equals(this.className, other.className);
            }
        }

        @Override
        public int hashCode() {
            byte seed = 17;
            // Combines the same three fields that equals compares, so equal keys hash alike.
            int result = seed * 31 + this.layoutResId;
            result = result * 31 + this.widgetLayoutResId;
            result = result * 31 + this.className.hashCode();
            return result;
        }
    }
}
