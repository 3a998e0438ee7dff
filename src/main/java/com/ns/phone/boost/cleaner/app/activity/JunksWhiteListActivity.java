/*
 * Shows up to three groups of saved entries in a pinned-header expandable list and lets the user
 * delete entries one at a time. onCreate reads path strings and two lists of app entries from the
 * LocalStore database. It wraps each entry in a ChildRow whose kind (0, 1 or 2) matches its group
 * header's type, then hands the groups to WhiteListAdapter. Tapping a header toggles that group
 * between expanded and collapsed. Tapping an item's delete button removes its database row, drops
 * the entry from its group's child lists and clears the scan result held by CleanApp. When no
 * visible entries remain, the list is hidden and an empty view is shown instead.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import app.core.AppEntry2;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.BaseExpandableAdapter;
import app.core.ChildItem;
import app.core.DeviceUtils;
import app.core.Group2;
import app.core.LocalStore;
import app.core.StringDecoder;
import app.core.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class JunksWhiteListActivity extends BaseActivity {

    /**
     * One entry of any group. kind picks the group (0 for stored paths, 1 and 2 for the two app
     * lists) and decides which of the other fields getChildView shows and onClick passes to the
     * database.
     */
    public static class ChildData {
        public String value;
        public String packageName;
        public int kind;
        public String label;
    }
    /**
     * Header of one group. type carries the same number as the kind of its children, which onClick
     * uses to find the group an entry belongs to; the default of -1 leaves the header with no type
     * icon in getGroupView.
     */
    public static class GroupHeader {
        public int type = -1;
        public String title;
    }
    public static class GroupRow extends Group2<GroupHeader, ChildData> {
    }

    public static class ChildRow extends ChildItem<ChildData> {}

    public WhiteListAdapter adapter;
    /**
     * Holds only groups that have at least one entry, in the fixed order paths, first app list,
     * second app list. The adapter keeps its own copy of this list but shares the GroupRow
     * objects.
     */
    public List<GroupRow> groups;
    public PinnedHeaderListView listView;
    public View emptyView;
    /**
     * Type icons for group headers, chosen by header.type; only the type-0 icon is tinted, with
     * the theme color read from preferences.
     */
    public TextDrawable iconType0;
    public TextDrawable iconType1;
    public TextDrawable iconType2;
    public TextView emptyText;

    /**
     * Builds the whole screen in one pass on the main thread: three database reads, then group
     * construction, then adapter setup. All reads finish before any group is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = findViewById(R.id.lg);
        iconType0 = TextDrawable.inflate(this, R.xml.k);
        iconType0.setTextColor(DeviceUtils.getThemeColorFromPrefs());
        iconType1 = TextDrawable.inflate(this, R.xml.m);
        iconType2 = TextDrawable.inflate(this, R.xml.u);
        listView = (PinnedHeaderListView) findViewById(R.id.xv);
        groups = new ArrayList<>();

        GroupRow junksWhiteListGroupRow = new GroupRow();
        GroupHeader junksWhiteListGroupHeader = new GroupHeader();
        GroupRow junkDirectoryGroupRow = new GroupRow();
        GroupHeader junkDirectoryGroupHeader = new GroupHeader();
        GroupRow junkAppGroupRow = new GroupRow();
        GroupHeader junkAppGroupHeader = new GroupHeader();

        // Holding the store's monitor while its shared cursor field is assigned, walked and closed
        // keeps other code that locks the same instance from replacing that cursor mid-loop. If
        // readableDb is null, paths stays empty and its group is skipped below.
        LocalStore lSStore = LocalStore.getInstance();
        ArrayList<String> paths;
        synchronized (lSStore) {
            paths = new ArrayList<>();
            SQLiteDatabase database = lSStore.readableDb;
            if (database != null) {
                lSStore.cursor = database.query(StringDecoder.decode(""), new String[]{StringDecoder.decode("")},
                        StringDecoder.decode(""), new String[]{StringDecoder.decode("")}, null, null, null, null);
                lSStore.cursor.getCount();
                while (lSStore.cursor.moveToNext()) {
                    Cursor cursor = lSStore.cursor;
                    paths.add(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
                }
                lSStore.cursor.close();
            }
        }

        // This read fills app entries with a label, class name and package name from each row,
        // under the same locking and null-database rule as the path read.
        LocalStore lSStore1 = LocalStore.getInstance();
        ArrayList<AppEntry2> appWhiteList;
        synchronized (lSStore1) {
            appWhiteList = new ArrayList<>();
            SQLiteDatabase database = lSStore1.readableDb;
            if (database != null) {
                lSStore1.cursor = database.rawQuery(StringDecoder.decode(""), null);
                lSStore1.cursor.getCount();
                while (lSStore1.cursor.moveToNext()) {
                    AppEntry2 appEntry2 = new AppEntry2();
                    Cursor cursor = lSStore1.cursor;
                    String label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String className = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    appEntry2.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    appEntry2.className = className;
                    appEntry2.label = label;
                    appWhiteList.add(appEntry2);
                }
                lSStore1.cursor.close();
            }
        }

        // Same shape as the previous read; these entries become the kind-2 group below.
        LocalStore lSStore2 = LocalStore.getInstance();
        ArrayList<AppEntry2> appBlackList;
        synchronized (lSStore2) {
            appBlackList = new ArrayList<>();
            SQLiteDatabase database = lSStore2.readableDb;
            if (database != null) {
                lSStore2.cursor = database.rawQuery(StringDecoder.decode(""), null);
                lSStore2.cursor.getCount();
                while (lSStore2.cursor.moveToNext()) {
                    AppEntry2 appEntry2 = new AppEntry2();
                    Cursor cursor = lSStore2.cursor;
                    String label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String className = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    appEntry2.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    appEntry2.className = className;
                    appEntry2.label = label;
                    appBlackList.add(appEntry2);
                }
                lSStore2.cursor.close();
            }
        }

        // A group is added only when its list has entries, so groups may hold zero to three rows
        // and a group's index is not fixed. Code that needs a particular group finds it by
        // header.type instead.
        int junksWhiteListCount = paths.size();
        if(junksWhiteListCount > 0)
        {
            junksWhiteListGroupHeader.title = getString(R.string.qz);
            junksWhiteListGroupHeader.type = 0;

            junksWhiteListGroupRow.header = junksWhiteListGroupHeader;

            // Each child goes into allChildren. It joins visibleChildren, which the adapter counts
            // and draws, only if the row is already expanded at this point.
            for(String dataItem : paths) {
                ChildRow childRow = new ChildRow();

                ChildData childData = new ChildData();
                childData.value = dataItem;
                childData.kind = 0;

                childRow.data = childData;
                junksWhiteListGroupRow.allChildren.add(childRow);

                if(junksWhiteListGroupRow.expanded) {
                    junksWhiteListGroupRow.visibleChildren.add(childRow);
                }
            }

            groups.add(junksWhiteListGroupRow);
        }

        int junksDirectoryCount = appWhiteList.size();
        if(junksDirectoryCount > 0)
        {
            junkDirectoryGroupHeader.title = getString(R.string.r1);
            junkDirectoryGroupHeader.type = 1;

            junkDirectoryGroupRow.header = junkDirectoryGroupHeader;

            for(AppEntry2 appEntry2 : appWhiteList) {
                ChildRow childRow = new ChildRow();

                ChildData childData = new ChildData();
                // For app entries, value holds the class name, while packageName and label receive
                // the entry's label and package name respectively. getChildView and onClick read
                // these fields exactly as stored here.
                childData.value = appEntry2.className;
                childData.packageName = appEntry2.label;
                childData.label = appEntry2.packageName;
                childData.kind = 1;

                childRow.data = childData;
                junkDirectoryGroupRow.allChildren.add(childRow);

                if(junkDirectoryGroupRow.expanded) {
                    junkDirectoryGroupRow.visibleChildren.add(childRow);
                }
            }

            groups.add(junkDirectoryGroupRow);
        }

        int junksAppCount = appBlackList.size();
        if(junksAppCount > 0)
        {
            junkAppGroupHeader.title = getString(R.string.r8);
            junkAppGroupHeader.type = 2;

            junkAppGroupRow.header = junkAppGroupHeader;

            for(AppEntry2 appEntry2 : appBlackList) {
                ChildRow childRow = new ChildRow();

                ChildData childData = new ChildData();
                // Same field mapping as the first app list; onClick later reads value and label
                // from these kind-2 entries.
                childData.value = appEntry2.className;
                childData.packageName = appEntry2.label;
                childData.label = appEntry2.packageName;
                childData.kind = 2;

                childRow.data = childData;
                junkAppGroupRow.allChildren.add(childRow);

                if(junkAppGroupRow.expanded) {
                    junkAppGroupRow.visibleChildren.add(childRow);
                }
            }

            groups.add(junkAppGroupRow);
        }

        // The empty text is set every time, but the empty view is made visible only when all three
        // lists came back empty, for example when readableDb was null.
        emptyText = (TextView) emptyView.findViewById(R.id.lf);
        emptyText.setText(R.string.rd);
        if(junksWhiteListCount == 0 && junksDirectoryCount == 0 && junksAppCount == 0)
        {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter is attached even when there are no groups; the header listener set next is
        // what drives expand and collapse.
        adapter = new WhiteListAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setItemClickListener(itemClickListener);
        adapter.listView = listView;
        Analytics.logEvent(StringDecoder.decode(""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Item clicks do nothing; only header clicks act, by toggling a group.
     */
    public PinnedHeaderListView.SectionClickListener itemClickListener =new PinnedHeaderListView.SectionClickListener() {

        @Override
        public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        }

        @Override
        public void onHeaderItemClick(AdapterView<?> adapterView, View header, int section, long id) {
            // getItem with -1 returns the group row itself, and a null row skips the toggle.
            // notifyDataSetChanged then makes the list re-ask getChildrenCount, which reads
            // visibleChildren, so the toggled group's children appear or disappear after expand or
            // collapse.
            WhiteListAdapter adapter = (WhiteListAdapter)adapterView.getAdapter();
            GroupRow row = (GroupRow)adapter.getItem(section, -1);
            if(row != null) {
                if(row.expanded) {
                    row.collapse();
                } else {
                    row.expand();
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    public class WhiteListAdapter extends BaseExpandableAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        public final List<GroupRow> groups;

        /**
         * Copies the incoming list, so later changes to the activity's list do not affect this
         * one, while the GroupRow objects and their child lists stay shared.
         */
        public WhiteListAdapter(Context context, List<GroupRow> childData) {
            this.groups = new ArrayList<>();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.groups.addAll(childData);
        }

        @Override
        public int getGroupCount() {
            return this.groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts only visible children, so a collapsed group reports zero.
            return this.groups.get(groupPosition).visibleChildren.size();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
            GroupRow row = (GroupRow)this.getItem(groupPosition, -1);
            GroupHeader header = row.header;

            convertView = inflater.inflate(R.layout.lb, parent, false);
            TextView group_name = convertView.findViewById(R.id.k0);
            group_name.setText(header.title);
            ImageView image = convertView.findViewById(R.id.jz);

            // header.type selects the type icon; -1 or any other value leaves the image unset.
            switch(header.type) {
                case 0:
                    image.setImageDrawable(iconType0);
                    break;

                case 1:
                    image.setImageDrawable(iconType1);
                    break;

                case 2:
                    image.setImageDrawable(iconType2);
                    break;

                default:
                    break;
            }

            ImageView image2 = convertView.findViewById(R.id.jy);
            if(row.expanded) {
                image2.setImageDrawable(TextDrawable.inflate(context, R.xml.a7));
            } else {
                image2.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
            }

            return convertView;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
            final ItemHolder holder;

            if (null == convertView) {
                convertView = inflater.inflate(R.layout.la, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            Object data = getItem(groupPosition, childPosition);
            ChildData child_row = ((ChildRow)data).data;

            holder.data = child_row;
            // The action area is hidden and multi-line labels are allowed for every kind, because
            // a recycled view may come from any group.
            holder.actionArea.setVisibility(View.GONE);
            holder.label.setSingleLine(false);

            // Kind 0 shows a fixed icon and the stored string itself.
            if ( child_row.kind == 0)
            {
                holder.icon.setImageResource(R.drawable.oy);
                holder.label.setText(child_row.value);
            }

            // Kind 1 looks up the installed app's icon by the packageName field. When that field
            // is empty or the lookup throws NameNotFoundException, the default mipmap icon stays.
            // The label field is shown as text.
            if ( child_row.kind == 1)
            {
                PackageManager packageManager = JunksWhiteListActivity.this.getPackageManager();
                Drawable icon = JunksWhiteListActivity.this.getResources().getDrawable(R.mipmap.d);
                if (!TextUtils.isEmpty(child_row.packageName)) {
                    Drawable appIcon = null;
                    try {
                        appIcon = packageManager.getApplicationIcon(child_row.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // app not installed: keep the default icon
                    }
                    if (appIcon != null) {
                        icon = appIcon;
                    }
                }
                holder.icon.setImageDrawable(icon);
                holder.label.setText(child_row.label);
            }

            // Kind 2 uses the same fixed icon as kind 0 and shows the label field.
            if ( child_row.kind == 2)
            {
                holder.icon.setImageResource(R.drawable.oy);
                holder.label.setText( child_row.label);
            }

            return convertView;
        }

        @Override
        public Object getItem(int groupPosition, int childPosition) {
            // childPosition -1 means the group itself. Any other value indexes visibleChildren, so
            // positions refer to what is currently shown, not to allChildren.
            if(childPosition == -1) {
                // a group row
                return this.groups.get(groupPosition);
            } else {
                // a child row
                return this.groups.get(groupPosition).visibleChildren.get(childPosition);
            }
        }

        /**
         * Caches a child row's views and handles its delete button. The listener is set once per
         * inflated view, and the entry it acts on is whatever getChildView last put in data.
         */
        public class ItemHolder implements View.OnClickListener {

            public View root;
            public View actionArea;
            public TextView label;
            public ImageView icon;
            public ChildData data;
            public View deleteButton;

            public ItemHolder(View root) {
                this.root = root;

                this.actionArea = root.findViewById(R.id.afx);
                this.icon = (ImageView) root.findViewById(R.id.r4);
                this.deleteButton = root.findViewById(R.id.a73);
                this.label = (TextView) root.findViewById(R.id.acc);

                this.deleteButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // First deletes the entry's database row according to its kind, then removes the
                // entry from memory and refreshes. Kind 1 passes value and packageName, kind 2
                // passes value and label, matching the field mapping in onCreate.
                int kind= this.data.kind;
                if (kind == 0)
                {
                    LocalStore lSStore = LocalStore.getInstance();
                    String value = this.data.value;
                    synchronized (lSStore) {
                        SQLiteDatabase database = lSStore.readableDb;
                        // With a null database no row is deleted, but the entry is still removed
                        // from the list below.
                        if (database != null) {
                            database.execSQL(StringDecoder.decode("") + value
                                    + StringDecoder.decode(""));
                        }
                    }
                }

                if (kind == 1)
                {
                    LocalStore lSStore = LocalStore.getInstance();
                    String className = this.data.value;
                    String packageName = this.data.packageName;

                    synchronized (lSStore) {
                        SQLiteDatabase database = lSStore.readableDb;
                        if (database != null) {
                            database.execSQL(StringDecoder.decode("") + className
                                    + StringDecoder.decode("") + packageName + StringDecoder.decode(""));
                        }
                    }
                }

                if (kind == 2)
                {
                    LocalStore lSStore = LocalStore.getInstance();
                    String className1 = this.data.value;
                    String packageName1 = this.data.label;

                    synchronized (lSStore) {
                        SQLiteDatabase database = lSStore.readableDb;
                        if (database != null) {
                            database.execSQL(StringDecoder.decode("") + className1
                                    + StringDecoder.decode("") + packageName1 + StringDecoder.decode(""));
                        }
                    }
                }

                // remove the clicked entry from the group holding entries of its kind
                for (GroupRow row : groups) {
                    // The group is found by matching header.type to kind, and entries are compared
                    // by reference to this holder's ChildData. The loops run from the end so
                    // removing index i does not shift indices still to be checked. Example: for
                    // children [A, B, C] with B clicked, the loop checks 2, removes 1, then checks
                    // 0.
                    if (row.header.type == kind) {
                        for (int index = row.visibleChildren.size() - 1; index >= 0; index--) {
                            if (((ChildRow) row.visibleChildren.get(index)).data == this.data) {
                                row.visibleChildren.remove(index);
                            }
                        }
                        for (int index = row.allChildren.size() - 1; index >= 0; index--) {
                            if (((ChildRow) row.allChildren.get(index)).data == this.data) {
                                row.allChildren.remove(index);
                            }
                        }
                    }
                }

                // The scan result stored on CleanApp.instance is set to null after any deletion.
                CleanApp.instance.setScanResult(null);
                adapter.notifyDataSetChanged();
                // A group header stays even after its last child is removed. Only when the visible
                // children of all groups add up to zero is the list replaced by the empty view.
                int count = 0;
                for(GroupRow row1 : groups) {
                    count += row1.visibleChildren.size();
                }
                if(count == 0) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
