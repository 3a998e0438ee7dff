/*
 * Shows files handed over through CleanApp.instance.selectedItems, sorted by startTime into five
 * age buckets that appear as pinned-header sections, and deletes the checked ones. Each item's
 * endTime is summed into its group's info.timestamp and into the on-screen total, and
 * refreshSummary formats that total with formatMemory. A broadcast receiver copies a checked flag
 * into the matching item when one arrives. cleanCallback removes checked items from the adapter,
 * deletes their files on a CleanerThread and posts an ItemsRemovedEvent on EventBus. onDestroy
 * clears every item's active flag and drops the shared list.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import app.core.Analytics;
import app.core.AppHelper;
import app.core.AppHelperCoroutines;
import app.core.BaseActivity;
import app.core.Category;
import app.core.ChildItem;
import app.core.CleanerDialog;
import app.core.DeviceUtils;
import app.core.ItemsRemovedEvent;
import app.core.GridScrollListener;

import app.core.Group3;
import app.core.ImageGridAdapter;
import app.core.Info;
import app.core.PersistedState;
import app.core.SpecialCleanConfirmListener;
import app.core.Setting2;
import app.core.StringDecoder;
import app.core.TimeHelper;
import app.core.ViewLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SpecialCleanGridViewActivity extends BaseActivity {

    /**
     * Refers to the list object taken from CleanApp.instance.selectedItems. An item's active flag
     * marks it as checked for deletion.
     */
    public ArrayList<PersistedState> cachedFiles;
    /**
     * Only non-empty buckets, each inserted at index 0 in onCreate, so the oldest bucket comes
     * first.
     */
    public ArrayList<Group3> cleanGroups;
    public PinnedHeaderListView listView;
    public ImageGridAdapter adapter;
    public TextView totalSizeText;
    public View emptyView;
    /**
     * Title string resource taken from the intent. refreshSummary also uses it to choose the
     * empty-state message.
     */
    public int titleRes;
    /**
     * One bucket per age range, filled in onCreate. Each keeps the summed endTime of its children
     * in info.timestamp.
     */
    public Group3 recentGroup = null;
    public Group3 weekGroup = null;
    public Group3 monthGroup = null;
    public Group3 olderGroup = null;
    public Group3 oldestGroup = null;
    /**
     * Assigned at the end of onCreate. CleanerThread locks on it around each MediaStore delete.
     */
    public ContentResolver contentResolver;

    /**
     * Holds only a back-reference to the activity and is installed as the adapter's
     * selectionListener.
     */
    public static class AdapterCallbackImpl implements ImageGridAdapter.SelectionListener {
        public final SpecialCleanGridViewActivity outer;

        public AdapterCallbackImpl(SpecialCleanGridViewActivity outer) {
            this.outer = outer;
        }
    }

    public ImageGridAdapter.SelectionListener adapterCallback = new AdapterCallbackImpl(this);

    public PinnedHeaderListView.PinnedHeaderCallback scrollCallback = new PinnedHeaderListView.PinnedHeaderCallback() {

    };

    public PinnedHeaderListView.SectionClickListener itemClickListener = new PinnedHeaderListView.SectionClickListener() {
        @Override
        public void onHeaderItemClick(AdapterView<?> parent, View view, int section, long id) {
            // Relies on getChild with item index -1 returning the section's group object rather
            // than a child.
            Group3 p = (Group3) adapter.getChild(section, -1);
            // Flips the group's checked state, then applies it to every child by selecting or
            // deselecting all of them.
            p.info.enabled = !p.info.enabled;
            p.checked = p.checked ? false : true;
            if (p.checked) {
                p.selectAll();
            } else {
                p.deselectAll();
            }
            // Redraws so the header and child check marks show the new state.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onSectionItemClick(AdapterView<?> parent, View view, int group, int item, long id) {
        }
    };

    /**
     * Finds the first cached item whose value equals the broadcast's label and copies the
     * broadcast's enabled flag into its active field; later duplicates are left as they are. The
     * total is refreshed only when there are cached items and the groups exist.
     */
    public final BroadcastReceiver fileDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Setting2 userCategory = (Setting2) intent.getSerializableExtra(StringDecoder.decode(""));
            if (cachedFiles != null && cachedFiles.size() > 0) {
                for (PersistedState p : cachedFiles) {
                    // duong dan file giong nhau
                    if (userCategory.label.equals(p.value)) {
                        p.active = userCategory.enabled;
                        break;
                    }
                }
                if (cleanGroups != null) {
                    refreshSummary();
                }
            }
        }
    };

    public CleanerDialog.ConfirmListener cleanCallback = new CleanerDialog.ConfirmListener() {

        @Override
        public void onConfirm() {
            // Each group is scanned through an explicit iterator so checked children can be
            // removed while iterating. Each removed child also leaves selectedChildren, and its
            // endTime is taken off the group's total.
            ImageGridAdapter adapter = SpecialCleanGridViewActivity.this.adapter;
            Objects.requireNonNull(adapter);
            ArrayList<PersistedState> trash = new ArrayList<>();
            ArrayList<Group3> emptyGroups = new ArrayList<Group3>();
            for (Group3 group : adapter.items) {
                Iterator<ChildItem<PersistedState>> it = group.children
                        .iterator();
                while (it.hasNext()) {
                    ChildItem<PersistedState> obj = it.next();
                    PersistedState rec = obj.item;
                    if (rec.active) {
                        trash.add(rec);
                        it.remove();
                        group.selectedChildren.remove(obj);
                        group.info.timestamp -= rec.endTime;
                        // The counters are set to zero rather than decremented, since every
                        // checked child of the group is removed in this pass.
                        group.info.count = 0;
                        group.selectedCount = 0;
                    }
                }
                // Emptied groups are collected and removed after the loop, because removing from
                // adapter.items while iterating it would throw ConcurrentModificationException.
                if (group.children.size() == 0) {
                    emptyGroups.add(group);
                }
            }
            for (Group3 group : emptyGroups) {
                adapter.items.remove(group);
            }
            // The list and total update before deletion starts, so removed items disappear at once
            // while the file work runs off the main thread.
            adapter.notifyDataSetChanged();
            refreshSummary();
            // Delete the selected files in the background
            CleanerThread t = new CleanerThread(trash);
            t.start();
            // The event carries the extra category of the first removed item, together with the
            // full list of removed items.
            EventBus.getDefault().post(new ItemsRemovedEvent(trash.get(0).extra, trash));
            // Counts the children that remain, and closes the screen when none are left in any
            // group.
            int itemsLeft = 0;
            for (Group3 group : SpecialCleanGridViewActivity.this.adapter.items) {
                itemsLeft += group.children.size();
            }
            if (itemsLeft == 0) {
                SpecialCleanGridViewActivity.this.finish();
            }
        }
    };

    /**
     * Sums endTime over every active child in the adapter's groups and shows the result after the
     * prefix string, or the prefix alone when the sum is 0. Example: two checked items with
     * endTime 1048576 and 524288 pass 1572864 to formatMemory. It then shows the empty view or the
     * list, depending on whether the adapter has any groups.
     */
    @SuppressWarnings("unchecked")
    public void refreshSummary() {
        long size = 0;
        if (adapter != null && adapter.items != null) {
            for (Group3 group : adapter.items) {
                Group3 p = (Group3) group;
                if (p != null) {
                    Iterator<ChildItem<PersistedState>> itr = p.children.iterator();
                    while (itr.hasNext()) {
                        ChildItem obj = itr.next();
                        if (obj != null) {
                            PersistedState rec = (PersistedState) obj.data;
                            if (rec != null && rec.active) {
                                size += rec.endTime;
                            }
                        }
                    }
                }
            }
        }
        // Looked up here if still unset, so the method does not depend on onCreate having assigned
        // the field first.
        if (totalSizeText == null) {
            totalSizeText = (TextView) findViewById(R.id.eq);
        }
        if (totalSizeText != null) {
            String prefix = getString(R.string.yc);
            if (size == 0) {
                totalSizeText.setText(prefix);
            } else {
                String formatted = DeviceUtils.formatMemory(size);
                totalSizeText.setText(ViewLogUtils.buildPair(prefix, " ").append(formatted)
                        .toString());
            }
        }
        if (adapter != null) {
            boolean isEmpty = adapter.items == null || adapter.items.size() == 0;
            // The empty message is set only for the two known titles; any other title leaves the
            // layout's text.
            if (isEmpty) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    TextView emptyMessage = (TextView) emptyView.findViewById(R.id.lf);
                    if (titleRes == R.string.qc) {
                        emptyMessage.setText(R.string.qd);
                    } else if (titleRes == R.string.a8d) {
                        emptyMessage.setText(getResources().getString(R.string.a8e));
                    }
                }
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A missing adapter is treated the same as an empty one.
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                TextView emptyMessage = (TextView) emptyView.findViewById(R.id.lf);
                if (titleRes == R.string.qc) {
                    emptyMessage.setText(getResources().getString(R.string.qd));
                } else if (titleRes == R.string.a8d) {
                    emptyMessage.setText(R.string.a8e);
                }
            }
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        // Registered before cachedFiles is assigned; onReceive checks it for null, and onDestroy
        // unregisters the receiver.
        registerReceiver(fileDeletedReceiver, filter);
        cachedFiles = CleanApp.instance.selectedItems;
        // Falls back to R.string.qc when the launching intent lacks the extra.
        titleRes = getIntent().getIntExtra(StringDecoder.decode(""), R.string.qc);
        setContentView(R.layout.bo);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(titleRes);
        emptyView = findViewById(R.id.lg);

        cleanGroups = new ArrayList<Group3>();

        // The five buckets are built the same way: enabled, with zero counts and zero size, and a
        // name from a string resource.
        recentGroup = new Group3();
        recentGroup.selectedCount = 0;
        Info recentInfo = new Info();
        recentInfo.enabled = true;
        recentInfo.count = 0;
        recentInfo.name = getString(R.string.a5r);
        recentInfo.timestamp = 0;
        recentGroup.info = recentInfo;

        weekGroup = new Group3();
        weekGroup.selectedCount = 0;
        Info weekInfo = new Info();
        weekInfo.enabled = true;
        weekInfo.count = 0;
        weekInfo.name = getString(R.string.a98);
        weekInfo.timestamp = 0;
        weekGroup.info = weekInfo;

        monthGroup = new Group3();
        monthGroup.selectedCount = 0;
        Info monthInfo = new Info();
        monthInfo.enabled = true;
        monthInfo.count = 0;
        monthInfo.name = getString(R.string.a92);
        monthInfo.timestamp = 0;
        monthGroup.info = monthInfo;

        olderGroup = new Group3();
        olderGroup.selectedCount = 0;
        Info olderInfo = new Info();
        olderInfo.enabled = true;
        olderInfo.count = 0;
        olderInfo.name = getString(R.string.a8n);
        olderInfo.timestamp = 0;
        olderGroup.info = olderInfo;

        oldestGroup = new Group3();
        oldestGroup.selectedCount = 0;
        Info oldestInfo = new Info();
        oldestInfo.enabled = true;
        oldestInfo.count = 0;
        oldestInfo.name = getString(R.string.u7);
        oldestInfo.timestamp = 0;
        oldestGroup.info = oldestInfo;

        // A missing hand-over list becomes an empty one, so the loop here and the one in onDestroy
        // can always iterate it.
        if (cachedFiles == null) {
            cachedFiles = new ArrayList<PersistedState>();
        }

        ChildItem<PersistedState> obj;
        // Each item goes into the first bucket whose test accepts its startTime: the two
        // TimeHelper checks, then less than 7 days old, then less than 30 days, and otherwise the
        // last bucket. Example: an item 3 days old that neither helper accepts lands in
        // monthGroup, since 259200000 < 604800000.
        for (PersistedState persisted : cachedFiles) {
            obj = new ChildItem<PersistedState>();
            obj.item = persisted;

            if (TimeHelper.isWithinOneDay(persisted.startTime)) {
                recentGroup.children.add(obj);
                // A child is pre-selected only when its group is already checked.
                if (recentGroup.checked) {
                    recentGroup.selectedChildren.add(obj);
                }
                recentGroup.info.timestamp += persisted.endTime;
            } else if (TimeHelper.wasYesterday(persisted.startTime)) {
                weekGroup.children.add(obj);
                if (weekGroup.checked) {
                    weekGroup.selectedChildren.add(obj);
                }
                weekGroup.info.timestamp += persisted.endTime;
            } else if (System.currentTimeMillis() - persisted.startTime < 7 * 24 * 60 * 60 * 1000) {
                monthGroup.children.add(obj);
                if (monthGroup.checked) {
                    monthGroup.selectedChildren.add(obj);
                }
                monthGroup.info.timestamp += persisted.endTime;
            } else if (System.currentTimeMillis() - persisted.startTime < 30 * 24 * 60 * 60 * 1000L) {
                olderGroup.children.add(obj);
                if (olderGroup.checked) {
                    olderGroup.selectedChildren.add(obj);
                }
                olderGroup.info.timestamp += persisted.endTime;
            } else {
                oldestGroup.children.add(obj);
                if (oldestGroup.checked) {
                    oldestGroup.selectedChildren.add(obj);
                }
                oldestGroup.info.timestamp += persisted.endTime;
            }
        }

        // Insertion at index 0 reverses the order of these checks, so the sections appear oldest
        // first and the most recent bucket last.
        if (recentGroup.children.size() > 0) {
            cleanGroups.add(0, recentGroup);
        }
        if (weekGroup.children.size() > 0) {
            cleanGroups.add(0, weekGroup);
        }
        if (monthGroup.children.size() > 0) {
            cleanGroups.add(0, monthGroup);
        }
        if (olderGroup.children.size() > 0) {
            cleanGroups.add(0, olderGroup);
        }
        if (oldestGroup.children.size() > 0) {
            cleanGroups.add(0, oldestGroup);
        }

        listView = (PinnedHeaderListView) findViewById(R.id.xv);
        adapter = new ImageGridAdapter(this, cleanGroups, listView);
        adapter.selectionListener = adapterCallback;
        adapter.headerCallback = scrollCallback;
        listView.setAdapter(adapter);
        listView.setItemClickListener(itemClickListener);
        listView.setOnScrollListener(new GridScrollListener(this));

        totalSizeText = (TextView) findViewById(R.id.eq);
        totalSizeText.setOnClickListener(new SpecialCleanConfirmListener(this));

        adapter.listView = listView;
        // Sets the initial total and chooses between the empty view and the list.
        refreshSummary();
        contentResolver = getContentResolver();
    }

    /**
     * For each file that still exists, calls backupFile, then removes the file's MediaStore row
     * for the VIDEOS or IMAGE category, then deletes the file. Items of other categories get no
     * MediaStore delete. A MediaStore failure is logged and does not stop the file deletion.
     */
    public class CleanerThread extends Thread {

        public List<PersistedState> files;

        public CleanerThread(List<PersistedState> files) {
            this.files = files;
        }

        @Override
        public void run() {
            PersistedState ux;
            File f;
            for (int i = 0; i < files.size(); i++) {
                ux = files.get(i);
                f = new File(ux.value);
                if (f.exists()) {
                    // backupFile is called before either deletion of the file.
                    AppHelperCoroutines.backupFile(SpecialCleanGridViewActivity.this, f.getPath(), 1);
                    // Makes deletes that share this resolver run one at a time, even when several
                    // cleaner threads run at once.
                    synchronized (contentResolver) {
                        try {
                            if (ux.extra == Category.VIDEOS) {
                                contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, StringDecoder
                                        .decode("") + ux.value + StringDecoder.decode(""), null);
                            } else if (ux.extra == Category.IMAGE) {
                                contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder
                                        .decode("") + ux.value + StringDecoder.decode(""), null);
                            }
                        } catch (Exception e) {
                            Analytics.logException(e);
                        }
                    }
                    f.delete();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(fileDeletedReceiver);
        // Resets every handed-over item to unchecked, then clears the application's reference so
        // the list is not reused.
        for (PersistedState persisted : cachedFiles) {
            persisted.active = false;
        }
        CleanApp.instance.selectedItems = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
