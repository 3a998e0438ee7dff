/*
 * Shows a list of files sorted into five age buckets under pinned, collapsible headers.
 * onCreateView builds the Group3 buckets and fills them from junkFiles according to sortMode and
 * each file's enabled flag. It keeps the non-empty buckets and binds them to an
 * ExpandableCheckAdapter on a PinnedHeaderListView, or shows emptyView when none remain. Tapping a
 * file row opens it in another app through a FileProvider URI, tapping a header flips that bucket
 * between expanded and collapsed, and adapter selection changes are relayed to sentListener.
 * junkFiles and sortMode must be set before the view is created, and junkFiles must be non-null
 * when sortMode is 0 or 1.
 */
package app.core;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanSentActivity;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;

import java.io.File;
import java.util.ArrayList;

public class JunkListFragment extends BaseFragment2 {
    public PinnedHeaderListView listView;
    /**
     * Source of all rows; it is read only in onCreateView, so later changes appear only when the
     * view is rebuilt.
     */
    public ArrayList<PersistedState> junkFiles = null;
    /**
     * firstGroup takes files passing MessagingUtils.isWithinOneDay, secondGroup those passing
     * wasYesterday, weekGroup those under 7 days old, monthGroup those under 30 days, and
     * olderGroup the rest.
     */
    public Group3 firstGroup = null;
    public Group3 secondGroup = null;
    public Group3 weekGroup = null;
    public Group3 monthGroup = null;
    public Group3 olderGroup = null;
    /**
     * Non-empty buckets in display order, oldest bucket first; the same list is handed to the
     * adapter.
     */
    public ArrayList<Group3> groups;
    public ExpandableCheckAdapter adapter;
    /**
     * 0 groups files whose enabled flag is false and 1 those whose flag is true; any other value,
     * including the default -1, groups nothing and leaves the empty view showing.
     */
    public int sortMode = -1;
    /**
     * Forwards to sentListener only when one has been set, so a selection change with no listener
     * does nothing.
     */
    public ExpandableCheckAdapter.SelectionListener cleanListener = new ExpandableCheckAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged() {
            if (JunkListFragment.this.sentListener != null) {
                sentListener.onSelectionUpdated();
            }
        }
    };
    public PinnedHeaderListView.SectionClickListener itemListener = new PinnedHeaderListView.SectionClickListener() {
        @Override
        public void onSectionItemClick(AdapterView<?> adapterView, View view, int section, int pos, long j) {
            // The clicked row's ChildItem carries the PersistedState whose value is used below as
            // the file path.
            PersistedState jf = (PersistedState) ((ChildItem) adapter.getChild(section, pos)).data;
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));
            // The URI authority is the package name plus a decoded suffix; it must match a
            // FileProvider declared in the manifest for getUriForFile to succeed.
            Uri data = FileProvider.getUriForFile(view.getContext(),
                    view.getContext().getPackageName() + StringDecoder.decode(""),
                    new File(jf.value));
            // pick the MIME type from the file extension
            if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                // Each test lower-cases the path first, so extensions match regardless of case;
                // branches are tried in order and the first match sets the type.
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else if (jf.value.toLowerCase().endsWith(StringDecoder.decode(""))) {
                intent.setDataAndType(data, StringDecoder.decode(""));
            } else {
                // No listed extension matched, so a fallback type is used.
                intent.setDataAndType(data, StringDecoder.decode(""));
            }
            // Any failure to start the activity, such as no installed app handling the intent, is
            // caught and shown as a toast instead of crashing the fragment.
            try {
                JunkListFragment.this.startActivity(intent);
            } catch (Exception ignored) {
                AppHelper.showToast(ActivityThread.currentApplication(), JunkListFragment.this.getString(R.string.vy), 0);
            }
        }

        @Override
        public void onHeaderItemClick(AdapterView<?> adapterView, View view, int section, long l) {
            boolean z = false;
            // Passing -1 as the child position makes the adapter return the section's Group3
            // itself rather than a row.
            Group3 group = (Group3) adapter.getChild(section, -1);
            Info daysHeader = (Info) group.info;
            // The header's enabled flag is flipped along with the expansion state.
            daysHeader.enabled = !daysHeader.enabled ? true : false;
            // The old expanded value is kept so the branch below acts on the state before the
            // flip: an expanded group is collapsed, a collapsed one expanded.
            boolean z2 = group.expanded;
            if (!z2) {
                z = true;
            }
            group.expanded = z;
            if (z2) {
                group.collapse();
            } else {
                group.expand();
            }
            // Redraws the list so the changed rows and header state show.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Overrides nothing, so the list gets only the callback interface's default behaviour.
     */
    public final PinnedHeaderListView.PinnedHeaderCallback headerListener = new PinnedHeaderListView.PinnedHeaderCallback() {
    };
    public View emptyView;
    public String filterText = "";
    /**
     * Set from outside and null until then; cleanListener checks for that.
     */
    public SpecialCleanSentActivity.SelectionCallback sentListener = null;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only defers to the superclass; all setup happens in onCreateView.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle args) {
        View content = inf.inflate(R.layout.ex, container, false); // inflate layout
        emptyView = content.findViewById(R.id.lg);
        CleanApp app = (CleanApp) getActivity().getApplication();
        // The buckets and the groups list are rebuilt on every call, so a recreated view regroups
        // junkFiles from scratch.
        groups = new ArrayList<>();
        firstGroup = new Group3();
        // Every bucket starts with type 0 and a header Info that is enabled, with count and
        // timestamp at 0; timestamp then serves as a running sum of its files' endTime.
        firstGroup.type = 0;
        Info daysHeader = new Info();
        daysHeader.enabled = true;
        daysHeader.count = 0;
        daysHeader.name = getString(R.string.a5r);
        daysHeader.timestamp = 0;
        firstGroup.info = daysHeader;
        secondGroup = new Group3();
        secondGroup.type = 0;
        Info daysHeader1 = new Info();
        daysHeader1.enabled = true;
        daysHeader1.count = 0;
        daysHeader1.name = getString(R.string.a98);
        daysHeader1.timestamp = 0;
        secondGroup.info = daysHeader1;
        weekGroup = new Group3();
        weekGroup.type = 0;
        Info daysWeek = new Info();
        daysWeek.enabled = true;
        daysWeek.count = 0;
        daysWeek.name = getString(R.string.a92);
        daysWeek.timestamp = 0;
        weekGroup.info = daysWeek;
        monthGroup = new Group3();
        monthGroup.type = 0;
        Info daysHeader3 = new Info();
        daysHeader3.enabled = true;
        daysHeader3.count = 0;
        daysHeader3.name = getString(R.string.a8n);
        daysHeader3.timestamp = 0;
        monthGroup.info = daysHeader3;
        olderGroup = new Group3();
        olderGroup.type = 0;
        Info daysHeader2 = new Info();
        daysHeader2.enabled = true;
        daysHeader2.count = 0;
        daysHeader2.name = getString(R.string.u7);
        daysHeader2.timestamp = 0;
        olderGroup.info = daysHeader2;
        // sort the files into groups by age; mode 0 takes the unflagged files, mode 1 the flagged ones
        switch (sortMode) {
            case 0:
                // Each file gets a fresh ChildItem; files whose enabled flag is true are skipped
                // here and their item is discarded.
                for (PersistedState chat : junkFiles) {
                    ChildItem item = new ChildItem();
                    item.data = chat;
                    if (!chat.enabled) {
                        // Tests run in order and the first match wins, so a file passing both
                        // isWithinOneDay and wasYesterday lands in firstGroup.
                        if (MessagingUtils.isWithinOneDay(chat.startTime)) {
                            firstGroup.items.add(item);
                            // items always receives the file, while children receives it only if
                            // the bucket is expanded at this point.
                            if (firstGroup.expanded) {
                                firstGroup.children.add(item);
                            }
                            Info daysHeader4 = (Info) firstGroup.info;
                            // The header's timestamp grows by this file's endTime.
                            daysHeader4.timestamp += chat.endTime;
                        } else if (MessagingUtils.wasYesterday(chat.startTime)) {
                            secondGroup.items.add(item);
                            if (secondGroup.expanded) {
                                secondGroup.children.add(item);
                            }
                            Info daysHeader5 = (Info) secondGroup.info;
                            daysHeader5.timestamp += chat.endTime;
                        } else if (System.currentTimeMillis() - chat.startTime < 604800000) {
                            weekGroup.items.add(item);
                            if (weekGroup.expanded) {
                                weekGroup.children.add(item);
                            }
                            Info daysHeader6 = (Info) weekGroup.info;
                            daysHeader6.timestamp += chat.endTime;
                        } else if (System.currentTimeMillis() - chat.startTime < 2592000000L) {
                            monthGroup.items.add(item);
                            if (monthGroup.expanded) {
                                monthGroup.children.add(item);
                            }
                            Info daysHeader7 = (Info) monthGroup.info;
                            daysHeader7.timestamp += chat.endTime;
                        } else {
                            olderGroup.items.add(item);
                            if (olderGroup.expanded) {
                                olderGroup.children.add(item);
                            }
                            Info daysHeader8 = (Info) olderGroup.info;
                            daysHeader8.timestamp += chat.endTime;
                        }
                    }
                }
                break;
            // Same bucketing as case 0, but only for files whose enabled flag is true.
            case 1:
                for (PersistedState chat : junkFiles) {
                    ChildItem item = new ChildItem();
                    item.data = chat;
                    if (chat.enabled) {
                        if (MessagingUtils.isWithinOneDay(chat.startTime)) {
                            firstGroup.items.add(item);
                            if (firstGroup.expanded) {
                                firstGroup.children.add(item);
                            }
                            Info daysHeader9 = (Info) firstGroup.info;
                            daysHeader9.timestamp += chat.endTime;
                        } else if (MessagingUtils.wasYesterday(chat.startTime)) {
                            secondGroup.items.add(item);
                            if (secondGroup.expanded) {
                                secondGroup.children.add(item);
                            }
                            Info daysHeader10 = (Info) secondGroup.info;
                            daysHeader10.timestamp += chat.endTime;
                        } else if (System.currentTimeMillis() - chat.startTime < 604800000) {
                            weekGroup.items.add(item);
                            if (weekGroup.expanded) {
                                weekGroup.children.add(item);
                            }
                            Info daysHeader11 = (Info) weekGroup.info;
                            daysHeader11.timestamp += chat.endTime;
                        } else if (System.currentTimeMillis() - chat.startTime < 2592000000L) {
                            monthGroup.items.add(item);
                            if (monthGroup.expanded) {
                                monthGroup.children.add(item);
                            }
                            Info daysHeader12 = (Info) monthGroup.info;
                            daysHeader12.timestamp += chat.endTime;
                        } else {
                            olderGroup.items.add(item);
                            if (olderGroup.expanded) {
                                olderGroup.children.add(item);
                            }
                            Info daysHeader13 = (Info) olderGroup.info;
                            daysHeader13.timestamp += chat.endTime;
                        }
                    }
                }
                break;
        }
        // Each non-empty bucket is inserted at index 0, which reverses the order: with all five
        // filled, groups ends up as older, month, week, second, first.
        if (firstGroup.items.size() > 0) {
            groups.add(0, firstGroup);
        }
        if (secondGroup.items.size() > 0) {
            groups.add(0, secondGroup);
        }
        if (weekGroup.items.size() > 0) {
            groups.add(0, weekGroup);
        }
        if (monthGroup.items.size() > 0) {
            groups.add(0, monthGroup);
        }
        if (olderGroup.items.size() > 0) {
            groups.add(0, olderGroup);
        }
        // The adapter takes the groups list built above as the source of its headers and rows.
        adapter = new ExpandableCheckAdapter(getActivity(), groups);
        adapter.listener = cleanListener;
        adapter.headerListener = headerListener;
        listView = content.findViewById(R.id.xv);
        listView.setAdapter(adapter);
        listView.setItemClickListener(itemListener);
        // Both scroll callbacks are empty.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // The adapter gets a reference back to the list view before the first refresh.
        adapter.listView = listView;
        adapter.notifyDataSetChanged();
        // The empty state covers no files, all files filtered out by their enabled flag, or a
        // sortMode other than 0 or 1; then the message view is shown and the list hidden,
        // otherwise the reverse.
        if (adapter.groups == null || adapter.groups.size() == 0) {
            // Both views are null-checked because findViewById returns null when the layout lacks
            // the id.
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                TextView tv = emptyView.findViewById(R.id.lf);
                tv.setText(getResources().getString(R.string.js));
            }
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
        }
        return content;
    }
}
