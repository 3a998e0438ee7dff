/*
 * Finds APK archive files on device storage on a background thread, shows them in a pinned-header
 * list split into an installed group and a not-installed group, and deletes the entries the user
 * checks. ScanThread walks three sources in turn: the app's scanned-file set, named directories
 * under each storage root, and watched cache directories. It turns each archive into an AppInfo2
 * through loadApkItem and posts an AddEvent. EventBus delivers these to the onEventMainThread
 * handlers, which edit adapter.groups directly and identify each group by header.errorCount, 0 for
 * installed and 1 for not installed. ScanDoneEvent then sorts the groups by the saved sortMode and
 * switches between the scanning, list and done views. Storage permission checks in onViewCreated,
 * onResume and the result callbacks decide whether a scan starts and whether the clean button or
 * the permission panel is shown.
 */
package app.core;

import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.button.MaterialButton;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import de.greenrobot.event.EventBus;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CleanupFragment extends BaseFragment2 {
    /**
     * Owns the list model: groups is a list of SortController, each holding a ScanState header and
     * ChildItem<AppInfo2> children; every handler here mutates groups in place and then notifies
     * the adapter itself.
     */
    public CleanerGroupAdapter adapter;
    public MaterialButton cleanButton;
    public View scanningView;
    public View doneView;
    public PinnedHeaderListView listView;
    public ViewGroup permissionView;
    /**
     * Used only to post the delayed RefreshRunnable from the clean button; onDestroy drops its
     * queue so a pending runnable cannot run after the fragment is gone.
     */
    public final Handler handler = new Handler();
    /**
     * Sort order shared by sortModeListener and the ScanDoneEvent handler: 0 default order, 1
     * time, 2 size; the 2 here is replaced in onCreateView by the saved preference, whose own
     * default is also 2.
     */
    public int sortMode = 2;
    /**
     * startScan replaces this reference each time; the old thread is only asked to stop and may
     * still post events until it next checks its running flag.
     */
    public ScanThread scanThread;
    /**
     * childPosition -1 means the group header checkbox; getChild(group, -1) returns the
     * SortController itself. A header toggle sets every child, while a single-child toggle
     * recounts the checked children to derive checkState: with 3 children, 0 checked gives 0, 2
     * checked gives 1, 3 checked gives 2.
     */
    public final CleanerGroupAdapter.CheckListener checkListener = new CleanerGroupAdapter.CheckListener() {
        @Override
        public void onCheckedChanged(View view, CleanerGroupAdapter cleanerGroupAdapter, int groupPosition, int childPosition, boolean checked) {
            // group check state: 0 none checked, 1 some checked, 2 all checked
            int result = 0;
            if (checked) {
                SortController group = (SortController) cleanerGroupAdapter.getChild(groupPosition, -1);
                if (childPosition == -1) {
                    group.checkState = 2;
                    Iterator<ChildItem<AppInfo2>> it = group.children.iterator();
                    while (it.hasNext()) {
                        it.next().checked = true;
                    }
                } else {
                    ((ChildItem) cleanerGroupAdapter.getChild(groupPosition, childPosition)).checked = true;
                    // The recount runs after this child has been updated, so the new state already
                    // includes it; checking the last unchecked child of 4 gives num 4 and state 2.
                    Iterator<ChildItem<AppInfo2>> it2 = group.children.iterator();
                    int num = 0;
                    while (it2.hasNext()) {
                        if (it2.next().checked) {
                            num++;
                        }
                    }
                    if (num == 0) {
                        result = 0;
                    } else if (num != group.children.size()) {
                        result = 1;
                    } else {
                        result = 2;
                    }
                    group.checkState = result;
                }
            } else {
                SortController group2 = (SortController) cleanerGroupAdapter.getChild(groupPosition, -1);
                if (childPosition == -1) {
                    group2.checkState = 0;
                    Iterator<ChildItem<AppInfo2>> it = group2.children.iterator();
                    while (it.hasNext()) {
                        it.next().checked = false;
                    }
                } else {
                    ((ChildItem) cleanerGroupAdapter.getChild(groupPosition, childPosition)).checked = false;
                    Iterator<ChildItem<AppInfo2>> it2 = group2.children.iterator();
                    int num = 0;
                    while (it2.hasNext()) {
                        if (it2.next().checked) {
                            num++;
                        }
                    }
                    if (num == 0) {
                        result = 0;
                    } else if (num != group2.children.size()) {
                        result = 1;
                    } else {
                        result = 2;
                    }
                    group2.checkState = result;
                }
            }
            // The adapter redraws the checkboxes first, then the button label is recomputed from
            // the new checked set.
            cleanerGroupAdapter.notifyDataSetChanged();
            updateTotalSize();
        }
    };

    public final PinnedHeaderListView.PinnedHeaderCallback headerListener = new PinnedHeaderListView.PinnedHeaderCallback() {
    };
    /**
     * Saves the chosen order under a preference key, re-sorts each group in place, then calls
     * refreshEmptyState, which performs the adapter notify that the sort methods leave out; any
     * value other than 0 to 2 only triggers the refresh.
     */
    public final ItemPopup.OnItemSelectedListener sortModeListener = new ItemPopup.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int which) {
            switch (which) {
                case 0:
                    sortMode = which;
                    CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), which).apply();
                    sortByDefault();
                    break;
                case 1:
                    sortMode = which;
                    CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), which).apply();
                    sortByTime();
                    break;
                case 2:
                    sortMode = which;
                    CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), which).apply();
                    sortBySize();
                    break;
            }
            refreshEmptyState();
        }
    };
    /**
     * False while the button shows the selected-size label, so a click asks to delete; true once
     * setCleanButtonReady has run, so a click shows the scanning view and posts RefreshRunnable
     * instead.
     */
    public boolean readyToClean = false;
    /**
     * Set to true only by cleanSelected when it empties the list; the done-view text acts as a
     * share link only while this is true.
     */
    public boolean cleanedOnce = false;
    /**
     * Tapping a child opens an ItemDialog bound to dialogListener for that entry; the finishing
     * check keeps the dialog from being shown on an activity that is closing.
     */
    public final PinnedHeaderListView.SectionClickListener itemClickListener = new PinnedHeaderListView.SectionClickListener() {
        @Override
        public void onSectionItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
            ChildItem<AppInfo2> c = (ChildItem<AppInfo2>) ((CleanerGroupAdapter) parent.getAdapter()).getChild(groupPosition, childPosition);
            ItemDialog dialog = new ItemDialog(getActivity(), c);
            dialog.host = dialogListener;
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onHeaderItemClick(AdapterView<?> parent, View view, int groupPosition, long id) {

        }
    };
    /**
     * Assigned as host to every ItemDialog opened from the list.
     */
    public ItemDialog.ActionHost dialogListener = new ItemDialog.ActionHost() {
    };

    /**
     * Builds a list entry for one archive path and returns null when the file does not exist. When
     * PackageManager can parse the archive, it fills label, package, version name, icon, system or
     * user type, installed and blocked. When it cannot, only size, modification time, path and
     * file name are set. installedPkgs is matched against package names, and checkBlocked is
     * passed through to the keyword check: the scanner passes false for the scanned-file and cache
     * passes and true for the storage-root pass.
     */
    public static AppInfo2 loadApkItem(String path, Collection installedPkgs, boolean checkBlocked) {
        List<String> blackDirNames = LocalStore.getInstance().listNames();
        AppInfo2 item = new AppInfo2();
        PackageManager pm = CleanApp.instance.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Pointing both source dirs at the archive lets loadLabel and loadIcon resolve
            // resources from the uninstalled file itself.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            String pkgName = "";
            // Label loading errors are swallowed; an empty result falls back to the file name, so
            // "/sdcard/Download/x.apk" is labelled "x.apk".
            try {
                pkgName = appInfo.loadLabel(pm).toString();
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(pkgName)) {
                item.label = new File(path).getName();
            } else {
                item.label = pkgName;
            }

            item.packageName = pkgInfo.packageName;
            item.versionName = pkgInfo.versionName;
            int versionCode = pkgInfo.versionCode;
            String version = String.valueOf(versionCode);
            item.icon = pkgInfo.applicationInfo.loadIcon(pm);
            item.lastUpdateTime = pkgInfo.lastUpdateTime;
            item.sourceDir = pkgInfo.applicationInfo.sourceDir;

            // Type comes from the FLAG_SYSTEM bit in the archive's own application flags.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                item.type = AppInfo2.Type.SYSTEM;
            } else {
                item.type = AppInfo2.Type.USER;
            }

            // installed is true only when the archive's package name is among the installed
            // package names.
            if (installedPkgs.contains(pkgInfo.packageName)) {
                try {
                    PackageInfo info = pm.getPackageInfo(pkgInfo.packageName, PackageManager.GET_SIGNATURES);
                    version = String.valueOf(info.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                item.installed = true;
            } else {
                item.installed = false;
            }

            // Existence is checked after parsing, so a file that vanished meanwhile still yields
            // null.
            File src = new File(path);
            if (!src.exists()) {
                return null;
            }

            // The parent directory path is tested first against the built-in keywords; only when
            // that fails are the LocalStore directory names consulted.
            String parentPath = src.getParentFile().getAbsolutePath();
            if (MessagingUtilsInternals.containsBlockedKeyword(parentPath)) {
                item.blocked = true;
            } else {
                item.blocked = MessagingUtils.matchesKeywordOrList(parentPath, blackDirNames, checkBlocked);
            }

            // The file's modification time overwrites the package's lastUpdateTime from above, so
            // parsed entries end up carrying the file timestamp.
            item.size = src.length();
            item.lastUpdateTime = src.lastModified();
            return item;
        } else {
            // Unparsable archive: packageName, icon, type and installed are not set on this path.
            File src = new File(path);
            if (!src.exists()) {
                return null;
            }

            item.size = src.length();
            item.lastUpdateTime = src.lastModified();
            item.sourceDir = src.getAbsolutePath();
            item.label = src.getName();
            return item;
        }
    }

    /**
     * On an empty list it shows the done view and puts the button in the ready state. Otherwise it
     * removes groups that have no children left, using Iterator.remove so the list can shrink
     * during the walk. Either way it notifies the adapter, which is why callers that sort or
     * remove items call it afterwards.
     */
    public void refreshEmptyState() {
        if (adapter.isListEmpty()) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            scanningView.setVisibility(8);
            listView.setVisibility(8);
            doneView.setVisibility(0);
            TextView textView1 = (TextView) doneView.findViewById(R.id.lf);
            cleanedOnce = false;
            textView1.setText(R.string.br);
            setCleanButtonReady();
        } else {
            Iterator<SortController> it = adapter.groups.iterator();
            while (it.hasNext()) {
                if (it.next().children.size() <= 0) {
                    it.remove();
                    continue;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums item sizes over checked children only, across all groups. For example, checked items of
     * 2 MB and 3 MB give 5 MB, formatted by DeviceUtils.formatMemory into the button label. A
     * total of 0 puts an empty string into the label. It also clears readyToClean and leaves the
     * button enabled, so a click with nothing checked reaches the toast branch.
     */
    public void updateTotalSize() {
        long size = 0;
        for (SortController group : adapter.groups) {
            long groupSize = 0;
            for (ChildItem<AppInfo2> item : group.children) {
                if (item.checked) {
                    groupSize += item.data.size;
                }
            }
            size += groupSize;
        }
        String readable;
        if (size == 0) {
            readable = "";
        } else {
            readable = DeviceUtils.formatMemory(size);
        }
        readyToClean = false;
        cleanButton.setText(getString(R.string.g0, readable));
        cleanButton.setEnabled(true);
    }

    /**
     * Shows the scanning view, then stops any live scan by clearing its flag and interrupting it
     * before starting a fresh ScanThread; exceptions from interrupt are ignored.
     */
    public void startScan() {
        scanningView.setVisibility(0);
        listView.setVisibility(8);
        doneView.setVisibility(8);
        if (scanThread != null && scanThread.getState() != Thread.State.TERMINATED) {
            scanThread.running = false;
            try {
                scanThread.interrupt();
            } catch (Exception e) {
            }
        }
        scanThread = new ScanThread();
        scanThread.start();
    }

    /**
     * Deletes each checked file, falling back to StorageUtils.deleteMediaFile when
     * FileUtils.deleteFile returns false. Each item is removed from the adapter, its size is added
     * to the total, and a Stub event is posted for it. Afterwards every group's checkState is
     * reset and the total goes to both StorageUtils counters. If nothing remains, it opens
     * BoostResultActivity with the total and finishes the host activity; otherwise it refreshes
     * the list.
     */
    public void cleanSelected() {
        long total = 0;

        ArrayList<ChildItem<AppInfo2>> items = adapter.getCheckedItems();
        for (ChildItem<AppInfo2> item : items) {
            String sourceDir = item.data.sourceDir;
            if (!FileUtils.deleteFile(sourceDir)) {
                StorageUtils.deleteMediaFile(getContext(), sourceDir);
            }

            adapter.removeItem(item);

            total += item.data.size;
            {
                Stub m = new Stub();
                EventBus.getDefault().post(m);
            }
        }
        // Every remaining child is unchecked after removal, so the header states are all reset to
        // 0 to match.
        Iterator<SortController> it = adapter.groups.iterator();
        while (it.hasNext()) {
            SortController group = it.next();
            group.checkState = 0;
        }

        StorageUtils.addDailyTotal(CleanApp.instance, total);
        StorageUtils.addStoredBytes(CleanApp.instance, total);
        if (adapter.isListEmpty()) {
            scanningView.setVisibility(8);
            listView.setVisibility(8);
            doneView.setVisibility(0);
            cleanedOnce = true;
            setCleanButtonReady();
            Intent intent = new Intent(requireContext(), BoostResultActivity.class);
            // NO_ANIMATION with CLEAR_TOP opens the result screen without a transition and clears
            // activities above an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringDecoder.decode(""), 4);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), total);
            startActivity(intent);
            requireActivity().finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupViews() {

    }

    /**
     * Puts the button into its second mode, where a click rescans instead of deleting;
     * refreshEmptyState, updateViews and cleanSelected call this when the list is empty.
     */
    public void setCleanButtonReady() {
        readyToClean = true;
        cleanButton.setText(getString(R.string.a0y));
        cleanButton.setEnabled(true);
    }

    /**
     * Each group is sorted on its own with a comparator built for that group; nothing is notified
     * here, so callers must refresh the adapter.
     */
    public void sortByDefault() {
        for (SortController group : adapter.groups) {
            ChildComparator comparator = new ChildComparator(group);
            Collections.sort(group.children, comparator);
        }
    }

    public void sortByTime() {
        for (SortController group : adapter.groups) {
            ReverseChildComparator comparator = new ReverseChildComparator(group);
            Collections.sort(group.children, comparator);
        }
    }

    public void sortBySize() {
        for (SortController group : adapter.groups) {
            SizeComparator comparator = new SizeComparator(group);
            Collections.sort(group.children, comparator);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Installs the sort listener in slot 1 of the host's listeners array; the cast requires the
     * host to be a ManageAppActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ManageAppActivity activity = (ManageAppActivity) requireActivity();
        activity.listeners[1] = sortModeListener;
    }

    /**
     * 10000 returns from the settings screen opened in onViewCreated: on API 30 and above, granted
     * all-files access posts InitEvent and shows the clean button, and every other case shows the
     * permission panel. 10001 with RESULT_OK (-1) runs cleanSelected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000: {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        EventBus.getDefault().post(new InitEvent());
                        cleanButton.setVisibility(View.VISIBLE);
                        permissionView.setVisibility(View.GONE);
                    } else {
                        cleanButton.setVisibility(View.GONE);
                        permissionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    cleanButton.setVisibility(View.GONE);
                    permissionView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 10001: {
                if (resultCode == -1) {
                    cleanSelected();
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            int tab = args.getInt(StringDecoder.decode(""), -1);
        }

        // The guard keeps the fragment from registering the same subscriber twice when it is
        // attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Restores sortMode from preferences and creates the adapter over an empty group list. The
     * button starts disabled with its initial text until updateTotalSize or setCleanButtonReady
     * enables it. doneView is bound here, while scanningView, listView and permissionView are
     * bound in onViewCreated, which runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sortMode = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 2);
        View view = inflater.inflate(R.layout.es, container, false);

        ArrayList<SortController> section3List = new ArrayList<SortController>();

        CleanerGroupAdapter sectionAdapter = new CleanerGroupAdapter(getActivity(), section3List);
        adapter = sectionAdapter;
        sectionAdapter.headerListener = headerListener;
        sectionAdapter.listener = checkListener;

        View headerView = doneView = view.findViewById(R.id.lg);
        final TextView textView1 = (TextView) headerView.findViewById(R.id.lf);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is offered only after a clean has emptied the list.
                if (cleanedOnce) {
                    String inviteTxt = getString(R.string.a2y, getString(R.string.by), AppHelper.toUriOrNull(requireActivity().getPackageName()));
                    AppHelper.shareText(inviteTxt, requireActivity());
                }
            }
        });
        textView1.setText(R.string.br);
        PinnedHeaderListView lv = view.findViewById(R.id.cv);
        lv.setAdapter(adapter);
        lv.setItemClickListener(itemClickListener);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });
        // The ScanDoneEvent handler sorts only once this reference is set.
        adapter.listView = lv;
        cleanButton = view.findViewById(R.id.eq);
        readyToClean = false;
        cleanButton.setText(getResources().getString(R.string.a1k));
        cleanButton.setEnabled(false);
        ((TextView) view.findViewById(R.id.cm)).setText(getString(R.string.a2v, getString(R.string.by)));
        view.findViewById(R.id.aiv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(StringDecoder.decode(""));
                String inviteTxt = getString(R.string.a2y, getString(R.string.by), AppHelper.toUriOrNull(requireActivity().getPackageName()));
                AppHelper.shareText(inviteTxt, requireActivity());
            }
        });

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the fragment is not visible.
                if (!isVisible()) {
                    return;
                }
                if (readyToClean) {
                    scanningView.setVisibility(0);
                    listView.setVisibility(8);
                    doneView.setVisibility(8);
                    // Math.random()*500 is in [0, 500), so after the cast the delay is 500 to 999
                    // ms; for example a random value of 0.4 gives 700 ms.
                    handler.postDelayed(new RefreshRunnable(CleanupFragment.this), 500 + (long) (Math.random() * 500));
                } else {
                    // With at least one checked entry, a confirmation dialog shows the count and
                    // delegates the positive button to DialogConfirmListener; with none, a short
                    // toast is shown.
                    final ArrayList<ChildItem<AppInfo2>> items = adapter.getCheckedItems();
                    if (items.size() > 0) {
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(requireContext());
                        dialog.setTitle(R.string.h7);
                        String tipFormat = v.getContext().getString(R.string.bl, items.size());
                        dialog.setMessage(tipFormat);
                        dialog.setPositiveButton(R.string.fy, new DialogConfirmListener(this))
                                .setNegativeButton(R.string.du, null)
                                .show();
                    } else {
                        AppHelper.showToast(ActivityThread.currentApplication(), getString(R.string.a1x), 0);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback and message stops a pending RefreshRunnable; unregistering stops
        // event delivery to this fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves entries whose package name matches the newly installed package from the not-installed
     * group (errorCount 1) to the installed group (errorCount 0). If no installed group exists,
     * one is created at index 0. If several groups share a code, the last one found is used.
     */
    public void onEventMainThread(PackageInstalledEvent p) {
        String packageName = p.packageName;
        SortController installedGroup = null;
        SortController uninstalledGroup = null;

        Iterator<SortController> it = adapter.groups.iterator();
        while (it.hasNext()) {
            SortController group = it.next();
            if (group.header.errorCount == 0) {
                installedGroup = group;
            } else if (group.header.errorCount == 1) {
                uninstalledGroup = group;
            }
        }

        if (uninstalledGroup != null) {
            Iterator<ChildItem<AppInfo2>> cit = uninstalledGroup.children.iterator();
            while (cit.hasNext()) {
                ChildItem<AppInfo2> item = cit.next();

                if (item.data.packageName.equals(packageName)) {
                    cit.remove();

                    if (installedGroup == null) {
                        installedGroup = new SortController();
                        ScanState head = new ScanState();
                        head.errorCount = 0;
                        head.nextIndex = R.string.qn;
                        head.retryCount = 0;
                        head.prevIndex = R.drawable.g6;
                        installedGroup.header = head;
                        adapter.groups.add(0, installedGroup);
                    }

                    item.data.installed = true;
                    installedGroup.addChild(item);

                    // Runs after each move, so a not-installed group emptied by the move is
                    // dropped from the list.
                    refreshEmptyState();
                }
            }
        }
    }

    /**
     * Reverse of the install handler: matching entries leave the installed group, whose
     * header.lastModified is reduced by the item size and whose retryCount is decremented. They
     * join the not-installed group, which is appended at the end if it does not exist.
     */
    public void onEventMainThread(RemoveEvent h) {
        AppInfo2 appInfo2 = h.item;
        SortController group1 = null;
        SortController group2 = null;

        Iterator<SortController> it = adapter.groups.iterator();
        while (it.hasNext()) {
            SortController group = it.next();
            if (group.header.errorCount == 0) {
                group1 = group;
            } else if (group.header.errorCount == 1) {
                group2 = group;
            }
        }

        if (group1 != null) {
            Iterator<ChildItem<AppInfo2>> cit = group1.children.iterator();
            while (cit.hasNext()) {
                ChildItem<AppInfo2> item = cit.next();

                if (item.data.packageName.equals(appInfo2.packageName)) {
                    cit.remove();

                    group1.header.lastModified -= item.data.size;
                    group1.header.retryCount--;

                    if (group2 == null) {
                        group2 = new SortController();
                        ScanState head = new ScanState();
                        head.errorCount = 1;
                        head.nextIndex = R.string.a78;
                        head.retryCount = 0;
                        head.prevIndex = R.drawable.nx;
                        group2.header = head;
                        adapter.groups.add(group2);
                    }

                    item.data.installed = false;
                    group2.addChild(item);

                    refreshEmptyState();
                }
            }
        }
    }

    /**
     * Any EmptyHolder4 event restarts the scan from scratch.
     */
    public void onEventMainThread(EmptyHolder4 g) {
        startScan();
    }

    /**
     * Each given path is removed from every group where a child has the same sourceDir, and that
     * child's size is subtracted from its group's header.lastModified. refreshEmptyState runs
     * after each path so that emptied groups are dropped, and the button total is recomputed once
     * at the end. A null array does nothing.
     */
    public void onEventMainThread(StringArrayHolder h) {
        String[] values = h.values;
        if (values != null) {
            for (String sourceDir : values) {
                Iterator<SortController> it = adapter.groups.iterator();
                while (it.hasNext()) {
                    SortController group = it.next();

                    Iterator<ChildItem<AppInfo2>> cit = group.children.iterator();
                    while (cit.hasNext()) {
                        ChildItem<AppInfo2> item = cit.next();

                        if (item.data.sourceDir.equals(sourceDir)) {
                            cit.remove();
                            group.header.lastModified -= item.data.size;
                        }
                    }
                }

                refreshEmptyState();
            }
            updateTotalSize();
        }
    }

    /**
     * Receives one event per archive found by ScanThread. Installed entries go to the errorCount 0
     * group, created at the front if missing; all others go to the errorCount 1 group, appended if
     * missing. New entries start unchecked. Only the adapter is notified here, and sorting and
     * button updates wait for ScanDoneEvent.
     */
    public void onEventMainThread(AddEvent m) {
        AppInfo2 appInfo2 = m.item;
        SortController sectionItem = null;
        if (appInfo2.installed) {
            Iterator<SortController> it = adapter.groups.iterator();
            while (it.hasNext()) {
                SortController group = it.next();
                if (group.header.errorCount == 0) {
                    sectionItem = group;
                }
            }

            if (sectionItem == null) {
                sectionItem = new SortController();
                ScanState head = new ScanState();
                head.errorCount = 0;
                head.nextIndex = R.string.qn;
                head.retryCount = 0;
                head.prevIndex = R.drawable.g6;
                sectionItem.header = head;

                ChildItem<AppInfo2> item = new RecordAdapter();
                item.data = appInfo2;
                item.checked = false;

                sectionItem.checkState = 0;
                sectionItem.addChild(item);

                adapter.groups.add(0, sectionItem);
            } else {
                ChildItem<AppInfo2> item = new RecordAdapter();
                item.data = appInfo2;
                item.checked = false;
                sectionItem.addChild(item);
            }
        } else {
            Iterator<SortController> it = adapter.groups.iterator();
            while (it.hasNext()) {
                SortController group = it.next();

                if (group.header.errorCount == 1) {
                    sectionItem = group;
                }
            }

            if (sectionItem == null) {
                sectionItem = new SortController();
                ScanState head = new ScanState();
                head.errorCount = 1;
                head.nextIndex = R.string.wn;
                head.retryCount = 0;
                head.prevIndex = R.drawable.nx;
                sectionItem.header = head;

                ChildItem<AppInfo2> item = new RecordAdapter();
                item.data = appInfo2;
                item.checked = false;

                sectionItem.checkState = 0;
                sectionItem.addChild(item);

                adapter.groups.add(sectionItem);
            } else {
                ChildItem<AppInfo2> item = new RecordAdapter();
                item.data = appInfo2;
                item.checked = false;
                sectionItem.addChild(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignored unless the fragment is at least STARTED or when the result carries no AppInfo2. It
     * posts a RefreshEvent, loads the icon from the entry's sourceDir, and adds the entry to the
     * first installed group found, creating one at index 0 if needed. It then refreshes the list,
     * the button total and the view state.
     */
    public void onEventMainThread(ResultHolder n) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        AppInfo2 appInfo2 = n.result.getAppInfo();
        if (appInfo2 == null) {
            return;
        }

        RefreshEvent m = new RefreshEvent();
        EventBus.getDefault().post(m);

        SortController sectionItem = null;
        Iterator<SortController> it = adapter.groups.iterator();
        while (it.hasNext()) {
            SortController group = it.next();

            if (group.header.errorCount == 0) {
                sectionItem = group;
                break;
            }
        }

        ChildItem<AppInfo2> item = new RecordAdapter();
        appInfo2.icon = DeviceUtils.getAppIcon(CleanApp.instance, appInfo2.sourceDir);
        item.data = appInfo2;
        item.checked = false;

        if (sectionItem == null) {
            sectionItem = new SortController();
            ScanState head = new ScanState();
            head.errorCount = 0;
            head.nextIndex = R.string.qn;
            head.retryCount = 0;
            head.prevIndex = R.drawable.g6;
            sectionItem.header = head;

            sectionItem.checkState = 0;
            adapter.groups.add(0, sectionItem);
        }

        sectionItem.addChild(item);

        refreshEmptyState();
        updateTotalSize();
        updateViews();
    }

    /**
     * Sorting is skipped until onCreateView has attached the list view to the adapter. A sortMode
     * outside 0 to 2 leaves the order as added. The refresh, total and view update run in all
     * cases.
     */
    public void onEventMainThread(ScanDoneEvent p) {
        if (adapter.listView != null) {
            switch (sortMode) {
                case 0: {
                    sortByDefault();
                    break;
                }
                case 1: {
                    sortByTime();
                    break;
                }
                case 2: {
                    sortBySize();
                    break;
                }
            }
        }

        refreshEmptyState();
        updateTotalSize();
        updateViews();
    }

    /**
     * An empty list shows the done view and readies the button. Otherwise it enables the host's
     * second tab, adjusts the host's view binder when BaseActivity2.mode is 1, and shows the list.
     */
    public void updateViews() {
        if (adapter.isListEmpty()) {
            scanningView.setVisibility(8);
            listView.setVisibility(8);
            doneView.setVisibility(0);
            TextView textView1 = (TextView) doneView.findViewById(R.id.lf);
            if (textView1 != null) {
                textView1.setText(R.string.br);
                cleanedOnce = false;
            }

            setCleanButtonReady();
        } else {
            ManageAppActivity activity = (ManageAppActivity) requireActivity();
            activity.secondTabEnabled = true;
            if (BaseActivity2.mode == 1) {
                activity.viewBinder.bindId(R.id.ry);
                activity.viewBinder.setMode(0);
            }

            scanningView.setVisibility(8);
            listView.setVisibility(0);
            doneView.setVisibility(8);
        }
    }

    @Override
    public void onPause() {
        // Only the flag is cleared, with no interrupt, so the thread stops at its next check.
        // onResume rescans only when the list is empty, so a scan stopped partway is not resumed.
        super.onPause();
        // 停止扫描
        if (scanThread != null && scanThread.getState() != Thread.State.TERMINATED) {
            scanThread.running = false;
        }
    }

    /**
     * Only the first grant result is checked: granted posts InitEvent and shows the clean button,
     * and anything else, including an empty result, shows the permission panel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            InitEvent event = new InitEvent();
            EventBus.getDefault().post(event);

            cleanButton.setVisibility(View.VISIBLE);
            permissionView.setVisibility(View.GONE);
        } else {
            cleanButton.setVisibility(View.GONE);
            permissionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the permission panel and the remaining views. On API 30 and above, the panel button
     * opens a settings screen for request code 10000, falling back to a second intent plus a toast
     * when the first has no handler. Below API 30 it requests two runtime permissions with code 1.
     * The initial visibility follows the same API split, and on API 30 and above without access
     * the layout's own defaults are left in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        permissionView = view.findViewById(R.id.a5a);
        final TextView textView = permissionView.findViewById(R.id.a58);
        View permissionButton = permissionView.findViewById(R.id.p6);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        intent.setData(Uri.parse(StringDecoder.decode("")));
                        startActivityForResult(intent, 10000);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(intent, 10000);

                        String tip = v.getContext().getString(R.string.a1p, v.getContext().getString(R.string.by));
                        Toast.makeText(v.getContext(), tip, Toast.LENGTH_LONG).show();
                    }
                } else {
                    requestPermissions(new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, 1);
                }
            }
        });

        scanningView = view.findViewById(R.id.yj);
        listView = view.findViewById(R.id.cv);
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                cleanButton.setVisibility(View.VISIBLE);
                permissionView.setVisibility(View.GONE);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (!DeviceUtils.checkPermissionGranted(requireActivity(), StringDecoder.decode(""))) {
                requestPermissions(new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, 1);

                permissionView.setVisibility(View.VISIBLE);
                cleanButton.setVisibility(View.GONE);
            } else {
                cleanButton.setVisibility(View.VISIBLE);
                permissionView.setVisibility(View.GONE);
            }
        } else {
            cleanButton.setVisibility(View.VISIBLE);
            permissionView.setVisibility(View.GONE);
        }
    }

    /**
     * A scan starts on resume only when storage access is available and the list is still empty,
     * so returning to a filled list keeps its contents.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager() && adapter.isListEmpty()) {
                startScan();
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (DeviceUtils.checkPermissionGranted(requireActivity(), StringDecoder.decode(""))
                    && adapter.isListEmpty()) {
                startScan();
            }
        } else {
            if (adapter.isListEmpty()) {
                startScan();
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment and reports only through EventBus posts,
     * which the fragment receives on the main thread. running is volatile so that a stop requested
     * from the main thread is seen here.
     */
    public static class ScanThread extends Thread {
        public volatile boolean running = false;

        @Override
        public synchronized void start() {
            // The flag is set before the thread starts, so run never sees a stale false from
            // construction.
            running = true;
            super.start();
        }

        @Override
        public void run() {
            // Polls every 50 ms until watchedPaths is set; running is not checked while waiting.
            while (CleanApp.instance.watchedPaths == null) {
                SystemClock.sleep(50);
            }

            if (running) {
                // The scanned paths are copied into a HashSet, which removes duplicates and gives
                // this thread its own copy to iterate.
                HashSet<String> archivePaths = new HashSet<String>(CleanApp.instance.getScannedFiles());
                Set<String> installedPkgs = AppManager.getInstance().getPackageInfos().keySet();
                long start = System.currentTimeMillis();
                synchronized (this) {
                    // stopping during the first pass skips the storage-root pass as well
                    scan:
                    {
                        for (String sourceDir : archivePaths) {
                            File src = new File(sourceDir);
                            if (!src.exists()) {
                                continue;
                            }

                            // Only regular files recognised as archives are parsed; directories
                            // and other files are skipped.
                            if (!FileCategory.isArchiveFile(src) || !src.isFile() || src.isDirectory()) {
                                continue;
                            }

                            // The stop check comes after the cheap file tests, so a stop request
                            // takes effect before the next parse.
                            if (!running) {
                                break scan;
                            }

                            AppInfo2 appInfo2 = loadApkItem(src.getAbsolutePath(), installedPkgs, false);
                            if (appInfo2 == null) {
                                continue;
                            }

                            EventBus.getDefault().post(new AddEvent(appInfo2));
                        }
                        AppDao appDao = RulesDatabase.getInstance().getAppDao();
                        List<NameEntity> entities = appDao.getAll();
                        // Directory names are the union of KeyRegistry.keys and the names stored
                        // in the database, with duplicates collapsed by the set.
                        HashSet<String> dirNames = new HashSet<String>(KeyRegistry.keys);
                        Iterator<NameEntity> it = entities.iterator();
                        while (it.hasNext()) {
                            NameEntity item = it.next();
                            dirNames.add(item.value);
                        }
                        // sd卡根目录下指定顶级目录下文件
                        List<String> storageRoots = StorageUtils.getStorageRoots(CleanApp.instance);
                        for (String root : storageRoots) {
                            if (!running) {
                                break;
                            }
                            for (String dirName : dirNames) {
                                // The name is appended to root without a separator, so a root of
                                // "/storage/emulated/0/" and a name of "Download" give
                                // "/storage/emulated/0/Download".
                                File sdcardDir = new File(root + dirName);
                                File[] sourceDirs = sdcardDir.listFiles();
                                // listFiles returns null for a missing or unreadable directory,
                                // and such directories are skipped like empty ones.
                                if (sourceDirs == null || sourceDirs.length <= 0) {
                                    continue;
                                }

                                if (!running) {
                                    break;
                                }

                                for (File src : sourceDirs) {
                                    if (!src.exists()) {
                                        continue;
                                    }
                                    if (!src.isFile() || src.isDirectory() || !FileCategory.isArchiveFile(src)) {
                                        continue;
                                    }

                                    // This break leaves only the file loop; the directory and root
                                    // loops check running again before doing more work.
                                    if (!running) {
                                        break;
                                    }

                                    AppInfo2 appInfo2 = loadApkItem(src.getAbsolutePath(), installedPkgs, true);
                                    if (appInfo2 == null) {
                                        continue;
                                    }

                                    EventBus.getDefault().post(new AddEvent(appInfo2));
                                }
                            }
                        }
                    }
                }
                {
                    // Posted whether the scan finished or was stopped, and before the cache pass,
                    // so cache-directory results arrive afterwards through AddEvent and are not
                    // sorted by the ScanDoneEvent handler.
                    ScanDoneEvent p = new ScanDoneEvent();
                    EventBus.getDefault().post(p);
                }

                // The cache pass is skipped when the thread was stopped or when no watched paths
                // are set.
                HashSet<String> cacheDirs = new HashSet<String>(CleanApp.instance.watchedPaths);
                if (!running || cacheDirs.size() <= 0) {
                    return;
                }

                for (String root : cacheDirs) {
                    File cacheDir = new File(root);
                    File[] sourceDirs = cacheDir.listFiles();
                    if (sourceDirs == null || sourceDirs.length <= 0) {
                        continue;
                    }

                    if (!running) {
                        break;
                    }

                    for (File src : sourceDirs) {
                        if (!src.exists()) {
                            continue;
                        }
                        if (!FileCategory.isArchiveFile(src) || !src.isFile() || src.isDirectory()) {
                            continue;
                        }

                        if (!running) {
                            break;
                        }

                        // Cache files are parsed with checkBlocked false, the same as the first
                        // pass.
                        AppInfo2 appInfo2 = loadApkItem(src.getAbsolutePath(), installedPkgs, false);
                        if (appInfo2 == null) {
                            continue;
                        }

                        EventBus.getDefault().post(new AddEvent(appInfo2));
                    }
                }
            }
        }
    }
}
