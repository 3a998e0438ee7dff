/*
 * Lets the user browse device storage and either add a file to a JSON array stored in the app's
 * shared preferences or open CustomListAddTypesActivity for a folder. onCreate queues message 1 on
 * ActivityHandler, which reads an optional start path from the intent, fetches the storage roots
 * and calls loadEntries; message 2 then binds the result to a FileListAdapter or shows an empty
 * state. loadEntries lists one folder, or every root at once, drops entries whose absolute path
 * matches a string read from that stored array, sorts the rest, and puts folders first. The
 * adapter holds the same entries list that loadEntries rewrites in place. Tapping a folder row
 * goes one level down and adds a crumb view to pathBar, and onBackPressed goes one level up and
 * removes one crumb.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.ConfirmDialog4;
import app.core.DeviceUtils;
import app.core.PopupSettings;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.ViewBinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomListAddActivity extends BaseActivity {

    /**
     * Crumb views are added here on each step down and removed on each step back, in step with
     * pathViews.
     */
    public LinearLayout pathBar = null;
    public FileListAdapter adapter;
    /**
     * Assigned to a ViewBinder in handler case 2 to set the empty-state text.
     */
    public TargetBuilder statusView;

    /**
     * An empty string means root level, where the listing merges every storage root; onBackPressed
     * finishes the activity in that state.
     */
    public String currentPath;
    public List<String> rootPaths;
    /**
     * One list object for the whole screen: case 1 creates it, and loadEntries clears and refills
     * it, so the adapter sees every reload without being replaced.
     */
    public ArrayList<PopupSettings> entries;
    /**
     * Filled from the stored JSON array on each loadEntries call and never cleared there, so
     * strings from earlier loads stay in it until case 1 makes a new list.
     */
    public ArrayList<String> selectedPaths;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusView = new TargetBuilder(this);
        pathViews = new ArrayList<>();
        pathBar = (LinearLayout) findViewById(R.id.a2t);

        // Only yj is visible until handler message 2 switches to the list z_ or the empty view lg.
        findViewById(R.id.yj).setVisibility(View.VISIBLE);
        findViewById(R.id.z_).setVisibility(View.GONE);
        findViewById(R.id.lg).setVisibility(View.GONE);

        // The handler is bound to the main thread's looper, so loading runs after onCreate returns
        // rather than inside it.
        handler.sendEmptyMessage(1);

        Analytics.logEvent(StringDecoder.decode(""));
    }

    /**
     * Rebuilds entries for path and returns that same list object. Every caller assigns the return
     * to adapter.items and calls notifyDataSetChanged, so the order of steps here is what the list
     * shows.
     */
    public final ArrayList<PopupSettings> loadEntries(final String path) {
        entries.clear();

        // A root path is treated like an empty one: if rootPaths held /storage/emulated/0 and
        // /storage/1234-ABCD, opening either lists the children of both together and sets
        // currentPath to "", so Back then finishes.
        if (TextUtils.isEmpty(path) || rootPaths.contains(path)) {
            currentPath = "";
            findViewById(R.id.nj).setVisibility(View.GONE);
            for (String p : rootPaths) {
                addDirectoryEntries(p);
            }
        } else {
            findViewById(R.id.nj).setVisibility(View.VISIBLE);
            currentPath = path;
            addDirectoryEntries(path);
        }

        // The stored array is read again on every load, so a file added through addItemListener
        // disappears from later listings.
        final String json = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        // A stored string equal to the same decoded value used as the default means nothing is
        // stored; anything else is parsed, and a parse failure only prints its stack trace,
        // leaving selectedPaths as it was.
        if (!StringDecoder.decode("").equals(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    selectedPaths.add(object.optString(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The iterator's remove is used because removing from entries inside a for-each loop would
        // throw ConcurrentModificationException. An entry stays only if its name and path are both
        // non-empty, neither matches its decoded reject value, and the path is not in
        // selectedPaths.
        for (Iterator<PopupSettings> it = entries.iterator(); it.hasNext() ; ) {
            PopupSettings popupSettings = it.next();
            if (!TextUtils.isEmpty(popupSettings.negativeText) && !TextUtils.isEmpty(popupSettings.positiveText) &&
                    !popupSettings.negativeText.equalsIgnoreCase(StringDecoder.decode("")) && !popupSettings.positiveText.equals(StringDecoder.decode(""))) {
                if (selectedPaths.contains(popupSettings.positiveText)) {
                    it.remove();
                }
            } else {
                it.remove();
            }
        }

        // Sorting runs before the split below, so the directory group and the file group each stay
        // in name order.
        Collections.sort(entries, new NameComparator());
        // Directories first, then files, each keeping the sorted order
        final ArrayList<PopupSettings> checked = new ArrayList<>();
        for (PopupSettings entry : entries) {
            if (entry.checked) {
                checked.add(entry);
            }
        }
        for (PopupSettings entry : entries) {
            if (!entry.checked) {
                checked.add(entry);
            }
        }
        // The result is copied back into entries rather than returned as a new list, so the
        // adapter's reference stays valid.
        entries.clear();
        entries.addAll(checked);

        return entries;
    }


    /**
     * Adds one entry per readable child: negativeText is the file name, positiveText the absolute
     * path, and checked is true for a directory. A missing folder, or a null result from
     * listFiles, adds nothing.
     */
    public final void addDirectoryEntries(final String filePath) {
        final File file = new File(filePath);
        if (file.exists()) {
            final File subFiles[] = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    if (subFile != null && subFile.exists() && subFile.canRead()) {
                        final PopupSettings entry = new PopupSettings();
                        entry.negativeText = subFile.getName();
                        entry.positiveText = subFile.getAbsolutePath();
                        entry.checked = subFile.isDirectory();
                        entries.add(entry);
                    }
                }
            }
        }
    }

    /**
     * Declared as a field so that it exists before onCreate sends its first message.
     */
    public final Handler handler = new ActivityHandler(this);

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 22 is started from the more button of a folder row. On return the whole screen
        // reloads from the intent's start path, and RESULT_OK is passed on to this activity's
        // caller.
        if (requestCode == 22) {
            handler.sendEmptyMessage(1);
            setResult(RESULT_OK);
        }
    }

    /**
     * Handles confirmation from ConfirmDialog4 for a file row: appends an object with the name,
     * the absolute path and false to the stored array, then clears the app's cached scan result
     * and sets lastScanTime to 0.
     */
    public final ConfirmDialog4.OnConfirmListener addItemListener = new ConfirmDialog4.OnConfirmListener() {
        @Override
        public void onConfirm(final String path) {
            // Only a thrown exception sets this to false, so an empty path or a missing file still
            // gets the R.string.a70 toast without anything being written.
            boolean success = true;
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file.exists()) {
                    final CleanApp application = (CleanApp) getApplication();
                    SharedPreferences preferences = CleanApp.getPrefs();
                    try {
                        final String json = preferences.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                        final String name = file.getName();
                        final String fullPath = file.getAbsolutePath();
                        JSONArray jsonArray;
                        final JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode(""), name);
                        object.put(StringDecoder.decode(""), fullPath);
                        object.put(StringDecoder.decode(""), false);
                        // When the stored value still equals the default, a new one-element array
                        // is built instead of parsing the default.
                        if (json.equals(StringDecoder.decode(""))) {
                            jsonArray = new JSONArray();
                            jsonArray.put(object);
                        } else {
                            jsonArray = new JSONArray(json);
                            jsonArray.put(object);
                        }
                        final SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(StringDecoder.decode(""), jsonArray.toString());
                        // commit writes synchronously, so the next loadEntries already sees the
                        // new element and hides that file.
                        editor.commit();

                        final CleanApp app = (CleanApp) getApplication();
                        app.setScanResult(null);
                        app.lastScanTime = 0L;
                    } catch (Exception e) {
                        success = false;
                    }
                }
            }

            if (success) {
                AppHelper.showToast(getApplicationContext(), getString(R.string.a70), Toast.LENGTH_SHORT);
            } else {
                AppHelper.showToast(getApplicationContext(), getString(R.string.a6z), Toast.LENGTH_SHORT);
            }

            // Goes one level up, or finishes at root level, after each confirmation.
            onBackPressed();
        }
    };


    public static final int NO_ACTION = 0;


    public List<View> pathViews = null;

    /**
     * The weak reference lets a finished activity be collected while messages are still queued,
     * and both cases return early once it is gone or finishing.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<CustomListAddActivity> activityRef;

        public ActivityHandler(final CustomListAddActivity activity) {
            activityRef = new WeakReference<CustomListAddActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final CustomListAddActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // 1: load the entries, 2: show them
                case 1:
                    Analytics.logEvent(StringDecoder.decode(""));
                    try {
                        activity.currentPath = "";
                        // Without this extra, case 1 starts at root level.
                        if (activity.getIntent().hasExtra(StringDecoder.decode(""))) {
                            activity.currentPath = activity.getIntent().getStringExtra(StringDecoder.decode(""));
                        }
                        activity.rootPaths = StorageUtils.getStorageRoots(activity.getApplicationContext());
                        activity.entries = new ArrayList<PopupSettings>();
                        activity.selectedPaths = new ArrayList<String>();
                        // Any exception during loading is swallowed, and message 2 is still sent,
                        // so the screen always leaves the yj state.
                        activity.loadEntries(activity.currentPath);
                    } catch (Exception e) {
                    }
                    activity.handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // A null list, for example when case 1 failed before creating it, gets the
                    // same empty view as an empty list.
                    if (activity.entries == null || activity.entries.size() == 0) {
                        activity.findViewById(R.id.yj).setVisibility(View.GONE);
                        activity.findViewById(R.id.z_).setVisibility(View.GONE);
                        activity.findViewById(R.id.nj).setVisibility(View.GONE);
                        activity.findViewById(R.id.lg).setVisibility(View.VISIBLE);
                        ViewBinder binder = activity.statusView;
                        binder.setViewId(R.id.lf);
                        binder.setText(R.string.ik);
                    } else {
                        activity.findViewById(R.id.yj).setVisibility(View.GONE);
                        activity.findViewById(R.id.z_).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.lg).setVisibility(View.GONE);
                        activity.findViewById(R.id.nj).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.nj).setVisibility(View.GONE);
                        // A new adapter is created on every message 2, which happens again after
                        // each return from request 22.
                        activity.adapter = new FileListAdapter(activity, activity.entries);
                        ((ListView) activity.findViewById(R.id.z_)).setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    // Orders by display name, falling back to the cleaned-up names when the raw order is ascending
    public static class NameComparator implements Comparator {
        public Collator collator;

        public NameComparator() {
            this.collator = Collator.getInstance();
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            final PopupSettings leftProcess = (PopupSettings) lhs;
            final PopupSettings rightProcess = (PopupSettings) rhs;

            // The same collator comparison is repeated on each branch instead of being stored
            // once.
            if (collator.compare(leftProcess.negativeText, rightProcess.negativeText) > 0) {
                return 1;
            }

            if (collator.compare(leftProcess.negativeText, rightProcess.negativeText) == 0) {
                return 0;
            }

            final String leftLabel = DisplayUtils.stripControlChars(leftProcess.negativeText).replaceAll(StringDecoder.decode(""), "");
            final String rightLabel = DisplayUtils.stripControlChars(rightProcess.negativeText).replaceAll(StringDecoder.decode(""), "");

            if (collator.compare(leftLabel, rightLabel) < 0) {
                return -1;
            }

            if (collator.compare(leftLabel, rightLabel) == 0) {
                return 0;
            }

            if (collator.compare(leftLabel, rightLabel) > 0) {
                return 1;
            }

            return 0;
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Rows are bound to the entries list passed in, which is the activity's own list. Folders get
     * a folder icon and a clickable row, and files get a different icon and no row click.
     */
    public static class FileListAdapter extends BaseAdapter {
        public final CustomListAddActivity activity;
        public final LayoutInflater inflater;
        public ArrayList<PopupSettings> items;

        public FileListAdapter(final CustomListAddActivity activity, final ArrayList<PopupSettings> items) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            // Recycled rows reuse the holder from their tag, so the listeners are set only once
            // per inflated view.
            if (convertView == null) {
                final View view = inflater.inflate(R.layout.cl, parent, false);
                holder = new ViewHolder(view);
                holder.iconView = (ImageView) view.findViewById(R.id.r4);
                holder.nameView = (TextView) view.findViewById(R.id.acc);
                holder.moreButton = (ImageView) view.findViewById(R.id.a73);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PopupSettings entry = items.get(position);
            // The holder's entry is updated on every bind, so a click on a recycled row acts on
            // the entry currently shown in it.
            holder.entry = entry;

            holder.nameView.setText(entry.negativeText);

            holder.moreButton.setImageResource(R.drawable.o_);
            if (entry.checked) {
                holder.iconView.setImageResource(R.drawable.h5);
                holder.itemView.setOnClickListener(holder);
            } else {
                holder.iconView.setImageResource(R.drawable.ha);
                // Clears the listener a recycled folder row might still carry, so a file row never
                // starts navigation.
                holder.itemView.setOnClickListener(null);
            }

            return holder.itemView;
        }

        /**
         * Serves as the click listener for both the row and its more button, and tells them apart
         * by comparing the clicked view.
         */
        public final class ViewHolder implements View.OnClickListener {
            /**
             * holder view
             */
            public View itemView;
            public ImageView iconView;
            public TextView nameView;
            public ImageView moreButton;
            /**
             * entry info
             */
            public PopupSettings entry;

            public ViewHolder(final View itemView) {
                this.itemView = itemView;
                this.iconView = (ImageView) itemView.findViewById(R.id.r4);
                this.nameView = (TextView) itemView.findViewById(R.id.acc);
                this.moreButton = (ImageView) itemView.findViewById(R.id.a73);
                this.moreButton.setOnClickListener(this);
            }

            @Override
            public void onClick(final View v) {
                if (v == itemView) {
                    final String param = this.entry.positiveText;
                    // Going down reuses loadEntries, which sets currentPath to the child path,
                    // unless that path is one of the roots.
                    activity.adapter.items = activity.loadEntries(param);
                    activity.adapter.notifyDataSetChanged();
                    if (!activity.isFinishing()) {
                        final File file = new File(param);
                        // A crumb is pushed only for an existing folder, and onBackPressed removes
                        // one crumb per step up.
                        if (file.exists()) {
                            final View view = activity.getLayoutInflater().inflate(R.layout.eo, activity.pathBar, false);
                            ((TextView) view.findViewById(R.id.a4y)).setText(file.getName());
                            activity.pathBar.addView(view);
                            activity.pathViews.add(view);
                        }
                    }
                } else if (v == moreButton) {
                    // Folders open the types screen with request code 22, and files open a
                    // confirmation dialog whose listener is addItemListener.
                    if (this.entry.checked) {
                        Intent intent = new Intent(activity, CustomListAddTypesActivity.class);
                        intent.putExtra(StringDecoder.decode(""), this.entry.positiveText);
                        activity.startActivityForResult(intent, 22);
                    } else {
                        if (!TextUtils.isEmpty(this.entry.positiveText)) {
                            Analytics.logEvent(StringDecoder.decode(""));
                            final ConfirmDialog4 dialog = new ConfirmDialog4(activity, this.entry.positiveText);
                            dialog.useAltLabels = false;
                            dialog.listener = activity.addItemListener;
                            if (!activity.isFinishing()) {
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // At root level there is no parent to show, so Back closes the screen.
        if (TextUtils.isEmpty(currentPath)) {
            finish();
            return;
        }

        final File file = new File(currentPath);
        // A current folder that no longer exists falls back to the default Back behavior instead
        // of listing its parent.
        if (!file.exists()) {
            super.onBackPressed();
            return;
        }
        // For example, /storage/emulated/0/DCIM/Camera loads /storage/emulated/0/DCIM. If the
        // parent is one of the roots, loadEntries resets currentPath to "", so the next Back
        // finishes.
        final String path = file.getParent();
        if (TextUtils.isEmpty(path)) {
            super.onBackPressed();
        } else {
            adapter.items = loadEntries(path);
            adapter.notifyDataSetChanged();
            // The size check allows for the start path passed in the intent, which has no crumb of
            // its own.
            if (pathViews.size() > 0) {
                final View view = pathViews.remove(pathViews.size() - 1);
                pathBar.removeView(view);
            }
        }
    }
}
