/*
 * Lets the user switch the feature on or off from a toolbar switch and mark installed apps as
 * checked, storing both in PrefsStore. onCreate builds extraPackages, registers with EventBus and
 * starts AppLoader. AppLoader is a background thread that scans installed packages, sets each
 * SelectionItem's checked state from the stored value, and posts an ItemListHolder.
 * onEventMainThread receives that holder on the main thread, sorts the unchecked items and then
 * the checked ones by label, and refreshes AppListAdapter. Every checkbox change rewrites both
 * stored package strings. refreshCleanState mirrors the flag into cleanEnabled and the hint view,
 * and onBackPressed returns the flag as the activity result.
 */
package com.ns.phone.boost.cleaner.app.qn;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.Analytics;
import app.core.AppHelper;
import app.core.BaseActivity;
import de.greenrobot.event.EventBus;
import app.core.ImageLoader;
import app.core.ItemListHolder;
import app.core.JunkPaths;
import app.core.NotificationCache;
import app.core.PrefsStore;
import app.core.SelectionItem;
import app.core.SortController;
import app.core.StringDecoder;
import app.core.ViewLogUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class QNSettingsActivity extends BaseActivity {
    public ListView listView;
    public View hintView;
    public View progressView;
    /**
     * Backing list for AppListAdapter. It is replaced in onEventMainThread and read in the
     * checkbox listener, both of which run on the main thread.
     */
    public ArrayList<SelectionItem> items;
    public View emptyView;
    /**
     * Starts true but is overwritten by refreshCleanState during onCreate. It decides the result
     * code in onBackPressed.
     */
    public boolean cleanEnabled = true;
    public SharedPreferences prefs;
    public AppListAdapter adapter;
    public AppLoader loader;
    /**
     * Cache folder names plus the app's whitelist. AppLoader uses it to admit preinstalled system
     * apps and, in one mode, to auto-check packages whose names contain an entry.
     */
    public List<String> extraPackages;

    static {
        StringDecoder.decode("");
    }

    public QNSettingsActivity() {
        super();
        StringDecoder.decode("");
    }

    /**
     * Reads the stored flag, which defaults to false. When the flag is off it also posts message
     * 111 to the notification cache's handler. The hint is shown only while the feature is off.
     */
    public final void refreshCleanState() {
        this.cleanEnabled = this.prefs.getBoolean(StringDecoder.decode(""), false);
        if (this.cleanEnabled) {
            this.cleanEnabled = true;
        }
        else {
            this.cleanEnabled = false;
            final NotificationCache instance = NotificationCache.getInstance();
            instance.handler.sendEmptyMessage(111);
        }
        final View hintView = this.hintView;
        int visibility;
        if (this.cleanEnabled) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            visibility = 8;
        }
        else {
            visibility = 0;
        }
        hintView.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        int resultCode = 0;
        if (this.cleanEnabled) {
            // -1 is RESULT_OK and 0 is RESULT_CANCELED. QNListActivity finishes itself on the
            // canceled result for request 2.
            resultCode = -1;
        }
        this.setResult(resultCode, intent);
        this.finish();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.bd);
        this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
        this.items = new ArrayList<SelectionItem>();
        this.adapter = new AppListAdapter(this);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.acw));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        (this.listView = (ListView)this.findViewById(R.id.y9)).setSelector(new ColorDrawable(0));
        this.progressView = this.findViewById(R.id.a67);
        this.emptyView = this.findViewById(R.id.hm);
        this.hintView = this.findViewById(R.id.dx);
        final String key = StringDecoder.decode("");
        final SharedPreferences prefs = PrefsStore.prefs;
        try {
            PrefsStore.prefs.getBoolean(key, false);
        }
        catch (Exception ex) {}
        this.loader = new AppLoader();
        // Registration must happen before the loader starts. The ItemListHolder event is posted
        // once from that thread, and a subscriber that registers later would not receive it.
        EventBus.getDefault().register(this);
        // extraPackages is filled before loader.start() because the loader thread reads it while
        // scanning.
        this.extraPackages = new ArrayList<String>();
        this.prefs = PrefsStore.prefs;
        this.extraPackages.addAll(JunkPaths.getCacheFolderNames());
        this.extraPackages.addAll(CleanApp.whitelistPackages);
        this.loader.start();
        // Depends on this.prefs and hintView, both of which are assigned above.
        this.refreshCleanState();
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.f, menu);
        final MenuItem item = menu.findItem(R.id.a0h);
        // The stored flag sets both the item's title and the switch's initial state.
        final boolean enabled = this.prefs.getBoolean(StringDecoder.decode(""), false);
        StringDecoder.decode("");
        StringDecoder.decode("");
        int title;
        if (enabled) {
            title = R.string.jo;
        }
        else {
            title = R.string.k_;
        }
        item.setTitle(title);
        final SwitchMaterial switchMaterial = (SwitchMaterial)item.getActionView();
        switchMaterial.setChecked(enabled);
        switchMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                final SharedPreferences.Editor edit = QNSettingsActivity.this.prefs.edit();
                // Flips the stored value rather than using isChecked, so each change event inverts
                // the saved flag once.
                final boolean toggled = !QNSettingsActivity.this.prefs.getBoolean(StringDecoder.decode(""), false);
                edit.putBoolean(StringDecoder.decode(""), toggled).apply();
                QNSettingsActivity.this.refreshCleanState();
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, which avoids calling unregister on an instance that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread with AppLoader's list. Unchecked items come first and
     * checked items follow, each group sorted by label. For example, checked A, unchecked B and
     * checked C become B, A, C.
     */
    public void onEventMainThread(final ItemListHolder itemListHolder) {
        this.progressView.setVisibility(8);
        this.emptyView.setVisibility(8);
        final ArrayList<SelectionItem> unchecked = new ArrayList<SelectionItem>();
        final ArrayList<SelectionItem> checked = new ArrayList<SelectionItem>();
        for (final SelectionItem selectionItem : itemListHolder.items) {
            if (selectionItem.checked) {
                checked.add(selectionItem);
            }
            else {
                unchecked.add(selectionItem);
            }
        }
        final Comparator<SelectionItem> comparator = new Comparator<SelectionItem>() {
            // Labels are compared using Chinese-locale collation rules.
            public final Collator collator = Collator.getInstance(Locale.CHINA);

            @Override
            public int compare(final SelectionItem first, final SelectionItem second) {
                // If the raw labels sort first-after-second the result is 1, and if they are equal
                // it is 0. Otherwise the normalized labels, with a pattern stripped, decide
                // between -1, 1 and 0.
                final int condition = this.collator.compare(first.label, second.label);
                int result = 1;
                if (condition > 0) {
                    return result;
                }
                if (this.collator.compare(first.label, second.label) == 0) {
                    return 0;
                }
                if (this.collator.compare(SortController.normalize(first.label).replaceAll(StringDecoder.decode(""), ""), SortController.normalize(second.label).replaceAll(StringDecoder.decode(""), "")) < 0) {
                    return -1;
                }
                if (this.collator.compare(SortController.normalize(first.label).replaceAll(StringDecoder.decode(""), ""), SortController.normalize(second.label).replaceAll(StringDecoder.decode(""), "")) > 0) {
                    return result;
                }
                this.collator.compare(SortController.normalize(first.label).replaceAll(StringDecoder.decode(""), ""), SortController.normalize(second.label).replaceAll(StringDecoder.decode(""), ""));
                return 0;
            }
        };
        Collections.sort(checked, comparator);
        Collections.sort(unchecked, comparator);
        // The same list object is cleared and refilled, so the adapter keeps its reference and
        // only needs notifyDataSetChanged.
        this.items.clear();
        this.items.addAll(unchecked);
        this.items.addAll(checked);
        // Clearing the temporary lists does not empty items, because addAll has already copied the
        // references.
        unchecked.clear();
        checked.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Started once from onCreate. It runs off the main thread because querying every installed
     * package and its label can be slow.
     */
    public class AppLoader extends Thread implements Runnable
    {
        /**
         * Filled only on the loader thread and then handed to the main thread inside the posted
         * ItemListHolder.
         */
        public final List<SelectionItem> installedApps = new ArrayList<SelectionItem>();

        public AppLoader() {
        }

        @Override
        public void run() {
            super.run();
            final PackageManager packageManager = QNSettingsActivity.this.getPackageManager();
            final List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            final String value = PrefsStore.getValue();
            // The saved checked-package string is split into a set for exact membership tests.
            final HashSet<String> set = new HashSet<String>(Arrays.asList(value.split(StringDecoder.decode(""))));
            for (int i = 0; i < installedPackages.size(); ++i) {
                final PackageInfo packageInfo = installedPackages.get(i);
                final String packageName = packageInfo.packageName;
                final int flags = packageInfo.applicationInfo.flags;
                // The app's own package is never listed.
                if (!TextUtils.equals(QNSettingsActivity.this.getPackageName(), packageName)) {
                    final int systemFlag = flags & 0x1;
                    // Preinstalled system apps that were never updated
                    final boolean isPreinstalled = systemFlag > 0 && (flags & 0x80) == 0x0;
                    // Preinstalled, never-updated system apps are listed only when extraPackages
                    // names them. All other apps pass this check.
                    if (!isPreinstalled || QNSettingsActivity.this.extraPackages.contains(packageName)) {
                        // Packages named in the temp folder list are excluded even when they pass
                        // the earlier checks.
                        if (!JunkPaths.getTempFolderNames().contains(packageName)) {
                            final String label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                            final SelectionItem item = new SelectionItem();
                            // When the saved string contains a certain marker, checks come from
                            // substring matches against extraPackages instead of the saved set.
                            // For example, a package name containing any extraPackages entry is
                            // checked, and otherwise checked is left unchanged.
                            if (value.contains(StringDecoder.decode(""))) {
                                for (int j = 0; j < QNSettingsActivity.this.extraPackages.size(); ++j) {
                                    if (packageName.contains(QNSettingsActivity.this.extraPackages.get(j))) {
                                        item.checked = true;
                                        break;
                                    }
                                }
                            }
                            else if (set.contains(packageName)) {
                                item.checked = true;
                            }
                            else {
                                item.checked = false;
                            }
                            item.label = label;
                            item.packageName = packageName;
                            this.installedApps.add(item);
                        }
                    }
                }
            }
            // Posted from this background thread and delivered to onEventMainThread on the main
            // thread.
            EventBus.getDefault().post(new ItemListHolder(this.installedApps));
        }
    }

    public class AppListAdapter extends BaseAdapter
    {
        public final LayoutInflater inflater;

        public AppListAdapter(final Context context) {
            super();
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return QNSettingsActivity.this.items.size();
        }

        @Override
        public Object getItem(final int position) {
            return QNSettingsActivity.this.items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The row id is simply the position, so ids shift whenever items is re-sorted.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup viewGroup) {
            ViewHolder tag;
            // A newly inflated row stores its ViewHolder as a tag, and recycled rows reuse that
            // holder instead of looking up their views again.
            if (convertView == null) {
                final View itemView = this.inflater.inflate(R.layout.kd, viewGroup, false);
                tag = new ViewHolder(itemView);
                itemView.setTag(tag);
            }
            else {
                tag = (ViewHolder)convertView.getTag();
            }
            final SelectionItem item = QNSettingsActivity.this.items.get(position);
            tag.item = item;
            tag.labelView.setText(item.label);
            // The listener is detached before setChecked so that binding a recycled row does not
            // fire a toast or rewrite the preferences.
            tag.checkBox.setOnCheckedChangeListener(null);
            tag.checkBox.setChecked(item.checked);
            tag.checkBox.setOnCheckedChangeListener(tag);
            // The icon is loaded by package name into the row, with R.drawable.g2 as the
            // placeholder.
            ImageLoader.instance.load(item.packageName, R.drawable.g2, tag.iconView);
            return tag.rootView;
        }

        /**
         * Bound to a new item on each getView call, so a toggle always changes the item the row
         * currently shows.
         */
        public class ViewHolder implements CompoundButton.OnCheckedChangeListener
        {
            public View rootView;
            public ImageView iconView;
            public TextView labelView;
            public CompoundButton checkBox;
            public SelectionItem item;

            public ViewHolder(final View rootView) {
                super();
                this.rootView = rootView;
                this.iconView = (ImageView)rootView.findViewById(com.applovin.sdk.R.id.icon);
                this.labelView = (TextView)rootView.findViewById(R.id.a21);
                this.checkBox = (CompoundButton)rootView.findViewById(R.id.h0);
            }

            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
                // The change is written into the shared SelectionItem, so rows scrolled away and
                // back keep their state.
                this.item.checked = checked;
                int messageId;
                if (!checked) {
                    messageId = R.string.a06;
                }
                else {
                    messageId = R.string.a07;
                }
                AppHelper.showToast(ActivityThread.currentApplication(), this.item.label + " " + QNSettingsActivity.this.getResources().getString(messageId), 0);
                final QNSettingsActivity activity = QNSettingsActivity.this;
                // Both strings are rebuilt from every item on each toggle, so each change costs
                // time in proportion to the list size.
                final StringBuilder checkedBuilder = new StringBuilder();
                final StringBuilder uncheckedBuilder = new StringBuilder();
                for (final SelectionItem selectionItem : activity.items) {
                    if (selectionItem.checked) {
                        ViewLogUtils.appendTwo(checkedBuilder, selectionItem.packageName, "");
                    }
                    else {
                        ViewLogUtils.appendTwo(uncheckedBuilder, selectionItem.packageName, "");
                    }
                }
                String checkedValue = checkedBuilder.toString();
                // When a group has no items, a fixed decoded value is stored instead of an empty
                // string.
                if (checkedValue.equals("")) {
                    checkedValue = StringDecoder.decode("");
                }
                String uncheckedValue = uncheckedBuilder.toString();
                if (uncheckedValue.equals("")) {
                    uncheckedValue = StringDecoder.decode("");
                }
                // The checked string goes through setValue, which AppLoader reads back with
                // getValue. The unchecked string is stored separately through saveValue.
                PrefsStore.setValue(checkedValue);
                PrefsStore.saveValue(uncheckedValue);
            }
        }
    }
}
