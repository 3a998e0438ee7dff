/*
 * Shows the shared list of selected messenger files, lets the user tick rows and, once a delete is
 * confirmed, removes the ticked items from the list and deletes their files on a worker thread.
 * The list is the same ArrayList the application object holds in selectedItems, and the adapter
 * wraps that very list, so removals here change it for every holder. Each row's checkbox writes
 * straight into its item's active flag, which deleteSelected later reads to pick what to remove.
 * Each delete posts an ItemsRemovedEvent on the default EventBus, and the screen closes once
 * nothing is left.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.AppHelperCoroutines;
import app.core.BaseActivity;
import app.core.CleanerDialog;
import app.core.DeviceUtils;
import app.core.ItemsRemovedEvent;
import app.core.PersistedState;
import app.core.SpecialCleanClickListener;
import app.core.SpecialCleanScrollListener;
import app.core.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The files of one messenger category shown as a list (voice notes, audio): select and move them to the
 * recycle bin.
 */
public class SpecialCleanListViewActivity extends BaseActivity {
    /**
     * Refers to CleanApp.instance.selectedItems when that is set, so edits here change the
     * application-wide list; a fresh empty list is used only when it is null.
     */
    public ArrayList<PersistedState> cachedFiles;
    public FileListAdapter listAdapter;
    public View emptyView;

    /**
     * Confirming whichever CleanerDialog holds this listener runs deleteSelected.
     */
    public final CleanerDialog.ConfirmListener cleanConfirmListener = new CleanerDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
            deleteSelected();
        }
    };

    public class FileListAdapter extends BaseAdapter {
        public final List<PersistedState> files;

        public FileListAdapter(List<PersistedState> files) {
            this.files = files;
        }

        /**
         * True once any item's active flag is set; an empty list gives false.
         */
        public boolean hasSelection() {
            for (PersistedState file : files) {
                if (file.active) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when items are removed; BaseAdapter does
            // not report stable ids by default.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a null convertView is inflated; a row passed back by the ListView is rebound in
            // place.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_clean_file, parent, false);
            }
            final PersistedState file = files.get(position);
            ((TextView) convertView.findViewById(R.id.special_clean_file_name)).setText(file.name);
            ((TextView) convertView.findViewById(R.id.special_clean_file_size)).setText(DeviceUtils.formatMemory(file.endTime));
            CheckBox checkBox = convertView.findViewById(R.id.special_clean_file_check);
            // A recycled row still carries the listener of the item it showed before, so it is
            // cleared before setChecked; otherwise binding would write this item's state into that
            // earlier item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(file.active);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes through to the shared item, so a tick survives scrolling and row
                    // recycling, and deleteSelected reads it later.
                    file.active = isChecked;
                }
            });
            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cachedFiles = CleanApp.instance.selectedItems;
        if (cachedFiles == null) {
            cachedFiles = new ArrayList<>();
        }
        setContentView(R.layout.special_clean_list);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title resource id comes from an intent extra, with R.string.a8g when the extra is
        // absent.
        setTitle(getIntent().getIntExtra(StringDecoder.decode(""), R.string.a8g));
        emptyView = findViewById(R.id.lg);
        ListView listView = findViewById(R.id.special_clean_files);
        listAdapter = new FileListAdapter(cachedFiles);
        listView.setAdapter(listAdapter);
        listView.setOnScrollListener(new SpecialCleanScrollListener(this));
        findViewById(R.id.special_clean_delete).setOnClickListener(new SpecialCleanClickListener(this));
        // The shared list may already be empty on arrival, so the empty view is set once here as
        // well.
        updateEmptyView();
    }

    // Moves the selected files to the recycle bin and tells the category screen which ones went
    public void deleteSelected() {
        // Ticked items are gathered first and removed afterwards, because removing them inside the
        // for-each over cachedFiles would throw ConcurrentModificationException.
        final ArrayList<PersistedState> trash = new ArrayList<>();
        for (PersistedState file : cachedFiles) {
            if (file.active) {
                trash.add(file);
            }
        }
        // With nothing ticked there is no list change, no thread and no event.
        if (trash.isEmpty()) {
            return;
        }
        // The list and its view update at once, before the background thread has touched any file.
        cachedFiles.removeAll(trash);
        listAdapter.notifyDataSetChanged();
        updateEmptyView();
        // File work runs off the main thread; each existing file is passed by path to
        // AppHelperCoroutines.backupFile before it is deleted.
        new Thread() {
            @Override
            public void run() {
                for (PersistedState file : trash) {
                    File f = new File(file.value);
                    // Paths that no longer exist are skipped, with no backup call and no error.
                    if (f.exists()) {
                        AppHelperCoroutines.backupFile(SpecialCleanListViewActivity.this, f.getPath(), 1);
                        f.delete();
                    }
                }
            }
        }.start();
        // The event's first argument is the first trashed item's extra; trash cannot be empty here
        // because of the early return above.
        EventBus.getDefault().post(new ItemsRemovedEvent(trash.get(0).extra, trash));
        // The event is posted before finish, so it goes out even when this removal emptied the
        // list.
        if (cachedFiles.isEmpty()) {
            finish();
        }
    }

    public void updateEmptyView() {
        // The empty view is visible exactly when the list has no items.
        emptyView.setVisibility(cachedFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
