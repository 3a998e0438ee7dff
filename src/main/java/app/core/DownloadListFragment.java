/*
 * Shows a list of files grouped by age into up to five sections with checkable headers, and opens
 * a tapped file in another app. The host fills files and fileType before the view is created.
 * onCreateView then filters files by fileType, sorts each one into one of five GroupItem sections
 * by its dataSize, and adds its cacheSize to that section's Info.timestamp. The sections that
 * received files go to a CheckableGroupAdapter shown in a PinnedHeaderListView. Selection changes
 * reach the DownloadManagerActivity host through selectionListener, and the host calls
 * updateGroupStates on other tabs; removeFile and updateGroupStates both end in updateEmptyView,
 * which switches between the list and an empty message.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.DownloadManagerActivity;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListFragment extends BaseFragment2 {

    /**
     * Files to display; these must be set before onCreateView runs, because its loops iterate this
     * list directly and would throw on the null default. Each entry's AppInfo supplies flags (the
     * category), dataSize (compared as epoch milliseconds), cacheSize (added to section totals),
     * count (how the file is opened), summary (the file path) and selected.
     */
    public List<ChildItem<AppInfo>> files = null;

    public PinnedHeaderListView listView;
    public CheckableGroupAdapter adapter;
    /**
     * Only the sections that received at least one file, in fixed order from first to fifth; the
     * same list is handed to the adapter, and removeFile drops sections from it.
     */
    public List<GroupItem> groups;
    public View emptyView;
    /**
     * The five age sections, built afresh in every onCreateView call; only the non-empty ones are
     * added to groups.
     */
    public GroupItem firstGroup = null;
    public GroupItem secondGroup = null;
    public GroupItem thirdGroup = null;
    public GroupItem fourthGroup = null;
    public GroupItem fifthGroup = null;
    /**
     * Category filter: 0 shows every file, and 1 to 4 show only files whose flags equal fileType
     * minus one. The default -1, or any other value, sorts no files, so all sections stay empty
     * and the empty view appears.
     */
    public int fileType = -1;

    /**
     * Empty implementation, so the detail dialog's callbacks keep their default behaviour.
     */
    public final ApkDetailDialog.DetailCallback dialogListener = new ApkDetailDialog.DetailCallback() {};

    /**
     * Keeps the header states of the other tabs in step after a selection changes in this list.
     */
    public final CheckableGroupAdapter.OnSelectionChangedListener selectionListener = new CheckableGroupAdapter.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged() {
            DownloadManagerActivity.SelectionCallback callback = DownloadListFragment.this.host;
            // Nothing is passed on when no host has been attached.
            if (callback != null) {
                // The cast assumes the host is a SelectionCallbackImpl; any other
                // SelectionCallback implementation would throw ClassCastException here.
                DownloadManagerActivity.SelectionCallbackImpl impl = (DownloadManagerActivity.SelectionCallbackImpl) callback;
                int[] categories = DownloadManagerActivity.categories;
                impl.outerActivity.updateSelectionSummary();
                // The test reads the fileType of the activity's current fragment, not of this one.
                // A change on the tab whose fragment has fileType 0 refreshes fragments 1 to 4,
                // and a change on any other tab refreshes only fragment 0. Each refreshed fragment
                // then recomputes its header states from the selected flags.
                if (impl.outerActivity.currentFragment.fileType == 0) {
                    impl.outerActivity.fragmentAdapter.getFragment(1).updateGroupStates();
                    impl.outerActivity.fragmentAdapter.getFragment(2).updateGroupStates();
                    impl.outerActivity.fragmentAdapter.getFragment(3).updateGroupStates();
                    impl.outerActivity.fragmentAdapter.getFragment(4).updateGroupStates();
                } else {
                    impl.outerActivity.fragmentAdapter.getFragment(0).updateGroupStates();
                }
            }
        }
    };
    /**
     * Routes taps: a tap on a child opens that file according to its AppInfo.count, and a tap on a
     * header toggles the whole section.
     */
    public final PinnedHeaderListView.SectionClickListener itemListener = new PinnedHeaderListView.SectionClickListener() {
        @Override
        public void onSectionItemClick(AdapterView<?> adapterView, final View view, final int i, int i1, long j) {
            ChildItem child = (ChildItem) DownloadListFragment.this.adapter.getChild(i, i1);
            AppInfo info = (AppInfo) child.data;
            // count chooses the action. 1 shows ApkDetailDialog; 0 and 3 build a view intent with
            // a FileProvider Uri on API 24 and up and a plain file Uri below that; 4 and 2 always
            // use FileProvider; any other value only shows the R.string.vy toast.
            int kind = info.count;
            if (kind == 1) {
                final ApkDetailDialog dialog = new ApkDetailDialog(getActivity(), i, child);
                dialog.detailCallback = dialogListener;
                // Showing the dialog is skipped once the host activity is finishing.
                if (requireActivity().isFinishing()) return;
                dialog.show();
            } else if (kind == 3) {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.addCategory(StringDecoder.decode(""));

                // From API 24 on, file Uris passed to other apps have to be content Uris, so
                // FileProvider builds one under an authority made of the package name plus a
                // suffix. Older versions still accept Uri.fromFile.
                intent.setDataAndType(
                        Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + StringDecoder.decode(""), new File(info.summary))
                                : Uri.fromFile(new File(info.summary)), StringDecoder.decode(""));
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the content Uri.
                intent.addFlags(1);
                // Starting the activity can throw, for example ActivityNotFoundException when no
                // app handles the type; every such exception becomes a toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    AppHelper.showToast(
                            ActivityThread.currentApplication(), DownloadListFragment.this.getString(R.string.vy), 0);
                }
            } else {
                if (kind == 4) {
                    final Intent intent = new Intent(StringDecoder.decode(""));
                    intent.addCategory(StringDecoder.decode(""));
                    intent.setDataAndType(
                            FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + StringDecoder.decode(""), new File(info.summary)),
                            StringDecoder.decode(""));
                    intent.addFlags(1);
                    try {
                        startActivity(intent);
                    } catch (final Exception e) {
                        AppHelper.showToast(
                                ActivityThread.currentApplication(), DownloadListFragment.this.getString(R.string.vy), 0);
                    }
                } else {
                    if (kind == 0) {
                        final Intent intent = new Intent();
                        intent.setAction(StringDecoder.decode(""));
                        intent.setDataAndType(
                                Build.VERSION.SDK_INT >= 24
                                        ? FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + StringDecoder.decode(""), new File(info.summary))
                                        : Uri.fromFile(new File(info.summary)), StringDecoder.decode(""));
                        intent.addFlags(1);
                        try {
                            startActivity(intent);
                        } catch (final Exception e) {
                            AppHelper.showToast(
                                    ActivityThread.currentApplication(), DownloadListFragment.this.getString(R.string.vy), 0);
                        }
                    } else if (kind == 2) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        intent.addCategory(StringDecoder.decode(""));
                        // The path is lowercased before each suffix test, so extensions match
                        // regardless of case; the first matching branch sets the type.
                        Uri uri = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + StringDecoder.decode(""), new File(info.summary));

                        // Pick the MIME type from the file extension
                        if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else if (info.summary.toLowerCase().endsWith(StringDecoder.decode(""))) {
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        } else {
                            // Fallback type used when none of the listed suffixes matches.
                            intent.setDataAndType(uri, StringDecoder.decode(""));
                        }
                        intent.addFlags(1);

                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            AppHelper.showToast(
                                    ActivityThread.currentApplication(), DownloadListFragment.this.getString(R.string.vy), 0);
                        }
                    } else {
                        // An unknown kind shows the same text as a failed launch.
                        AppHelper.showToast(
                                ActivityThread.currentApplication(), DownloadListFragment.this.getResources().getString(R.string.vy), 0);
                    }
                }
            }
        }

        @Override
        public void onHeaderItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // Column -1 asks the adapter for the header item of section i rather than one of its
            // children.
            GroupItem group = (GroupItem) DownloadListFragment.this.adapter.getChild(i, -1);
            Info info = (Info) group.info;
            // Both flags are inverted here, so Info.enabled and GroupItem.checked stay in step
            // only if they agreed before. select or deselect then applies the new checked state to
            // the section.
            boolean enabled = !info.enabled;
            info.enabled = enabled;
            boolean checked = !group.checked;
            group.checked = checked;
            if (checked) {
                group.select();
            } else {
                group.deselect();
            }
            // Redraws the list so the header and child check marks show the toggled state.
            DownloadListFragment.this.adapter.notifyDataSetChanged();
        }
    };
    public final PinnedHeaderListView.PinnedHeaderCallback headerListener = new PinnedHeaderListView.PinnedHeaderCallback() {};
    public String tag = "";
    /**
     * Set by the hosting activity; selectionListener casts it to SelectionCallbackImpl before use.
     */
    public DownloadManagerActivity.SelectionCallback host = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below rebuilds the sections from scratch, so groups reflects files as they
        // stood when this view was created.
        View rootView = inflater.inflate(R.layout.ex, container, false);
        emptyView = rootView.findViewById(R.id.lg);
        this.groups = new ArrayList<>();
        this.firstGroup = new GroupItem();
        // All five sections start with index 0, enabled true, header state 0 and a running total
        // of 0; only their title strings differ.
        this.firstGroup.index = 0;
        Info firstInfo = new Info();
        firstInfo.enabled = true;
        firstInfo.count = 0;
        firstInfo.name = getString(R.string.a5r);
        firstInfo.timestamp = 0;
        this.firstGroup.info = firstInfo;
        this.secondGroup = new GroupItem();
        this.secondGroup.index = 0;
        Info secondInfo = new Info();
        secondInfo.enabled = true;
        secondInfo.count = 0;
        secondInfo.name = getString(R.string.a98);
        secondInfo.timestamp = 0;
        this.secondGroup.info = secondInfo;
        this.thirdGroup = new GroupItem();
        this.thirdGroup.index = 0;
        Info thirdInfo = new Info();
        thirdInfo.enabled = true;
        thirdInfo.count = 0;
        thirdInfo.name = getString(R.string.a92);
        thirdInfo.timestamp = 0;
        this.thirdGroup.info = thirdInfo;
        this.fourthGroup = new GroupItem();
        this.fourthGroup.index = 0;
        Info fourthInfo = new Info();
        fourthInfo.enabled = true;
        fourthInfo.count = 0;
        fourthInfo.name = getString(R.string.a8n);
        fourthInfo.timestamp = 0;
        this.fourthGroup.info = fourthInfo;
        this.fifthGroup = new GroupItem();
        this.fifthGroup.index = 0;
        Info fifthInfo = new Info();
        fifthInfo.enabled = true;
        fifthInfo.count = 0;
        fifthInfo.name = getString(R.string.u7);
        fifthInfo.timestamp = 0;
        this.fifthGroup.info = fifthInfo;
        // Sort the files into the five age groups; fileType 0 takes every file, 1..4 only those with flags 0..3
        int i = this.fileType;
        if (i == 0) {
            for (ChildItem<AppInfo> file : this.files) {
                // Info.timestamp collects the sum of cacheSize over a section's files; it is not a
                // time, and removeFile subtracts from the same total.
                AppInfo info = file.data;
                if (MessagingUtils.isWithinOneDay(info.dataSize)) {
                    GroupItem group = this.firstGroup;
                    group.children.add(file);
                    // A file is added to checkedChildren only when its section is already checked
                    // at this point.
                    if (group.checked) {
                        group.checkedChildren.add(file);
                    }
                    ((Info) this.firstGroup.info).timestamp += info.cacheSize;
                } else if (MessagingUtils.isYesterday(info.dataSize)) {
                    GroupItem group = this.secondGroup;
                    group.children.add(file);
                    if (group.checked) {
                        group.checkedChildren.add(file);
                    }
                    ((Info) this.secondGroup.info).timestamp += info.cacheSize;
                } else if (System.currentTimeMillis() - info.dataSize < 604800000) {
                    GroupItem group = this.thirdGroup;
                    group.children.add(file);
                    if (group.checked) {
                        group.checkedChildren.add(file);
                    }
                    ((Info) this.thirdGroup.info).timestamp += info.cacheSize;
                } else if (System.currentTimeMillis() - info.dataSize < 2592000000L) {
                    GroupItem group = this.fourthGroup;
                    group.children.add(file);
                    if (group.checked) {
                        group.checkedChildren.add(file);
                    }
                    ((Info) this.fourthGroup.info).timestamp += info.cacheSize;
                } else {
                    GroupItem group = this.fifthGroup;
                    group.children.add(file);
                    if (group.checked) {
                        group.checkedChildren.add(file);
                    }
                    ((Info) this.fifthGroup.info).timestamp += info.cacheSize;
                }
            }
        } else if (i == 1) {
            // Branches 1 to 4 repeat the age sorting of branch 0 and differ only in which flags
            // value they admit; files with any other flags are skipped entirely.
            for (ChildItem<AppInfo> file : this.files) {
                AppInfo info = file.data;
                if (info.flags == 0) {
                    if (MessagingUtils.isWithinOneDay(info.dataSize)) {
                        GroupItem group = this.firstGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.firstGroup.info).timestamp += info.cacheSize;
                    } else if (MessagingUtils.isYesterday(info.dataSize)) {
                        GroupItem group = this.secondGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.secondGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 604800000) {
                        GroupItem group = this.thirdGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.thirdGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 2592000000L) {
                        GroupItem group = this.fourthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fourthGroup.info).timestamp += info.cacheSize;
                    } else {
                        GroupItem group = this.fifthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fifthGroup.info).timestamp += info.cacheSize;
                    }
                }
            }
        } else if (i == 2) {
            for (ChildItem<AppInfo> file : this.files) {
                AppInfo info = file.data;
                // Category tab 2 admits only files with flags 1.
                if (info.flags == 1) {
                    if (MessagingUtils.isWithinOneDay(info.dataSize)) {
                        GroupItem group = this.firstGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.firstGroup.info).timestamp += info.cacheSize;
                    } else if (MessagingUtils.isYesterday(info.dataSize)) {
                        GroupItem group = this.secondGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.secondGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 604800000) {
                        GroupItem group = this.thirdGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.thirdGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 2592000000L) {
                        GroupItem group = this.fourthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fourthGroup.info).timestamp += info.cacheSize;
                    } else {
                        GroupItem group = this.fifthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fifthGroup.info).timestamp += info.cacheSize;
                    }
                }
            }
        } else if (i == 3) {
            for (ChildItem<AppInfo> file : this.files) {
                AppInfo info = file.data;
                // Category tab 3 admits only files with flags 2.
                if (info.flags == 2) {
                    if (MessagingUtils.isWithinOneDay(info.dataSize)) {
                        GroupItem group = this.firstGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.firstGroup.info).timestamp += info.cacheSize;
                    } else if (MessagingUtils.isYesterday(info.dataSize)) {
                        GroupItem group = this.secondGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.secondGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 604800000) {
                        GroupItem group = this.thirdGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.thirdGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 2592000000L) {
                        GroupItem group = this.fourthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fourthGroup.info).timestamp += info.cacheSize;
                    } else {
                        GroupItem group = this.fifthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fifthGroup.info).timestamp += info.cacheSize;
                    }
                }
            }
        } else if (i == 4) {
            for (ChildItem<AppInfo> file : this.files) {
                AppInfo info = file.data;
                // Category tab 4 admits only files with flags 3.
                if (info.flags == 3) {
                    if (MessagingUtils.isWithinOneDay(info.dataSize)) {
                        GroupItem group = this.firstGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.firstGroup.info).timestamp += info.cacheSize;
                    } else if (MessagingUtils.isYesterday(info.dataSize)) {
                        GroupItem group = this.secondGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.secondGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 604800000) {
                        GroupItem group = this.thirdGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.thirdGroup.info).timestamp += info.cacheSize;
                    } else if (System.currentTimeMillis() - info.dataSize < 2592000000L) {
                        GroupItem group = this.fourthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fourthGroup.info).timestamp += info.cacheSize;
                    } else {
                        GroupItem group = this.fifthGroup;
                        group.children.add(file);
                        if (group.checked) {
                            group.checkedChildren.add(file);
                        }
                        ((Info) this.fifthGroup.info).timestamp += info.cacheSize;
                    }
                }
            }
        }
        // Sections are appended in fixed order and empty ones are left out, so section positions
        // in the adapter shift when an earlier section is empty.
        if (this.firstGroup.children.size() > 0) {
            this.groups.add(this.firstGroup);
        }
        if (this.secondGroup.children.size() > 0) {
            this.groups.add(this.secondGroup);
        }
        if (this.thirdGroup.children.size() > 0) {
            this.groups.add(this.thirdGroup);
        }
        if (this.fourthGroup.children.size() > 0) {
            this.groups.add(this.fourthGroup);
        }
        if (this.fifthGroup.children.size() > 0) {
            this.groups.add(this.fifthGroup);
        }
        CheckableGroupAdapter checkableGroupAdapter = new CheckableGroupAdapter(getActivity(), this.groups);
        this.adapter = checkableGroupAdapter;
        // Connects the adapter's selection changes to selectionListener, which passes them on to
        // the host.
        checkableGroupAdapter.listener = this.selectionListener;
        checkableGroupAdapter.headerCallback = this.headerListener;
        PinnedHeaderListView pinnedHeaderListView = (PinnedHeaderListView) rootView.findViewById(R.id.xv);
        this.listView = pinnedHeaderListView;
        pinnedHeaderListView.setAdapter(this.adapter);
        // Child and header taps reach itemListener through the pinned-header list's own callback.
        this.listView.setItemClickListener(this.itemListener);
        // Both scroll callbacks do nothing.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
        });
        // Gives the adapter a reference to the list it feeds.
        this.adapter.listView = this.listView;
        // Called last, so the choice between the empty message and the list is based on the
        // sections just built.
        updateEmptyView();
        return rootView;
    }

    /**
     * Adjusts the section totals after a file is removed; groups must already have been built by
     * onCreateView. Only the first section whose containsChild reports the file is touched. Its
     * total drops by the file's cacheSize, the section is dropped if its children list is empty,
     * and the view is refreshed. If no section matches, nothing changes and updateEmptyView is not
     * called.
     */
    public void removeFile(ChildItem<AppInfo> file) {
        for (GroupItem group : groups) {
            if (group.containsChild(file)) {
                ((Info) group.info).timestamp -= file.data.cacheSize;
                if (group.children.size() == 0) {
                    groups.remove(group);
                }
                updateEmptyView();
                // Returning right after groups.remove also ends the for-each loop over the
                // ArrayList, which would otherwise throw ConcurrentModificationException on its
                // next step.
                return;
            }
        }
    }

    // Header check state: 2 = all files selected, 0 = none selected, 1 = some selected
    public void updateGroupStates() {
        // Recomputes every section's header state from its children's selected flags; it does
        // nothing while groups is still null, before onCreateView.
        List<GroupItem> list = this.groups;
        if (list != null) {
            for (GroupItem group : list) {
                if (group.children != null) {
                    // Both flags start true, so a section with no children ends in state 2. For
                    // example, three files with one selected clear both flags and give state 1.
                    boolean allSelected = true;
                    boolean noneSelected = true;
                    for (ChildItem<AppInfo> file : group.children) {
                        if (((AppInfo) file.data).selected) {
                            noneSelected = false;
                        } else {
                            allSelected = false;
                        }
                    }
                    if (allSelected) {
                        ((Info) group.info).count = 2;
                    } else if (noneSelected) {
                        ((Info) group.info).count = 0;
                    } else {
                        ((Info) group.info).count = 1;
                    }
                }
            }
            // This also refreshes the adapter, since updateEmptyView calls notifyDataSetChanged.
            updateEmptyView();
        }
    }

    /**
     * There are three outcomes. With an adapter holding at least one section, the list is shown
     * and the empty view hidden. With an adapter whose sections are null or empty, or with no
     * adapter, the empty view shows the R.string.jz text and the list is hidden. Each view is
     * null-checked, so this can run before the views exist.
     */
    public void updateEmptyView() {
        CheckableGroupAdapter checkableGroupAdapter = this.adapter;
        if (checkableGroupAdapter != null) {
            checkableGroupAdapter.notifyDataSetChanged();
            // Reads the adapter's own groups field rather than this.groups, so emptiness follows
            // what the adapter is displaying.
            List<GroupItem> list = this.adapter.groups;
            if (list == null || list.size() == 0) {
                View view = this.emptyView;
                if (view != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    view.setVisibility(0);
                    ((TextView) this.emptyView.findViewById(R.id.lf)).setText(getResources().getString(R.string.jz));
                }
                PinnedHeaderListView pinnedHeaderListView = this.listView;
                if (pinnedHeaderListView != null) {
                    pinnedHeaderListView.setVisibility(8);
                    return;
                }
                return;
            }
            View view = this.emptyView;
            if (view != null) {
                view.setVisibility(8);
            }
            PinnedHeaderListView pinnedHeaderListView = this.listView;
            if (pinnedHeaderListView != null) {
                pinnedHeaderListView.setVisibility(0);
                return;
            }
            return;
        }
        // Reached only when no adapter exists yet, for example if this runs before onCreateView.
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(0);
            ((TextView) this.emptyView.findViewById(R.id.lf)).setText(getResources().getString(R.string.jz));
        }
        PinnedHeaderListView pinnedHeaderListView = this.listView;
        if (pinnedHeaderListView != null) {
            pinnedHeaderListView.setVisibility(8);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Empty override: refreshData and setupViews do nothing here, and all setup happens in
     * onCreateView.
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void setupViews() {
    }
}
