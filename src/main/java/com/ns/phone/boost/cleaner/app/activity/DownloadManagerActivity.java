/*
 * Collects the files MediaScanner reports into one shared list, and also keys them by path so
 * repeat reports update the entry already there. When the scan ends, one DownloadListFragment is
 * made per category, and each shares that same list and a callback that refers back to this
 * activity. The fragments are placed in a ViewPager with tabs. updateSelectionSummary rebuilds the
 * delete dialog's items from the selected flags. deleteFiles removes a file from the list and from
 * every page only when deleting it on disk succeeds. The activity is registered with EventBus from
 * onCreate until onDestroy, so the scan's events arrive on the main thread.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;

import app.core.AppInfo;
import app.core.BaseActivity;
import app.core.ChildItem;
import app.core.DeviceUtils;
import app.core.DownloadListFragment;
import app.core.MediaScanner;
import app.core.ScanFinishedEvent;
import app.core.StateHolder2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The downloads browser: the files MediaScanner finds on the storage, in tabs (all, then one per kind),
 * grouped by age, to open or select and delete.
 */
public class DownloadManagerActivity extends BaseActivity {
    // The fileType of each tab: 0 lists every file, 1..4 the files whose AppInfo.flags (MediaScanner's level) is 0..3
    public static int[] categories = {0, 1, 2, 3, 4};
    /**
     * The titles line up with categories by position, and getPageTitle indexes this array by page
     * position, so both arrays must keep the same length (five now).
     */
    public static final int[] tabTitles = {R.string.download_tab_all, R.string.download_tab_apk,
            R.string.download_tab_media, R.string.download_tab_audio, R.string.download_tab_docs};

    /**
     * Carries no methods; the fragments are handed an object of this type so they have a reference
     * back to the activity.
     */
    public interface SelectionCallback {
    }

    public static class SelectionCallbackImpl implements SelectionCallback {
        public final DownloadManagerActivity outerActivity;

        public SelectionCallbackImpl(DownloadManagerActivity outerActivity) {
            this.outerActivity = outerActivity;
        }
    }

    /**
     * Holds the pages as built once per scan, so getFragment gives back the very instances that
     * deleteFiles and the page listener work on.
     */
    public class PagesAdapter extends FragmentPagerAdapter {
        public final List<DownloadListFragment> pages;

        public PagesAdapter(FragmentManager fm, List<DownloadListFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        public DownloadListFragment getFragment(int position) {
            return pages.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }
    }

    public final List<ChildItem<AppInfo>> files = new ArrayList<>();
    public final Map<String, ChildItem<AppInfo>> filesByPath = new HashMap<>();
    public final List<ChildItem<AppInfo>> dialogItems = new ArrayList<>();
    public PagesAdapter fragmentAdapter;
    public DownloadListFragment currentFragment;
    public ViewPager viewPager;
    public TextView summaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_manager);
        setSupportActionBar((Toolbar) findViewById(R.id.download_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        summaryText = findViewById(R.id.download_summary);
        findViewById(R.id.download_delete).setOnClickListener(new DownloadClickListener(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new MediaScanner(this).start();
    }

    // MediaScanner reports each file it finds, some more than once as it goes over the storage again with
    // more detail: the last report of a path is kept
    public void onEventMainThread(StateHolder2 found) {
        // The entry is keyed by info.summary, the same string deleteFiles opens as a File path. A
        // path keeps its place in files from its first report on, and only the entry's data is
        // swapped.
        ChildItem<AppInfo> known = filesByPath.get(found.info.summary);
        if (known == null) {
            known = new ChildItem<>();
            files.add(known);
            filesByPath.put(found.info.summary, known);
        }
        known.data = found.info;
    }

    // The scan is done: one tab per category of files
    public void onEventMainThread(ScanFinishedEvent done) {
        // A single callback object is shared by all the pages.
        SelectionCallbackImpl callback = new SelectionCallbackImpl(this);
        List<DownloadListFragment> pages = new ArrayList<>();
        for (int category : categories) {
            DownloadListFragment page = new DownloadListFragment();
            // Every page gets the same files list rather than a filtered copy; fileType is what
            // tells the pages apart.
            page.files = files;
            page.fileType = category;
            page.host = callback;
            pages.add(page);
        }
        fragmentAdapter = new PagesAdapter(getSupportFragmentManager(), pages);
        // The first page is the current one until the user swipes; the page listener below keeps
        // this in step afterwards.
        currentFragment = pages.get(0);
        viewPager = findViewById(R.id.download_pager);
        // Keeping all pages offscreen means no fragment is destroyed and recreated while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentFragment = fragmentAdapter.getFragment(position);
            }
        });
        ((TabLayout) findViewById(R.id.download_tabs)).setupWithViewPager(viewPager);
        // The summary is only filled in here, when the scan ends; until then it keeps the layout's
        // text.
        updateSelectionSummary();
    }

    // The selected files become the delete dialog's items; the summary shows their count and size
    public void updateSelectionSummary() {
        // The dialog's items are rebuilt from scratch each time, so they always match the current
        // selected flags. For example, selected files of 3 MB and 1 MB show a count of 2 and
        // formatMemory of 4 MB.
        dialogItems.clear();
        long size = 0;
        for (ChildItem<AppInfo> file : files) {
            if (file.data.selected) {
                dialogItems.add(file);
                size += file.data.cacheSize;
            }
        }
        summaryText.setText(getString(R.string.download_selected, dialogItems.size(), DeviceUtils.formatMemory(size)));
    }

    // Deletes the files the dialog confirmed and takes them out of every tab
    public void deleteFiles(List<ChildItem<AppInfo>> items) {
        // The loop runs over a copy, so it is not disturbed if items is one of the lists changed
        // here, such as files.
        for (ChildItem<AppInfo> file : new ArrayList<>(items)) {
            // Only a file that is really gone from storage leaves the list and the pages. One that
            // fails to delete stays listed and selected, and so appears again in the next summary.
            if (new File(file.data.summary).delete()) {
                files.remove(file);
                for (DownloadListFragment page : fragmentAdapter.pages) {
                    page.removeFile(file);
                }
            }
        }
        updateSelectionSummary();
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends the events that began in onCreate, so the scan can no longer
        // reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
