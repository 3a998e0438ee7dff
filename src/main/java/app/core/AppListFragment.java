/*
 * Shows the installed apps in a list, fills that list from events posted on EventBus, and keeps it
 * sorted, searchable and in step with package install and removal broadcasts. onCreateView
 * inflates rootView, which onActivityCreated then searches for most of its views, adapters and the
 * dialog, so the two must run in that order. App records arrive one by one through the ValueHolder
 * handler, a FlagHolder event ends the load and calls refreshList, and storage sizes are filled in
 * afterwards on a worker whose results come back through uiHandler. sortMode chooses between the
 * flat AppListAdapter and the recency sections of groupAdapter. backupApps starts an APK copy that
 * runs in onEventAsync and reports progress through further events to the progress dialog.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.manager.AppManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;

/**
 * Its state lives in public fields, and onActivityCreated hands this instance to the click
 * listener classes it creates.
 */
public class AppListFragment extends BaseFragment2 implements AppDialogHost, SortPopup.Listener {
    public static final int NO_FLAG = 0;
    public View rootView;
    /**
     * True when usage-stats access is missing on API 26 or later. It is set in onActivityCreated,
     * cleared in onResume once access is granted, and copied into appAdapter and each CleanDialog.
     * While it is set, size modes 0 and 4 show cleanedPanel instead of the list, and updateSummary
     * shows only the count.
     */
    public boolean accessDenied;
    /**
     * Wall-clock time of the last ad request made in onResume; 0 means none yet, which forces a
     * request on the first resume.
     */
    public long lastAdLoadTime = 0L;
    /**
     * Section adapter for the recency view (sortMode 1). Both the search watcher and
     * showGroupHeaders clear and refill its sections list.
     */
    public SectionAdapter groupAdapter;
    /**
     * Provides the data for the app list
     */
    public final List<AppInfo2> allApps = new ArrayList<>();
    /**
     * Non-user apps delivered by the ValueHolder handler, kept free of duplicate package names and
     * handed to CleanApp.instance in refreshList; they are not shown in this list.
     */
    public final List<AppInfo2> otherApps = new ArrayList<>();
    /**
     * Snapshot of allApps.size() taken in refreshList, and reset to 0 in onResume before a new
     * load; updateSummary picks its empty text when it is 0.
     */
    public int appCount = 0;
    public ListView listView;
    public View listEmptyView;
    public View footerView;
    public AppListAdapter appAdapter;
    public View searchContainer;
    public View listContainer;
    public View noPermissionView;
    public LinearLayout headerBar;
    public RelativeLayout cleanedPanel;
    public LinearLayout hintPanel;
    public LinearLayout cleanedContainer;
    public TextView dateText;
    public Thread scanThread;
    /**
     * Set once a storage-stats pass has started, or when a FlagHolder event arrives enabled, so
     * that onResume and the FlagHolder handler do not queue another pass.
     */
    public boolean sortDone = false;
    // group apps by last time used
    public List<AppInfo2> unusedApps = new ArrayList<>();
    public List<AppInfo2> weekOldApps = new ArrayList<>();
    public List<AppInfo2> recentApps = new ArrayList<>();
    public TextView sortModeText;
    /**
     * True from onActivityCreated until the first FlagHolder event. While it is set, onResume
     * restarts the wait for the activity's load and skips the storage-stats task.
     */
    public boolean pendingScan;
    /**
     * Apps polled by the needsSizeScan thread in onResume to find which have been uninstalled.
     */
    public final List<AppInfo2> sizeScanQueue = new ArrayList<>();
    public boolean needsSizeScan;
    /**
     * Set by PackageLoaderThread so that the next onResume re-sorts the list once.
     */
    public boolean needsUpdate;
    public ScanHelper scanHelper;
    /**
     * Runs on the main looper so background workers can touch views. Message 0 rebuilds through
     * refreshList, message 1 recomputes sizes from appInfoRows, and message 2 either re-sorts
     * everything (obj null) or rebinds one row (obj is that app's index in allApps).
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    refreshList();
                    break;
                case 1:
                    if (allApps.size() > 0) {
                        for (AppInfo2 pkgItem : allApps) {
                            if (appInfoRows != null && appInfoRows.size() > 0) {
                                // Each row whose column 3 equals the uid adds columns 5 and 7. For
                                // uid 10050 with rows (5: 100, 7: 50) and (5: 20, 7: 0) the size
                                // becomes 170. An app with no matching row gets 0, but no size
                                // changes when appInfoRows is empty.
                                long totalBytes = 0;
                                for (String[] row : appInfoRows) {
                                    if (pkgItem.uid == Integer.parseInt(row[3])) {
                                        totalBytes += Long.parseLong(row[5]);
                                        totalBytes += Long.parseLong(row[7]);
                                    }
                                }
                                pkgItem.size = totalBytes;
                            }
                        }
                    }
                    // Only total-size mode 4 re-sorts here; the other modes keep their order until
                    // their next sort.
                    if (sortMode == 4) {
                        sortByTotalSize();
                        appAdapter.sortMode = sortMode;
                        appAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // A null obj is the last message of the storage-stats pass in the FlagHolder
                    // handler, so the whole list is re-sorted and both adapters are redrawn.
                    if (message.obj == null) {
                        applySort(sortMode);
                        appAdapter.sortMode = sortMode;
                        appAdapter.notifyDataSetChanged();
                        groupAdapter.notifyDataSetChanged();
                    } else if (listView != null) {
                        // In the recency view no single row matches an allApps index, so the whole
                        // section adapter is refreshed instead.
                        if (listView.getAdapter() instanceof SectionAdapter) {
                            groupAdapter.notifyDataSetChanged();
                        } else if (listView.getAdapter() instanceof AppListAdapter) {
                            int index = (Integer) message.obj;
                            int firstVisible = listView.getFirstVisiblePosition();
                            int lastVisible = listView.getLastVisiblePosition();
                            // rebind the row only while it is on screen
                            if (index >= firstVisible && index <= lastVisible) {
                                // Passing the visible child as convertView rebinds that existing
                                // row in place, which avoids a full notifyDataSetChanged for each
                                // app as its size arrives. Example: index 12 with first visible
                                // position 10 updates child 2.
                                appAdapter.getView(index, listView.getChildAt(index - firstVisible), listView);
                            }
                        }
                    }
                    break;
                default:
            }

            return true;
        }
    });
    public TextView searchHint;
    public EditText searchInput;
    /**
     * Filters once per edit in afterTextChanged; the other two callbacks are required by
     * TextWatcher and do nothing.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence query, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence query, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable query) {
            // An empty query restores the full list. appAdapter goes back to allApps, filtering is
            // turned off, and the sections are rebuilt from the three recency lists, since
            // showGroupHeaders adds sections only when the list of sections is empty.
            if (query.toString().equals("")) {
                footerView.setVisibility(View.VISIBLE);
                appAdapter.items = allApps;
                appAdapter.filtering = false;
                groupAdapter.sections.clear();
                showGroupHeaders();
            } else {
                footerView.setVisibility(View.GONE);
                List<AppInfo2> foundApps = new ArrayList<>();
                for (AppInfo2 pkgItem : allApps) {
                    // Matching ignores case. For the label Camera and the query me, pos is 2 and
                    // displayLabel becomes Ca, a decoded marker, me, a second marker, then ra.
                    // Labels without a match get their plain label back, so an earlier highlight
                    // does not linger.
                    int pos = pkgItem.label.toLowerCase().indexOf(query.toString().toLowerCase());
                    if (-1 != pos) {
                        pkgItem.displayLabel = pkgItem.label.substring(0, pos) + StringDecoder.decode("")
                                + pkgItem.label.substring(pos, pos + query.length()) + StringDecoder.decode("") + pkgItem.label.substring(pos + query.length());
                        foundApps.add(pkgItem);
                    } else {
                        pkgItem.displayLabel = pkgItem.label;
                    }
                }
                // A query that matches nothing falls back to showing every app instead of an empty
                // list.
                if (foundApps.size() <= 0) {
                    appAdapter.items = allApps;
                    appAdapter.filtering = false;
                    groupAdapter.sections.clear();
                    showGroupHeaders();
                } else {
                    appAdapter.items = foundApps;
                    appAdapter.filtering = true;
                    // The recency sections are filtered separately from the flat list, using
                    // String.contains on the raw label, so this part matches the case exactly.
                    List<AppInfo2> unusedItems = new ArrayList<>();
                    List<AppInfo2> useOlderItems = new ArrayList<>();
                    List<AppInfo2> useRecentItems = new ArrayList<>();
                    for (AppInfo2 item2 : unusedApps) {
                        if (item2.label.contains(query.toString())) {
                            unusedItems.add(item2);
                        }
                    }
                    for (AppInfo2 item2 : weekOldApps) {
                        if (item2.label.contains(query.toString())) {
                            useOlderItems.add(item2);
                        }
                    }
                    for (AppInfo2 item2 : recentApps) {
                        if (item2.label.contains(query.toString())) {
                            useRecentItems.add(item2);
                        }
                    }
                    // Sections are rebuilt in the same order as in showGroupHeaders, and an empty
                    // group gets no header.
                    groupAdapter.sections.clear();
                    if (unusedItems.size() > 0) {
                        groupAdapter.addSection(getString(R.string.a0a), new AppGroupAdapter(getActivity(), unusedItems));
                    }
                    if (useOlderItems.size() > 0) {
                        groupAdapter.addSection(getString(R.string.ws), new AppGroupAdapter(getActivity(), useOlderItems));
                    }
                    if (useRecentItems.size() > 0) {
                        groupAdapter.addSection(getString(R.string.h6), new AppGroupAdapter(getActivity(), useRecentItems));
                    }
                }
            }

            // Both adapters are notified because which one is attached to listView depends on
            // sortMode.
            appAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
        }
    };
    public final ScanHelper.Callback cleanCallback = new ScanHelper.Callback() {
    };

    /**
     * getItemAtPosition returns other objects for the footer and section headers, so only AppInfo2
     * rows open a CleanDialog. The dialog is not shown while the activity is finishing, so no
     * window opens on a closing activity.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object data = parent.getItemAtPosition(position);
            if (data instanceof AppInfo2) {
                AppInfo2 pkgItem = (AppInfo2) data;
                CleanDialog dialog = new CleanDialog(
                        requireActivity(), pkgItem, cleanCallback, AppListFragment.this
                );
                dialog.accessDenied = accessDenied;
                dialog.listener = dialogCallback;
                if (!requireActivity().isFinishing()) {
                    dialog.show();
                }
            }
        }
    };
    public final CleanDialog.Listener dialogCallback = new CleanDialog.Listener() {
    };
    /**
     * Called from packageReceiver on the main thread. It keeps the lists up to date on installs
     * and removals and posts EventBus events about them.
     */
    public PackageListener packageListener = new PackageListener() {
        @Override
        public void onPackageRemove(String dataString) {
            // The broadcast data string is split on a decoded separator, and element 1 is taken as
            // the package name.
            String[] parts = dataString.split(StringDecoder.decode(""));
            // Removal works on appAdapter.items, which is allApps unless a search is active. It
            // drops every entry with that package name and keeps the last one removed for the
            // events.
            Iterator<AppInfo2> iterator = appAdapter.items.iterator();
            AppInfo2 removed = null;
            while (iterator.hasNext()) {
                AppInfo2 pkgItem = iterator.next();
                if (pkgItem.packageName.equals(parts[1])) {
                    iterator.remove();
                    removed = pkgItem;
                }
            }
            // The recency lists, adapters and summary are updated, and RemoveEvent and ChangeEvent
            // posted, only when something was removed, so removing an unlisted package causes no
            // redraw.
            if (removed != null) {
                RemoveEvent removeEvent = new RemoveEvent();
                removeEvent.item = removed;
                EventBus.getDefault().post(removeEvent);
                unusedApps.remove(removed);
                weekOldApps.remove(removed);
                recentApps.remove(removed);
                groupAdapter.notifyDataSetChanged();
                appAdapter.notifyDataSetChanged();
                updateSummary();
                ChangeEvent event = new ChangeEvent();
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void onPackageAdd(String dataString) {
            // Announces the new package at once with PackageAddedEvent. It then loads the details
            // on a PackageLoaderThread, which adds the app to allApps and posts ListChangedEvent
            // so the list is re-sorted on the main thread.
            String packageName = dataString.split(StringDecoder.decode(""))[1];
            PackageAddedEvent addedEvent = new PackageAddedEvent();
            addedEvent.packageName = packageName;
            EventBus.getDefault().post(addedEvent);
            new PackageLoaderThread(packageName).start();
        }
    };
    /**
     * Current sort: 0 size, 1 grouped by recency, 2 update time, 3 name (the default), 4 total
     * size. These values match applySort and the index order of optionStrings.
     */
    public int sortMode = 3;
    public final List<String> sortOptions = new ArrayList<>();
    public SortPopup sortPopup;
    public TextView sizeText;
    /**
     * Backup progress state, set by backupApps and reset by the StateHolder handler: the item
     * count, the total bytes, the bytes copied so far and the index of the last finished item.
     */
    public int totalCount;
    public long totalSize;
    public long processedBytes;
    public int currentIndex;
    public ProgressBar progressBar;
    public TextView countText;
    public TextView percentText;
    /**
     * Non-cancelable dialog built in onActivityCreated. Its views show either copy progress or the
     * final result.
     */
    public Dialog progressDialog;

    public TextView detailText;
    public TextView summaryText;
    public PackageReceiver packageReceiver;
    /**
     * Stored in onAttach as the activity's first cancellable. It clears
     * GetPermissionBackActivity.resultPending. When the launching intent carries a given extra, it
     * opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an
     * existing MainActivity.
     */
    public ManageAppActivity.Cancellable backCallback = new ManageAppActivity.Cancellable() {
        public void cancel() {
            GetPermissionBackActivity.resultPending = false;
            if (getActivity().getIntent().hasExtra(StringDecoder.decode(""))) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    };
    /**
     * Rows of string fields with the uid in column 3 and byte counts in columns 5 and 7. uiHandler
     * message 1 and the ValueHolder handler both sum those two columns for each app.
     */
    public List<String[]> appInfoRows;

    /**
     * Starts a backup of the given apps when storage access is available. Below API 23 no runtime
     * grant is needed; otherwise DeviceUtils must report the decoded permission as granted. It
     * records totals for the progress display, posts an ItemHolder that EventBus delivers to
     * onEventAsync on a background thread, and switches the dialog to its progress views. Without
     * the permission, it requests two permissions with request code 1 and stores the list in
     * ManageAppActivity.pendingApps.
     */
    public void backupApps(List<AppInfo2> apps) {
        if (Build.VERSION.SDK_INT < 23
                || DeviceUtils.checkPermissionGranted(getContext(), StringDecoder.decode(""))) {
            pendingApps = apps;
            totalCount = apps.size();
            // totalSize is the sum of the apps' sizes and is the divisor for the percentage in the
            // TimestampHolder2 handler; for apps of 30 MB and 70 MB it is 100 MB.
            long size = 0L;
            for (AppInfo2 item : apps) {
                size += item.size;
            }
            totalSize = size;
            currentIndex = 0;
            EventBus.getDefault().post(new ItemHolder(apps));
            sizeText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            summaryText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            if (!getActivity().isFinishing()) {
                progressBar.setProgress(0);
            }
            percentText.setText(StringDecoder.decode(""));
            // Shows the first app's label, since index 0 is copied first; later labels come from
            // the PositionHolder handler.
            updateScanText(0);
            if (!getActivity().isFinishing()) {
                // A failure to show the dialog is only logged, and the copy already posted goes on
                // regardless.
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Permissions are requested only when the host is a ManageAppActivity; from any other host
        // the call does nothing.
        if (getActivity() != null && getActivity() instanceof ManageAppActivity) {
            PermissionCompat.requestPermissions(getActivity(),
                    new String[]{StringDecoder.decode(""),
                            StringDecoder.decode("")}, 1);
            ((ManageAppActivity) getActivity()).pendingApps = apps;
        }
    }

    /**
     * Chooses between cleanedPanel and the list for the current mode. In recency mode with usage
     * access, the saved prefs time decides. Under one day, one to two days, and two to three days
     * each set dateText from string ot with a different argument, and three days or more shows the
     * list. For example, a time 36 hours old takes the second branch. A zero time also keeps the
     * panel up.
     */
    public final void updateVisibility() {
        if (sortMode == 1) {
            if (PrefsHelper2.isUsageStatsAllowed(getActivity())) {
                long now = System.currentTimeMillis();
                cleanedPanel.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listEmptyView.setVisibility(View.GONE);
                hintPanel.setVisibility(View.GONE);
                cleanedContainer.setVisibility(View.VISIBLE);
                long savedTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                if (savedTime <= 0) {
                    ViewLogUtils.setHtmlText(getResources(), R.string.ot, new Object[]{StringDecoder.decode("")}, dateText);
                } else {
                    long elapsed = now - savedTime;
                    if (elapsed < TimeUnit.DAYS.toMillis(1)) {
                        ViewLogUtils.setHtmlText(getResources(), R.string.ot, new Object[]{StringDecoder.decode("")}, dateText);
                    } else if (elapsed < TimeUnit.DAYS.toMillis(2)) {
                        ViewLogUtils.setHtmlText(getResources(), R.string.ot, new Object[]{StringDecoder.decode("")}, dateText);
                    } else if (elapsed < TimeUnit.DAYS.toMillis(3)) {
                        ViewLogUtils.setHtmlText(getResources(), R.string.ot, new Object[]{StringDecoder.decode("")}, dateText);
                    } else {
                        cleanedPanel.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Recency grouping needs usage access, so without it the panel replaces the list.
                cleanedPanel.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listEmptyView.setVisibility(View.GONE);
            }
        } else {
            // With accessDenied, the size modes 0 and 4 also show the panel; every other case
            // shows the list.
            if (accessDenied && (sortMode == 0 || sortMode == 4)) {
                cleanedPanel.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listEmptyView.setVisibility(View.GONE);
            } else {
                cleanedPanel.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the screen after a load or a message 0. It clears every checkbox, sorts and picks
     * the adapter for sortMode, updates the summary and posts AppListUpdateTask. The flat adapter
     * is used whenever usage access is missing, even in mode 1. Both branches hide the search
     * placeholder and show the list container, so an empty load still leaves the list visible.
     */
    public void refreshList() {
        appCount = allApps.size();
        for (AppInfo2 pkgItem : allApps) {
            pkgItem.checked = false;
        }
        appAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
        updateVisibility();

        if (appCount != 0) {
            searchContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);
            headerBar.setVisibility(View.VISIBLE);
            // Sorting before setAdapter means the first draw already shows the chosen order.
            applySort(sortMode);
            showGroupHeaders();
            if (PrefsHelper2.isUsageStatsAllowed(getContext())) {
                if (sortMode == 1) {
                    listView.setAdapter(groupAdapter);
                    groupAdapter.notifyDataSetChanged();
                } else {
                    appAdapter.sortMode = sortMode;
                    listView.setAdapter(appAdapter);
                    appAdapter.notifyDataSetChanged();
                }
            } else {
                appAdapter.sortMode = sortMode;
                listView.setAdapter(appAdapter);
                appAdapter.notifyDataSetChanged();
            }
            updateSummary();
            footerView.setVisibility(View.VISIBLE);
            CleanApp.instance.otherApps = otherApps;
            AppListUpdateTask event = new AppListUpdateTask();
            new ArrayList<>(allApps);
            EventBus.getDefault().post(event);
            return;
        }
        if (appCount == 0) {
            footerView.setVisibility(View.VISIBLE);
            CleanApp.instance.otherApps = otherApps;
            appAdapter.notifyDataSetChanged();
            searchContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);
            headerBar.setVisibility((View.VISIBLE));
            updateSummary();
            AppListUpdateTask event = new AppListUpdateTask();
            new ArrayList<>(allApps);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Sorts the shown list in place with the Collator of the default locale. Equal labels give 0,
     * and a first label that collates later gives 1. Only when the first label collates earlier
     * are both labels stripped with DisplayUtils.stripControlChars and a decoded pattern and
     * compared again; for Maps against Zoom that second compare returns -1. An exception while
     * comparing leaves 0. Lists of 0 or 1 items are left alone.
     */
    public final void sortByName() {
        if (appAdapter.items.size() > 1) {
            Collections.sort(appAdapter.items,
                    new Comparator() {
                        final Collator collator = Collator.getInstance();

                        @Override
                        public int compare(Object arg1, Object arg2) {
                            AppInfo2 pkgItem1 = (AppInfo2) arg1;
                            AppInfo2 pkgItem2 = (AppInfo2) arg2;
                            int result = 0;
                            try {
                                if (collator.compare(pkgItem1.label, pkgItem2.label) <= 0) {
                                    if (collator.compare(pkgItem1.label, pkgItem2.label) == 0) {
                                        result = 0;
                                    } else {
                                        String label1 = DisplayUtils.stripControlChars(pkgItem1.label).replaceAll(StringDecoder.decode(""), "");
                                        String label2 = DisplayUtils.stripControlChars(pkgItem2.label).replaceAll(StringDecoder.decode(""), "");
                                        if (collator.compare(label1, label2) < 0) {
                                            result = -1;
                                        } else if (collator.compare(label1, label2) == 0) {
                                            result = 0;
                                        } else {
                                            if (collator.compare(label1, label2) > 0) {
                                                result = 1;
                                            } else {
                                                result = 0;
                                            }
                                        }
                                    }
                                } else {
                                    result = 1;
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                            return result;
                        }
                    }
            );
        }
    }

    /**
     * Largest first: a positive size difference returns -1, so 300 MB sorts before 100 MB, and
     * equal sizes return 0.
     */
    public final void sortBySize() {
        if (appAdapter.items.size() > 1) {
            Collections.sort(appAdapter.items,
                    new Comparator() {
                        @Override
                        public int compare(Object arg1, Object arg2) {
                            AppInfo2 pkgItem1 = (AppInfo2) arg1;
                            AppInfo2 pkgItem2 = (AppInfo2) arg2;
                            long size1 = pkgItem1.size;
                            long size2 = pkgItem2.size;
                            int result = 0;
                            try {
                                long diff = size1 - size2;
                                if (diff > 0) {
                                    result = -1;
                                } else if (diff < 0) {
                                    result = 1;
                                } else {
                                    result = 0;
                                }
                            } catch (Exception e) {
                                // ignored
                            }
                            return result;
                        }
                    }
            );
        }
    }

    /**
     * Builds the whole screen after onCreateView has set rootView. getArguments must not be null,
     * since args.getInt is called without a check. It reads the starting sort mode, sets up the
     * search box, progress dialog, footer and sort popup, registers for EventBus events and
     * package broadcasts, and applies a start flag from the launching intent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // accessDenied is decided before appAdapter and CleanDialog copy it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!PrefsHelper2.isUsageStatsAllowed(CleanApp.instance.getApplicationContext())) {
                accessDenied = true;
            }
        }

        groupAdapter = new SectionAdapter(getActivity());
        unusedApps = new ArrayList<>();
        weekOldApps = new ArrayList<>();
        recentApps = new ArrayList<>();
        // The new load has not finished yet; the FlagHolder handler clears this flag.
        pendingScan = true;
        needsSizeScan = false;
        needsUpdate = false;
        Bundle args = getArguments();
        int startValue = args.getInt(StringDecoder.decode(""));
        // An argument value of 1 opens the recency view directly; otherwise the saved mode is
        // used, default 3. On API 23 and later, mode 4 becomes 3 because the option list there has
        // only four entries, indexes 0 to 3.
        if (startValue == 1) {
            sortMode = 1;
        } else {
            sortMode = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 3);
            int currentSdk = Build.VERSION.SDK_INT;
            if (currentSdk >= 23 && sortMode == 4) {
                sortMode = 3;
            }
        }
        searchContainer = rootView.findViewById(R.id.a8m);
        listContainer = rootView.findViewById(R.id.kh);
        noPermissionView = rootView.findViewById(R.id.a95);
        headerBar = rootView.findViewById(R.id.l4);
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // and this method can run again for the same fragment. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        headerBar.setVisibility(View.GONE);
        searchContainer.setVisibility(View.VISIBLE);
        searchContainer.setOnClickListener(null);
        listContainer.setVisibility(View.GONE);
        noPermissionView.setVisibility(View.GONE);
        searchHint = searchContainer.findViewById(R.id.a8n);
        searchInput = noPermissionView.findViewById(R.id.a92);
        try {
            // Sets a private TextView field, whose name is a decoded string, to drawable e5
            // through reflection. If the field is absent on this platform version, the exception
            // is only logged and the input keeps its default.
            Field declaredField = TextView.class.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            declaredField.set(searchInput, R.drawable.e5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        searchInput.addTextChangedListener(searchWatcher);
        Context context = requireContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.d6, null);
        // The dialog's child views are kept in fields, so the event handlers on the main thread
        // can update them without lookups.
        progressDialog = new BaseDialog(requireActivity(), R.style.jc);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressBar = dialogView.findViewById(R.id.a51);
        countText = dialogView.findViewById(R.id.ae4);
        percentText = dialogView.findViewById(R.id.ae5);
        sizeText = dialogView.findViewById(R.id.ae2);
        detailText = dialogView.findViewById(R.id.ae3);
        summaryText = dialogView.findViewById(R.id.fu);
        totalCount = 0;
        summaryText.setOnClickListener(new DismissClickListener2(this));
        listContainer.setOnClickListener(new SearchOpenListener(this));
        View backView = noPermissionView.findViewById(R.id.hq);
        backView.setOnClickListener(new SearchClearListener(this));
        listView = requireView().findViewById(R.id.ai6);
        // The footer is inflated with listView as parent so its layout params fit, and false keeps
        // it detached until addFooterView attaches it. It stays hidden until refreshList shows it.
        footerView = layoutInflater.inflate(R.layout.l8, listView, false);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(itemClickListener);
        // appAdapter starts over allApps. The search watcher later sets appAdapter.items back to
        // allApps itself, and in that state every sort reorders allApps in place.
        appAdapter = new AppListAdapter(getActivity(), this.allApps);
        appAdapter.accessDenied = accessDenied;
        appAdapter.sortMode = sortMode;
        listView.setAdapter(appAdapter);
        requireView().findViewById(R.id.dz).setOnClickListener(new RefreshClickListener(this));
        requireView().findViewById(R.id.ai5).setOnClickListener(new SortClickListener(this));

        View warnRoot = footerView.findViewById(R.id.a61);
        warnRoot.setOnClickListener(new HintClickListener(this));
        ImageView iconView = footerView.findViewById(R.id.a4e);
        iconView.setImageResource(R.drawable.os);
        TextView titleView = footerView.findViewById(R.id.cr);
        titleView.setText(R.string.jy);
        TextView subtitleView = footerView.findViewById(R.id.cn);
        subtitleView.setText(R.string.j5);
        View downloadView = footerView.findViewById(R.id.ku);
        downloadView.setVisibility(View.VISIBLE);
        downloadView.setOnClickListener(new DownloadClickListener(this));
        sortModeText = rootView.findViewById(R.id.age);
        ImageView sortIcon = rootView.findViewById(R.id.l5);
        sortIcon.setImageDrawable(DrawableInflater.inflate(requireActivity(), R.xml.a5));
        headerBar.setOnClickListener(new HeaderClickListener(this));
        // Below API 23 a fifth option, for mode 4, is offered; from 23 on there are only four,
        // which is why mode 4 was mapped to 3 above.
        final String[] optionStrings;
        if (Build.VERSION.SDK_INT < 23) {
            optionStrings = new String[]
                    {
                            getContext().getResources().getString(R.string.a3x),
                            getContext().getResources().getString(R.string.a3t),
                            getContext().getResources().getString(R.string.a3r),
                            getContext().getResources().getString(R.string.a3v),
                            getContext().getResources().getString(R.string.a3p)
                    };
        } else {
            optionStrings = new String[]
                    {
                            getContext().getResources().getString(R.string.a3x),
                            getContext().getResources().getString(R.string.a3t),
                            getContext().getResources().getString(R.string.a3r),
                            getContext().getResources().getString(R.string.a3v)
                    };
        }
        sortOptions.addAll(Arrays.asList(optionStrings));
        final StringListAdapter adapter = new StringListAdapter(getContext(), sortOptions);
        adapter.items = sortOptions;
        if (adapter.items.size() <= 0) {
            adapter.items.size();
        }
        try {
            // A saved index out of range throws ArrayIndexOutOfBoundsException and falls back to
            // option 3; for example, a saved 4 on API 26 shows option 3.
            int savedMode = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 3);
            sortModeText.setText(optionStrings[savedMode]);
        } catch (Exception e) {
            sortModeText.setText(optionStrings[3]);
        }
        sortPopup = new SortPopup(getContext());
        sortPopup.listView.setAdapter(adapter);
        sortPopup.listener = this;
        appInfoRows = new ArrayList<>();
        listEmptyView = rootView.findViewById(R.id.es);
        cleanedPanel = rootView.findViewById(R.id.a5_);
        hintPanel = rootView.findViewById(R.id.a59);
        cleanedContainer = rootView.findViewById(R.id.im);
        dateText = rootView.findViewById(R.id.in);
        hintPanel.findViewById(R.id.p6).setOnClickListener(new EmptyClickListener(this));
        // Listens for two package actions with a data scheme, all given as decoded strings;
        // onDestroyView unregisters the receiver.
        packageReceiver = new PackageReceiver(packageListener);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(""));
        packageFilter.addAction(StringDecoder.decode(""));
        packageFilter.addDataScheme(StringDecoder.decode(""));
        requireContext().registerReceiver(packageReceiver, packageFilter);
        Intent startIntent = requireActivity().getIntent();
        // A nonzero start flag together with a second extra reports usage code 3, shows option 1
        // as the sort label and saves 1 under the decoded key. sortMode itself is not changed
        // here.
        int startFlag = startIntent.getIntExtra(StringDecoder.decode(""), 0);
        if (startFlag != 0 && startIntent.hasExtra(StringDecoder.decode(""))) {
            getActivity();
            UsageReporter.reportUsage(3);
            sortModeText.setText(getContext().getResources().getString(R.string.a3t));
            CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), 1).apply();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) args.getInt(StringDecoder.decode(""), -1);
        // Requires the host to be a ManageAppActivity, since any other activity makes this cast
        // throw ClassCastException. The callback goes into slot 0 of its cancellables array.
        ManageAppActivity backTarget = (ManageAppActivity) activity;
        backTarget.cancellables[0] = backCallback;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fa, parent, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GetPermissionBackActivity.resultPending = false;
        // Unregisters from EventBus and drops all pending uiHandler messages, so a late
        // storage-stats update cannot reach the views of a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that is swallowed here. The progress dialog is cancelled so that its
        // window does not outlive the view.
        try {
            requireContext().unregisterReceiver(this.packageReceiver);
        } catch (Exception ignored) {

        }
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * EventBus calls onEventAsync methods on a background thread, so this copying never blocks the
     * UI. For each app, it copies the installed APK file into a folder under external storage and
     * names the copy from the app label, a decoded separator and the version name. It then reports
     * progress or stops with a result state. It does nothing while the activity is finishing or
     * when the list is null.
     */
    public void onEventAsync(final ItemHolder event) {
        if (!requireActivity().isFinishing() && event.items != null) {
            final StateHolder finishedEvent = new StateHolder();
            final TimestampHolder2 bytesEvent = new TimestampHolder2();
            final PositionHolder progressEvent = new PositionHolder();
            // State 0 means the run completed. The loop replaces it with 1 or 2 and returns early
            // when an item's path fails the checks below.
            finishedEvent.state = 0;
            int size = event.items.size();
            for (int index = 0; index < size; index++) {
                AppInfo2 item = event.items.get(index);

                Context context = requireContext();
                String appName = item.packageName;
                int storageFlag = StorageUtils.storageFlag;

                String dirName = StringDecoder.decode("");
                String backupsDir = ViewLogUtils.appendThree(
                        new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()),
                        File.separator, dirName, File.separator);

                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(appName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Ignored.
                }
                // destPath stays empty when the package is no longer found or the target file
                // cannot be created.
                String destPath = "";
                if (packageInfo != null) {
                    StringBuilder builder = ViewLogUtils.newBuilderWith(backupsDir)
                            .append(packageInfo.applicationInfo.loadLabel(packageManager)).append(StringDecoder.decode(""));
                    String filePath = ViewLogUtils.appendTwo(builder, packageInfo.versionName, "");
                    File srcFile = new File(packageInfo.applicationInfo.sourceDir);
                    File backupsDirFile = new File(backupsDir);
                    // mkdirs also creates any missing parent folders. Its result is not checked,
                    // so a failure shows up when the file is created.
                    if (!backupsDirFile.exists()) {
                        backupsDirFile.mkdirs();
                    }
                    File dstFile = new File(filePath);
                    boolean created;
                    try {
                        // An existing backup with the same name is reused, and FileOutputStream
                        // truncates it before the copy overwrites it.
                        if (!dstFile.exists()) {
                            dstFile.createNewFile();
                        }
                        created = true;
                    } catch (IOException e) {
                        created = false;
                    }
                    if (created) {
                        BufferedInputStream in = null;
                        BufferedOutputStream out = null;
                        try {
                            in = new BufferedInputStream(new FileInputStream(srcFile));
                            out = new BufferedOutputStream(new FileOutputStream(dstFile));
                            // Copies in 256 KiB (262,144-byte) chunks until read returns -1 at the
                            // end of the file; each pass writes only the bytes actually read.
                            byte[] buffer = new byte[256 * 1024];
                            for (int bytes = in.read(buffer); bytes > 0; bytes = in.read(buffer)) {
                                out.write(buffer, 0, bytes);
                            }
                        } catch (IOException e) {
                            Analytics.logError(StringDecoder.decode(""), StringDecoder.decode(""), e);
                            e.printStackTrace();
                        } finally {
                            // out is closed first so its buffer is flushed. Each close has its own
                            // try, so one failure does not leave the other stream open.
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // the path is kept even when copying failed
                        destPath = filePath;
                    }
                }

                // On success, the item posts its size for the percentage and its index for the
                // next label, is marked backed up with its path, and is posted in a ResultHolder.
                // The same two progress event objects are reused for every item.
                if (destPath.contains(StringDecoder.decode(""))) {
                    bytesEvent.timestamp = item.size;
                    progressEvent.position = index;
                    EventBus.getDefault().post(bytesEvent);
                    EventBus.getDefault().post(progressEvent);
                    item.backupPath = destPath;
                    item.backedUp = true;
                    item.copied = true;
                    final ResultHolder resultEvent = new ResultHolder();
                    resultEvent.result = item;
                    EventBus.getDefault().post(resultEvent);
                } else if (destPath.toLowerCase().contains(StringDecoder.decode(""))) {
                    finishedEvent.state = 1;
                    EventBus.getDefault().post(finishedEvent);
                    return;
                } else {
                    finishedEvent.state = 2;
                    EventBus.getDefault().post(finishedEvent);
                    return;
                }
            }
            // After the loop, finishedEvent still holds state 0, so the StateHolder handler shows
            // the completion text. The 500 ms sleep runs on this background thread, not on the UI
            // thread.
            SystemClock.sleep(500);
            EventBus.getDefault().post(finishedEvent);
        }
    }

    /**
     * Runs after PackageLoaderThread adds an app, and re-sorting by the current mode puts the new
     * app in its place. The null check covers events that arrive before onActivityCreated has
     * built the adapter.
     */
    public void onEventMainThread(ListChangedEvent event) {
        if (appAdapter != null) {
            applySort(sortMode);
            appAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates what may have changed while the screen was away. It loads or shows an ad at most
     * once per remote timeout, picks up newly granted usage access and starts a size scan, waits
     * for the activity's load when one is pending, polls for uninstalled apps when asked, and
     * re-sorts if a package was added.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetPermissionBackActivity.resultPending = false;
        if (isAdded() && !CleanApp.isPremium) {
            long lastAdTimeout = RemoteConfig.getInstance().connectTimeoutMs.getValue();
            long currentTimeMillis = System.currentTimeMillis();
            // An ad is requested on the first resume, or when more than connectTimeoutMs has
            // passed since the last request. For example, with 60000 ms a resume 45 s later does
            // nothing.
            if ((lastAdLoadTime == 0) || ((currentTimeMillis - lastAdLoadTime) > lastAdTimeout)) {
                lastAdLoadTime = currentTimeMillis;
                final NSAdLoader newAdLoader = new NSAdLoader(requireContext(), StringDecoder.decode(""));
                // A loader that already holds an ad shows it now; otherwise loadAd starts a load,
                // and nothing is shown on this resume.
                if (newAdLoader.isLoaded()) {
                    final NativeAdViewHolder nativeAd = newAdLoader.getAd();
                    if (!CleanApp.isPremium && getFragmentManager() != null && nativeAd != null) {
                        int adLayout = R.layout.gp;
                        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.wn);
                        LayoutInflater inflater = getLayoutInflater();
                        // Ads of type AdNetwork.FB use layout go instead of gp.
                        if (nativeAd.getAdType() == AdNetwork.FB) {
                            adLayout = R.layout.go;
                        }
                        NSNativeAdView adView = (NSNativeAdView) inflater.inflate(adLayout, container, false);
                        // Old ad views are removed first, so repeated resumes replace the ad
                        // instead of stacking them.
                        container.removeAllViews();
                        adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
                        adView.titleView = (TextView) adView.findViewById(R.id.bm);
                        adView.iconView = adView.findViewById(R.id.ad_icon);
                        adView.bodyView = (TextView) adView.findViewById(R.id.bb);
                        adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
                        adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
                        adView.advertiserView = (TextView) adView.findViewById(R.id.bt);
                        adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
                        adView.advertiserView = (TextView) adView.findViewById(R.id.b9);
                        container.addView(nativeAd.createView(adView));
                        rootView.findViewById(R.id.kk).setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                    }
                } else {
                    newAdLoader.loadAd();
                }
            }
        }
        Context context = CleanApp.instance;
        boolean canAccessUsageStats = PrefsHelper2.isUsageStatsAllowed(context);
        // Access granted while the screen was away clears accessDenied on both the fragment and
        // the adapter.
        if (canAccessUsageStats) {
            if (accessDenied) {
                accessDenied = false;
                appAdapter.accessDenied = false;
            }
            int sdk = Build.VERSION.SDK_INT;
            // Below API 23, LegacyScanTask runs. On API 26 and later, a StorageStatsTask runs on a
            // copy of allApps, but only after the first load has finished and no stats pass has
            // started. API 23 to 25 start neither.
            if (sdk < 23) {
                TaskRunner.execute(new LegacyScanTask(this));
            } else {
                if (!pendingScan && !sortDone && sdk >= 26) {
                    ArrayList applications = new ArrayList(allApps);
                    TaskRunner.execute(new StorageStatsTask(this, applications));
                }
            }
        }
        updateVisibility();
        if (pendingScan) {
            appCount = 0;
            // While a load is pending, this thread polls every 50 ms until the activity's
            // pendingLoad flag is set, then posts PlaceholderHolder.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            while (!((ManageAppActivity) requireActivity()).pendingLoad) {
                                SystemClock.sleep(50);
                            }
                            EventBus.getDefault().post(new PlaceholderHolder());
                        }
                    }
            ).start();
        }
        if (needsSizeScan) {
            // Every 3 seconds, checks sizeScanQueue for packages no longer installed, adds each to
            // doneList once, and posts ProgressEvent(2, doneList, totalCount, finished). It stops
            // when the pass count reaches totalCount minus the removed count plus 1. With 3 apps
            // and none removed that is 4 passes; if all 3 are gone on the first pass, 1 ≥ 1 ends
            // it at once.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int totalCount = sizeScanQueue.size();
                                int progress = 0;
                                boolean keepGoing = true;
                                List<AppInfo2> doneList = new ArrayList<>();
                                while (keepGoing) {
                                    for (AppInfo2 pkgItem : sizeScanQueue) {
                                        if (getActivity() != null && !StorageUtils.isPackageInstalled(ActivityThread.currentApplication(), pkgItem.packageName)) {
                                            Iterator item = doneList.iterator();
                                            boolean found = false;
                                            while (item.hasNext()) {
                                                AppInfo2 tmpItem = (AppInfo2) item.next();
                                                if (tmpItem != null && tmpItem.packageName.equals(pkgItem.packageName)) {
                                                    found = true;
                                                }
                                            }
                                            if (!found) {
                                                doneList.add(pkgItem);
                                            }
                                        }
                                    }
                                    progress++;
                                    if (progress >= totalCount - doneList.size() + 1) {
                                        keepGoing = false;
                                    }
                                    EventBus.getDefault().post(new ProgressEvent(2, doneList, totalCount, !keepGoing));
                                    SystemClock.sleep(3000);
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
            ).start();
        }
        if (needsUpdate) {
            applySort(sortMode);
            appAdapter.notifyDataSetChanged();
            needsUpdate = false;
        }
        // needsSizeScan is reset on every resume, so one request starts at most one polling
        // thread.
        needsSizeScan = false;
    }

    /**
     * Runs the sort for the given mode; any other value leaves the list as it is.
     */
    public final void applySort(int type) {
        switch (type) {
            case 0:
                // sort by size
                sortBySize();
                break;
            case 1:
                // group by recency
                regroupApps();
                break;
            case 2:
                // sort by date
                sortByUpdateTime();
                break;
            case 3:
                sortByName();
                break;
            case 4:
                sortByTotalSize();
                break;
            default:
        }
    }

    /**
     * Newest update first: a larger lastUpdateTime returns -1.
     */
    public final void sortByUpdateTime() {
        if (appAdapter.items.size() > 1) {
            Collections.sort(appAdapter.items, new Comparator() {
                @Override
                public int compare(Object arg1, Object arg2) {
                    AppInfo2 pkgItem1 = (AppInfo2) arg1;
                    AppInfo2 pkgItem2 = (AppInfo2) arg2;
                    long time1 = pkgItem1.lastUpdateTime;
                    long time2 = pkgItem2.lastUpdateTime;
                    int result = 0;
                    try {
                        long diff = time1 - time2;
                        if (diff > 0) {
                            result = -1;
                        } else if (diff < 0) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } catch (Exception ex) {
                        // ignored
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Regrouping by usage runs only with two or more items and when StorageUtils.isOverdue(now)
     * allows it. Section headers are added either way, from the existing lists when no regrouping
     * happened.
     */
    public final void regroupApps() {
        if (appAdapter.items.size() > 1) {
            long now = System.currentTimeMillis();
            if (StorageUtils.isOverdue(now)) {
                groupByLastUsed();
            }
        }
        showGroupHeaders();
    }

    /**
     * update the scan text with the label of the item at the given index
     */
    public void updateScanText(int index) {
        // Formats string da with the label at pendingApps[index]; the label is empty when no
        // backup is running. index must be below pendingApps.size().
        String template = getResources().getString(R.string.da);
        String param = "";
        if (pendingApps != null) {
            param = pendingApps.get(index).label;
        }
        countText.setText(String.format(template, param));
    }

    /**
     * adds the group headers if they haven't already been added
     */
    public final void showGroupHeaders() {
        // Because sections are added only to an empty adapter, a caller that wants new sections
        // must first clear groupAdapter.sections, as the search watcher does. The order is unused,
        // then week-old, then recent.
        boolean wasAdded = this.groupAdapter.sections.size() > 0;
        if (!wasAdded) {
            if (unusedApps.size() > 0) {
                groupAdapter.addSection(getString(R.string.a0a), new AppGroupAdapter(getActivity(), unusedApps));
            }
            if (weekOldApps.size() > 0) {
                groupAdapter.addSection(getString(R.string.ws), new AppGroupAdapter(getActivity(), weekOldApps));
            }
            if (recentApps.size() > 0) {
                groupAdapter.addSection(getString(R.string.h6), new AppGroupAdapter(getActivity(), recentApps));
            }
        }
    }

    // group by last used time
    public final void groupByLastUsed() {
        // Saves the current time under a decoded prefs key, sorts the shown list by lastUsedAt
        // ascending, then refills the three recency lists from allApps. Package names that contain
        // a decoded substring or appear in JunkPaths.cacheNames are skipped. Each list is checked
        // for the package name before adding, so a package appears in it at most once.
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        Collections.sort(appAdapter.items, new Comparator() {
            @Override
            public int compare(Object arg1, Object arg2) {
                AppInfo2 pkgItem1 = (AppInfo2) arg1;
                AppInfo2 pkgItem2 = (AppInfo2) arg2;
                return Long.compare(pkgItem1.lastUsedAt, pkgItem2.lastUsedAt);
            }
        });
        long now = System.currentTimeMillis();
        if (recentApps.size() > 0) {
            recentApps.clear();
        }
        if (weekOldApps.size() > 0) {
            weekOldApps.clear();
        }
        if (unusedApps.size() > 0) {
            unusedApps.clear();
        }
        for (AppInfo2 pkgItem : allApps) {
            if (!TextUtils.isEmpty(pkgItem.packageName)) {
                if (pkgItem.packageName.contains(StringDecoder.decode(""))) {
                    continue;
                }
                if (JunkPaths.cacheNames.contains(pkgItem.packageName)) {
                    continue;
                }
                CleanApp appContext = CleanApp.instance;
                String packageName = pkgItem.packageName;
                boolean found = false;
                long lastUseTime;
                // The usage database gives the last-use time from the first column of the first
                // result row; no row, or an empty name, gives 0.
                if (!TextUtils.isEmpty(packageName)) {
                    Cursor cursor = UsageDatabase.getInstance(appContext).getReadableDatabase()
                            .rawQuery(StringDecoder.decode(""), new String[]{packageName});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        lastUseTime = cursor.getLong(0);
                    } else {
                        lastUseTime = 0L;
                    }
                    cursor.close();
                } else {
                    lastUseTime = 0L;
                }
                long lastSeen = pkgItem.lastUsedAt;
                // A nonzero lastUsedAt within 7 days (604,800,000 ms = 7 × 86,400,000) decides the
                // group on its own: more than 3 days goes to weekOldApps, otherwise recentApps.
                // For example, a use 5 days ago lands in weekOldApps.
                if (lastSeen != 0 && now - lastSeen <= 604800000L) {
                    long elapsed = now - lastSeen;
                    if (elapsed > TimeUnit.DAYS.toMillis(3)) {
                        for (AppInfo2 pkgItem2 : weekOldApps) {
                            if (pkgItem2.packageName.equals(pkgItem.packageName)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            weekOldApps.add(pkgItem);
                        }
                    } else {
                        for (AppInfo2 pkgItem2 : recentApps) {
                            if (pkgItem2.packageName.equals(pkgItem.packageName)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            recentApps.add(pkgItem);
                        }
                    }
                    continue;
                }

                // Otherwise the database time decides, with the same bounds: up to 3 days is
                // recent, and over 3 up to 7 days is week-old. A time of 0 makes elapsed equal to
                // now, far past both bounds.
                long elapsed = now - lastUseTime;
                if (elapsed <= TimeUnit.DAYS.toMillis(3)) {
                    // recent use
                    for (AppInfo2 pkgItem2 : recentApps) {
                        if (pkgItem2.packageName.equals(pkgItem.packageName)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        recentApps.add(pkgItem);
                    }
                } else if (elapsed > TimeUnit.DAYS.toMillis(3) && elapsed <= 604800000L) {
                    // week-old items
                    for (AppInfo2 pkgItem2 : weekOldApps) {
                        if (pkgItem2.packageName.equals(pkgItem.packageName)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        weekOldApps.add(pkgItem);
                    }
                }
                for (AppInfo2 pkgItem2 : unusedApps) {
                    if (pkgItem2.packageName.equals(pkgItem.packageName)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    unusedApps.add(pkgItem);
                }
            }
        }

        // sort them
        if (recentApps.size() > 1) {
            // recentApps is put in ascending lastUsedAt order, so the oldest use comes first.
            Collections.sort(recentApps, new Comparator() {
                @Override
                public int compare(Object arg1, Object arg2) {
                    AppInfo2 pkgItem1 = (AppInfo2) arg1;
                    AppInfo2 pkgItem2 = (AppInfo2) arg2;
                    return Long.compare(pkgItem1.lastUsedAt, pkgItem2.lastUsedAt);
                }
            });
        }
    }

    /**
     * Writes the count line. It shows a decoded text when nothing is loaded, and the adapter count
     * plus a suffix when access is denied or all sizes are 0. Otherwise it shows the count plus
     * the summed size, formatted by DeviceUtils.formatMemory. Both the count and the size come
     * from the list currently shown, so an active search narrows them.
     */
    public void updateSummary() {
        TextView summaryText = listContainer.findViewById(R.id.ki);
        if (appCount == 0) {
            summaryText.setText(StringDecoder.decode(""));
        } else if (accessDenied) {
            summaryText.setText(appAdapter.getCount() + StringDecoder.decode(""));
        } else {
            long size = 0;
            List<AppInfo2> items = appAdapter.items;
            for (AppInfo2 item : items) {
                size += item.size;
            }
            if (0L == size) {
                summaryText.setText(appAdapter.getCount() + StringDecoder.decode(""));
            } else {
                summaryText.setText(appAdapter.getCount() + StringDecoder.decode("") + DeviceUtils.formatMemory(size));
            }
        }
    }

    public final void sortByTotalSize() {
        // Logs an analytics event on each call, then sorts largest first just as sortBySize does.
        // uiHandler message 1 calls it after the sizes have been recomputed.
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (appAdapter.items.size() > 1) {
            Collections.sort(appAdapter.items, new Comparator() {
                @Override
                public int compare(Object arg1, Object arg2) {
                    AppInfo2 pkgItem1 = (AppInfo2) arg1;
                    AppInfo2 pkgItem2 = (AppInfo2) arg2;
                    long size1 = pkgItem1.size;
                    long size2 = pkgItem2.size;
                    int result = 0;
                    try {
                        long diff = size1 - size2;
                        if (diff > 0) {
                            result = -1;
                        } else if (diff < 0) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Handles one app record delivered during loading. When rows exist, its size is recomputed
     * from appInfoRows using the same columns 5 and 7 as message 1. A user app is appended to the
     * shown list if no entry has the same package name; other types go to otherApps under the same
     * rule. searchHint shows string a7t with the label.
     */
    public void onEventMainThread(ValueHolder cz) {
        if (!getActivity().isFinishing()) {
            AppInfo2 item = cz.value;

            if (item == null) {
                return;
            }
            // set totalBytes
            if (appInfoRows != null && appInfoRows.size() > 0) {
                long totalBytes = 0;
                for (String[] row : appInfoRows) {
                    if (item.uid == Integer.parseInt(row[3])) {
                        totalBytes += Long.parseLong(row[7]);
                        totalBytes += Long.parseLong(row[5]);
                    }
                }
                item.size = totalBytes;
            }
            if (item.type == AppInfo2.Type.USER) {
                searchHint.setText(getString(R.string.a7t, item.label));
                boolean share = true;
                for (AppInfo2 pkgItem : appAdapter.items) {
                    if (pkgItem.packageName.equals(item.packageName)) {
                        share = false;
                        break;
                    }
                }
                if (share) {
                    appAdapter.items.add(item);
                }
                if (share) {
                    appAdapter.notifyDataSetChanged();
                }
            } else {
                boolean found = false;
                for (AppInfo2 pkgItem : otherApps) {
                    if (pkgItem.packageName.equals(item.packageName)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    searchHint.setText(getString(R.string.a7t, item.label));
                    otherApps.add(item);
                }
            }
        }
    }

    /**
     * Ends a load: refreshList shows the collected apps and pendingScan is cleared. On API 26 and
     * later, with usage access and no stats pass yet, a TaskRunner job works on a snapshot of
     * allApps and fills storage stats for apps of size 0. For each app it posts a ModelHolder and
     * a message 2, so each visible row updates as it goes. It finishes with ModelHolder(null) and
     * an empty message 2 for the final re-sort.
     */
    public void onEventMainThread(FlagHolder dz) {
        if (!requireActivity().isFinishing()) {
            if (dz.enabled) {
                sortDone = true;
            }
            refreshList();
            pendingScan = false;

            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 26) {
                Context appContext = CleanApp.instance;
                boolean canAccessUsageStats = PrefsHelper2.isUsageStatsAllowed(appContext);
                if (canAccessUsageStats && !sortDone) {
                    List<AppInfo2> copy = new ArrayList<>(allApps);
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            // sortDone is set at the start of the job, so a resume during the pass
                            // does not start a second one.
                            sortDone = true;
                            for (AppInfo2 item : copy) {
                                try {
                                    if (item.size == 0) {
                                        AppManager.fillStorageStats(item.packageName, item);
                                    }
                                    EventBus.getDefault().post(new ModelHolder(item));
                                    // indexOf returns -1 for an app removed in the meantime. That
                                    // is below any first visible position, so the handler skips
                                    // it.
                                    uiHandler.obtainMessage(2, allApps.indexOf(item)).sendToTarget();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            EventBus.getDefault().post(new ModelHolder(null));
                            // refresh the UI
                            uiHandler.sendEmptyMessage(2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds each finished item's size to processedBytes and shows the total as a percentage of
     * totalSize, capped at 100; for example, 25 MB of 100 MB gives 25%. With totalSize 0, the
     * float division gives NaN for 0 bytes, which rounds to 0, and Infinity otherwise, which
     * rounds to Integer.MAX_VALUE and is capped at 100.
     */
    public void onEventMainThread(TimestampHolder2 o) {
        if (!requireActivity().isFinishing()) {
            long bytes = o.timestamp;

            processedBytes += bytes;
            int percentage = Math.round(((float) processedBytes / (float) totalSize) * 100);
            if (percentage > 100) {
                percentage = 100;
            }
            if (!requireActivity().isFinishing()) {
                percentText.setText(ViewLogUtils.newBuilderWithInt(percentage).append(StringDecoder.decode("")).toString());
                progressBar.setProgress(percentage);
            }
        }
    }

    public void onEventMainThread(PositionHolder p) {
        if (!requireActivity().isFinishing()) {
            // Shows the next app's label once the item at the event's position has finished. With
            // 3 apps, position 1 shows the third label, and position 2, the last, changes nothing.
            currentIndex = p.position;
            if (currentIndex < this.totalCount - 1) {
                updateScanText(currentIndex + 1);
            }
        }
    }

    /**
     * Switches the dialog from progress to result. State 0 shows the count with string d9 and the
     * folder with string db and JunkPaths.storageRoot; states 1 and 2 hide sizeText and show d6 or
     * d7. A decoded prefs value can also reveal view aij. Every backup counter and pendingApps are
     * then reset, so the next backupApps starts from zero.
     */
    public void onEventMainThread(StateHolder m) {
        if (!requireActivity().isFinishing()) {
            int copyResult = m.state;
            String itemDetailFmt = getResources().getString(R.string.db);
            progressBar.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            percentText.setVisibility(View.GONE);
            summaryText.setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            String status = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
            if (status.equals(StringDecoder.decode(""))) {
                progressDialog.findViewById(R.id.aij).setVisibility(View.VISIBLE);
            }
            switch (copyResult) {
                case 0:
                    String doneText = getResources().getString(R.string.d9, totalCount);
                    String backupDir = String.format(itemDetailFmt, JunkPaths.storageRoot);
                    sizeText.setText(doneText);
                    detailText.setText(backupDir);
                    break;
                case 1:
                    sizeText.setVisibility(View.GONE);
                    detailText.setText(getResources().getString(R.string.d6));
                    break;
                case 2:
                    sizeText.setVisibility(View.GONE);
                    detailText.setText(getResources().getString(R.string.d7));
                    break;
                default:
            }
            totalSize = 0;
            processedBytes = 0;
            currentIndex = 0;
            pendingApps = null;
        }
    }

    @Override
    public void onPopupShown() {
    }

    @Override
    public void onPopupDismissed() {
    }

    /**
     * Apps of the backup in progress, set by backupApps and cleared by the StateHolder handler;
     * updateScanText reads the labels from it.
     */
    public List<AppInfo2> pendingApps;

    /**
     * Static, so it holds no implicit reference to the fragment, only the listener it is given.
     * Each of two decoded action names sends the intent's data string to the remove or the add
     * callback, and intents without data are ignored.
     */
    public static class PackageReceiver extends BroadcastReceiver {
        public PackageListener listener;

        public PackageReceiver(PackageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (StringDecoder.decode("").equals(intent.getAction())) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    listener.onPackageRemove(dataString);
                }

            }
            if (StringDecoder.decode("").equals(intent.getAction())) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    listener.onPackageAdd(dataString);
                }
            }

        }
    }

    /**
     * Both callbacks take the raw data string of the package broadcast; the fragment's
     * implementation reads the package name from it.
     */
    public interface PackageListener {
        void onPackageRemove(String dataString);

        void onPackageAdd(String dataString);
    }

    /**
     * Builds an AppInfo2 for a newly added package off the main thread. The constructor runs on
     * the calling thread and looks the package up once. run looks it up again with GET_ACTIVITIES
     * and fills in the name, update time, APK file size, version and system or user type. It asks
     * StorageUtils (below API 26) or AppManager (with usage access) for storage data, adds the
     * item to allApps if it is absent, and posts ListChangedEvent.
     */
    public class PackageLoaderThread extends Thread {
        public final String packageName;
        public PackageManager packageManager;
        public PackageInfo packageInfo;

        public PackageLoaderThread(String packageName) {
            this.packageName = packageName;
            if (packageManager == null) {
                packageManager = CleanApp.instance.getPackageManager();
            }
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            super.run();

            AppInfo2 pkgItem = new AppInfo2();
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                pkgItem.packageName = packageName;
                pkgItem.packageName = packageName;
                pkgItem.lastUpdateTime = packageInfo.lastUpdateTime;
                // The size starts at the APK file length; File.length returns 0 if the file cannot
                // be read.
                pkgItem.size = new File(packageInfo.applicationInfo.sourceDir).length();
                pkgItem.checked = false;
                String versionCode = packageInfo.versionCode + "";
                pkgItem.versionName = packageInfo.versionName;
                if (Build.VERSION.SDK_INT < 26) {
                    StorageUtils.requestPackageSize(packageName, pkgItem, packageManager);
                } else if (PrefsHelper2.isUsageStatsAllowed(CleanApp.instance.getApplicationContext())) {
                    AppManager.fillStorageStats(packageInfo.packageName, pkgItem);
                } else {
                    pkgItem.packageName = packageInfo.packageName;
                }

                int mask = ApplicationInfo.FLAG_SYSTEM;
                // Any app with ApplicationInfo.FLAG_SYSTEM set counts as SYSTEM, including updated
                // system apps, which keep that flag.
                if ((packageInfo.applicationInfo.flags & mask) > 0) {
                    // system
                    pkgItem.type = AppInfo2.Type.SYSTEM;

                } else {
                    // user app
                    pkgItem.type = AppInfo2.Type.USER;
                }
            } catch (PackageManager.NameNotFoundException nfe) {
                nfe.printStackTrace();
            }
            // If the label cannot be loaded, for example when packageInfo is still null because
            // the package has gone, the package name serves as the label.
            try {
                pkgItem.label = String.valueOf(packageInfo.applicationInfo.loadLabel(packageManager));
            } catch (Exception e) {
                pkgItem.label = packageName;
            }
            if (!allApps.contains(pkgItem)) {
                allApps.add(pkgItem);
            }

            // needsUpdate asks the next onResume to re-sort, and ListChangedEvent re-sorts now, on
            // the main thread, through onEventMainThread.
            needsUpdate = true;
            ListChangedEvent changedEvent = new ListChangedEvent();
            EventBus.getDefault().post(changedEvent);
        }
    }
}
