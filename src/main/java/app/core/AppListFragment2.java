/*
 * Shows installed apps as a selectable list: unmoved apps fill the ListView, and moved apps are
 * counted in a footer row that opens MovedAppActivity. Selected apps are passed to a
 * CleanResultDialog. onActivityCreated uses needsPermission to choose between showing a message
 * and building the views with setupViews2 and registering on EventBus. After that, events add apps
 * (ValueHolder), remove them (RemoveEvent) or reveal the list (FlagHolder). The adapter holds the
 * unmovedApps list object itself, so sorting adapter.apps or adding to unmovedApps changes the
 * rows once notifyDataSetChanged runs. Row checkboxes, the select-all checkbox and the R.id.eq
 * view all read or write CleanItem.selected, and the selected total size is summed from those
 * flags.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostListActivity;
import com.ns.phone.boost.cleaner.app.activity.MovedAppActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import de.greenrobot.event.EventBus;

public class AppListFragment2 extends BaseFragment2
{
    /**
     * Wraps unmovedApps and is created in setupViews2. It stays null when needsPermission returns
     * false or setup throws before it is set, which is why onResume and setUserVisibleHint check
     * for null.
     */
    public AppListAdapter adapter;
    /**
     * Row holding the select-all checkbox R.id.c_ and the unmoved count R.id.pt; also set in
     * setupViews2, after the adapter.
     */
    public View selectAllRow;
    /**
     * Passed to the adapter as its apps list, so adding, removing or sorting here shows in the
     * ListView after notifyDataSetChanged.
     */
    public final List<CleanItem> unmovedApps = new ArrayList<>();
    /**
     * Counted in the footer and handed to MovedAppActivity by reference through
     * CleanApp.instance.pendingMovedApps.
     */
    public List<CleanItem> movedApps = new ArrayList<>();
    /**
     * Apps that onResume checks by install path. Each one whose sourceDir starts with neither
     * decoded prefix moves from unmovedApps to movedApps, and then this list is cleared.
     */
    public List<CleanItem> newlyInstalledApps = new ArrayList<>();
    public View footerView;
    /**
     * Set in onActivityCreated when API 26+ lacks usage-stats access. It is copied to the
     * adapter's hideSize so row sizes are hidden, and it is cleared in onResume once access is
     * granted.
     */
    public boolean permissionMissing;
    /**
     * 0, 1 or 2, matching the sort cases in sortListener and the ValueHolder handler; restored
     * from preferences in onActivityCreated with default 0.
     */
    public int sortMode = 0;
    /**
     * Filled with eleven decoded entries in onActivityCreated.
     */
    public List<String> whitelist;

    /**
     * Opens the result dialog for the single tapped app. Rows also reach this through their own
     * click listener, which passes the row's tagged position and a null view.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Skips positions at or past the adapter's count, so getItem only gets an index inside
            // the list.
            if (position < parent.getAdapter().getCount())
            {
                CleanItem item = (CleanItem)parent.getAdapter().getItem(position);
                ArrayList items = new ArrayList<>();
                items.add(item);
                AppListFragment2.showDialog(AppListFragment2.this, items);
            }
        }
    };
    /**
     * Handles a pick from the sort popup registered as ManageAppActivity.listeners[2]. Modes 0, 1
     * and 2 are stored and applied to adapter.apps, which is unmovedApps itself.
     */
    public final ItemPopup.OnItemSelectedListener sortListener = new ItemPopup.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(int mode)
        {
            // A mode other than 0, 1 or 2 leaves sortMode and the order unchanged, but the rows
            // are still refreshed below.
            switch (mode)
            {
            default:
                break;
            case 2:
                sortMode = mode;
                // Saved so onActivityCreated restores the same order next time the fragment is
                // created.
                CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), sortMode).apply();
                Collections.sort(adapter.apps, new GameBoostListActivity.NameComparator());
                break;
            case 1:
                sortMode = mode;
                CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), sortMode).apply();
                Collections.sort(adapter.apps, new TimeDescComparator(AppListFragment2.this));
                break;
            case 0:
                sortMode = mode;
                CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), sortMode).apply();
                Collections.sort(adapter.apps, new DescendingComparator(AppListFragment2.this));
                break;
            }
            // Needed after every in-place sort, since the ListView is not told about changes to
            // the list by itself.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * The listener set on every dialog built by showDialog; it keeps a reference to its fragment.
     */
    public static class ResultHandler implements CleanResultDialog.ResultListener
    {
        public final AppListFragment2 fragment;

        public ResultHandler(AppListFragment2 fragment)
        {
            this.fragment = fragment;
        }
    }
    public final CleanResultDialog.ResultListener dialogListener = new ResultHandler(this);
    /**
     * Called by a row checkbox with whether every app is now selected; keeps the select-all
     * checkbox and the total label in step.
     */
    public final SelectionListener selectionListener = new SelectionListener()
    {
        @Override
        public void onSelectionChanged(boolean allSelected)
        {
            // selectAllRow is set only in setupViews2, so a call before that does nothing.
            if (selectAllRow != null)
            {
                ((CheckBox)selectAllRow.findViewById(R.id.c_)).setChecked(allSelected);
                updateTotalSize();
            }
        }
    };

    /**
     * Builds a CleanResultDialog for the given apps with the fragment's dialogListener. It shows
     * the dialog only while the hosting activity is not finishing, so no window is opened for an
     * activity that is going away.
     */
    public static void showDialog(AppListFragment2 fragment, List items)
    {
        CleanResultDialog dialog = new CleanResultDialog(fragment.getActivity(), items);
        dialog.listener = fragment.dialogListener;
        if (!fragment.requireActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns a copy with each character below 32 and the character 127 replaced by a space; null
     * or empty input gives "". Example: "a", a tab (9), "b" becomes "a b".
     */
    public static String stripControlChars(String text)
    {
        if ((text == null) || (text.length() <= 0)) {
            return "";
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ((chars[i] < 32) || (chars[i] == 127)) {
                chars[i] = ' ';
            }
        }
        return new String(chars);
    }

    /**
     * Builds the list screen from the fragment's view. It must run before updateFooterCount,
     * updateUnmovedCount and updateTotalSize, which read the footerView, selectAllRow and adapter
     * set here.
     */
    public final void setupViews2()
    {
        // Footer row that shows the number of moved apps; its R.id.ol child is hidden.
        footerView = getLayoutInflater().inflate(R.layout.k9, null);
        ((TextView)footerView.findViewById(R.id.ps)).setText(getString(R.string.ug, new Object[] { Integer.valueOf(this.movedApps.size()) }));
        footerView.findViewById(R.id.ol).setVisibility(View.GONE);
        updateFooterCount();
        footerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With moved apps present, this hands the list by reference through the
                // application instance and starts MovedAppActivity. Otherwise it shows toast w4,
                // unless the activity is finishing.
                if (AppListFragment2.this.movedApps.size() > 0)
                {
                    CleanApp.instance.pendingMovedApps = movedApps;
                    AppListFragment2.this.startActivity(new Intent(AppListFragment2.this.getActivity(), MovedAppActivity.class));
                }
                else if (!AppListFragment2.this.getActivity().isFinishing())
                {
                    AppHelper.showToast(ActivityThread.currentApplication(), getString(R.string.w4), 0);
                }
            }
        });
        ListView listView = (ListView)requireView().findViewById(R.id.a17);
        // The footer is added before setAdapter; before API 19, ListView rejected footers added
        // after an adapter was set.
        listView.addFooterView(this.footerView);
        listView.setOnItemClickListener(this.itemClickListener);
        // The adapter gets unmovedApps itself plus the selectionListener that each row checkbox
        // calls.
        AppListAdapter listAdapter = new AppListAdapter(getActivity(), this.unmovedApps, listView, this.selectionListener);
        this.adapter = listAdapter;
        // Hides the size column while usage-stats access is missing.
        this.adapter.hideSize = this.permissionMissing;
        listView.setAdapter(this.adapter);
        this.selectAllRow = requireView().findViewById(R.id.pr);
        // Select-all checkbox: copies its new checked state onto every app, then redraws the rows
        // and recomputes the total.
        this.selectAllRow.findViewById(R.id.c_).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppListAdapter listAdapter = adapter;
                boolean checked = ((CheckBox)view).isChecked();
                for (CleanItem app : listAdapter.apps) {
                    app.selected = checked;
                }
                AppListFragment2.this.adapter.notifyDataSetChanged();
                AppListFragment2.this.updateTotalSize();
            }
        });
        updateUnmovedCount();
        // R.id.eq is both the total-size label and the action button. A click collects the
        // selected apps and opens one dialog for all of them, or shows toast a1x when none is
        // selected.
        requireView().findViewById(R.id.eq).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppListAdapter listAdapter = adapter;
                ArrayList selectedApps = new ArrayList<>();
                for (CleanItem app : listAdapter.apps)
                {
                    if (app.selected) {
                        selectedApps.add(app);
                    }
                }
                if (selectedApps.size() > 0) {
                    AppListFragment2.showDialog(AppListFragment2.this, selectedApps);
                } else if (!getActivity().isFinishing()) {
                    AppHelper.showToast(ActivityThread.currentApplication(), getString(R.string.a1x), 0);
                }
            }
        });
    }

    /**
     * Reads footerView, so it is only valid after setupViews2.
     */
    public final void updateFooterCount()
    {
        ((TextView)this.footerView.findViewById(R.id.ps)).setText(getString(R.string.ug, new Object[] { Integer.valueOf(this.movedApps.size()) }));
    }

    /**
     * Shows string ud when the selected sizes sum to 0, including when nothing is selected.
     * Otherwise it shows string ue with the formatted total. Example: selected apps of 1,000 and
     * 2,000 bytes pass 3,000 to DeviceUtils.formatMemory.
     */
    public void updateTotalSize()
    {
        TextView totalView = (TextView)requireView().findViewById(R.id.eq);
        if (this.adapter.getTotalSize() == 0L)
        {
            totalView.setText(getString(R.string.ud));
            return;
        }
        totalView.setText(getString(R.string.ue, new Object[] { DeviceUtils.formatMemory(this.adapter.getTotalSize()) }));
    }

    /**
     * Shows unmovedApps.size() in R.id.pt followed by a decoded string; needs selectAllRow from
     * setupViews2.
     */
    public final void updateUnmovedCount()
    {
        ((TextView)this.selectAllRow.findViewById(R.id.pt)).setText(this.unmovedApps.size() + StringDecoder.decode(""));
    }

    /**
     * Returns true only when a support flag is found and external storage reports a nonzero total
     * size. onActivityCreated builds the list on true and shows a message on false.
     */
    public boolean needsPermission()
    {
        SharedPreferences prefs = CleanApp.getPrefs();
        // A stored true skips the file scan below.
        boolean supported = prefs.getBoolean(StringDecoder.decode(""), false);
        if (!supported)
        {
            boolean found = false;
            try
            {
                // Otherwise this reads a decoded file path line by line and stops at the first
                // line containing a decoded marker. An IOException is printed and counts as no
                // match.
                BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(""))));
                boolean matched = false;
                String line;
                while ((line = reader.readLine()) != null)
                {
                    if (line.contains(StringDecoder.decode("")))
                    {
                        matched = true;
                        break;
                    }
                }
                reader.close();
                found = matched;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (found) {
                supported = true;
            }
        }
        boolean result = false;
        if (supported)
        {
            requireActivity().getApplicationContext();
            boolean hasStorage = false;
            try
            {
                String path = Environment.getExternalStorageDirectory().getPath();
                long totalBytes = 0L;
                try
                {
                    StatFs statFs = new StatFs(path);
                    // Widened to long before multiplying so large volumes do not overflow int. For
                    // example, 8,000,000 blocks of 4,096 bytes give 32,768,000,000, above the int
                    // maximum of 2,147,483,647.
                    totalBytes = (long) statFs.getBlockCount() * statFs.getBlockSize();
                }
                catch (Exception ignored) {}
                // Any StatFs failure leaves totalBytes at 0, which makes the result false.
                if (totalBytes != 0L) {
                    hasStorage = true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (hasStorage) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void refreshData()
    {
    }

    @Override
    public void setupViews()
    {
    }

    /**
     * Shows the message panel R.id.lg with the text in R.id.lf and hides R.id.id and R.id.yj. Each
     * panel switch in this class leaves exactly one of the three visible.
     */
    public final void showMessage(String msg)
    {
        getView().findViewById(R.id.id).setVisibility(View.GONE);
        getView().findViewById(R.id.lg).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.yj).setVisibility(View.GONE);
        ((TextView)getView().findViewById(R.id.lg).findViewById(R.id.lf)).setText(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Usage-stats access is checked only on API 26 and later; without it, sizes stay hidden
        // until onResume sees access granted.
        if ((Build.VERSION.SDK_INT >= 26) && (!PrefsHelper2.isUsageStatsAllowed(CleanApp.instance))) {
            this.permissionMissing = true;
        }
        // Restores the sort mode saved by sortListener, defaulting to 0.
        this.sortMode = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0);
        this.whitelist = new ArrayList<>();
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        this.whitelist.add(StringDecoder.decode(""));
        // On false, this shows message ov and still sets pendingLoad, without building the list or
        // registering for events.
        if (!needsPermission()) {
            ((ManageAppActivity)getActivity()).pendingLoad = true;
            showMessage(getString(R.string.ov));
        } else {
            ((ManageAppActivity)getActivity()).listeners[2] = this.sortListener;
            try
            {
                // An exception here is printed, and every later step is skipped, including
                // EventBus registration.
                setupViews2();
                getView().findViewById(R.id.id).setVisibility(View.GONE);
                getView().findViewById(R.id.lg).setVisibility(View.GONE);
                // R.id.yj stays visible until a FlagHolder event switches to the list panel
                // R.id.id.
                getView().findViewById(R.id.yj).setVisibility(View.VISIBLE);
                // Registered only after setupViews2 succeeded, so the event handlers run with the
                // adapter, footer and select-all row in place.
                EventBus.getDefault().register(this);
                ((ManageAppActivity)getActivity()).pendingLoad = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt(StringDecoder.decode(""), -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.f4, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The check covers the path where the fragment never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Adds a newly installed app reported on the main thread. It ignores null items, non-app
     * items, items not flagged newlyInstalled, and any package already in the target list. Moved
     * apps go to movedApps and the rest to unmovedApps.
     */
    public void onEventMainThread(ValueHolder event)
    {
        CleanItem item = event.value;
        if ((item == null) || (item.type != CleanItem.ItemType.APP) || (!item.newlyInstalled)) {
            return;
        }
        // Moved apps only change the footer count; the rows are not touched.
        if (item.moved)
        {
            for (CleanItem app : this.movedApps) {
                if (app.packageName.equals(item.packageName)) {
                    return;
                }
            }
            this.movedApps.add(item);
            updateFooterCount();
            return;
        }
        for (CleanItem app : this.unmovedApps) {
            if (app.packageName.equals(item.packageName)) {
                return;
            }
        }
        // Adding to unmovedApps also adds to adapter.apps, so the sort below places the new app
        // according to the saved mode.
        this.unmovedApps.add(item);
        switch (this.sortMode)
        {
        default:
            break;
        case 2:
            Collections.sort(this.adapter.apps, new GameBoostListActivity.NameComparator());
            break;
        case 1:
            Collections.sort(this.adapter.apps, new TimeDescComparator(this));
            break;
        case 0:
            Collections.sort(this.adapter.apps, new DescendingComparator(this));
            break;
        }
        this.adapter.notifyDataSetChanged();
        updateUnmovedCount();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Once usage-stats access appears, sizes stop being hidden; the rows pick this up at the
        // notifyDataSetChanged calls below.
        if ((PrefsHelper2.isUsageStatsAllowed(CleanApp.instance.getApplicationContext())) && (this.permissionMissing) && (this.adapter != null))
        {
            this.permissionMissing = false;
            this.adapter.hideSize = false;
        }
        // Rechecks each pending newly installed app. When its sourceDir starts with neither
        // decoded prefix, it is marked moved and moved across lists. A package that is no longer
        // installed is printed and skipped.
        if ((this.newlyInstalledApps != null) && (this.newlyInstalledApps.size() > 0))
        {
            for (CleanItem app : this.newlyInstalledApps)
            {
                try
                {
                    String sourceDir = getActivity().getPackageManager().getPackageInfo(app.packageName, 0).applicationInfo.sourceDir;
                    if ((!sourceDir.startsWith(StringDecoder.decode(""))) && (!sourceDir.startsWith(StringDecoder.decode(""))))
                    {
                        app.moved = true;
                        this.unmovedApps.remove(app);
                        this.movedApps.add(app);
                    }
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
            // Cleared so the same apps are not checked again on the next resume.
            this.newlyInstalledApps.clear();
            this.adapter.notifyDataSetChanged();
            updateUnmovedCount();
            updateFooterCount();
        }
        else if (this.adapter != null)
        {
            this.adapter.notifyDataSetChanged();
            updateUnmovedCount();
            updateFooterCount();
        }
        ((TextView)getView().findViewById(R.id.eq)).setText(getString(R.string.ud));
        if (this.selectAllRow != null)
        {
            ((CheckBox)this.selectAllRow.findViewById(R.id.c_)).setChecked(false);
            updateTotalSize();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    /**
     * Removes the first app with the event's package name from each list. Breaking right after
     * remove stops the for-each over a changed list, which would otherwise throw
     * ConcurrentModificationException.
     */
    public void onEventMainThread(RemoveEvent event)
    {
        for (CleanItem app : this.unmovedApps)
        {
            if (event.item.packageName.equals(app.packageName))
            {
                this.unmovedApps.remove(app);
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
        for (CleanItem app : this.movedApps)
        {
            if (event.item.packageName.equals(app.packageName))
            {
                this.movedApps.remove(app);
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Marks the end of loading. With both lists empty it shows message vx. Otherwise it enables
     * the activity's third tab, calls its viewBinder when BaseActivity2.mode is 2, and shows the
     * list panel R.id.id.
     */
    public void onEventMainThread(FlagHolder event)
    {
        if ((this.unmovedApps.size() <= 0) && (this.movedApps.size() <= 0)) {
            showMessage(getString(R.string.vx));
            return;
        }
        this.adapter.notifyDataSetChanged();
        ManageAppActivity activity = (ManageAppActivity)getActivity();
        activity.thirdTabEnabled = true;
        if (BaseActivity2.mode == 2)
        {
            activity.viewBinder.bindTo(R.id.ry);
            activity.viewBinder.setMode(0);
        }
        getView().findViewById(R.id.id).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.lg).setVisibility(View.GONE);
        getView().findViewById(R.id.yj).setVisibility(View.GONE);
    }

    /**
     * Refreshes the rows whenever the page becomes visible, provided the list exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if ((isVisibleToUser) && (this.adapter != null)) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over a shared CleanItem list, here unmovedApps. Each row shows an icon, label,
     * last-used date, size and a checkbox that writes CleanItem.selected.
     */
    public static class AppListAdapter
            extends BaseAdapter
    {
        public final List<CleanItem> apps;
        /**
         * When true, every row's size view is gone.
         */
        public boolean hideSize;
        public ListView listView;
        public SelectionListener selectionListener;
        public final Context context;
        public final LayoutInflater inflater;

        public AppListAdapter(Context context, List<CleanItem> apps, ListView listView, SelectionListener selectionListener)
        {
            this.context = context;
            this.apps = apps;
            this.listView = listView;
            this.selectionListener = selectionListener;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public CleanItem getItem(int position)
        {
            // A null list is treated as empty here and in getCount.
            if (this.apps != null) {
                return this.apps.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0.
            return 0L;
        }

        @Override
        public int getCount()
        {
            if (this.apps != null) {
                return this.apps.size();
            }
            return 0;
        }

        /**
         * Reuses convertView when given. The position tags are rewritten on each bind, so clicks
         * on a recycled row use its current position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CleanItem item = getItem(position);
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.c7, parent, false);
            }
            convertView.setTag(Integer.valueOf(position));
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Forwards the row click to the ListView's item click listener, here the
                    // fragment's itemClickListener, with a null view and the tagged position.
                    listView.getOnItemClickListener().onItemClick(listView, null, (Integer)view.getTag(), 0L);
                }
            });
            ImageView iconView = (ImageView)convertView.findViewById(R.id.a4d);
            // The icon is looked up through StorageUtils on every bind, falling back to the system
            // default app icon when the lookup returns null.
            Drawable icon = new StorageUtils(context).getAppIcon(item.packageName);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                iconView.setImageResource(android.R.drawable.sym_def_app_icon);
            }
            ((TextView)convertView.findViewById(R.id.cq)).setText(item.label);
            TextView dateView = (TextView)convertView.findViewById(R.id.cm);
            String date = MessagingUtils.formatLocaleDate(item.lastUsed);
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(date);
            TextView sizeView = (TextView)convertView.findViewById(R.id.cu);
            // Size is hidden, shown as string em for 0 bytes, or formatted by
            // DeviceUtils.formatMemory.
            if (hideSize) {
                sizeView.setVisibility(View.GONE);
            } else if (item.size == 0L) {
                sizeView.setVisibility(View.VISIBLE);
                sizeView.setText(R.string.em);
            } else {
                sizeView.setVisibility(View.VISIBLE);
                sizeView.setText(DeviceUtils.formatMemory(item.size));
            }
            CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cl);
            checkBox.setTag(Integer.valueOf(position));
            checkBox.setChecked(item.selected);
            // Writes the box state into the tagged item while the index is in range. It then scans
            // for an unselected app, stopping at the first one, and reports the result to the
            // listener.
            checkBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppListAdapter listAdapter = AppListAdapter.this;
                    CheckBox box = (CheckBox)view;
                    int index = (Integer)view.getTag();
                    if (index < listAdapter.getCount()) {
                        listAdapter.getItem(index).selected = box.isChecked();
                    }
                    SelectionListener listener = listAdapter.selectionListener;
                    boolean allSelected = true;
                    for (CleanItem app : listAdapter.apps)
                    {
                        if (!app.selected)
                        {
                            allSelected = false;
                            break;
                        }
                    }
                    listener.onSelectionChanged(allSelected);
                }
            });
            return convertView;
        }

        /**
         * Sums the sizes of selected apps. Example: selected 500 and 1,500 with an unselected
         * 9,000 give 2,000.
         */
        public long getTotalSize()
        {
            long total = 0L;
            for (CleanItem app : this.apps) {
                if (app.selected) {
                    total = app.size + total;
                }
            }
            return total;
        }
    }

    /**
     * Implemented by the fragment's selectionListener and called from each row checkbox click in
     * AppListAdapter.
     */
    public interface SelectionListener
    {
        // Called after a row's checkbox changed, with whether every row is now selected
        void onSelectionChanged(boolean allSelected);
    }
}
