/*
 * Shows installed apps drawn from packages supplied in an event, tagging each with one of two
 * strings by whitelist membership, and gives each row a remove button. onStart loads every
 * installed package on a background thread into allApps and then posts an IdCounter(2). The list
 * is rebuilt only when an AppListEvent arrives on the main thread carrying changed, selected and
 * whitelisted packages. AppAdapter serves rows from displayedApps. Removing a row posts a
 * StringHolder2 with the package name and drops the row locally.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.TextDrawable;
import app.core.DeviceUtils;
import app.core.StringDecoder;
import app.core.PreferenceClickListener;
import app.core.ImageLoader;
import app.core.NamedItem;
import de.greenrobot.event.EventBus;
import app.core.TargetBuilder;
import app.core.BaseTargetBuilder;
import app.core.BaseActivity;
import app.core.FontFileUtils;
import app.core.AppListEvent;
import app.core.StringHolder2;
import app.core.IdCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WhiteListViewActivity extends BaseActivity {
    public WhiteListViewActivity.AppAdapter appAdapter;
    public TargetBuilder settingsHelper;
    /**
     * Replaced as a whole by the loader thread in onStart and read by onEventMainThread, so it is
     * empty until a load has finished.
     */
    public ArrayList<NamedItem> allApps;
    /**
     * Backing list for AppAdapter. It is replaced on each AppListEvent and shrunk in place by the
     * remove button.
     */
    public ArrayList<NamedItem> displayedApps;
    public ListView appListView;
    public TextView countView;
    public Intent pendingIntent = null;
    public View emptyView;
    /**
     * These three start empty and are overwritten by each AppListEvent.
     */
    public List<String> changedPackages = new ArrayList<>();
    public List<String> selectedPackages = new ArrayList<>();
    public Set<String> whitelist = new HashSet<>();
    /**
     * A new thread is created and started on every onStart.
     */
    public Thread loadThread = null;

    public WhiteListViewActivity() {
        allApps = new ArrayList<>();
        displayedApps = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bv);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appAdapter = new WhiteListViewActivity.AppAdapter(this);
        appListView = findViewById(R.id.ajc);
        // The list starts at visibility 8 and the placeholder at 0; onEventMainThread swaps the
        // two.
        appListView.setVisibility(8);
        appListView.setAdapter(appAdapter);
        countView = findViewById(R.id.pm);
        emptyView = findViewById(R.id.yl);
        emptyView.setVisibility(0);
        // select picks the view that the following calls act on, and settingsHelper.view is read
        // below after R.id.o_ is selected.
        settingsHelper = new TargetBuilder(this);
        TextDrawable iconDrawable = TextDrawable.inflate(this, R.xml.z);
        iconDrawable.setTextColor(DeviceUtils.getThemeColorFromPrefs());
        settingsHelper.select(R.id.jz);
        settingsHelper.setTarget(iconDrawable);
        settingsHelper.select(R.id.o9);
        settingsHelper.setTarget(TextDrawable.inflate(this, R.xml.a0));
        settingsHelper.select(R.id.o_);
        // Clicks on the selected view call a method of this activity looked up by name
        String handlerMethod = StringDecoder.decode("");
        PreferenceClickListener clickListener = new PreferenceClickListener();
        clickListener.handler = this;
        clickListener.methodName = handlerMethod;
        clickListener.fallback = true;
        clickListener.parameterTypes = BaseTargetBuilder.CLICK_PARAMETER_TYPES;
        View selectedView = settingsHelper.view;
        // The click listener is attached only if the selected view was found.
        if (selectedView != null) {
            selectedView.setOnClickListener(clickListener);
        }
        // When the extra is true, the view R.id.ael gets title R.string.qa and mode 0.
        boolean isBlacklist = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (isBlacklist) {
            settingsHelper.select(R.id.ael);
            settingsHelper.setTitleRes(R.string.qa);
            settingsHelper.setMode(0);
        }
        // The guard is needed because onStart also registers, and greenrobot EventBus throws if a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is matched in onOptionsItemSelected to open WhiteListAddActivity.
        MenuItem menuItem = menu.add(0, 1, 0, "");
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.ai});
        // The icon comes from a theme attribute; the TypedArray is recycled as soon as it has been
        // read.
        Drawable icon = typedArray.getDrawable(0);
        typedArray.recycle();
        menuItem.setShowAsAction(1);
        menuItem.setIcon(icon);
        menuItem.setTitle(R.string.b4);
        FontFileUtils.setIconTintList(menuItem, ColorStateList.valueOf(DeviceUtils.getColorAttr(this, com.applovin.sdk.R.attr.colorControlNormal)));
        return true;
    }

    @Override
    public void onDestroy() {
        // The subscriber is unregistered before super.onDestroy so no event reaches a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by greenrobot's naming convention. Selected packages are
     * resolved through PackageManager first, then allApps adds changed packages not already
     * selected. Example: selected [a], changed [a, b], whitelist {b}: a is resolved with tag x, b
     * comes from allApps with tag s, and a is skipped in the second loop.
     */
    public void onEventMainThread(AppListEvent event) throws InterruptedException {
        changedPackages = event.changedPackages;
        selectedPackages = event.selectedPackages;
        whitelist = event.whitelist;
        ArrayList<NamedItem> updatedAppList = new ArrayList<>();
        PackageManager packageManager = this.getPackageManager();
        ApplicationInfo applicationInfo = null;
        NamedItem namedItem = null;
        ArrayList<NamedItem> nonWhitelistedApps = new ArrayList<>();
        ArrayList<NamedItem> whitelistedApps = new ArrayList<>();
        List<String> ignoredPackages = CleanApp.ignoredPackages;
        Resources resources = this.getResources();
        if (selectedPackages.size() > 0) {
            for (String packageName : selectedPackages) {
                if (packageName == null) {
                    // A null entry ends the whole loop, so selected packages after it are not
                    // shown.
                    break;
                }
                if (ignoredPackages.contains(packageName)) {
                    continue;
                }
                namedItem = new NamedItem();
                try {
                    // Throws for an uninstalled package; the catch then drops that item.
                    applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    if (applicationInfo != null) {
                        namedItem.label = packageName;
                        namedItem.name = applicationInfo.loadLabel(packageManager).toString();
                        if (whitelist.contains(packageName)) {
                            namedItem.tag = resources.getString(R.string.s);
                        } else {
                            namedItem.tag = resources.getString(R.string.x);
                        }
                    }
                    if (whitelist.contains(packageName)) {
                        whitelistedApps.add(namedItem);
                    } else {
                        nonWhitelistedApps.add(namedItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < allApps.size(); ++i) {
            if (allApps.get(i).name == null || allApps.get(i).name.isEmpty() ||
                    ignoredPackages.contains(allApps.get(i).label)) {
                continue;
            }
            String packageName = allApps.get(i).label;
            // Skipping selected packages keeps them from being added twice.
            if (!changedPackages.contains(packageName) || selectedPackages.contains(packageName)) {
                continue;
            }
            if (whitelist.contains(packageName)) {
                // The tag is written onto the shared allApps object, so it persists into later
                // rebuilds.
                allApps.get(i).tag = resources.getString(R.string.s);
                whitelistedApps.add(allApps.get(i));
            } else {
                allApps.get(i).tag = resources.getString(R.string.x);
                nonWhitelistedApps.add(allApps.get(i));
            }
        }
        updatedAppList.addAll(nonWhitelistedApps);
        updatedAppList.addAll(whitelistedApps);
        // This assignment shares the list object, so the sort below also orders displayedApps. The
        // sort uses NamedItem's natural order, and the grouping into two halves survives only
        // between items that compare equal.
        displayedApps = updatedAppList;
        Collections.sort(updatedAppList);
        // Count text is the list size followed by a decoded suffix; the remove button updates it
        // the same way.
        countView.setText(displayedApps.size() + StringDecoder.decode(""));
        appAdapter.notifyDataSetChanged();
        appListView.setVisibility(0);
        emptyView.setVisibility(8);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 1) {
            pendingIntent = new Intent(this, WhiteListAddActivity.class);
            startActivity(pendingIntent);
        } else if (itemId == android.R.id.home) {
            // Both branches fall through to the superclass as well.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Lowers the loader thread's priority to 10 so it yields to the UI thread.
                android.os.Process.setThreadPriority(10);
                ArrayList<NamedItem> appNameList = new ArrayList<>();
                PackageManager packageManager = getPackageManager();
                try {
                    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                    int index;
                    for (index = 0; index < packageInfoList.size(); ++index) {
                        PackageInfo packageInfo = packageInfoList.get(index);
                        NamedItem namedItem = new NamedItem();
                        namedItem.name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        namedItem.label = packageInfo.packageName;
                        appNameList.add(namedItem);
                    }
                } catch (Exception e) {
                }
                allApps = appNameList;
                // Posted only after allApps has been replaced.
                EventBus.getDefault().post(new IdCounter(2));
            }
        });
        loadThread.start();
    }

    /**
     * Cached in each row's tag so that recycled rows skip the view lookups.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public View removeButton;
        public TextView typeView;
    }

    /**
     * As an inner class it reads the activity's current displayedApps, so replacing that list and
     * calling notifyDataSetChanged is enough to refresh it.
     */
    public class AppAdapter extends BaseAdapter {
        public final LayoutInflater inflater;

        public AppAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return displayedApps.size();
        }

        @Override
        public Object getItem(int i) {
            return displayedApps.get(i);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WhiteListViewActivity.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.la, parent, false);
                viewHolder = new WhiteListViewActivity.ViewHolder();
                viewHolder.iconView = convertView.findViewById(R.id.r4);
                viewHolder.typeView = convertView.findViewById(R.id.afx);
                viewHolder.nameView = convertView.findViewById(R.id.acc);
                viewHolder.removeButton = convertView.findViewById(R.id.a73);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WhiteListViewActivity.ViewHolder) convertView.getTag();
            }
            // The icon is loaded by package name, with g2 as the placeholder.
            ImageLoader.instance.load(displayedApps.get(position).label, R.drawable.g2, viewHolder.iconView);
            viewHolder.nameView.setText(displayedApps.get(position).name);
            viewHolder.typeView.setText(displayedApps.get(position).tag);
            // The listener is set again on every bind, so it always uses this bind's position.
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bounds check guards against a list that has shrunk since this row was
                    // bound. The event is posted before the item is removed, while its label is
                    // still readable.
                    if (position >= 0 && position < displayedApps.size()) {
                        EventBus.getDefault().post(new StringHolder2(displayedApps.get(position).label));
                        displayedApps.remove(position);
                        appAdapter.notifyDataSetChanged();
                        countView.setText(displayedApps.size() + StringDecoder.decode(""));
                    }
                }
            });
            return convertView;
        }
    }
}
