/*
 * Puts the shared list of selected files into two JunkListFragment pages, with sort modes 0 and 1,
 * inside a ViewPager with tabs. Each page is handed selectionCallback, which refreshes the summary
 * of the selected total size. The delete button checks for a selection and shows a CleanerDialog,
 * whose confirm listener runs deleteSelected. That removes the ticked items from the shared list,
 * deletes their files on a worker thread and posts an ItemsRemovedEvent, then either finishes or
 * re-attaches both pages so they rebuild from the shortened list.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.AppHelperCoroutines;
import app.core.BaseActivity;
import app.core.CleanerDialog;
import app.core.DeviceUtils;
import app.core.ItemsRemovedEvent;
import app.core.JunkListFragment;
import app.core.PersistedState;
import app.core.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The files of one messenger category in two tabs, received and sent (JunkListFragment sort modes 0 and 1),
 * grouped by age: select and move them to the recycle bin.
 */
public class SpecialCleanSentActivity extends BaseActivity {
    /**
     * Given to each page as its sentListener; the one implementation here only refreshes the
     * summary.
     */
    public interface SelectionCallback {
        void onSelectionUpdated();
    }

    /**
     * Refers to CleanApp.instance.selectedItems as the list screen does, and both pages receive
     * this same list rather than a copy.
     */
    public ArrayList<PersistedState> cachedFiles;
    public final List<JunkListFragment> pages = new ArrayList<>();
    public TextView summaryText;

    public final SelectionCallback selectionCallback = new SelectionCallback() {
        @Override
        public void onSelectionUpdated() {
            updateSummary();
        }
    };

    public final CleanerDialog.ConfirmListener cleanConfirmListener = new CleanerDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
            deleteSelected();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cachedFiles = CleanApp.instance.selectedItems;
        if (cachedFiles == null) {
            cachedFiles = new ArrayList<>();
        }
        setContentView(R.layout.special_clean_sent);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title resource id comes from an intent extra, with R.string.jt when the extra is
        // absent.
        setTitle(getIntent().getIntExtra(StringDecoder.decode(""), R.string.jt));
        summaryText = findViewById(R.id.special_clean_summary);
        // The mode 0 page comes first, matching titles[0], the received title; mode 1 pairs with
        // sent.
        for (int mode = 0; mode < 2; mode++) {
            JunkListFragment page = new JunkListFragment();
            // Both pages hold cachedFiles by reference, so what deleteSelected removes is gone
            // from both once they rebuild.
            page.junkFiles = cachedFiles;
            page.sortMode = mode;
            page.sentListener = selectionCallback;
            pages.add(page);
        }
        // Indexed by pager position, so it must keep the same length and order as pages.
        final int[] titles = {R.string.special_clean_received, R.string.special_clean_sent};
        ViewPager viewPager = findViewById(R.id.special_clean_pager);
        // FragmentPagerAdapter reuses fragments it already holds in the manager and asks getItem
        // only for a position it has none for.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.special_clean_tabs)).setupWithViewPager(viewPager);
        findViewById(R.id.special_clean_delete).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // With no ticks only a toast appears and no dialog is built.
                if (selectedFiles().isEmpty()) {
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a1y), 0);
                    return;
                }
                CleanerDialog dialog = new CleanerDialog(SpecialCleanSentActivity.this);
                dialog.confirmListener = cleanConfirmListener;
                // Showing a dialog window on an activity that is finishing can throw, so it is
                // skipped then.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
        updateSummary();
    }

    /**
     * Builds a new list on each call, in cachedFiles order; it is empty when nothing is ticked.
     */
    public List<PersistedState> selectedFiles() {
        List<PersistedState> selected = new ArrayList<>();
        for (PersistedState file : cachedFiles) {
            if (file.active) {
                selected.add(file);
            }
        }
        return selected;
    }

    /**
     * Sums endTime over the ticked items: two files of 1,000 and 2,500 give 3,500, which goes to
     * formatMemory; with none ticked the total is 0.
     */
    public void updateSummary() {
        long size = 0;
        for (PersistedState file : selectedFiles()) {
            size += file.endTime;
        }
        summaryText.setText(DeviceUtils.formatMemory(size));
    }

    // Moves the selected files to the recycle bin, rebuilds both tabs and tells the category screen
    public void deleteSelected() {
        // trash is its own list, so removeAll on cachedFiles below leaves it unchanged while the
        // thread iterates it.
        final List<PersistedState> trash = selectedFiles();
        if (trash.isEmpty()) {
            return;
        }
        cachedFiles.removeAll(trash);
        new Thread() {
            @Override
            public void run() {
                for (PersistedState file : trash) {
                    File f = new File(file.value);
                    if (f.exists()) {
                        AppHelperCoroutines.backupFile(SpecialCleanSentActivity.this, f.getPath(), 1);
                        f.delete();
                    }
                }
            }
        }.start();
        // The event's first argument is the first trashed item's extra; trash is non-empty because
        // of the early return.
        EventBus.getDefault().post(new ItemsRemovedEvent(trash.get(0).extra, trash));
        // Returning here skips the page rebuild, so the fragments of a closing activity are not
        // touched.
        if (cachedFiles.isEmpty()) {
            finish();
            return;
        }
        for (JunkListFragment page : pages) {
            // Only pages already added to the manager are rebuilt; detach then attach recreates
            // each page's view, and commitNow finishes that before the summary update.
            if (page.isAdded()) {
                getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitNow();
            }
        }
        // Recomputed from whatever is still ticked after the removal.
        updateSummary();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
