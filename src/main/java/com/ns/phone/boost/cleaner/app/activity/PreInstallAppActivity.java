/*
 * Lists preinstalled apps with their memory use, splitting the app list shared through
 * CleanApp.instance into a main group and an "other" group. onCreate builds the list with a header
 * and footer, shows the loading view and posts ScanRequestEvent. EventBus delivers that event to
 * onEventAsync on a background thread, which measures running processes, splits the apps into the
 * two groups and posts ScanDoneEvent. onEventMainThread then fills in the counts and the total and
 * swaps the loading view for the list. AppListAdapter draws and orders the main group, and
 * onResume re-reads the enabled state of pendingApp.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import app.core.AppInfo2;
import app.core.AppItemClickListener;
import app.core.AppsChangedEvent;
import app.core.BaseActivity;
import app.core.ByTimeDescComparator;
import app.core.DescendingComparator2;
import app.core.DeviceUtils;
import de.greenrobot.event.EventBus;
import app.core.FooterClickListener;
import app.core.JunkPaths;
import app.core.PreInstallDialog;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PreInstallAppActivity extends BaseActivity {
    public PreInstallAppActivity.AppListAdapter adapter;
    public List<AppInfo2> allApps = null;
    public List<AppInfo2> suspiciousApps = null;
    public List<AppInfo2> otherApps = null;
    /**
     * When this is non-null on resume, its enabled flag is re-read, and it is cleared only if the
     * package is found.
     */
    public AppInfo2 pendingApp = null;
    public View headerView;
    public View footerView;
    /**
     * Set by back and by the home button; the background scan checks it to stop early and to skip
     * posting ScanDoneEvent.
     */
    public boolean backPressed = false;

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_);
        pendingApp = null;
        backPressed = false;
        allApps = new ArrayList();
        suspiciousApps = new ArrayList();
        otherApps = new ArrayList();
        adapter = new PreInstallAppActivity.AppListAdapter(this, allApps);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerView = getLayoutInflater().inflate(R.layout.k_, null);
        footerView = getLayoutInflater().inflate(R.layout.k9, null);
        ListView listView = (ListView) findViewById(R.id.a62);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        TextView headerTitle = headerView.findViewById(R.id.pt);
        // The lists are still empty here, so the header and footer start at 0 and the total at
        // zero memory until the scan finishes.
        headerTitle.setText((suspiciousApps.size() + StringDecoder.decode("")));
        ImageView headerIcon = (ImageView) findViewById(R.id.pq);
        Drawable icon = TextDrawable.inflate(this, R.xml.y);
        headerIcon.setImageDrawable(icon);
        ((TextView) this.footerView.findViewById(R.id.ol)).setText(String.valueOf(otherApps.size()));
        this.footerView.setOnClickListener(new FooterClickListener(this));
        ((TextView) findViewById(R.id.a6k)).setText(getString(R.string.zl, DeviceUtils.formatMemory(adapter.getTotalMemory())));
        // The loading view stays until onEventMainThread swaps it for the list; meanwhile the
        // total text is replaced by R.string.a1k.
        findViewById(R.id.yj).setVisibility(View.VISIBLE);
        findViewById(R.id.a62).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.a6k)).setText(R.string.a1k);
        // Registering before posting lets this activity receive its own ScanRequestEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PreInstallAppActivity.ScanRequestEvent());
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus runs this on a background thread because of its onEventAsync name, so it must not
     * touch views; results reach the screen through ScanDoneEvent.
     */
    public void onEventAsync(PreInstallAppActivity.ScanRequestEvent event) {
        List<AppInfo2> installApps = CleanApp.instance.otherApps;
        // allApps now points at the shared list rather than the one made in onCreate, so memory
        // values are written onto the shared app objects.
        allApps = installApps;
        StorageUtils storageUtils = new StorageUtils(this);
        ConcurrentHashMap<String, Long> runningProcesses = new ConcurrentHashMap<>();
        storageUtils.activityManager = (ActivityManager) storageUtils.context.getSystemService(StringDecoder.decode(""));
        for (ActivityManager.RunningAppProcessInfo processInfo : storageUtils.activityManager.getRunningAppProcesses()) {
            String processName = processInfo.processName;
            // ConcurrentHashMap rejects null keys, so a null or empty process name is stored under
            // "".
            if (TextUtils.isEmpty(processName)) {
                processName = "";
            }
            Debug.MemoryInfo[] memoryInfoArray = storageUtils.activityManager.getProcessMemoryInfo(new int[]{processInfo.pid});
            // The memory info fields count kilobytes, so both values are scaled to bytes and
            // added. A process with 2048 KB PSS and 512 KB private dirty maps to 2,621,440 bytes.
            int pss = memoryInfoArray[0].dalvikPss * 1024;
            int private_dirty_pss = memoryInfoArray[0].dalvikPrivateDirty * 1024;
            runningProcesses.put(processName, Long.valueOf((long) (pss + private_dirty_pss)));
        }
        Iterator<AppInfo2> appsIterator = allApps.iterator();
        while (true) {
            if (!appsIterator.hasNext()) {
                break;
            }
            AppInfo2 app = appsIterator.next();
            // The flag is checked per app and per process, so a back press ends the scan between
            // steps.
            if (backPressed) {
                break;
            }
            for (String processName : runningProcesses.keySet()) {
                if (backPressed) {
                    break;
                }
                // A process name may carry a suffix after the package name
                if (processName.split(StringDecoder.decode(""))[0].equals(app.packageName)) {
                    // The first matching process wins; an app with no matching process keeps
                    // whatever memoryBytes it already had.
                    app.memoryBytes = runningProcesses.get(processName);
                    break;
                }
            }
            // Apps that are not preinstalled, or whose package is in JunkPaths.residueNames, go to
            // the footer group; the rest fill the main list.
            if (!app.isPreinstalled || JunkPaths.residueNames.contains(app.packageName)) {
                otherApps.add(app);
            } else {
                suspiciousApps.add(app);
            }
        }
        if (!backPressed) {
            // The adapter switches from the onCreate list to suspiciousApps, sorted in place,
            // before the main thread is told to refresh.
            adapter.apps = suspiciousApps;
            adapter.sortApps();
            EventBus.getDefault().post(new PreInstallAppActivity.ScanDoneEvent());
        }
    }

    /**
     * EventBus runs this on the main thread, so views can be updated with the scan results here.
     */
    public void onEventMainThread(PreInstallAppActivity.ScanDoneEvent event) {
        adapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.a6k)).setText(getString(R.string.zl, DeviceUtils.formatMemory(adapter.getTotalMemory())));
        ((TextView) headerView.findViewById(R.id.pt)).setText(suspiciousApps.size() + StringDecoder.decode(""));
        ((TextView) footerView.findViewById(R.id.ol)).setText(otherApps.size() + StringDecoder.decode(""));
        findViewById(R.id.yj).setVisibility(View.GONE);
        findViewById(R.id.a62).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treated like back, so that a scan still running stops.
            backPressed = true;
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppsChangedEvent is posted on every resume, whether or not pendingApp is set.
        EventBus.getDefault().post(new AppsChangedEvent());
        if (pendingApp != null) {
            String packageName = pendingApp.packageName;
            if (packageName != null) {
                try {
                    PackageManager packageManager = getPackageManager();
                    // Only applicationInfo.enabled is read from the result.
                    PackageInfo packageInfo = packageManager.getPackageInfo(pendingApp.packageName, PackageManager.GET_SIGNATURES);
                    pendingApp.enabled = packageInfo.applicationInfo.enabled;
                    adapter.sortApps();
                    adapter.notifyDataSetChanged();
                    // Cleared only after a successful lookup. If the package is gone, pendingApp
                    // stays set and the lookup repeats on the next resume.
                    pendingApp = null;
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    nameNotFoundException.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static class AppListAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public Context context;
        public List<AppInfo2> apps;

        public AppListAdapter(Context context, List<AppInfo2> apps) {
            this.context = context;
            this.apps = apps;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Sums memory for enabled apps only: enabled apps of 10 MB and 5 MB plus a disabled one of
         * 20 MB give 15 MB.
         */
        public long getTotalMemory() {
            long total = 0;
            for (AppInfo2 app : apps) {
                if (app.enabled) {
                    total = total + app.memoryBytes;
                }
            }
            return total;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return (AppInfo2) apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iconIView;
            TextView labelTView;
            TextView descTView;
            ImageView switchIView;
            Drawable switchOnDrawable;
            Drawable switchOffDrawable;
            AppInfo2 app = apps.get(position);
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.ka, parent, false);
            }

            iconIView = (ImageView) view.findViewById(R.id.a4d);
            // The icon is loaded once from PackageManager and cached on the AppInfo2. A failed
            // lookup leaves it null, so the next bind tries again and the system default icon is
            // shown in the meantime.
            if (app.icon == null) {
                String packageName = app.packageName;
                Drawable icon = null;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    icon = applicationInfo.loadIcon(packageManager);
                } catch (Exception e) {
                }
                if (icon != null) {
                    app.icon = icon;
                }
            }

            if (app.icon != null) {
                iconIView.setImageDrawable(app.icon);
            } else {
                iconIView.setImageResource(android.R.drawable.sym_def_app_icon);
            }

            labelTView = (TextView) view.findViewById(R.id.cq);
            labelTView.setText(app.label);
            descTView = (TextView) view.findViewById(R.id.cm);
            // An app with zero memory shows R.string.qh instead of a size.
            if (app.memoryBytes > 0) {
                descTView.setText(context.getString(R.string.ay, DeviceUtils.formatMemory(app.memoryBytes)));
            } else {
                descTView.setText(R.string.qh);
            }

            switchIView = (ImageView) view.findViewById(R.id.ke);
            if (app.enabled) {
                switchOnDrawable = context.getResources().getDrawable(R.drawable.sa);
                switchIView.setImageDrawable(switchOnDrawable);
            } else {
                switchOffDrawable = context.getResources().getDrawable(R.drawable.s_);
                switchIView.setImageDrawable(switchOffDrawable);
            }
            // The row position is stored on the switch view as its tag.
            switchIView.setTag(position);

            return view;
        }

        /**
         * Reorders apps in place into four groups: enabled with memory, enabled without, disabled
         * with, and disabled without, each sorted by its own comparator. For A (enabled, 3 MB), B
         * (disabled, 0), C (enabled, 0) and D (disabled, 1 MB) the order becomes A, C, D, B.
         * Because the list is cleared and refilled, other references to it, such as
         * suspiciousApps, see the new order.
         */
        public void sortApps() {
            ArrayList enabledApps = new ArrayList();
            ArrayList disabledApps = new ArrayList();
            ArrayList enabledActiveApps = new ArrayList();
            ArrayList enabledIdleApps = new ArrayList();
            ArrayList disabledActiveApps = new ArrayList();
            ArrayList disabledIdleApps = new ArrayList();
            for (AppInfo2 app : apps) {
                if (app.enabled) {
                    enabledApps.add(app);
                } else {
                    disabledApps.add(app);
                }
            }
            for (AppInfo2 appInfo : (ArrayList<AppInfo2>) enabledApps) {
                if (appInfo.memoryBytes > 0L) {
                    enabledActiveApps.add(appInfo);
                } else {
                    enabledIdleApps.add(appInfo);
                }
            }
            for (AppInfo2 app : (ArrayList<AppInfo2>) disabledApps) {
                if (app.memoryBytes > 0L) {
                    disabledActiveApps.add(app);
                } else {
                    disabledIdleApps.add(app);
                }
            }
            Collections.sort(enabledActiveApps, new DescendingComparator2(this));
            Collections.sort(enabledIdleApps, new ByTimeDescComparator(this));
            Collections.sort(disabledActiveApps, new DescendingComparator2(this));
            Collections.sort(disabledIdleApps, new ByTimeDescComparator(this));
            apps.clear();
            apps.addAll(enabledActiveApps);
            apps.addAll(enabledIdleApps);
            apps.addAll(disabledActiveApps);
            apps.addAll(disabledIdleApps);
        }
    }


    /**
     * Empty marker event: posting it from onCreate starts the background scan.
     */
    public static class ScanRequestEvent {
    }

    /**
     * Empty marker event that triggers the main-thread refresh after a finished scan.
     */
    public static class ScanDoneEvent {
    }

    /**
     * Keeps the activity it was created for; defaultListener builds one with this activity at
     * construction.
     */
    public static class ActivityListener implements PreInstallDialog.PreInstallListener {
        public final PreInstallAppActivity activity;

        public ActivityListener(PreInstallAppActivity activity) {
            this.activity = activity;
        }
    }

    public PreInstallDialog.PreInstallListener defaultListener = new ActivityListener(this);

}
