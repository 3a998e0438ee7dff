/*
 * Runs a junk scan and clean screen. On open it either reuses a scan result that the application
 * object has kept for under five minutes, or starts a fresh scan. A fresh scan's findings arrive
 * as EventBus events and are handed to the main thread as UiHandler messages, which sort each
 * finding into one of five list groups and add to a running size total. When every scan stage has
 * reported, message 6 reorders the first group, swaps the scan view for the sectioned result list
 * and arms the clean button. Cleaning removes checked rows one at a time through message 11, then
 * opens the result page, or first shows a full-screen window overlay that counts down the cached
 * entries when both the accessibility service and the overlay permission are on. Many boolean
 * flags are shared by event handlers, polling threads and handler messages, so onCreate must
 * finish building views and groups before any of them run.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.model.adapter.SubPinnedHeaderListView;
import com.ns.phone.boost.cleaner.persist.AppDatabase;
import com.ns.phone.boost.cleaner.service.MobileService;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import com.ns.phone.boost.cleaner.view.JunkProgressBar;
import com.ns.phone.boost.cleaner.view.JunkScanGroupView;

import app.core.AccessGuideClickListener;
import app.core.AccessGuideSkipClickListener;
import app.core.AccessibilityStateEvent;
import app.core.Analytics;
import app.core.AppConfig;
import app.core.AppDialogActionClickListener;
import app.core.AppDialogCloseClickListener;
import app.core.AppHelper;
import app.core.AppItem2;
import app.core.AppListAdapter5;
import app.core.AppListAdapter7;
import app.core.AppRecordLoader;
import app.core.BackConfirmDialog;
import app.core.BaseActivity;
import app.core.CacheInfo;
import app.core.CacheItemEvent;
import app.core.CacheScanDoneEvent;
import app.core.ChildItem;
import app.core.CleanItem;
import app.core.CleanItemGroup;
import app.core.CleanedSizeEvent;
import app.core.EmptyMarkerTwo;
import app.core.EmptyPlaceholder;
import app.core.CleanTask;
import app.core.ClearStartEvent;
import app.core.ClipboardDialog;
import app.core.ConfirmDialog;
import app.core.ConfirmDialog3;
import app.core.DataException;
import app.core.DetailActionClickListener;
import app.core.DetailCancelClickListener;
import app.core.DetailCleanClickListener;
import app.core.DetailCloseClickListener;
import app.core.DetailIgnoreClickListener;
import app.core.DetailLinkClickListener;
import app.core.DetailSettingsClickListener;
import app.core.DeviceUtils;
import app.core.DisplayUtils;
import app.core.EntryDao;
import app.core.ExpandableGroup;
import app.core.FileScanDoneEvent;
import app.core.HeaderInfo;
import app.core.InitEvent;
import app.core.InstallState;
import app.core.JunkAppDialog;
import app.core.JunkChildItem;
import app.core.JunkClearDialog2;
import app.core.JunkClearLayoutListener;
import app.core.JunkClearRunnable;
import app.core.JunkConfirmDialog;
import app.core.JunkDetailDialog;
import app.core.JunkDetailDialog2;
import app.core.JunkDetailDialog3;
import app.core.JunkFileDialog;
import app.core.JunkItemDialog;
import app.core.JunkPaths;
import app.core.JunkListAdapter;
import app.core.LaunchSource;
import app.core.MessageDialogFragment;
import app.core.MessagingUtils;
import app.core.MigrationHelper;
import app.core.NestedGroupItem;
import app.core.OverlayNavClickListener;
import app.core.PackageClickListener;
import app.core.PackageDetailDialog;
import app.core.PersistedItem;
import app.core.PrefsHelper2;
import app.core.ProgressTickEvent;
import app.core.ProgressUpdater;
import app.core.ResultCache;
import app.core.ResultEvent;
import app.core.ScanCompleteEvent;
import app.core.ScanEndEvent;
import app.core.ScanFileEvent;
import app.core.TextHolder4;
import app.core.IntHolder2;
import app.core.ScanTickEvent;
import app.core.SectionedListAdapter;
import app.core.SelectionListener;
import app.core.SingleItem;
import app.core.StateHolder3;
import app.core.ScanCancelEvent;
import app.core.StopScanEvent;
import app.core.StoragePermissionEvent;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TextDrawable;
import app.core.Tracker2;
import app.core.UnregisterEvent;
import app.core.UsageReporter;
import app.core.ViewBinder;
import app.core.ViewLogUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is kept in public fields, which the listener classes built with an activity
 * reference read and write. Group indexes stay fixed throughout. Index 0 takes kind-2 findings
 * (message 2). Index 1 takes kind-1 findings (message 3). Index 2 takes kind-5 findings (message
 * 8). Index 3 takes kind-10 findings (message 16). Index 4 takes per-app cache entries and
 * clipboard text (message 7). On API 26 and later, message 17 removes index 4 when it is still
 * empty, so code that reads index 4 must check the API level or the list size first.
 */
public class JunkClearActivity extends BaseActivity {
    /**
     * onCreate fills the four ignore sets, either from MobileService's static sets or, when that
     * service has no scan entries, from the entry DAO by entry type: type 0 goes to
     * ignoredCacheNames, 1 to ignoredApkNames, 2 to ignoredMiscNames and 3 to
     * ignoredResidualPackages. A finding whose label or package name is in the matching set starts
     * unchecked. ignoreGroup writes the same types, so the mapping must stay in step on both
     * sides.
     */
    public static Set<String> ignoredMiscNames;
    public static Set<String> ignoredApkNames;
    public static Set<String> ignoredCacheNames;
    public static Set<String> ignoredResidualPackages;
    /**
     * Holds the colour triple most recently applied by message 10. startCleaningAnimation reads
     * entries 0 to 2 for the overlay text colour, so at least one colour message must have run
     * before the overlay opens.
     */
    public static int[] lastColor;
    public static final String TAG = JunkClearActivity.class.getSimpleName();
    /**
     * Widgets of the per-app detail dialog. onCreate inflates them once and showAppDetailDialog
     * refills them for each clicked item. onDestroy nulls most of them, so no code may touch them
     * after destruction.
     */
    public Dialog detailDialog;
    public TextView detailCleanButton;
    public TextView detailCancelButton;
    public ImageView detailIcon;
    public TextView detailName;
    public TextView detailTitle;
    public TextView detailSize;
    public ImageView detailImage;
    public ImageView detailIgnoreIcon;
    /**
     * The overlay's own progress bar. It lives in overlayView, which is only attached to the
     * window manager by startCleaningAnimation.
     */
    public JunkProgressBar overlayProgressBar;
    /**
     * True from the moment the overlay opens. While it is set, onBackPressed ignores the back key,
     * so the countdown cannot be left halfway.
     */
    public boolean overlayShowing;
    public View permissionBanner;
    public PackageDetailDialog packageDialog;
    public ListView overlayListView;
    public TextView detailActionText;
    /**
     * Keeps TickerThread looping. The overlay wait thread, message 23 and the runnable posted by
     * openResultPage clear it, which ends the ticker after at most one more sleep.
     */
    public boolean tickerRunning;
    public TextView detailLinkText;
    /**
     * Scan progress bar. onCreate sets its maximum to 500, the scale used by setProgressValue,
     * message 5 and the colour animation in finishScanAnimation.
     */
    public JunkProgressBar progressBar;
    public TextView statusText;
    public ListView cleanListView;
    public View appDialogAddLayout;
    public AppListAdapter5 overlayAdapter;
    /**
     * subItems and paths are copied from whichever stored record selectMatchingRecord last
     * matched, so they describe the item of the most recent detail lookup.
     */
    public Map<String, List<String>> subItems;
    public TextView appDialogCancel;
    /**
     * Milliseconds TickerThread sleeps between overlay ticks. startCleaningAnimation derives it
     * from the overlay duration divided by the number of cached entries.
     */
    public int tickInterval;
    public TextView appDialogActionText;
    public View detailLine;
    /**
     * Delay in milliseconds before openResultPage launches the result screen. CleanedSizeEvent
     * sets it from the cleaned byte count. While it is still 0, openResultPage also clears the
     * type-0 ignore entries.
     */
    public long cleanDelay;
    public View detailDialogView;
    /**
     * Extra wait added before the cache helper launch and inside the overlay wait thread.
     * startCleaningAnimation picks 0, 1000 or 1500 ms from loadLevel.
     */
    public long extraDelay;
    public EntryDao entryDao;
    /**
     * A level compared against 90 and 95 to choose extraDelay and the delay set by
     * CleanedSizeEvent. Below 90 gets the shortest waits.
     */
    public int loadLevel;
    public WindowManager windowManager;
    public ViewGroup overlayView;
    /**
     * Entries of the category-1 finding. The overlay lists them and removes one per tick, and
     * showCleanList turns each into a synthetic kind-26 row when the accessibility path is used.
     */
    public List<CleanItem> cacheItems;
    /**
     * Set by the overlay wait thread as soon as it starts. Message 23 only opens the result page
     * while it is true. UiHandler also notifies the junk adapter after each message only while it
     * is true.
     */
    public boolean cleaning;
    public View accessGuideView;
    public TextView overlaySizeText;
    public Thread permissionThread;
    public TextView overlayUnitText;
    public TextView overlayStatusText;
    /**
     * Launch origin read from the intent. Any nonzero value makes message 6 start an automatic
     * clean after 300 ms, and values 1 and 2 are reported as a notification launch.
     */
    public int launchFrom;
    public ImageView appDialogIcon;
    public boolean launchFlag;
    public TextView appDialogName;
    public View appDialogView;
    public Dialog appDialog;
    public StorageUtils storageUtils;
    public View detailCloseView;
    public List<String> paths;
    public TextView appDialogMessage;
    public ImageView detailLoadingIcon;
    public TextView detailStatusText;
    /**
     * Flat adapter for the list of rows being cleaned. showCleanList creates it, messages 11 and
     * submitSelectedJunk shrink it, and it stays null until the first clean starts.
     */
    public AppListAdapter7 cleanAdapter;
    public TargetBuilder viewBinder;
    public ImageView detailSettingsIcon;
    public TextView appDialogTitle;
    public JunkScanGroupView scanGroupView;
    public ScanResultReceiver packageReceiver;
    public SubPinnedHeaderListView resultListView;
    public JunkListAdapter junkAdapter;
    public View bottomBar;
    public TextView cleanButton;
    /**
     * Running byte total while scanning, raised by each finding message. Once the scan ends it is
     * replaced by the junk adapter's selected size, which is the figure the overlay and the result
     * page show.
     */
    public long totalSize = 0L;
    /**
     * Boxed flag set by stopScan. CacheItemEvent unboxes it, so it must never be set to null.
     */
    public Boolean scanStopped = Boolean.FALSE;
    public boolean scanDone = false;
    public CleanApp app = null;
    public boolean hasRecord = false;
    public boolean canOpen = false;
    public boolean scanEnded = false;
    /**
     * The five list groups, shared by reference with junkAdapter and, after a full scan, with the
     * application object as the cached scan result. A later visit may therefore reuse these same
     * objects.
     */
    public List<CleanItemGroup> groups = null;
    public boolean exiting = false;
    /**
     * Handles all scan and clean UI messages on the thread that builds the activity. It holds the
     * activity through a SoftReference and skips every message once the activity is finishing.
     */
    public final UiHandler uiHandler = new UiHandler(this);
    /**
     * Receives the Message objects packed into the all-files permission dialog: 100 finishes the
     * screen and 101 opens the settings page.
     */
    public final ActivityWeakHandler dialogHandler = new ActivityWeakHandler(this);
    /**
     * cleanPaused stops message 11 from removing rows while the back-confirm dialog is open.
     * cleanPending records that a step arrived during the pause, so message 15 can replay it.
     */
    public boolean cleanPaused = false;
    public boolean cleanPending = false;
    public boolean dialogDismissed = false;
    public int sourceType = 0;
    /**
     * Each listener object below is created once per activity and attached to every dialog the
     * click listeners build. Dialogs shown later therefore all report back to the same instance.
     */
    public ProgressListener progressListener = new ProgressHandler(this);
    public ConfirmDialog3.ClearListener cleanConfirmListener = new ClearListenerImpl(this);
    public JunkListAdapter.ItemActionListener adapterItemListener = new ItemActionHandler(this);
    public SubPinnedHeaderListView.SectionMarker sectionListener = new SubPinnedHeaderListView.SectionMarker() {};
    public ClipboardDialog.Listener clipboardDialogListener = new ClipboardDialog.Listener() {};
    public BackConfirmDialog.Listener backConfirmListener = new BackConfirmDialog.Listener() {};
    public ConfirmDialog.ItemActionListener confirmDialogListener = new ConfirmListener(this);
    public JunkClearDialog2.JunkClearListener clearDialogListener = new JunkDeleteListener(this);
    public JunkDetailDialog.DialogListener detailDialogListener = new DetailDialogListener(this);
    public JunkDetailDialog3.DetailActionListener detailDialog3Listener = new DetailActionHandler(this);
    public JunkDetailDialog2.Listener pathDialogListener = new JunkClearListener(this);
    public SelectionListener selectionListener = new SelectionListener() {};
    public JunkItemDialog.Listener itemDialogListener = new DialogListener(this);
    public JunkConfirmDialog.ConfirmListener childConfirmListener = new ConfirmHandler(this);
    public JunkAppDialog.ActionListener childDialogListener = new DialogActionListener(this);
    public JunkFileDialog.Listener fileDialogListener = new JunkFileDialog.Listener() {};
    /**
     * Routes a tap on a list row to the dialog that fits the row's data: kind and, for kinds 2 and
     * 10, category decide the dialog type. It then refreshes the adapter so that expansion changes
     * and pruned path sets redraw.
     */
    public SubPinnedHeaderListView.PinnedItemClickListener itemClickListener = new SubPinnedHeaderListView.PinnedItemClickListener() {
        @Override
        public void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            // In this listener getLeafItem takes (section, -1, -1) for a group header, (section,
            // position, -1) for a row and (section, position, child) for a child inside a nested
            // row. A null result ends the tap with nothing done.
            ChildItem item = (ChildItem) JunkClearActivity.this.junkAdapter.getLeafItem(section, position, -1);
            if (item == null) {
                return;
            }
            if (item instanceof NestedGroupItem) {
                NestedGroupItem group = (NestedGroupItem) item;
                // The XOR flips the nested row's expanded flag and tests the new value. Expanding
                // copies every child into visibleItems, and collapsing empties it, so the adapter
                // only ever shows visibleItems.
                if (group.expanded ^= true) {
                    group.visibleItems.clear();
                    group.visibleItems.addAll(group.allItems);
                } else {
                    group.visibleItems.clear();
                }
            } else {
                // kind 1 opens the item dialog, kinds 2 and 10 go on to the category switch, kind
                // 4 opens the clipboard or app detail dialog, and kind 5 opens the file dialog.
                // Any other kind shows nothing but still refreshes the list.
                AppItem2 data = (AppItem2) item.data;
                int kind = data.kind;
                if (kind == 1) {
                    JunkItemDialog dialog = new JunkItemDialog(JunkClearActivity.this, item, section, position);
                    JunkClearActivity activity = JunkClearActivity.this;
                    dialog.listener = activity.itemDialogListener;
                    if (!activity.isFinishing()) {
                        try {
                            dialog.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } else if (kind != 2 && kind != 10) {
                    if (kind == 4) {
                        if (data.textOnly) {
                            ClipboardDialog dialog = new ClipboardDialog(JunkClearActivity.this, section, item);
                            JunkClearActivity activity = JunkClearActivity.this;
                            dialog.listener = activity.clipboardDialogListener;
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            JunkClearActivity.this.showAppDetailDialog(item, section);
                        }
                    } else if (kind == 5) {
                        JunkFileDialog dialog = new JunkFileDialog(JunkClearActivity.this, item, section);
                        JunkClearActivity activity = JunkClearActivity.this;
                        dialog.listener = activity.fileDialogListener;
                        if (!activity.isFinishing()) {
                            try {
                                dialog.show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                } else {
                    int category = data.category;
                    if (category == 2) {
                        JunkDetailDialog3 dialog = new JunkDetailDialog3(JunkClearActivity.this, item, section, position);
                        JunkClearActivity activity = JunkClearActivity.this;
                        dialog.listener = activity.detailDialog3Listener;
                        if (!activity.isFinishing()) {
                            try {
                                dialog.show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (category == 3) {
                        ConfirmDialog dialog = new ConfirmDialog(JunkClearActivity.this, item, section, position);
                        JunkClearActivity activity = JunkClearActivity.this;
                        dialog.actionListener = activity.confirmDialogListener;
                        if (!activity.isFinishing()) {
                            try {
                                dialog.show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (category == 4) {
                        // Category 4 keeps only paths that still exist as regular files. The
                        // pruned set replaces the item's paths before the path dialog opens, so
                        // the dialog never lists files deleted since the scan.
                        HashSet<String> existingPaths = new HashSet<>();
                        for (String path : ((AppItem2) item.data).paths) {
                            File file = new File(path);
                            if (file.exists() && file.isFile()) {
                                existingPaths.add(path);
                            }
                        }
                        ((AppItem2) item.data).paths = existingPaths;
                        JunkDetailDialog2 dialog = new JunkDetailDialog2(JunkClearActivity.this, item, section, position);
                        JunkClearActivity activity = JunkClearActivity.this;
                        dialog.listener = activity.pathDialogListener;
                        if (!activity.isFinishing()) {
                            try {
                                dialog.show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else {
                        if (category == 7) {
                            new HashSet<>();
                            Objects.requireNonNull((AppItem2) item.data);
                            throw null;
                        }
                        if (category == 41) {
                            // Category 41 prunes in the same way but keeps any existing path,
                            // directories included. The dialog may therefore list folders as well
                            // as files.
                            HashSet<String> existingPaths = new HashSet<>();
                            for (String path : ((AppItem2) item.data).paths) {
                                if (new File(path).exists()) {
                                    existingPaths.add(path);
                                }
                            }
                            ((AppItem2) item.data).paths = existingPaths;
                            JunkDetailDialog2 dialog = new JunkDetailDialog2(JunkClearActivity.this, item, section, position);
                            JunkClearActivity activity = JunkClearActivity.this;
                            dialog.listener = activity.pathDialogListener;
                            if (!activity.isFinishing()) {
                                try {
                                    dialog.show();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else if (category == 5) {
                            JunkClearDialog2 dialog = new JunkClearDialog2(JunkClearActivity.this, item, section, position);
                            JunkClearActivity activity = JunkClearActivity.this;
                            dialog.listener = activity.clearDialogListener;
                            if (!activity.isFinishing()) {
                                try {
                                    dialog.show();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else if (category == 6) {
                            JunkDetailDialog dialog = new JunkDetailDialog(JunkClearActivity.this, item, section, position);
                            JunkClearActivity activity = JunkClearActivity.this;
                            dialog.listener = activity.detailDialogListener;
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                }
            }
            // Runs after every branch, including the nested-row toggle that opens no dialog, so
            // expansion state and path changes show at once.
            JunkClearActivity.this.junkAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSubItemClick(AdapterView<?> parent, View view, int section, int position, int child, long id) {
            // A tap on a child inside a nested row. Grouped children open the app dialog, and
            // ungrouped children open the confirm dialog. Nothing happens when either lookup
            // returns null.
            NestedGroupItem group = (NestedGroupItem) JunkClearActivity.this.junkAdapter.getLeafItem(section, position, -1);
            AppItem2.Child childItem = (AppItem2.Child) JunkClearActivity.this.junkAdapter.getLeafItem(section, position, child);
            if (group != null && childItem != null) {
                if (childItem.grouped) {
                    JunkAppDialog dialog = new JunkAppDialog(JunkClearActivity.this, group, childItem, section);
                    JunkClearActivity activity = JunkClearActivity.this;
                    dialog.listener = activity.childDialogListener;
                    if (!activity.isFinishing()) {
                        try {
                            dialog.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    JunkConfirmDialog dialog = new JunkConfirmDialog(JunkClearActivity.this, group, childItem, section);
                    JunkClearActivity activity = JunkClearActivity.this;
                    dialog.listener = activity.childConfirmListener;
                    // The confirm dialog is not shown for children whose parent row has category
                    // 1, the row that collects the per-app cache entries.
                    if (!activity.isFinishing() && ((AppItem2) group.data).category != 1) {
                        try {
                            dialog.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onHeaderClick(AdapterView<?> parent, View view, int section, long id) {
            // A header tap toggles the whole group between expanded and collapsed. The adapter is
            // then refreshed, so the group's rows appear or disappear at once.
            ExpandableGroup group = (CleanItemGroup) JunkClearActivity.this.junkAdapter.getLeafItem(section, -1, -1);
            if (group != null) {
                if (group.expanded) {
                    group.collapse();
                } else {
                    group.expand();
                }
                JunkClearActivity.this.junkAdapter.notifyDataSetChanged();
            }
        }
    };
    public StorageUtils.Listener storageListener = new StorageUtils.Listener() {};
    public int sizeLevel = 0;
    public int colorStep = 0;
    public boolean guideShown = false;
    public boolean scanComplete = false;
    public long cleanedSize = 0L;
    /**
     * Main-looper handler used only for message 1, which appends the message object's text to a
     * fixed prefix in the overlay status line. It also runs the delayed banner-hide runnable in
     * onActivityResult.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                JunkClearActivity.this.overlayStatusText.setText(JunkClearActivity.this.getResources()
                        .getString(R.string.fy) + StringDecoder.decode("") + message.obj.toString());
            }
            return true;
        }
    });
    public boolean clipboardScanned = false;
    public boolean cacheScanned = false;
    public boolean thirdStageDone = false;
    public boolean fourthStageDone = false;
    public boolean fifthStageDone = false;
    public boolean colorAnimating = false;
    /**
     * onCreate registers this receiver through PhoneAccessService and onDestroy unregisters it.
     * Any broadcast it receives ends the clean in progress: it clears cleaning, launches the cache
     * helper screen and opens the result page.
     */
    public final BroadcastReceiver accessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                JunkClearActivity activity = JunkClearActivity.this;
                activity.cleaning = false;
                JunkClearActivity.startCleanCacheHelper(activity);
                JunkClearActivity.this.openResultPage();
            }
        }
    };
    public boolean useAccessibility = false;
    public boolean progressStarted = false;
    public boolean cleanStarted = false;
    public boolean showingList = false;
    public boolean stopRequested = false;
    public boolean cacheScanDone = false;
    public boolean fileScanDone = false;
    public boolean destroyed = false;
    public boolean scanStarted = false;
    public int buttonState = 1;

    /**
     * Opens CleanCacheHelperActivity with flag 67108864, which clears any activities above an
     * existing instance, and with its boolean extra set to false. The delayed launch in
     * startCleaningAnimation sets the same extra to true.
     */
    public static void startCleanCacheHelper(JunkClearActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CleanCacheHelperActivity.class);
        intent.setFlags(67108864);
        intent.putExtra(StringDecoder.decode(""), false);
        activity.startActivity(intent);
    }

    /**
     * Writes a boolean to one of four preference keys chosen by index 0 to 3. Any other index
     * writes nothing, although the editor is still applied.
     */
    public static void saveBooleanOption(JunkClearActivity activity, int index, boolean value) {
        SharedPreferences.Editor editor = CleanApp.getPrefs().edit();
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        editor.putBoolean(StringDecoder.decode(""), value);
                    }
                } else {
                    editor.putBoolean(StringDecoder.decode(""), value);
                }
            } else {
                editor.putBoolean(StringDecoder.decode(""), value);
            }
        } else {
            editor.putBoolean(StringDecoder.decode(""), value);
        }
        editor.apply();
    }

    /**
     * Moves every row of the clean list into the junk adapter's added items and collects the paths
     * of the real files. It posts those paths as one CleanTask with mode 3, filters the clean list
     * by the accessibility choice and starts the closing animation.
     */
    public static void submitSelectedJunk(JunkClearActivity activity) {
        ArrayList list = new ArrayList<>();
        int count = activity.cleanAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ChildItem item = activity.cleanAdapter.getItem(i);
            AppItem2 data = (AppItem2) item.data;
            // Kind-26 rows are the synthetic cache rows added by showCleanList and carry no path.
            // Clipboard rows clear the clipboard instead of adding a path, so only file rows reach
            // the CleanTask list.
            if (data.kind != 26) {
                if (data.textOnly) {
                    activity.clearClipboard();
                    activity.junkAdapter.addItem(item);
                } else {
                    activity.junkAdapter.addItem(item);
                    list.add(((AppItem2) item.data).path);
                }
            }
        }
        EventBus.getDefault().post(new CleanTask(list, 3));
        activity.cleanAdapter.filterItems(activity.useAccessibility);
        activity.cleanAdapter.notifyDataSetChanged();
        activity.startCleaningAnimation();
    }

    /**
     * Records one item as cleaned in the junk adapter and announces it on the bus as a
     * StateHolder3 with status 1 and the item as the result.
     */
    public static void markItemCleaned(JunkClearActivity activity, ChildItem item) {
        activity.junkAdapter.addItem(item);
        StateHolder3 state = new StateHolder3();
        state.status = 1;
        state.result = item;
        EventBus.getDefault().post(state);
    }

    /**
     * Shows the size behind a fixed label in the status line and updates the large number and unit
     * label. updateProgressLabel also refreshes the clean button text.
     */
    public void updateTotalSize(long size) {
        String text = getString(R.string.u) + " " + DeviceUtils.formatMemory(size);
        statusText.setText(text);
        updateProgressLabel(size);
    }

    /**
     * Values above the bar's maximum are ignored rather than clamped. With max 500, a call with
     * 600 leaves the bar unchanged, and nothing is drawn once the activity is finishing.
     */
    public void setProgressValue(int progress) {
        if (!isFinishing()) {
            JunkProgressBar bar = this.progressBar;
            if (bar != null && progress <= bar.max) {
                bar.progress = progress;
                bar.invalidate();
            }
        }
    }

    /**
     * Advances the application's daily state, then raises a stored launch counter by one when the
     * scan is overdue and the current locale's language differs from one fixed language code.
     */
    public void applyLocaleUpdate() {
        CleanApp.instance.updateDailyState();
        Locale locale = getResources().getConfiguration().locale;
        if (DisplayUtils.isScanOverdue(this) && !locale.getLanguage().equals(StringDecoder.decode(""))) {
            DisplayUtils.setIntPref(this, DisplayUtils.getLaunchCount(this) + 1);
        }
    }

    /**
     * Plays the scan colour ramp in up to three 2-second segments (0 to 60, 60 to 90, 90 to 120),
     * stopping once colorStep passes sizeLevel. Example: with sizeLevel 1, step 0 plays 0 to 60,
     * step 1 plays 60 to 90, then step 2 is greater than 1, so colorAnimating turns false.
     * colorStep is never reset here, so each activity plays the ramp through only once.
     */
    public void animateScanLevel() {
        int step = colorStep;
        if (step != 0 && step > sizeLevel) {
            colorAnimating = false;
            return;
        }
        colorAnimating = true;
        int from = 60;
        int to = 90;
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    from = 0;
                    to = 0;
                } else {
                    from = 90;
                    to = 120;
                }
            }
        } else {
            from = 0;
            to = 60;
        }
        colorStep = step + 1;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value indexes JunkPaths.emptyGrid directly, so that table needs at
                // least 121 rows. Each colour goes to UiHandler as message 10, which recolours the
                // size text and the progress bar.
                int[] color = JunkPaths.emptyGrid[((Integer) animator.getAnimatedValue()).intValue()];
                JunkClearActivity.this.uiHandler.obtainMessage(10, color).sendToTarget();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Starting the next segment from onAnimationEnd chains the segments one after
                // another, and the check at the top of this method decides when the chain stops.
                JunkClearActivity.this.animateScanLevel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Hides the banner when both the accessibility service and the overlay permission are on, or
     * on API 22 and below. Otherwise it shows the banner with its icon, and a tap starts
     * requestAccessibilityPermission.
     */
    public final void showPermissionBanner() {
        if (PhoneAccessService.isAccessibilityEnabled(getApplicationContext()) && PrefsHelper2.hasOverlayPermission(this)
                || Build.VERSION.SDK_INT < 23) {
            permissionBanner.setVisibility(8);
        } else {
            TextDrawable drawable = TextDrawable.inflate(this, R.xml.m);
            ((ImageView) findViewById(R.id.u4)).setImageDrawable(drawable);
            permissionBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JunkClearActivity.this.requestAccessibilityPermission();
                }
            });
            permissionBanner.setVisibility(0);
        }
    }

    /**
     * Leaves the screen. It resets the stage flags, stops an unfinished scan, and adds cleanedSize
     * to both stored byte totals. When any of three intent extras is present it reopens
     * MainActivity, and for non-premium users it may show an interstitial before finish.
     */
    public void exitActivity() {
        showingList = false;
        exiting = true;
        scanComplete = false;
        scanEnded = false;
        if (!scanDone) {
            stopScan();
        }
        clipboardScanned = false;
        cacheScanned = false;
        thirdStageDone = false;
        fourthStageDone = false;
        // Both totals receive cleanedSize even when nothing was cleaned, in which case the value
        // is 0 and the totals are unchanged.
        StorageUtils.addDailyTotal(getApplication(), cleanedSize);
        StorageUtils.addStoredBytes(getApplication(), cleanedSize);
        if (getIntent().hasExtra(StringDecoder.decode(""))
                || getIntent().hasExtra(StringDecoder.decode(""))
                || getIntent().hasExtra(StringDecoder.decode(""))) {
            Intent intent = new Intent(this, MainActivity.class);
            // 335544320 combines the new-task and clear-top intent flags, so MainActivity comes to
            // the front with anything above it removed.
            intent.setFlags(335544320);
            startActivity(intent);
        }
        if (!CleanApp.isPremium) {
            NSInterstitialAd ad = new NSInterstitialAd(this, StringDecoder.decode(""));
            if (ad.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                ad.if__2(this);
            }
        }
        finish();
    }

    /**
     * Starts a fresh scan. It resets every scan flag and the running total, drops the
     * application's cached result so a later visit will not reuse a stale one, posts
     * EmptyMarkerTwo, then starts a poll thread that sends progress ticks until both scan-done
     * events arrive or the activity is destroyed.
     */
    public final void startScanLoop() {
        buttonState = 1;
        scanDone = false;
        totalSize = 0L;
        scanStopped = Boolean.FALSE;
        clipboardScanned = false;
        cacheScanned = false;
        thirdStageDone = false;
        fourthStageDone = false;
        scanEnded = false;
        scanComplete = false;
        cacheScanDone = false;
        fileScanDone = false;
        JunkPaths.scanning = false;
        JunkPaths.stopped = false;
        app.setScanResult(null);
        app.lastScanTime = 0L;
        EventBus.getDefault().post(new EmptyMarkerTwo());
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    JunkClearActivity activity = JunkClearActivity.this;
                    // The loop ends when both cacheScanDone and fileScanDone are set, or when
                    // onDestroy sets destroyed. Only the first case posts ScanEndEvent and
                    // ScanCompleteEvent, so a destroyed screen never receives a finish message.
                    if (activity.cacheScanDone && activity.fileScanDone || activity.destroyed) {
                        if (!activity.destroyed) {
                            EventBus.getDefault().post(new ScanEndEvent());
                            EventBus.getDefault().post(new ScanCompleteEvent());
                        }
                        return;
                    }
                    // Every 200 ms the thread posts ProgressTickEvent and ScanTickEvent. These
                    // ticks keep coming until both scan-done events arrive, so nothing else is
                    // needed to keep progress moving.
                    SystemClock.sleep(200L);
                    EventBus.getDefault().post(new ProgressTickEvent());
                    EventBus.getDefault().post(new ScanTickEvent());
                }
            }
        }).start();
    }

    /**
     * Looks up the clicked app's key in StorageUtils list 0, then in list 1 only when list 0 had
     * no match. Each match copies its subItems and paths and sends message 20, so several matches
     * in one list send several messages and the last one wins. No match sends message 20 with
     * null.
     */
    public void selectMatchingRecord(CleanItem cleanItem) {
        StorageUtils utils = this.storageUtils;
        int found = 0;
        List<CleanItem> list;
        if (utils != null) {
            list = utils.getAppList(0);
        } else {
            list = null;
        }
        StorageUtils utils1 = this.storageUtils;
        List<CleanItem> list1;
        if (utils1 != null) {
            list1 = utils1.getAppList(1);
        } else {
            list1 = null;
        }
        if (list != null && list.size() > 0) {
            for (CleanItem record : list) {
                if (record.key.equals(cleanItem.key)) {
                    subItems = record.subItems;
                    paths = record.paths;
                    uiHandler.obtainMessage(20, record).sendToTarget();
                    found = 1;
                }
            }
        }
        if (found == 0) {
            if (list1 != null && list1.size() > 0) {
                for (CleanItem record : list1) {
                    if (record.key.equals(cleanItem.key)) {
                        subItems = record.subItems;
                        paths = record.paths;
                        uiHandler.obtainMessage(20, record).sendToTarget();
                        found = 1;
                    }
                }
            }
            if (found == 0) {
                uiHandler.obtainMessage(20, null).sendToTarget();
            }
        }
    }

    /**
     * Deletes every stored ignore entry of one type. Argument 0 deletes type 0, argument 2 deletes
     * type 1 and argument 3 deletes type 2. Argument 1 passes the range check but matches no
     * branch, so it deletes nothing.
     */
    public void clearIgnoreList(int type) {
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            EntryDao dao = entryDao;
            if (type != 0) {
                if (type != 2) {
                    if (type == 3) {
                        PersistedItem item = new PersistedItem();
                        item.count = 2;
                        dao.deleteByType(item);
                    }
                } else {
                    PersistedItem item = new PersistedItem();
                    item.count = 1;
                    dao.deleteByType(item);
                }
            } else {
                PersistedItem item = new PersistedItem();
                item.count = 0;
                dao.deleteByType(item);
            }
        }
    }

    /**
     * Indexes outside 0 to 4 are ignored, and so is a header that the adapter cannot find. This
     * keeps the loops over groups.size() from reaching a missing group.
     */
    public void refreshGroupState(int index) {
        if (index >= 0 && index <= 4) {
            CleanItemGroup group = (CleanItemGroup) junkAdapter.getLeafItem(index, -1, -1);
            if (group != null) {
                updateGroupCheckState(index, group);
            }
        }
    }

    /**
     * Sets the header's tri-state check from its items: 0 when none are checked, 2 when all are, 1
     * otherwise. Example: 3 checked of 5 gives 1. An empty group has a count of 0 and takes the
     * first branch, so it reads as unchecked.
     */
    public final void updateGroupCheckState(int index, CleanItemGroup group) {
        List<ChildItem<AppItem2>> items = groups.get(index).items;
        int checkedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked) {
                checkedCount++;
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        items.size();
        if (checkedCount == 0) {
            group.checkState = 0;
        } else if (checkedCount == items.size()) {
            group.checkState = 2;
        } else {
            group.checkState = 1;
        }
    }

    /**
     * On API 30 and later, looks among the persisted URI permissions for one that grants read
     * access to the tree URI saved in preferences. Without a saved URI or a match, it asks the
     * user to pick the tree. In every other case it moves straight to finishScanAnimation.
     */
    public void checkUsageAccess() {
        int channel = AppConfig.channel;
        int sdkInt = Build.VERSION.SDK_INT;
        int granted = 1;
        check: {
            // The labelled blocks stand in for an early return. Finding a match breaks out of
            // check and keeps granted at 1. Running out of permissions, or having no saved URI,
            // reaches granted = 0. Below API 30 the whole block is skipped.
            if (sdkInt >= 30) {
                List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
                String savedUri = CleanApp.getPrefs().getString(StringDecoder.decode(""), null);
                missing: {
                    if (!TextUtils.isEmpty(savedUri)) {
                        Iterator<UriPermission> iterator = persistedUriPermissions.iterator();
                        UriPermission permission;
                        do {
                            if (!iterator.hasNext()) {
                                break missing;
                            }
                            permission = iterator.next();
                        } while (!permission.isReadPermission() || !permission.getUri().toString().equals(savedUri));
                        break check;
                    }
                }
                granted = 0;
            }
        }
        if (granted == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.cw);
            Spanned spanned = Html.fromHtml(getString(R.string.pl));
            builder.setMessage(spanned);
            builder.setPositiveButton(R.string.bf, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BaseActivity activity = JunkClearActivity.this;
                    int channel = AppConfig.channel;
                    DocumentFile tree = DocumentFile.fromTreeUri(activity,
                            Uri.parse(StringDecoder.decode("")));
                    Intent intent = new Intent(StringDecoder.decode(""));
                    // Flags 195 are the read, write, persistable and prefix URI grant flags.
                    // Without them the tree chosen in the picker could not be persisted in
                    // onActivityResult.
                    intent.setFlags(195);
                    intent.putExtra(StringDecoder.decode(""), tree.getUri());
                    // Request code 11 comes back through onActivityResult. On success it saves the
                    // URI and takes the persistable grant. In every case it then continues with
                    // finishScanAnimation.
                    activity.startActivityForResult(intent, 11);
                }
            }).setNegativeButton(R.string.du, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining does not block the scan. It goes ahead without the tree grant, so
                    // anything that grant would have reached is simply not scanned.
                    JunkClearActivity.this.finishScanAnimation();
                }
            }).show();
        } else {
            finishScanAnimation();
        }
    }

    /**
     * Opens the permission guide screen with request code 101 and sets the shared resultPending
     * flag. It starts one polling thread, or reuses it while it is alive, to take the user on from
     * the overlay grant to the accessibility grant. The flag is cleared by the thread itself,
     * onBackPressed, onResume and onDestroy.
     */
    public void requestAccessibilityPermission() {
        Intent intent = new Intent(this, GetPermissionBackActivity.class);
        intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
        intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
        startActivityForResult(intent, 101);
        GetPermissionBackActivity.resultPending = true;
        Thread thread = this.permissionThread;
        // Starting a second thread while one is still polling would launch the guide screens
        // twice, so a live thread is left to carry on.
        if (thread == null || !thread.isAlive()) {
            (this.permissionThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int overlayGranted = 0;
                    // first wait for the overlay permission, then for the accessibility service
                    while (!JunkClearActivity.this.isFinishing() && GetPermissionBackActivity.resultPending && overlayGranted == 0) {
                        // Polls every 50 ms. When the overlay permission appears, it launches the
                        // accessibility guide if the service is off, or it finishes the request if
                        // the service is already on. Either way overlayGranted becomes 1, so the
                        // first loop runs at most one launch.
                        if (PrefsHelper2.hasOverlayPermission(JunkClearActivity.this)) {
                            if (!PhoneAccessService.isAccessibilityEnabled(JunkClearActivity.this.getApplicationContext())) {
                                EventBus.getDefault().post(new AccessibilityStateEvent(1, 2));
                                Intent intent = new Intent(JunkClearActivity.this, GetPermissionBackActivity.class);
                                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                                intent.addFlags(68157440);
                                JunkClearActivity.this.startActivity(intent);
                            } else {
                                GetPermissionBackActivity.resultPending = false;
                                Intent intent = new Intent(JunkClearActivity.this, GetPermissionBackActivity.class);
                                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
                                intent.addFlags(1141899264);
                                JunkClearActivity.this.startActivity(intent);
                            }
                            overlayGranted = 1;
                        }
                        SystemClock.sleep(50L);
                    }
                    // The second loop waits for the accessibility service. If resultPending was
                    // already cleared in the first loop, this loop never runs. When the service
                    // turns on, the flag is cleared and the screen is brought back with request
                    // code 2.
                    while (!JunkClearActivity.this.isFinishing() && GetPermissionBackActivity.resultPending) {
                        if (PhoneAccessService.isAccessibilityEnabled(JunkClearActivity.this.getApplicationContext())) {
                            GetPermissionBackActivity.resultPending = false;
                            Intent intent = new Intent(JunkClearActivity.this, GetPermissionBackActivity.class);
                            intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                            intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                            intent.addFlags(1141899264);
                            JunkClearActivity.this.startActivity(intent);
                        }
                        SystemClock.sleep(50L);
                    }
                }
            })).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1) {
            if (requestCode != 11) {
                if (requestCode != 101) {
                    if (requestCode == 102) {
                        // After returning from app settings, checks the permission again. flush
                        // posts InitEvent so work resumes, while the other two callbacks finish
                        // the screen.
                        DeviceUtils.checkPermissionThen(this, StringDecoder.decode(""),
                                new Tracker2() {
                            @Override
                            public void track(String... permissions) {
                                JunkClearActivity.this.finish();
                            }

                            @Override
                            public void flush() {
                                EventBus.getDefault().post(new InitEvent());
                            }

                            @Override
                            public void trackAll(String... permissions) {
                                JunkClearActivity.this.finish();
                            }
                        });
                    }
                } else if (PhoneAccessService.isAccessibilityEnabled(getApplicationContext()) && PrefsHelper2.hasOverlayPermission(this)
                        && permissionBanner != null) {
                    // Both permissions are now granted, so the banner slides out 500 ms later and
                    // is hidden when the animation ends. Without both grants it stays in place.
                    Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.b_);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            JunkClearActivity.this.permissionBanner.setVisibility(8);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}

                        @Override
                        public void onAnimationStart(Animation animation) {}
                    });
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JunkClearActivity.this.permissionBanner.startAnimation(hideAnimation);
                        }
                    }, 500L);
                }
            } else if (resultCode == -1) {
                // The picked URI is saved for checkUsageAccess. Only the read and write bits (mask
                // 3) of the returned flags are passed to takePersistableUriPermission, because
                // that call accepts only those two.
                Uri data = intent.getData();
                CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), data.toString()).apply();
                int flags = intent.getFlags() & 3;
                getContentResolver().takePersistableUriPermission(data, flags);
                finishScanAnimation();
            } else {
                finishScanAnimation();
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            // Request 1 only matters on API 30 and later. Without all-files access the screen
            // shows a long toast and finishes, because a scan would find nothing.
            if (Environment.isExternalStorageManager()) {
                EventBus.getDefault().post(new InitEvent());
            } else {
                Toast.makeText(this, R.string.rr, 1).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the accessibility guide is visible or the overlay is up. Otherwise
        // stage flags are reset. Before the clean list is shown, back leaves at once. After that
        // it pauses row removal and asks for confirmation, and the dialog cannot be cancelled.
        if (accessGuideView.getVisibility() != 0 && !overlayShowing) {
            GetPermissionBackActivity.resultPending = false;
            scanComplete = false;
            scanEnded = false;
            clipboardScanned = false;
            cacheScanned = false;
            thirdStageDone = false;
            fourthStageDone = false;
            if (!showingList) {
                exitActivity();
                return;
            }
            cleanPaused = true;
            BackConfirmDialog dialog = new BackConfirmDialog(this);
            dialog.listener = backConfirmListener;
            dialog.setCancelable(false);
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Flag 128 keeps the screen on while this window is visible, so the device does not sleep
        // during a scan.
        getWindow().addFlags(128);
        this.app = (CleanApp) getApplication();
        setContentView(R.layout.aw);
        PhoneAccessService.registerActionReceiver(this, accessReceiver);
        sourceType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        this.launchFrom = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        launchFlag = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        entryDao = AppDatabase.getInstance().getEntryDao();
        showingList = false;
        stopRequested = false;
        cleanPaused = false;
        totalSize = 0L;
        scanStopped = Boolean.FALSE;
        cacheScanDone = false;
        fileScanDone = false;
        destroyed = false;
        scanEnded = false;
        scanComplete = false;
        JunkPaths.scanning = false;
        exiting = false;
        clipboardScanned = false;
        cacheScanned = false;
        thirdStageDone = false;
        fourthStageDone = false;
        cleaning = false;
        overlayShowing = false;
        viewBinder = new TargetBuilder(this);
        // The check guards against registering twice, which the bus rejects. The handler for
        // UnregisterEvent may also have removed the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Watches a broadcast whose data string names an item in group 0. When that item is found,
        // ScanResultReceiver removes it from the list and posts its paths for cleaning.
        packageReceiver = new ScanResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        registerReceiver(packageReceiver, filter);
        MessagingUtilsInternals.setDrawableRadius(findViewById(R.id.d5), DeviceUtils.dimensionToPx(4.0F));
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        groups = null;
        long currentTimeMillis = System.currentTimeMillis();
        CleanApp cleanApp = this.app;
        // A result is reused only when it exists and is under 300000 ms (five minutes) old.
        // startScanLoop and message 6 manage the stored timestamp.
        long elapsed = currentTimeMillis - cleanApp.lastScanTime;
        List<CleanItemGroup> scanResult = cleanApp.scanResult;
        // reuse the last scan if it is less than five minutes old
        cached: {
            // JunkPaths.scanning doubles as a reuse marker. While it is true, CacheItemEvent and
            // ScanCompleteEvent are ignored, and finishScanAnimation plays the result instead of
            // scanning.
            if (scanResult != null && elapsed < 300000L) {
                JunkPaths.scanning = true;
                groups = scanResult;
                // Only the first group's visible rows are searched. The first row with category 1
                // gives cacheItems. If none has that category, cacheItems keeps its earlier value,
                // which is null on a new activity.
                if (scanResult.size() > 0) {
                    Iterator<ChildItem<AppItem2>> iterator = groups.get(0).visibleItems.iterator();
                    AppItem2 data;
                    do {
                        if (!iterator.hasNext()) {
                            break cached;
                        }
                        data = iterator.next().data;
                    } while (data.category != 1);
                    cacheItems = data.cleanItems;
                }
            } else {
                JunkPaths.scanning = false;
                // A fresh scan gets five empty groups with zero totals, all checked. Groups 0 to 3
                // start expanded and group 4 starts collapsed. Each is added at an explicit index,
                // so the order must match the group index map.
                groups = new ArrayList<>();
                CleanItemGroup group0 = new CleanItemGroup();
                HeaderInfo header0 = new HeaderInfo();
                header0.titleRes = R.string.ek;
                header0.totalSize = 0L;
                group0.header = header0;
                group0.checked = true;
                group0.expand();
                groups.add(0, group0);
                CleanItemGroup group1 = new CleanItemGroup();
                HeaderInfo header1 = new HeaderInfo();
                header1.titleRes = R.string.wr;
                header1.totalSize = 0L;
                group1.header = header1;
                group1.checked = true;
                group1.expand();
                groups.add(1, group1);
                CleanItemGroup group2 = new CleanItemGroup();
                HeaderInfo header2 = new HeaderInfo();
                header2.titleRes = R.string.a0s;
                header2.totalSize = 0L;
                group2.header = header2;
                group2.checked = true;
                group2.expand();
                groups.add(2, group2);
                CleanItemGroup group3 = new CleanItemGroup();
                HeaderInfo header3 = new HeaderInfo();
                header3.titleRes = R.string.b0;
                header3.totalSize = 0L;
                group3.header = header3;
                group3.checked = true;
                group3.expand();
                groups.add(3, group3);
                CleanItemGroup group4 = new CleanItemGroup();
                HeaderInfo header4 = new HeaderInfo();
                header4.titleRes = R.string.tq;
                header4.totalSize = 0L;
                group4.header = header4;
                group4.checked = true;
                group4.collapse();
                groups.add(4, group4);
            }
        }
        accessGuideView = findViewById(R.id.ab3);
        findViewById(R.id.ab2).setOnClickListener(new AccessGuideClickListener(this));
        findViewById(R.id.qn).setOnClickListener(new AccessGuideSkipClickListener(this));
        // Ads are preloaded only for non-premium users, so exitActivity can later find the
        // interstitial already loaded.
        if (!CleanApp.isPremium) {
            MessagingUtils.preloadInterstitial(this, StringDecoder.decode(""));
            MessagingUtils.preloadNative(this, StringDecoder.decode(""));
        }
        findViewById(R.id.hm).setVisibility(8);
        // The overlay layout is inflated here but not attached. startCleaningAnimation adds it to
        // the window manager, and onDestroy removes it.
        this.overlaySizeText = (TextView) (overlayView = (ViewGroup) getLayoutInflater().inflate(R.layout.ad, null))
                .findViewById(R.id.vc);
        overlayUnitText = (TextView) overlayView.findViewById(R.id.ai7);
        overlayStatusText = (TextView) overlayView.findViewById(R.id.ac4);
        overlayProgressBar = (JunkProgressBar) overlayView.findViewById(R.id.a0d);
        overlayListView = (ListView) overlayView.findViewById(R.id.ab4);
        Toolbar toolbar = (Toolbar) overlayView.findViewById(R.id.acw);
        toolbar.setTitle(R.string.e1);
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
        arrow.setProgress(1.0F);
        toolbar.setNavigationIcon(arrow);
        OverlayNavClickListener navClickListener = new OverlayNavClickListener(this);
        toolbar.setNavigationOnClickListener(navClickListener);
        // The scan progress bar below gets a maximum of 500, the scale that setProgressValue and
        // the colour animation assume.
        TextView view = (TextView) findViewById(R.id.v_);
        (progressBar = (JunkProgressBar) findViewById(R.id.uv)).max = 500;
        this.statusText = (TextView) findViewById(R.id.v7);
        // The adapter gets the same list object as the groups field, so finding messages that
        // change the groups only need to call notifyDataSetChanged.
        JunkListAdapter listAdapter = new JunkListAdapter(this, groups);
        this.junkAdapter = listAdapter;
        listAdapter.pinnedHeader = this.sectionListener;
        listAdapter.actionHandler = adapterItemListener;
        scanGroupView = (JunkScanGroupView) findViewById(R.id.v9);
        resultListView = (SubPinnedHeaderListView) findViewById(R.id.uu);
        permissionBanner = findViewById(R.id.gn);
        SectionedListAdapter baseAdapter = this.junkAdapter;
        (baseAdapter.listView = resultListView).setAdapter(baseAdapter);
        resultListView.setPinnedItemClickListener(itemClickListener);
        bottomBar = findViewById(R.id.ht);
        (cleanButton = (TextView) findViewById(R.id.ut))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buttonState 1 means the scan is still running, so the button stops it. State 2,
                // set by messages 6 and 9, starts a clean. A clean runs at once or after a confirm
                // dialog, depending on two stored booleans, and otherwise logs size statistics
                // first.
                JunkClearActivity activity = JunkClearActivity.this;
                int state = activity.buttonState;
                if (1 == state) {
                    activity.stopRequested = true;
                    activity.stopScan();
                } else if (2 == state) {
                    boolean skipReport = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
                    boolean confirmFirst = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
                    if (skipReport) {
                        JunkClearActivity.this.cleanStarted = true;
                        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                true);
                        JunkClearActivity.this.showCleanList();
                    } else if (confirmFirst) {
                        ConfirmDialog3 dialog = new ConfirmDialog3(JunkClearActivity.this);
                        JunkClearActivity activity1 = JunkClearActivity.this;
                        dialog.listener = activity1.cleanConfirmListener;
                        if (!activity1.isFinishing()) {
                            dialog.show();
                        }
                    } else {
                        // Logs each group's selected size as a count of 100 MiB buckets. The loop
                        // runs over every group the adapter holds.
                        JunkListAdapter listAdapter = JunkClearActivity.this.junkAdapter;
                        HashMap map = new HashMap<>();
                        int index = 0;
                        long total = 0L;
                        long groupSize = 0L;
                        while (index < listAdapter.groups.size()) {
                            try {
                                groupSize = listAdapter.groups.get(index).getSelectedSize();
                                total += groupSize;
                                String key;
                                if (index == 0) {
                                    key = StringDecoder.decode("");
                                } else if (index == 1) {
                                    key = StringDecoder.decode("");
                                } else if (index == 2) {
                                    key = StringDecoder.decode("");
                                } else if (index == 3) {
                                    key = StringDecoder.decode("");
                                } else if (index == 4) {
                                    key = StringDecoder.decode("");
                                } else {
                                    key = null;
                                }
                                if (key != null) {
                                    if (groupSize == 0L) {
                                        map.put(key, StringDecoder.decode(""));
                                    } else {
                                        // The bucket value is floor(size / 104857600) + 1.
                                        // Example: 262144000 bytes (250 MiB) gives 2 + 1 = 3. An
                                        // exact 104857600 bytes gives 2. Zero gets its own fixed
                                        // value instead.
                                        map.put(key, StringDecoder.decode("") + (groupSize / 104857600L + 1L) + StringDecoder.decode(""));
                                    }
                                }
                                index++;
                            } catch (IndexOutOfBoundsException e1) {}
                        }
                        String totalKey = StringDecoder.decode("");
                        if (total == 0L) {
                            map.put(totalKey, StringDecoder.decode(""));
                        } else {
                            map.put(totalKey, StringDecoder.decode("") + (total / 104857600L + 1L) + StringDecoder.decode(""));
                        }
                        Application application = Analytics.application;
                        CleanApp.instance.getApplicationContext();
                        Analytics.logMapEvent(StringDecoder.decode(""), map);
                        CleanApp.instance.getApplicationContext();
                        // groupSize still holds the last group's size when the loop ends. The
                        // reported whole-gigabyte figure therefore leaves that group out. Example:
                        // 3 GiB in total with 1 GiB in the last group gives 2.
                        long gigabytes = (total - groupSize) / 1073741824L;
                        // returning is 0 only for an install that is under a day old and has
                        // counted fewer than 2 days. The XOR turns the ternary's 1 into 0 for that
                        // case, so each case logs its size under a different key.
                        int returning = (InstallState.getDayCount() < 2L
                                && System.currentTimeMillis() - InstallState.getInstallTime() < TimeUnit.DAYS.toMillis(1L)
                                ? 1 : 0) ^ 1;
                        Context context = JunkClearActivity.this;
                        String sizeText = gigabytes + StringDecoder.decode("");
                        context.getApplicationContext();
                        HashMap<String, String> sizeMap = new HashMap<>();
                        if (returning == 0) {
                            sizeMap.put(StringDecoder.decode(""), sizeText);
                        } else {
                            sizeMap.put(StringDecoder.decode(""), sizeText);
                        }
                        Analytics.logMapEvent(StringDecoder.decode(""), sizeMap);
                        context.getApplicationContext();
                        JunkClearActivity.this.cleanStarted = true;
                        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                true);
                        JunkClearActivity.this.showCleanList();
                    }
                }
            }
        });
        (cleanListView = (ListView) findViewById(R.id.hg)).setVisibility(8);
        // The clean list is display only. Disabling it stops taps while rows are being removed one
        // by one.
        cleanListView.setEnabled(false);
        scanGroupView.setVisibility(0);
        resultListView.setVisibility(8);
        cleanListView.setVisibility(8);
        storageUtils = new StorageUtils(this);
        // The detail and app dialogs are built once, using style jc, and reused for every item.
        // showAppDetailDialog and message 20 change only their text, icons and click handlers.
        detailDialogView = View.inflate(this, R.layout.kb, null);
        AppCompatDialog detailBox = new AppCompatDialog(this, R.style.jc);
        detailDialog = detailBox;
        detailBox.setContentView(detailDialogView);
        detailCloseView = detailDialogView.findViewById(R.id.dw);
        (detailLoadingIcon = (ImageView) detailDialogView.findViewById(R.id.dm))
                .setBackgroundDrawable(TextDrawable.inflate(this, R.xml.a8));
        detailStatusText = (TextView) detailDialogView.findViewById(R.id.dn);
        this.appDialogView = View.inflate(this, R.layout.dr, null);
        AppCompatDialog appBox = new AppCompatDialog(this, R.style.jc);
        appDialog = appBox;
        appBox.setContentView(this.appDialogView);
        View appView = this.appDialogView;
        appDialogIcon = (ImageView) appView.findViewById(R.id.rr);
        appDialogName = (TextView) appView.findViewById(R.id.ahm);
        appDialogTitle = (TextView) appView.findViewById(R.id.ah0);
        appDialogActionText = (TextView) appView.findViewById(R.id.fn);
        this.appDialogMessage = (TextView) appView.findViewById(R.id.ags);
        appDialogCancel = (TextView) appView.findViewById(R.id.fs);
        appDialogAddLayout = appView.findViewById(R.id.fo);
        // canOpen is still false here, so the app dialog starts with the jo and zv texts. Message
        // 20 switches them once a record lookup finishes.
        if (canOpen) {
            appDialogActionText.setText(getResources().getString(R.string.k_));
            appDialogTitle.setText(R.string.zw);
        } else {
            appDialogActionText.setText(getResources().getString(R.string.jo));
            appDialogTitle.setText(R.string.zv);
        }
        appDialogCancel.setOnClickListener(new PackageClickListener(this));
        detailCleanButton = (TextView) detailDialogView.findViewById(R.id.a3y);
        detailCancelButton = (TextView) detailDialogView.findViewById(R.id.gj);
        detailIcon = (ImageView) detailDialogView.findViewById(R.id.u9);
        detailName = (TextView) detailDialogView.findViewById(R.id.af2);
        detailTitle = (TextView) detailDialogView.findViewById(R.id.af0);
        detailSize = (TextView) detailDialogView.findViewById(R.id.af1);
        detailImage = (ImageView) detailDialogView.findViewById(R.id.ub);
        (detailIgnoreIcon = (ImageView) detailDialogView.findViewById(R.id.u8))
                .setBackgroundDrawable(TextDrawable.inflate(this, R.xml.a9));
        (detailSettingsIcon = (ImageView) detailDialogView.findViewById(R.id.ua))
                .setBackgroundDrawable(TextDrawable.inflate(this, R.xml.a_));
        detailActionText = (TextView) detailDialogView.findViewById(R.id.aew);
        detailLinkText = (TextView) detailDialogView.findViewById(R.id.aex);
        detailLine = detailDialogView.findViewById(R.id.om);
        detailImage.setImageResource(R.drawable.hs);
        int sdkInt = Build.VERSION.SDK_INT;
        // API 30 and later needs all-files access: with it the tree check runs, without it a
        // non-cancelable dialog offers settings (message 101) or leaving (message 100). API 23 to
        // 29 needs two runtime permissions, requested with code 1. Older versions scan at once.
        if (sdkInt >= 30) {
            if (Environment.isExternalStorageManager()) {
                checkUsageAccess();
            } else {
                MessageDialogFragment fragment = new MessageDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt(StringDecoder.decode(""), R.string.cw);
                arguments.putInt(StringDecoder.decode(""), R.string.a0x);
                arguments.putInt(StringDecoder.decode(""), R.string.bf);
                arguments.putInt(StringDecoder.decode(""), R.string.du);
                arguments.putParcelable(StringDecoder.decode(""), dialogHandler.obtainMessage(100));
                arguments.putParcelable(StringDecoder.decode(""), dialogHandler.obtainMessage(101));
                fragment.setArguments(arguments);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), StringDecoder.decode(""));
            }
        } else if (sdkInt >= 23) {
            if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == 0
                    && ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == 0) {
                finishScanAnimation();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{StringDecoder.decode(""),
                        StringDecoder.decode("")}, 1);
            }
        } else {
            finishScanAnimation();
        }
        try {
            // Only launches with origin 1 report usage codes 6 and 4 for the two extras and call
            // AppHelper.setFlagDisabled. Any exception is swallowed so that this reporting cannot
            // stop the screen from opening.
            if (this.launchFrom == 1) {
                if (getIntent().hasExtra(StringDecoder.decode(""))) {
                    UsageReporter.reportUsage(6);
                }
                if (getIntent().hasExtra(StringDecoder.decode(""))) {
                    UsageReporter.reportUsage(4);
                }
                AppHelper.setFlagDisabled();
            }
        } catch (Exception e1) {}
        ignoredCacheNames = MobileService.junkPaths;
        ignoredApkNames = MobileService.cachePaths;
        ignoredMiscNames = MobileService.residualPaths;
        ignoredResidualPackages = MobileService.apkPaths;
        // With no scan entries in MobileService, all four sets are rebuilt from every stored
        // entry, sorted by the type stored in count. An entry of any other type is skipped.
        if (MobileService.scanEntries == null) {
            List<PersistedItem> list = entryDao.getAll();
            ignoredCacheNames = new HashSet<>();
            ignoredApkNames = new HashSet<>();
            ignoredMiscNames = new HashSet<>();
            ignoredResidualPackages = new HashSet<>();
            for (PersistedItem item : list) {
                int type = item.count;
                if (type == 0) {
                    ignoredCacheNames.add(item.title);
                    continue;
                }
                if (type == 1) {
                    ignoredApkNames.add(item.title);
                    continue;
                }
                if (type == 2) {
                    ignoredMiscNames.add(item.title);
                    continue;
                }
                if (type == 3) {
                    ignoredResidualPackages.add(item.title);
                }
            }
        }
        // One-time migration: the flag defaults to true and is cleared before the migration runs.
        // A DataException is swallowed, so the migration is never retried.
        if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
            List migrations = MigrationHelper.migrations;
            try {
                MigrationHelper.runMigration(this, 0);
            } catch (DataException e1) {}
        }
        try {
            // Cancels notifications 6 and 4. Errors from the notification manager are ignored.
            NotificationManagerCompat notifications = NotificationManagerCompat.from(this);
            notifications.cancel(null, 6);
            notifications.cancel(null, 4);
        } catch (Exception e1) {}
        if (System.currentTimeMillis() - InstallState.getInstallTime() <= TimeUnit.DAYS.toMillis(1L)) {
            Analytics.logSimpleEvent(StringDecoder.decode(""));
        }
        // The launch source is reported as NOTIFICATION for origins 1 and 2, TOOL for any nonzero
        // sourceType, and the inherited launchSource otherwise. Nothing is added when that source
        // is NONE.
        Bundle sourceBundle = new Bundle();
        int from = this.launchFrom;
        if (from != 1 && from != 2) {
            if (sourceType != 0) {
                sourceBundle.putString(StringDecoder.decode(""), LaunchSource.TOOL.name());
            } else if (this.launchSource != LaunchSource.NONE) {
                sourceBundle.putString(StringDecoder.decode(""), this.launchSource.name());
            }
        } else {
            sourceBundle.putString(StringDecoder.decode(""), LaunchSource.NOTIFICATION.name());
        }
        Analytics.logBundleEvent(StringDecoder.decode(""), sourceBundle);
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        GetPermissionBackActivity.resultPending = false;
        uiHandler.removeCallbacksAndMessages(null);
        BroadcastReceiver receiver = accessReceiver;
        String action = PhoneAccessService.actionState;
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        groups = null;
        overlayShowing = false;
        PhoneAccessService.sendEnabledState(this, false);
        ViewGroup overlay = this.overlayView;
        // The overlay is removed only if startCleaningAnimation got a window manager. Removal
        // errors, such as the view never having been added, are ignored.
        if (overlay != null) {
            WindowManager manager = this.windowManager;
            if (manager != null) {
                try {
                    manager.removeView(overlay);
                } catch (Exception e1) {}
            }
        }
        detailCloseView = null;
        detailStatusText = null;
        packageDialog = null;
        appDialogTitle = null;
        subItems = null;
        appDialogActionText = null;
        appDialogView = null;
        appDialog = null;
        appDialogIcon = null;
        appDialogName = null;
        appDialogMessage = null;
        appDialogAddLayout = null;
        appDialogCancel = null;
        detailLine = null;
        scanGroupView = null;
        resultListView = null;
        junkAdapter = null;
        cleanListView = null;
        cleanAdapter = null;
        detailIcon = null;
        detailName = null;
        detailTitle = null;
        detailSize = null;
        detailImage = null;
        detailIgnoreIcon = null;
        detailActionText = null;
        detailLinkText = null;
        viewBinder = null;
        totalSize = 0L;
        groups = null;
        storageUtils = null;
        app = null;
        // packageReceiver must be unregistered here because onCreate registered it. Nulling it
        // afterwards keeps anything else from reusing it.
        unregisterReceiver(packageReceiver);
        packageReceiver = null;
        if (cleanStarted) {
            StringDecoder.decode("");
            Application application = Analytics.application;
        }
    }

    /**
     * EventBus delivers onEventAsync on a background thread. The path is therefore passed to
     * UiHandler as message 13 instead of touching the status text here. Events arriving after a
     * stop request are dropped.
     */
    public void onEventAsync(TextHolder4 event) {
        if (!stopRequested) {
            String path = event.text;
            uiHandler.obtainMessage(13, path).sendToTarget();
        }
    }

    /**
     * Stage 1 reads the clipboard and marks the clipboard stage done. Stages 2 to 5 mark the other
     * stages done, and stages 3 and 4 also swap their row's icons in the scan view. Whichever
     * stage arrives last, in any order, sees the other four flags set and calls onScanFinished.
     */
    public void onEventMainThread(IntHolder2 event) {
        int stage = event.value;
        if (stage != 1) {
            if (stage != 2) {
                if (stage != 3) {
                    if (stage != 4) {
                        if (stage != 5) {
                            return;
                        }
                        // The scan view only shows its done state once both stage 2 and stage 5
                        // have arrived, and either order works. Stage 2 checks fifthStageDone in
                        // the same way.
                        if (cacheScanned) {
                            this.scanGroupView.showScanDone();
                        }
                        fifthStageDone = true;
                        if (cacheScanned && thirdStageDone && clipboardScanned && fourthStageDone) {
                            onScanFinished();
                        }
                        return;
                    }
                    LinearLayout groupView = this.scanGroupView;
                    groupView.findViewById(R.id.ct).setVisibility(8);
                    groupView.findViewById(R.id.cs).setVisibility(0);
                    fourthStageDone = true;
                    if (cacheScanned && thirdStageDone && clipboardScanned && fifthStageDone) {
                        onScanFinished();
                    }
                    return;
                }
                LinearLayout groupView = this.scanGroupView;
                groupView.findViewById(R.id.a78).setVisibility(8);
                groupView.findViewById(R.id.a77).setVisibility(0);
                thirdStageDone = true;
                if (cacheScanned && clipboardScanned && fourthStageDone && fifthStageDone) {
                    onScanFinished();
                }
                return;
            }
            if (fifthStageDone) {
                this.scanGroupView.showScanDone();
            }
            cacheScanned = true;
            if (clipboardScanned && thirdStageDone && fourthStageDone && fifthStageDone) {
                onScanFinished();
            }
            return;
        }
        String clipText;
        try {
            // Any failure while reading the clipboard, such as a missing clip or a failed text
            // conversion, is treated as an empty clip.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(""));
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    clipText = primaryClip.getItemAt(0).coerceToText(this).toString();
                } else {
                    clipText = "";
                }
            } else {
                clipText = "";
            }
        } catch (Exception e1) {
            clipText = "";
        }
        String trimmed = clipText.trim();
        if (!TextUtils.isEmpty(trimmed)) {
            // Non-blank clipboard text becomes a kind-4 row whose size is the trimmed text's
            // length in characters. textOnly marks it, so message 7 puts it first in group 4 and
            // the clean step clears the clipboard instead of deleting a path.
            AppItem2 item = new AppItem2(4, null, trimmed.length(), null, 2, true, "", getString(R.string.gk),
                    null, null);
            item.textOnly = true;
            item.clipText = trimmed;
            uiHandler.obtainMessage(7, item).sendToTarget();
        }
        // Message 17 is sent after the clipboard check, so on API 26 and later an empty group 4 is
        // dropped at this point.
        uiHandler.sendEmptyMessage(17);
        LinearLayout groupView = this.scanGroupView;
        groupView.findViewById(R.id.a0a).setVisibility(8);
        groupView.findViewById(R.id.a0_).setVisibility(0);
        clipboardScanned = true;
        if (cacheScanned && thirdStageDone && fourthStageDone && fifthStageDone) {
            onScanFinished();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!showingList) {
                exitActivity();
            } else {
                cleanPaused = true;
                BackConfirmDialog dialog = new BackConfirmDialog(this);
                dialog.setCancelable(false);
                dialog.listener = backConfirmListener;
                if (!isFinishing()) {
                    dialog.show();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                EventBus.getDefault().post(new InitEvent());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.pt);
                builder.setMessage(R.string.pu);
                AlertDialog.Builder chain = builder.setPositiveButton(R.string.tu,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceUtils.openAppSettings(JunkClearActivity.this, 102);
                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JunkClearActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                chain.setCancelable(false);
                chain.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(StringDecoder.decode(""));
        if (!CleanApp.instance.serviceRunning) {
            startService(new Intent(this, MobileService.class));
        }
        // showingList must be set to true here, because startCleaningAnimation returns at once
        // when it is false. useAccessibility set to true selects the overlay path, and cleanedSize
        // takes the cache total that the guide displayed.
        if (accessGuideView.getVisibility() == 0 && PhoneAccessService.isAccessibilityEnabled(this) && PrefsHelper2.hasOverlayPermission(this)) {
            accessGuideView.setVisibility(8);
            showingList = true;
            useAccessibility = true;
            cleanedSize = totalSize;
            startCleaningAnimation();
        } else if (!guideShown) {
            GetPermissionBackActivity.resultPending = false;
            if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                Analytics.logSimpleEvent(StringDecoder.decode(""));
                getIntent().putExtra(StringDecoder.decode(""), false);
            }
        }
    }

    public void onScanFinished() {
        uiHandler.sendEmptyMessage(6);
    }

    /**
     * Sends the new running total as message 1. That message refreshes the size label and may
     * restart the colour ramp.
     */
    public void postTotalSize(long size) {
        uiHandler.obtainMessage(1, Long.valueOf(size)).sendToTarget();
    }

    /**
     * Posts both cancel events and raises scanStopped, which makes CacheItemEvent drop later cache
     * findings.
     */
    public void stopScan() {
        EventBus.getDefault().post(new ScanCancelEvent());
        EventBus.getDefault().post(new StopScanEvent());
        scanStopped = Boolean.TRUE;
    }

    /**
     * Stores an ignore entry for every row of a group: group 0 stores labels as type 0, group 1
     * package names as type 3, group 2 labels as type 1 and group 3 labels as type 2. Group 0 uses
     * all items, and the others use only visible rows, and only when that list has at least as
     * many rows as the index.
     */
    public void ignoreGroup(int index) {
        if (index == 0) {
            for (ChildItem item : groups.get(index).items) {
                PersistedItem entry = new PersistedItem();
                entry.title = ((AppItem2) item.data).label;
                entry.count = 0;
                entryDao.insert(entry);
            }
        } else if (index == 1) {
            List<ChildItem<AppItem2>> visibleItems = groups.get(index).visibleItems;
            if (visibleItems.size() >= index) {
                for (ChildItem item : visibleItems) {
                    PersistedItem entry = new PersistedItem();
                    entry.title = ((AppItem2) item.data).packageName;
                    entry.count = 3;
                    entryDao.insert(entry);
                }
            }
        } else if (index == 2) {
            List<ChildItem<AppItem2>> visibleItems = groups.get(index).visibleItems;
            if (visibleItems.size() >= index) {
                for (ChildItem item : visibleItems) {
                    PersistedItem entry = new PersistedItem();
                    entry.title = ((AppItem2) item.data).label;
                    entry.count = 1;
                    entryDao.insert(entry);
                }
            }
        } else if (index == 3) {
            List<ChildItem<AppItem2>> visibleItems = groups.get(index).visibleItems;
            if (visibleItems.size() >= index) {
                for (ChildItem item : visibleItems) {
                    PersistedItem entry = new PersistedItem();
                    entry.title = ((AppItem2) item.data).label;
                    entry.count = 2;
                    entryDao.insert(entry);
                }
            }
        }
    }

    /**
     * Replaces the primary clip with empty plain text. It returns false only when no clipboard
     * manager is available.
     */
    public boolean clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        return true;
    }

    /**
     * Builds the flat clean list from the checked rows of groups 0 to 3, plus group 4 below API
     * 26. It sorts the list, decides whether the accessibility path will be used, adds synthetic
     * cache rows in that case, and then swaps the screen to the clean list. With nothing checked
     * it shows a toast instead.
     */
    public void showCleanList() {
        JunkListAdapter listAdapter = this.junkAdapter;
        ArrayList list = new ArrayList<>();
        list.addAll(listAdapter.groups.get(0).getCheckedItems());
        list.addAll(listAdapter.groups.get(1).getCheckedItems());
        list.addAll(listAdapter.groups.get(2).getCheckedItems());
        list.addAll(listAdapter.groups.get(3).getCheckedItems());
        // On API 26 and later, group 4 is never read here, because message 17 may already have
        // removed it from the list.
        if (Build.VERSION.SDK_INT < 26) {
            list.addAll(listAdapter.groups.get(4).getCheckedItems());
        }
        // items of kind 4 go after the others, items of kind 26 last
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                // Example order: rows of kinds 10, 4, 2, 26 and 1 sort to 1, 2, 10, 4, 26.
                // Ordinary kinds sort by difference, and every other kind comes before kind 4.
                ChildItem left = (ChildItem) first;
                ChildItem right = (ChildItem) second;
                int leftKind = ((AppItem2) left.data).kind;
                int equal = 0;
                if (leftKind == 4) {
                    int rightKind = ((AppItem2) right.data).kind;
                    if (rightKind == 26) {
                        return -1;
                    }
                    if (rightKind == 4) {
                        return equal;
                    }
                } else {
                    if (leftKind != 26) {
                        int rightKind = ((AppItem2) right.data).kind;
                        if (rightKind == 26 || rightKind == 4) {
                            return -1;
                        }
                        return leftKind - rightKind;
                    }
                    if (((AppItem2) right.data).kind == 26) {
                        return equal;
                    }
                }
                return 1;
            }
        });
        StringBuilder builder = new StringBuilder();
        for (ChildItem item : (ArrayList<ChildItem>) list) {
            ViewLogUtils.appendIntAndDecoded(builder, ((AppItem2) item.data).kind, "");
        }
        // JunkPaths.stopped takes the checked state of the first row when it is the category-1
        // row. The accessibility test below requires this flag.
        if (list.size() > 0 && ((AppItem2) ((ChildItem) list.get(0)).data).category == 1) {
            JunkPaths.stopped = ((ChildItem) list.get(0)).checked;
        }
        if (Build.VERSION.SDK_INT > 22) {
            boolean accessibilityEnabled = PhoneAccessService.isAccessibilityEnabled(getApplicationContext());
            List<PersistedItem> entries = entryDao.getAll();
            // notIgnored becomes 0 when any stored ignore entry has the title string a4v, the
            // label given to the category-1 row. Ignoring that row therefore turns the
            // accessibility path off.
            int index = 0;
            int notIgnored;
            while (true) {
                if (index >= entries.size()) {
                    notIgnored = 1;
                    break;
                }
                if (entries.get(index).title.equals(getResources().getString(R.string.a4v))) {
                    notIgnored = 0;
                    break;
                }
                index++;
            }
            List<CleanItem> items;
            boolean useService;
            // The overlay path needs all of these: the service enabled, API 23 or later, the
            // category-1 row checked, cached entries present, that row not ignored, and the
            // overlay permission. Below API 23 the previous value of useAccessibility is kept.
            if (accessibilityEnabled && Build.VERSION.SDK_INT > 22 && JunkPaths.stopped && (items = this.cacheItems) != null
                    && items.size() > 0 && notIgnored != 0 && PrefsHelper2.hasOverlayPermission(this)) {
                useService = true;
            } else {
                useService = false;
            }
            useAccessibility = useService;
        }
        // Each cached entry becomes a kind-26, category-26 row with no size. These rows sort last
        // and are skipped by submitSelectedJunk. The application-wide cache list is cleared here.
        if (this.cacheItems != null && useAccessibility) {
            CleanApp.instance.cacheItems.clear();
            for (CleanItem cleanItem : this.cacheItems) {
                ChildItem item = new ChildItem<>();
                AppItem2 data = new AppItem2(26, null, 0L, cleanItem.key, 0, false, "", cleanItem.label, "", null);
                data.category = 26;
                item.data = data;
                list.add(item);
            }
        }
        if (list.size() > 0) {
            this.junkAdapter.getSelectedSize();
            // cleanedSize is taken from the adapter before any row is removed. Both result page
            // launches report this figure.
            cleanedSize = this.junkAdapter.getCleanSize();
            cleanAdapter = new AppListAdapter7(this, list);
            try {
                // Removes saved JSON records whose name field matches the path of any kind-5 row
                // in the clean list, then writes the remaining records back. Malformed JSON is
                // printed and the saved value is left unchanged.
                SharedPreferences preferences = CleanApp.getPrefs();
                String saved = preferences.getString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(saved) && !StringDecoder.decode("").equals(saved)) {
                    JSONArray array = new JSONArray();
                    JSONArray savedArray = new JSONArray(saved);
                    ArrayList entries = new ArrayList<>();
                    for (int i = 0; i < savedArray.length(); i++) {
                        entries.add(savedArray.getJSONObject(i));
                    }
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        String name = ((JSONObject) iterator.next()).getString(StringDecoder.decode(""));
                        for (int i = 0; i < list.size(); i++) {
                            AppItem2 data = (AppItem2) ((ChildItem) list.get(i)).data;
                            if (data.kind == 5 && data.path.equals(name)) {
                                iterator.remove();
                            }
                        }
                    }
                    for (int i = 0; i < entries.size(); i++) {
                        array.put(entries.get(i));
                    }
                    preferences.edit().putString(StringDecoder.decode(""), array.toString()).apply();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            scanGroupView.setVisibility(8);
            resultListView.setVisibility(8);
            cleanListView.setVisibility(0);
            cleanButton.setVisibility(8);
            bottomBar.setPadding(0, 0, 0, 0);
            View banner = permissionBanner;
            if (banner != null) {
                banner.setVisibility(8);
            }
            cleanListView.setAdapter(cleanAdapter);
            cleanAdapter.notifyDataSetChanged();
            // Setting showingList to true is what lets startCleaningAnimation run later. It also
            // makes back and home ask for confirmation from now on.
            showingList = true;
            ResultCache cache = ResultCache.instance;
            findViewById(R.id.hm).setVisibility(0);
            // The layout listener runs once the clean list has been laid out. From there, row
            // removal is driven through messages 11.
            cleanListView.getViewTreeObserver().addOnGlobalLayoutListener(new JunkClearLayoutListener(this));
            return;
        }
        // Reached only when no row was checked and no synthetic cache rows were added. The screen
        // stays on the result list.
        AppHelper.showToast(this, getResources().getString(R.string.a1y), 0);
    }

    /**
     * Fills the shared detail dialog for one app row and starts a background AppRecordLoader for
     * the record lookup. It wires every button to a listener bound to this item and section, then
     * shows the dialog unless the activity is finishing.
     */
    public void showAppDetailDialog(ChildItem item, int section) {
        AppItem2 data = (AppItem2) item.data;
        detailTitle.setText(getResources().getString(R.string.dw));
        detailIcon.setImageDrawable(storageUtils.getAppIcon(data.path));
        detailName.setText(data.label);
        detailSize.setText(DeviceUtils.formatMemory(data.size));
        detailLine.setVisibility(0);
        detailLinkText.setVisibility(0);
        detailSettingsIcon.setVisibility(0);
        // Restricted items hide the line, the link and the settings icon, so no link or settings
        // page can be opened for them.
        if (data.restricted) {
            detailLine.setVisibility(8);
            detailLinkText.setVisibility(8);
            detailSettingsIcon.setVisibility(8);
        }
        detailActionText.setText(getResources().getString(R.string.a69));
        CleanItem record = new CleanItem();
        record.key = data.path;
        record.label = data.label;
        packageDialog = new PackageDetailDialog(this, record);
        detailCloseView.setVisibility(0);
        detailStatusText.setText(R.string.zx);
        detailStatusText.setTextColor(getResources().getColor(R.color.j0));
        // The record is loaded off the main thread. The status text reads zx until a message 20
        // replaces it with the lookup result.
        new Thread(new AppRecordLoader(this, record)).start();
        appDialogIcon.setImageDrawable(storageUtils.getAppIcon(data.path));
        appDialogName.setText(data.label);
        appDialogActionText.setOnClickListener(new AppDialogActionClickListener(this));
        appDialogView.findViewById(R.id.fm).setOnClickListener(new AppDialogCloseClickListener(this));
        detailLinkText.setOnClickListener(new DetailLinkClickListener(this, data));
        detailSettingsIcon.setOnClickListener(new DetailSettingsClickListener(this, data));
        detailIgnoreIcon.setOnClickListener(new DetailIgnoreClickListener(this, data, item));
        detailActionText.setOnClickListener(new DetailActionClickListener(this, data, item));
        detailCleanButton.setOnClickListener(new DetailCleanClickListener(this, section, item));
        detailCancelButton.setOnClickListener(new DetailCancelClickListener(this));
        if (!isFinishing()) {
            try {
                detailDialog.show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        detailCloseView.setOnClickListener(new DetailCloseClickListener(this));
    }

    /**
     * Opens BoostResultActivity after cleanDelay milliseconds, carrying cleanedSize and the launch
     * extras. It then resets stage flags and finishes without a transition. The open time is saved
     * as a string right away, before the delay runs out.
     */
    public final void openResultPage() {
        // A delay of 0 means no CleanedSizeEvent has set one yet. In that case the type-0 ignore
        // entries are cleared as well.
        if (cleanDelay == 0L) {
            clearIgnoreList(0);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JunkClearActivity.this.tickerRunning = false;
                Intent intent = new Intent(JunkClearActivity.this, BoostResultActivity.class);
                intent.putExtra(ViewLogUtils.putDecodedExtra("", intent,
                        ViewLogUtils.putExtraAndDecode("", intent, 0, ""), ""),
                        JunkClearActivity.this.cleanedSize);
                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.sourceType);
                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.launchFrom);
                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.launchFlag);
                intent.putExtra(StringDecoder.decode(""),
                        JunkClearActivity.this.getIntent().getIntExtra(StringDecoder.decode(""), 0));
                intent.setFlags(67108864);
                JunkClearActivity.this.startActivity(intent);
                JunkClearActivity.this.applyLocaleUpdate();
                JunkClearActivity activity = JunkClearActivity.this;
                activity.scanComplete = false;
                activity.scanEnded = false;
                activity.clipboardScanned = false;
                activity.cacheScanned = false;
                activity.thirdStageDone = false;
                activity.fourthStageDone = false;
                activity.finish();
                JunkClearActivity.this.overridePendingTransition(0, 0);
            }
        }, cleanDelay);
        CleanApp.getPrefs().edit()
                .putString(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis())).apply();
    }

    /**
     * Writes the formatted number and picks the unit text from DeviceUtils.getUnitIndex: 2 gives
     * tn, 3 gives p_, and any other index gives rh. It always ends by refreshing the clean button
     * text.
     */
    public void updateProgressLabel(long size) {
        TextView unitView = (TextView) findViewById(R.id.ai7);
        TextView labelView = (TextView) findViewById(R.id.a08);
        ((TextView) findViewById(R.id.vc)).setText(DeviceUtils.formatNumber(size));
        labelView.setVisibility(0);
        int unit = DeviceUtils.getUnitIndex(size);
        if (unit != 2) {
            if (unit != 3) {
                unitView.setText(R.string.rh);
            } else {
                unitView.setText(R.string.p_);
            }
        } else {
            unitView.setText(R.string.tn);
        }
        updateCleanButton();
    }

    /**
     * Ends a clean. It does nothing unless showingList is true, and it clears the flag so it runs
     * once. Without the accessibility path it opens the result page. With it, it shows the
     * overlay, ticks down the cached entries, launches the cache helper after extraDelay, and
     * waits extraDelay + 6000 ms before message 23 finishes.
     */
    public final void startCleaningAnimation() {
        if (!showingList) {
            return;
        }
        showingList = false;
        // useAccessibility is cleared right after it is read, so a later call to this method opens
        // the result page instead of a second overlay.
        if (useAccessibility) {
            guideShown = true;
            if (cacheItems == null) {
                cacheItems = new ArrayList<>();
            }
            overlayShowing = true;
            useAccessibility = false;
            CleanApp.instance.lastCleanTime = System.currentTimeMillis();
            this.overlaySizeText.setText(DeviceUtils.formatNumber(totalSize));
            TextView sizeText = this.overlaySizeText;
            int[] color = lastColor;
            sizeText.setTextColor(Color.argb(255, color[0], color[1], color[2]));
            int unit = DeviceUtils.getUnitIndex(totalSize);
            if (unit != 2) {
                if (unit != 3) {
                    overlayUnitText.setText(R.string.rh);
                } else {
                    overlayUnitText.setText(R.string.p_);
                }
            } else {
                overlayUnitText.setText(R.string.tn);
            }
            JunkProgressBar bar = overlayProgressBar;
            bar.max = 100;
            bar.setProgress(100);
            JunkProgressBar bar1 = overlayProgressBar;
            bar1.colors = lastColor;
            bar1.invalidate();
            long currentTimeMillis = System.currentTimeMillis();
            if (app == null) {
                app = (CleanApp) getApplication();
            }
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), currentTimeMillis).apply();
            tickerRunning = true;
            // The overlay adapter is built from cacheItems. Message 90 removes entries from that
            // same list, so each tick shortens the overlay list by one row.
            AppListAdapter5 listAdapter = overlayAdapter = new AppListAdapter5(this, cacheItems, true);
            overlayListView.setAdapter(listAdapter);
            overlayListView.setEnabled(false);
            // Example: cleanDelay 500, extraDelay 0 and 13 entries give 6500 / 13 = 500 ms per
            // tick. No entries gives a fixed 50 ms. extraDelay is recomputed only further down, so
            // this uses the value set by any earlier run.
            long duration = cleanDelay + extraDelay + 6000L;
            if (cacheItems.size() == 0) {
                tickInterval = 50;
            } else {
                tickInterval = (int) (duration / cacheItems.size());
            }
            new TickerThread().start();
            try {
                windowManager = (WindowManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
                // The overlay is added as a match-parent window of type 2002 with a translucent
                // format. Failures such as a missing overlay permission are swallowed, and the
                // countdown threads run anyway.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2002, 262152, -3);
                windowManager.addView(overlayView, params);
            } catch (Exception e1) {}
            String text = getResources().getString(R.string.fy) + StringDecoder.decode("")
                    + getResources().getString(R.string.a4v);
            overlayStatusText.setText(text);
            statusText.setText(text);
            int level = this.loadLevel;
            if (level < 90) {
                extraDelay = 0L;
            } else if (level < 95) {
                extraDelay = 1000L;
            } else {
                extraDelay = 1500L;
            }
            // After extraDelay, the clean list is filtered again and the cache helper screen is
            // started with its boolean extra true and flag 32768, which clears its task first.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppListAdapter7 adapter = JunkClearActivity.this.cleanAdapter;
                    if (adapter != null) {
                        adapter.filterItems(false);
                        JunkClearActivity.this.cleanAdapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent();
                    intent.setClass(JunkClearActivity.this, CleanCacheHelperActivity.class);
                    intent.setFlags(32768);
                    intent.putExtra(StringDecoder.decode(""), true);
                    JunkClearActivity.this.startActivity(intent);
                }
            }, extraDelay);
            // The wait thread sets cleaning first, so a message 23 sent later knows a clean is in
            // progress. After the wait it stops the ticker and sends message 23, which opens the
            // result page.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JunkClearActivity activity = JunkClearActivity.this;
                    activity.cleaning = true;
                    SystemClock.sleep(activity.extraDelay + 6000L);
                    JunkClearActivity activity1 = JunkClearActivity.this;
                    activity1.tickerRunning = false;
                    activity1.uiHandler.sendEmptyMessage(23);
                }
            }).start();
        } else {
            openResultPage();
        }
    }

    /**
     * While the scan is running (state 1) the button keeps its stop label. Afterwards it shows the
     * adapter's clean size behind a fixed label, so checking or unchecking rows changes the text.
     */
    public final void updateCleanButton() {
        if (1 != buttonState) {
            long size = junkAdapter.getCleanSize();
            cleanButton.setText(getResources().getString(R.string.gh) + " " + DeviceUtils.formatMemory(size));
        }
    }

    /**
     * Continues after permissions are settled. With a reused result it replays the size and colour
     * animations and then sends message 9, or it leaves for the result page or the access guide
     * when the result is empty. Without a reused result, or if replaying throws, it starts a fresh
     * scan.
     */
    public void finishScanAnimation() {
        scanStarted = true;
        if (JunkPaths.scanning) {
            try {
                // With five groups, a finding counts if groups 4, 0, 1 or 2 hold items. With three
                // or four groups, only groups 0 to 2 are checked. Group 3 is never checked, so a
                // result whose only findings are in group 3 counts as empty.
                if (((groups.size() >= 5
                        ? groups.get(4).items.size() > 0 || groups.get(0).items.size() > 0
                        || groups.get(1).items.size() > 0 || groups.get(2).items.size() > 0
                        : groups.size() >= 3 && (groups.get(0).items.size() > 0
                        || groups.get(1).items.size() > 0 || groups.get(2).items.size() > 0)) ? 1 : 0) != 0) {
                    // totalSize becomes the adapter's selected size, and the label counts up from
                    // 0 to it over 1200 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, this.totalSize = junkAdapter.getSelectedSize());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            JunkClearActivity.this.updateProgressLabel(((Float) animator.getAnimatedValue()).longValue());
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When the count finishes, message 9 flips the screen to the result
                            // list. On API 23 to 25 the permission banner is also offered.
                            JunkClearActivity.this.uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    JunkClearActivity.this.uiHandler.sendEmptyMessage(9);
                                    JunkClearActivity activity = JunkClearActivity.this;
                                    if (activity.permissionBanner != null) {
                                        int sdkInt = Build.VERSION.SDK_INT;
                                        if (sdkInt > 22 && sdkInt < 26) {
                                            activity.showPermissionBanner();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {}

                        @Override
                        public void onAnimationRepeat(Animator animator) {}

                        @Override
                        public void onAnimationStart(Animator animator) {}
                    });
                    // The ramp length follows the size: under 50 MiB uses 60 steps, under 100 MiB
                    // 90, and larger totals 120. These are the same colour segments that
                    // animateScanLevel plays during a live scan.
                    long size = this.totalSize;
                    int steps;
                    if (size < 52428800L) {
                        steps = 60;
                    } else if (size < 104857600L && size >= 52428800L) {
                        steps = 90;
                    } else {
                        steps = 120;
                    }
                    ValueAnimator colorAnimator = ValueAnimator.ofInt(0, steps);
                    int maxStep = steps;
                    colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int intValue = (Integer) animation.getAnimatedValue();
                            int[] color = JunkPaths.emptyGrid[intValue];
                            JunkClearActivity.this.uiHandler.obtainMessage(10, color).sendToTarget();
                            // Maps the ramp onto the 500-step bar. Example: with 90 steps, value
                            // 45 gives 45 * 500 / 90 = 250, the halfway mark.
                            JunkClearActivity.this.setProgressValue(intValue * 500 / maxStep);
                        }
                    });
                    colorAnimator.setDuration(1200L);
                    colorAnimator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(1200L);
                    animator.setInterpolator(new LinearInterpolator());
                    colorAnimator.start();
                    animator.start();
                    for (int i = 0; i < groups.size(); i++) {
                        refreshGroupState(i);
                    }
                    // displaySize of the first header is set to that group's total, so the header
                    // shows its full size rather than only the checked part.
                    groups.get(0).header.displaySize = groups.get(0).getTotalSize();
                } else {
                    // An empty reused result waits 800 ms. The screen then either shows the
                    // accessibility guide with the cache size, or opens the result page with no
                    // cleaned size. Nothing happens when the user is already leaving.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JunkClearActivity activity = JunkClearActivity.this;
                            if (!activity.exiting) {
                                activity.cacheItems = CleanApp.instance.cacheItems;
                                if (CleanApp.instance.cacheSize > 0L && JunkClearActivity.this.cacheItems.size() > 0) {
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // The guide appears only on API 23 to 25, when cached bytes
                                    // and entries exist, when either permission is missing, and
                                    // when it was last shown over two days ago. The stored time
                                    // defaults to 0, so the first check always passes. The new
                                    // time is stored before the guide slides up from the screen's
                                    // full height.
                                    if (sdkInt > 22 && sdkInt < 26
                                            && (!PhoneAccessService.isAccessibilityEnabled(JunkClearActivity.this.getApplicationContext())
                                            || !PrefsHelper2.hasOverlayPermission(JunkClearActivity.this)) && System.currentTimeMillis()
                                            - (Long) PrefsHelper2.getPref(CleanApp.instance, StringDecoder.decode(""),
                                            0L) > TimeUnit.DAYS.toMillis(2L)) {
                                        PrefsHelper2.putPref(CleanApp.instance, StringDecoder.decode(""),
                                                System.currentTimeMillis());
                                        Display defaultDisplay = ((WindowManager) JunkClearActivity.this.getSystemService(StringDecoder.decode("")))
                                                .getDefaultDisplay();
                                        DisplayMetrics metrics = new DisplayMetrics();
                                        defaultDisplay.getMetrics(metrics);
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(JunkClearActivity.this.accessGuideView,
                                                StringDecoder.decode(""), new float[]{metrics.heightPixels, 0.0F})
                                                .setDuration(1000L);
                                        Analytics.logSimpleEvent(StringDecoder.decode(""));
                                        JunkClearActivity.this.accessGuideView.setVisibility(0);
                                        animator.start();
                                        // totalSize takes the cached byte count, so onResume can
                                        // pass it on as cleanedSize once both permissions are
                                        // granted.
                                        JunkClearActivity.this.totalSize = CleanApp.instance.cacheSize;
                                        ViewBinder binder = JunkClearActivity.this.viewBinder;
                                        binder.bind(R.id.ab1);
                                        binder.setText(DeviceUtils.formatMemory(JunkClearActivity.this.totalSize));
                                        return;
                                    }
                                }
                                JunkClearActivity activity1 = JunkClearActivity.this;
                                activity1.scanComplete = false;
                                activity1.scanEnded = false;
                                Intent intent = new Intent(JunkClearActivity.this, BoostResultActivity.class);
                                intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 0, ""),
                                        StringDecoder.decode(""));
                                intent.setFlags(67108864);
                                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.sourceType);
                                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.launchFrom);
                                intent.putExtra(StringDecoder.decode(""), JunkClearActivity.this.launchFlag);
                                intent.putExtra(StringDecoder.decode(""),
                                        JunkClearActivity.this.getIntent().getIntExtra(StringDecoder.decode(""), 0));
                                JunkClearActivity.this.startActivity(intent);
                                JunkClearActivity.this.finish();
                                JunkClearActivity.this.overridePendingTransition(0, 0);
                            }
                        }
                    }, 800L);
                }
            } catch (Exception e1) {
                // Any exception while replaying, such as a group index that does not exist, falls
                // back to a full fresh scan.
                startScanLoop();
            }
        } else {
            startScanLoop();
        }
    }

    /**
     * Ignored while a reused result is on screen. Otherwise it marks the scan complete and
     * finishes only if ScanEndEvent has already arrived, so the two events can come in either
     * order.
     */
    public void onEventMainThread(ScanCompleteEvent event) {
        if (!JunkPaths.scanning) {
            scanComplete = true;
            if (scanEnded) {
                onScanFinished();
            }
        }
    }

    public void onEventMainThread(StoragePermissionEvent event) {
        checkUsageAccess();
    }

    /**
     * The scanned path goes to message 5, which advances the bar by one step and shows the path.
     * Paths arriving after a stop request are dropped.
     */
    public void onEventMainThread(ScanFileEvent event) {
        if (!stopRequested) {
            String path = event.path;
            uiHandler.obtainMessage(5, path).sendToTarget();
        }
    }

    /**
     * Message 11 removes the next row from the clean list. This event therefore moves the clean
     * along by one step.
     */
    public void onEventMainThread(EmptyPlaceholder event) {
        uiHandler.sendEmptyMessage(11);
    }

    /**
     * Chooses the UiHandler message from the finding's kind: 1 goes to message 3, 2 to message 2,
     * 5 to message 8 (after the installed-app check), 8 to 12, 10 to 16, and any other kind to
     * message 0, which no case handles.
     */
    public void onEventMainThread(ResultEvent event) {
        if (!stopRequested) {
            AppItem2 item = event.item;
            int kind = item.kind;
            int what = 8;
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 5) {
                        what = kind != 8 ? kind != 10 ? 0 : 16 : 12;
                    } else if (item.packageName != null) {
                        CleanApp cleanApp = CleanApp.instance;
                        String location = item.packageName;
                        int scanMode = StorageUtils.scanMode;
                        int installed = 0;
                        // skip folders that belong to an installed app
                        for (String root : (ArrayList<String>) (ArrayList) DeviceUtils.getStorageRoots(cleanApp)) {
                            // Each storage root plus a fixed suffix forms a prefix. For a location
                            // below that prefix, the text that follows is checked against
                            // installed package names, cut before the separator when there is one.
                            // A match means the folder belongs to an installed app and the finding
                            // is dropped.
                            String prefix = ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWith(root));
                            if (location.startsWith(prefix) && location.length() > prefix.length()) {
                                String rest = location.substring(prefix.length());
                                if (rest.contains(StringDecoder.decode(""))
                                        ? CleanApp.instance.installedPackages.containsKey(rest.substring(0,
                                        rest.indexOf(StringDecoder.decode("")) - 1)) : CleanApp.instance.installedPackages.containsKey(rest)) {
                                    installed = 1;
                                }
                            }
                        }
                        if (installed != 0) {
                            return;
                        }
                    }
                } else {
                    // A kind-2 finding with category 1 carries the per-app cache entries. They are
                    // kept here and also copied into the application, together with its size, for
                    // the access guide and for later reuse.
                    List<CleanItem> items = item.cleanItems;
                    if (item.category == 1) {
                        this.cacheItems = items;
                        CleanApp cleanApp = CleanApp.instance;
                        List<CleanItem> cached = this.cacheItems;
                        cleanApp.cacheSize = item.size;
                        cleanApp.cacheItems.clear();
                        cleanApp.cacheItems.addAll(cached);
                    }
                    what = 2;
                }
            } else {
                what = 3;
            }
            uiHandler.obtainMessage(what, item).sendToTarget();
        }
    }

    /**
     * Mirrors ScanCompleteEvent. Whichever of the two arrives second calls onScanFinished.
     */
    public void onEventMainThread(ScanEndEvent event) {
        scanEnded = true;
        if (scanComplete) {
            onScanFinished();
        }
    }

    /**
     * Each per-app cache size becomes a kind-4 row. Its type is 1 for system apps and 2 otherwise,
     * and the flag passed beside it is the inverse of system. The label is shown through message 5
     * and the row is added through message 7. These events are ignored after a stop or while a
     * reused result is shown.
     */
    public void onEventMainThread(CacheItemEvent event) {
        if (!scanStopped && !JunkPaths.scanning) {
            CacheInfo info = event.info;
            float size = info.size;
            String packageName = info.packageName;
            String label = info.label;
            boolean system = info.system;
            uiHandler.obtainMessage(5, label).sendToTarget();
            int type = system ? 1 : 2;
            AppItem2 item = new AppItem2(4, null, (long) size, packageName, type, !system, "", label, null, null);
            CacheInfo info1 = event.info;
            item.paths = info1.paths;
            item.restricted = info1.restricted;
            uiHandler.obtainMessage(7, item).sendToTarget();
        }
    }

    /**
     * This flag and fileScanDone together end the progress poll loop started by startScanLoop.
     */
    public void onEventMainThread(CacheScanDoneEvent event) {
        cacheScanDone = true;
    }

    public void onEventMainThread(FileScanDoneEvent event) {
        fileScanDone = true;
    }

    public void onEventMainThread(UnregisterEvent event) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Chooses the wait before the result page from the cleaned size. Below level 90 the wait is
     * 500 ms. Below 95 it is 1500 ms plus one ms per 300 KiB, and above that 2500 ms plus one ms
     * per 250 KiB. Example: 314572800 bytes is 307200 KiB, so at level 92 the wait is 307200 / 300
     * + 1500 = 2524 ms.
     */
    public void onEventMainThread(CleanedSizeEvent event) {
        long size = event.size;
        int level = this.loadLevel;
        long delay;
        if (level < 90) {
            delay = 500L;
        } else if (level < 95) {
            delay = size / 1024L / 300L + 1500L;
        } else {
            delay = size / 1024L / 250L + 2500L;
        }
        if (delay != 0L) {
            cleanDelay = delay;
        } else if (level < 90) {
            cleanDelay = 500L;
        } else if (level < 95) {
            cleanDelay = 1500L;
        } else {
            cleanDelay = 2500L;
        }
    }

    /**
     * When the watched broadcast arrives, the second field of the split data string is compared
     * with each path in group 0. The first match is removed, its size is taken off the header
     * total, and its paths are posted for cleaning with mode 0. Only the first match is handled.
     */
    public class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringDecoder.decode("").equals(intent.getAction())) {
                JunkClearActivity activity = JunkClearActivity.this;
                String dataString = intent.getDataString();
                String[] parts = dataString.split(StringDecoder.decode(""));
                List<ChildItem<AppItem2>> items = activity.groups.get(0).items;
                if (items != null) {
                    Iterator<ChildItem<AppItem2>> iterator = items.iterator();
                    ChildItem item;
                    String path;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        item = iterator.next();
                        path = ((AppItem2) item.data).path;
                    } while (path == null || !path.equals(parts[1]));
                    activity.groups.get(0).header.totalSize -= ((AppItem2) item.data).size;
                    iterator.remove();
                    activity.junkAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new CleanTask(((AppItem2) item.data).paths, 0));
                }
            }
        }
    }

    /**
     * Central UI message switch. The SoftReference means the activity is never kept alive by
     * queued messages. A cleared reference or a finishing activity makes the handler drop the
     * message.
     */
    public static class UiHandler extends Handler {
        public SoftReference<JunkClearActivity> activityRef;

        public UiHandler(JunkClearActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            JunkClearActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                int what = message.what;
                // skipNotify starts at 1, and only case 11 leaves it there, by breaking out of the
                // handled block. Every normal break resets it to 0, which makes the junk adapter
                // refresh during a clean. Case 2 also uses it briefly as a local flag.
                int skipNotify = 1;
                handled: {
                    switch (what) {
                        // Message 1 carries the new total. The label reads the field instead of
                        // the message. The size picks sizeLevel: under 50 MiB is 0, 100 MiB and up
                        // is 2, anything between is 1, so 70 MiB gives 1. A colour ramp starts
                        // only if none is running.
                        case 1: {
                            Object obj = message.obj;
                            if (obj != null) {
                                long longValue = (Long) obj;
                                activity.updateProgressLabel(activity.totalSize);
                                if (longValue < 52428800L) {
                                    activity.sizeLevel = 0;
                                } else if (longValue >= 104857600L) {
                                    activity.sizeLevel = 2;
                                } else {
                                    activity.sizeLevel = 1;
                                }
                                if (!activity.colorAnimating) {
                                    activity.animateScanLevel();
                                }
                            }
                            break;
                        }
                        // Message 2 adds a kind-2 finding to group 0. Type 2 becomes a flat row
                        // placed by category. Other types become a nested row, with category 1
                        // filled from its cache entries and others merged by path. Every
                        // successful finding adds its size to the running total.
                        case 2: {
                            Object obj = message.obj;
                            if (obj != null) {
                                JunkScanGroupView groupView = activity.scanGroupView;
                                if (groupView != null) {
                                    AppItem2 item = (AppItem2) obj;
                                    if (item.success) {
                                        groupView.addScanResult(item);
                                        merged: {
                                            if (item.type == 2) {
                                                ChildItem entry = new JunkChildItem();
                                                entry.data = item;
                                                entry.checked = !JunkClearActivity.ignoredCacheNames.contains(item.label);
                                                List<CleanItemGroup> groups = activity.groups;
                                                if (groups != null && groups.size() > 0) {
                                                    int category = item.category;
                                                    // Categories 1 and 7 are renamed a4v and placed
                                                    // first. Category 41 is renamed im and placed first,
                                                    // or second behind a leading 1 or 7 row. Every other
                                                    // category is added to the end of the group.
                                                    if (category != 1 && category != 7) {
                                                        if (category != 41) {
                                                            activity.groups.get(0).addItem(entry);
                                                        } else if (activity.groups.get(0).items.size() == 0) {
                                                            item.path = activity.getString(R.string.im);
                                                            item.label = activity.getString(R.string.im);
                                                            activity.groups.get(0).addItem(entry);
                                                        } else if (((AppItem2) activity.groups.get(0).items.get(0).data).category
                                                                != 1 && ((AppItem2) activity.groups.get(0).items.get(0).data).category
                                                                != 7) {
                                                            item.path = activity.getString(R.string.im);
                                                            item.label = activity.getString(R.string.im);
                                                            activity.groups.get(0).insertItem(entry, 0);
                                                        } else {
                                                            item.path = activity.getString(R.string.im);
                                                            item.label = activity.getString(R.string.im);
                                                            activity.groups.get(0).insertItem(entry, 1);
                                                        }
                                                    } else {
                                                        item.path = activity.getString(R.string.a4v);
                                                        item.label = activity.getString(R.string.a4v);
                                                        activity.groups.get(0).insertItem(entry, 0);
                                                    }
                                                }
                                            } else {
                                                NestedGroupItem nested = new NestedGroupItem();
                                                if (item.category == 1) {
                                                    item.label = this.activityRef.get()
                                                            .getString(R.string.a4v);
                                                    item.path = this.activityRef.get()
                                                            .getString(R.string.a4v);
                                                    for (CleanItem cleanItem : item.cleanItems) {
                                                        AppItem2.Child child = new AppItem2.Child();
                                                        child.size = cleanItem.size;
                                                        child.label = cleanItem.label;
                                                        child.key = cleanItem.key;
                                                        nested.allItems.add(child);
                                                        if (nested.expanded) {
                                                            nested.visibleItems.add(child);
                                                        }
                                                    }
                                                }
                                                nested.data = item;
                                                nested.checked = !JunkClearActivity.ignoredCacheNames.contains(item.label);
                                                List<CleanItemGroup> groups = activity.groups;
                                                if (groups != null && groups.size() > 0) {
                                                    CleanItemGroup group = activity.groups.get(0);
                                                    AppItem2 data = nested.data;
                                                    // A category-1 nested row goes first only when the
                                                    // group has no category-1 row at its head. A repeat
                                                    // is dropped, although its size still reaches the
                                                    // running total below.
                                                    if (data.category == 1) {
                                                        if (group.items.size() <= 0
                                                                || ((AppItem2) group.items.get(0).data).category != 1) {
                                                            skipNotify = 0;
                                                        }
                                                        if (skipNotify == 0) {
                                                            group.header.totalSize += data.size;
                                                            group.items.add(0, nested);
                                                            if (group.expanded) {
                                                                group.visibleItems.add(0, nested);
                                                            }
                                                        }
                                                    } else {
                                                        // The child keeps the finding's size, its label (or
                                                        // alternate label when one is set) and its package
                                                        // name. For grouped findings it also takes the group
                                                        // key after markGrouped.
                                                        AppItem2.Child child = new AppItem2.Child();
                                                        child.size = data.size;
                                                        if (child.grouped = data.grouped) {
                                                            child.markGrouped();
                                                            child.groupKey = data.groupKey;
                                                        }
                                                        if (TextUtils.isEmpty(data.alternateLabel)) {
                                                            child.label = data.label;
                                                        } else {
                                                            child.label = data.alternateLabel;
                                                        }
                                                        child.packageName = data.packageName;
                                                        // merge into an existing entry of the same app when possible
                                                        for (int index = 0; index < group.items.size(); index++) {
                                                            ChildItem<AppItem2> existing = group.items.get(index);
                                                            // Only nested rows with the same path as the finding
                                                            // can take the child. A grouped child joins a
                                                            // sibling with the same group key unless that
                                                            // package is already recorded. An ungrouped child is
                                                            // added when any existing child has a different
                                                            // package name.
                                                            if (existing instanceof NestedGroupItem) {
                                                                NestedGroupItem existingGroup = (NestedGroupItem) existing;
                                                                AppItem2 existingData = existingGroup.data;
                                                                if (existingData.path.equals(data.path)) {
                                                                    for (AppItem2.Child other : existingGroup.allItems) {
                                                                        if (child.grouped) {
                                                                            if (!TextUtils.isEmpty(other.packageName)
                                                                                    && !TextUtils.isEmpty(child.packageName)
                                                                                    && !TextUtils.isEmpty(child.groupKey)
                                                                                    && !TextUtils.isEmpty(other.groupKey)
                                                                                    && child.groupKey.equals(other.groupKey)) {
                                                                                Set<String> otherPaths = other.paths;
                                                                                if (otherPaths != null && !otherPaths.contains(child.packageName)) {
                                                                                    other.paths.add(child.packageName);
                                                                                    HeaderInfo header = group.header;
                                                                                    long headerTotal = header.totalSize;
                                                                                    long size = data.size;
                                                                                    header.totalSize = headerTotal + size;
                                                                                    other.size += size;
                                                                                    existingData.size = size + existingData.size;
                                                                                    break merged;
                                                                                }
                                                                            }
                                                                        } else if (!TextUtils.isEmpty(other.packageName)) {
                                                                            // Every merge raises the header total and the nested
                                                                            // row's own size by the finding's size. The labelled
                                                                            // break then skips creating a new nested row.
                                                                            String packageName = child.packageName;
                                                                            if (packageName != null && !other.packageName.equals(packageName)) {
                                                                                HeaderInfo header = group.header;
                                                                                long headerTotal = header.totalSize;
                                                                                long size = data.size;
                                                                                header.totalSize = headerTotal + size;
                                                                                existingData.size += size;
                                                                                existingGroup.allItems.add(child);
                                                                                if (existingGroup.expanded) {
                                                                                    existingGroup.visibleItems.add(child);
                                                                                }
                                                                                break merged;
                                                                            }
                                                                        }
                                                                    }
                                                                    // If no sibling took the child, a grouped child is
                                                                    // appended to the matching nested row. An ungrouped
                                                                    // child whose package matches every existing child
                                                                    // is left out.
                                                                    if (child.grouped) {
                                                                        child.markGrouped();
                                                                        HeaderInfo header = group.header;
                                                                        long headerTotal = header.totalSize;
                                                                        long size = data.size;
                                                                        header.totalSize = headerTotal + size;
                                                                        existingData.size += size;
                                                                        child.paths.add(child.packageName);
                                                                        existingGroup.allItems.add(child);
                                                                        if (existingGroup.expanded) {
                                                                            existingGroup.visibleItems.add(child);
                                                                        }
                                                                    }
                                                                    break merged;
                                                                }
                                                            }
                                                        }
                                                        // No nested row with this path exists, so a new one
                                                        // holding the single child is added at the end, and
                                                        // its size is added to the header.
                                                        group.header.totalSize += data.size;
                                                        if (child.grouped) {
                                                            child.markGrouped();
                                                            child.paths.add(child.packageName);
                                                        }
                                                        nested.allItems.add(child);
                                                        if (nested.expanded) {
                                                            nested.visibleItems.add(child);
                                                        }
                                                        group.items.add(nested);
                                                        if (group.expanded) {
                                                            group.visibleItems.add(nested);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The running total grows for every successful finding,
                                        // whether it was merged, dropped or added. Message 1 then
                                        // refreshes the label.
                                        activity.postTotalSize(activity.totalSize += item.size);
                                    }
                                }
                            }
                            break;
                        }
                        // Message 3 adds a kind-1 finding to group 1 and the matching scan row's
                        // size. The row starts unchecked when its package name is in the ignore
                        // set.
                        case 3: {
                            Object obj = message.obj;
                            if (obj != null) {
                                JunkScanGroupView groupView = activity.scanGroupView;
                                if (groupView != null) {
                                    AppItem2 item = (AppItem2) obj;
                                    if (item.success) {
                                        groupView.residualSize += item.size;
                                        ((TextView) groupView.findViewById(R.id.cp)
                                                .findViewById(R.id.uo))
                                                .setText(DeviceUtils.formatMemory(groupView.residualSize));
                                        ChildItem entry = new JunkChildItem();
                                        entry.data = item;
                                        entry.checked = !JunkClearActivity.ignoredResidualPackages.contains(item.packageName);
                                        List<CleanItemGroup> groups = activity.groups;
                                        if (groups != null && groups.size() > 1) {
                                            activity.groups.get(1).addItem(entry);
                                            activity.postTotalSize(activity.totalSize += item.size);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // One step of progress per scanned path, shown behind the a1h label as a
                        // shortened path. The step is skipped while the activity is finishing.
                        case 5:
                            if (message.obj != null) {
                                if (!activity.isFinishing()) {
                                    JunkProgressBar bar = activity.progressBar;
                                    if (bar != null) {
                                        bar.setProgress(bar.progress + 1);
                                    }
                                }
                                String path = (String) message.obj;
                                activity.statusText.setText(activity.getString(R.string.a1h)
                                        + AppHelper.shortenPath(path));
                            }
                            break;
                        // Scan finished. It reorders group 0, updates header sizes and check
                        // states, takes the selected size as the total, arms the clean button and
                        // shows the result list. It then stores or drops the cached result, and
                        // either opens the result page at once when nothing is selected or starts
                        // an automatic clean when launchFrom is nonzero.
                        case 6: {
                            if (activity.permissionBanner != null) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                if (sdkInt > 22 && sdkInt < 26) {
                                    activity.showPermissionBanner();
                                }
                            }
                            EventBus.getDefault().post(new ClearStartEvent());
                            activity.setProgressValue(500);
                            HashMap map = new HashMap<>();
                            List<CleanItemGroup> groups = activity.groups;
                            if (groups != null && groups.get(0) != null) {
                                List<ChildItem<AppItem2>> items = activity.groups.get(0).items;
                                if (items != null) {
                                    for (ChildItem item : items) {
                                        if (map.containsKey(((AppItem2) item.data).category)) {
                                            ((List) map.get(((AppItem2) item.data).category)).add(item);
                                            continue;
                                        }
                                        ArrayList list = new ArrayList<>();
                                        list.add(item);
                                        map.put(((AppItem2) item.data).category, list);
                                    }
                                }
                            }
                            // Both sizes are read before the group is cleared, because the header
                            // fields are zeroed by the clearing and the items list is emptied.
                            long selectedSize = activity.groups.get(0).getSelectedSize();
                            long totalSize = activity.groups.get(0).getTotalSize();
                            CleanItemGroup group = activity.groups.get(0);
                            HeaderInfo header = group.header;
                            header.totalSize = 0L;
                            header.displaySize = 0L;
                            group.items.clear();
                            if (group.expanded) {
                                group.visibleItems.clear();
                            }
                            // reorder the first group by category
                            for (Integer category : (Set<Integer>) map.keySet()) {
                                // Categories 1 and 7 come first, then 41, then 0, then every other
                                // category. The map is a HashMap, so the order within each bucket,
                                // and among the remaining categories, follows the map's iteration
                                // order.
                                if (category.intValue() != 1 && category.intValue() != 7) {
                                    continue;
                                }
                                activity.groups.get(0).items
                                        .addAll((Collection) map.get(category));
                            }
                            for (Integer category : (Set<Integer>) map.keySet()) {
                                if (category.intValue() == 41) {
                                    activity.groups.get(0).items
                                            .addAll((Collection) map.get(category));
                                }
                            }
                            for (Integer category : (Set<Integer>) map.keySet()) {
                                if (category.intValue() == 0) {
                                    activity.groups.get(0).items
                                            .addAll((Collection) map.get(category));
                                }
                            }
                            for (Integer category : (Set<Integer>) map.keySet()) {
                                if (category.intValue() != 0 && category.intValue() != 1
                                        && category.intValue() != 41 && category.intValue() != 7) {
                                    activity.groups.get(0).items
                                            .addAll((Collection) map.get(category));
                                }
                            }
                            // The header shows the selected size as its total and the full size
                            // before clearing as its display size. expand then runs on the
                            // refilled group.
                            activity.groups.get(0).header.totalSize = selectedSize;
                            activity.groups.get(0).header.displaySize = totalSize;
                            activity.groups.get(0).expand();
                            activity.groups.get(0).checked = true;
                            activity.junkAdapter.notifyDataSetChanged();
                            for (int i = 0; i < activity.groups.size(); i++) {
                                activity.refreshGroupState(i);
                            }
                            activity.totalSize = activity.junkAdapter.getSelectedSize();
                            activity.storageUtils.refreshStorageStats();
                            // The progress updater thread starts at most once per activity, even
                            // if message 6 arrives again.
                            if (!activity.progressStarted) {
                                new Thread(new ProgressUpdater(activity)).start();
                            }
                            activity.progressStarted = true;
                            String text = activity.getString(R.string.u)
                                    + " " + DeviceUtils.formatMemory(activity.totalSize);
                            activity.statusText.setText(text);
                            activity.updateProgressLabel(activity.totalSize);
                            activity.buttonState = 2;
                            activity.updateCleanButton();
                            activity.junkAdapter.notifyDataSetChanged();
                            activity.scanGroupView.setVisibility(8);
                            activity.resultListView.setVisibility(0);
                            activity.cleanListView.setVisibility(8);
                            // A completed scan is cached on the application with the current time
                            // and marked as reused, unless the user stopped it, in which case any
                            // cached result is dropped. Nothing is stored when the screen is
                            // already exiting.
                            if (!activity.exiting) {
                                if (activity.stopRequested) {
                                    activity.app.setScanResult(null);
                                    activity.app.lastScanTime = 0L;
                                } else {
                                    activity.app.setScanResult(activity.groups);
                                    activity.app.lastScanTime = System.currentTimeMillis();
                                    JunkPaths.scanning = true;
                                    JunkPaths.stopped = true;
                                }
                            }
                            activity.scanDone = true;
                            // With nothing selected, the result page opens at once with
                            // cleanedSize, which is still 0, and the screen finishes without a
                            // transition.
                            if (activity.junkAdapter.getSelectedSize() == 0L) {
                                activity.showingList = false;
                                Intent intent = new Intent(activity, BoostResultActivity.class);
                                intent.putExtra(ViewLogUtils.putDecodedExtra("", intent,
                                        ViewLogUtils.putExtraAndDecode("", intent, 0, ""),
                                        ""), activity.cleanedSize);
                                intent.putExtra(StringDecoder.decode(""), activity.launchFrom);
                                intent.putExtra(StringDecoder.decode(""), activity.launchFlag);
                                intent.putExtra(StringDecoder.decode(""),
                                        activity.getIntent()
                                        .getIntExtra(StringDecoder.decode(""), 0));
                                intent.setFlags(67108864);
                                activity.startActivity(intent);
                                activity.applyLocaleUpdate();
                                activity.scanComplete = false;
                                activity.scanEnded = false;
                                activity.clipboardScanned = false;
                                activity.cacheScanned = false;
                                activity.thirdStageDone = false;
                                activity.fourthStageDone = false;
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                                break;
                            }
                            // Any nonzero launchFrom starts the clean automatically after 300 ms,
                            // through AutoCleanRunnable posted on the clean button.
                            if (activity.launchFrom != 0) {
                                activity.cleanButton.postDelayed(new AutoCleanRunnable(activity), 300L);
                            }
                            break;
                        }
                        // Message 7 adds a per-app cache row or clipboard text to group 4, and
                        // only when the item has a path. A row whose path matches an existing row
                        // adds its size to that row and to the header. New clipboard text goes
                        // first, and other new rows are appended.
                        case 7: {
                            Object obj = message.obj;
                            if (obj != null) {
                                JunkScanGroupView groupView = activity.scanGroupView;
                                if (groupView != null) {
                                    AppItem2 item = (AppItem2) obj;
                                    if (item.path != null && item.success) {
                                        groupView.cacheSize += item.size;
                                        ((TextView) groupView.findViewById(R.id.a09)
                                                .findViewById(R.id.v6))
                                                .setText(DeviceUtils.formatMemory(groupView.cacheSize));
                                        ChildItem entry = new JunkChildItem();
                                        entry.data = item;
                                        entry.checked = true;
                                        List<CleanItemGroup> groups = activity.groups;
                                        if (groups != null && groups.size() > 4) {
                                            int found = 0;
                                            for (ChildItem existing : activity.groups.get(4).items) {
                                                if (((AppItem2) existing.data).path.equals(item.path)) {
                                                    ((AppItem2) existing.data).size += item.size;
                                                    found = 1;
                                                }
                                            }
                                            if (found != 0) {
                                                activity.groups.get(4).header.totalSize += item.size;
                                            } else if (((AppItem2) entry.data).textOnly) {
                                                activity.groups.get(4).insertItem(entry, 0);
                                            } else {
                                                activity.groups.get(4).addItem(entry);
                                            }
                                            activity.postTotalSize(activity.totalSize += item.size);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Message 8 adds a kind-5 finding to group 2. Its package name is recorded
                        // on the row, and the row starts unchecked when its label is in the ignore
                        // set.
                        case 8: {
                            Object obj = message.obj;
                            if (obj != null && activity.scanGroupView != null) {
                                AppItem2 item = (AppItem2) obj;
                                JunkScanGroupView groupView = this.activityRef.get().scanGroupView;
                                groupView.apkSize += item.size;
                                ((TextView) groupView.findViewById(R.id.a75)
                                        .findViewById(R.id.v8))
                                        .setText(DeviceUtils.formatMemory(groupView.apkSize));
                                SingleItem entry = new SingleItem();
                                entry.data = item;
                                entry.checked = !JunkClearActivity.ignoredApkNames.contains(item.label);
                                entry.packages.add(item.packageName);
                                List<CleanItemGroup> groups = activity.groups;
                                if (groups != null && groups.size() > 2) {
                                    activity.groups.get(2).addItem(entry);
                                    activity.postTotalSize(activity.totalSize += item.size);
                                }
                            }
                            break;
                        }
                        // Message 9 completes a reused-result replay. It fills the bar, refreshes
                        // storage stats, and takes the selected size as the total. It then arms
                        // the clean button and swaps the scan view for the result list, without
                        // the reordering or caching that message 6 does.
                        case 9: {
                            activity.setProgressValue(500);
                            StorageUtils utils = activity.storageUtils;
                            if (utils != null) {
                                utils.refreshStorageStats();
                                JunkListAdapter listAdapter = activity.junkAdapter;
                                if (listAdapter != null) {
                                    activity.totalSize = listAdapter.getSelectedSize();
                                    String text = activity.getString(R.string.u)
                                            + " " + DeviceUtils.formatMemory(activity.totalSize);
                                    activity.statusText.setText(text);
                                    activity.updateProgressLabel(activity.totalSize);
                                    activity.buttonState = 2;
                                    activity.updateCleanButton();
                                    activity.junkAdapter.notifyDataSetChanged();
                                }
                                LinearLayout groupView = activity.scanGroupView;
                                if (groupView != null) {
                                    groupView.setVisibility(8);
                                }
                                ListView resultList = activity.resultListView;
                                if (resultList != null) {
                                    resultList.setVisibility(0);
                                }
                                ListView cleanList = activity.cleanListView;
                                if (cleanList != null) {
                                    cleanList.setVisibility(8);
                                }
                            }
                            break;
                        }
                        // Message 10 applies one colour triple to the size text and the progress
                        // bar. lastColor is updated only while the bar exists.
                        case 10: {
                            Object obj = message.obj;
                            if (obj != null) {
                                int[] color = (int[]) obj;
                                ((TextView) activity.findViewById(R.id.vc))
                                        .setTextColor(Color.rgb(color[0], color[1], color[2]));
                                JunkProgressBar bar = activity.progressBar;
                                if (bar != null) {
                                    bar.colors = color;
                                    bar.invalidate();
                                    JunkClearActivity.lastColor = color;
                                }
                            }
                            break;
                        }
                        // Message 11 removes the first row of the clean list. It posts
                        // JunkClearRunnable after 100 ms while rows remain, and calls
                        // startCleaningAnimation once the list is empty or missing. While paused
                        // it only sets cleanPending. Breaking out of the handled block leaves
                        // skipNotify at 1.
                        case 11:
                            if (!activity.cleanPaused) {
                                activity.cleanPending = false;
                                AppListAdapter7 adapter = activity.cleanAdapter;
                                if (adapter != null && adapter.getCount() > 0) {
                                    activity.cleanAdapter.items.remove(0);
                                    activity.cleanAdapter.notifyDataSetChanged();
                                    if (activity.cleanAdapter.getCount() <= 0) {
                                        activity.startCleaningAnimation();
                                        break handled;
                                    }
                                    activity.uiHandler.postDelayed(new JunkClearRunnable(activity), 100L);
                                    break handled;
                                }
                                activity.startCleaningAnimation();
                                break handled;
                            }
                            activity.cleanPending = true;
                            break handled;
                        case 12: {
                            Object obj = message.obj;
                            if (obj != null) {
                                AppItem2 item = (AppItem2) obj;
                            }
                            break;
                        }
                        // Message 13 shows the path sent by onEventAsync behind the g9 label. The
                        // path is shortened by AppHelper first.
                        case 13: {
                            Object obj = message.obj;
                            if (obj != null) {
                                String path = (String) obj;
                                activity.statusText.setText(activity.getString(R.string.g9)
                                        + AppHelper.shortenPath(path));
                            }
                            break;
                        }
                        // Message 15 lifts the pause. If a removal step was held back while
                        // paused, message 11 is sent again, so the clean continues where it
                        // stopped.
                        case 15:
                            activity.cleanPaused = false;
                            if (activity.cleanPending) {
                                sendEmptyMessage(11);
                            }
                            break;
                        // Message 16 adds type-2 kind-10 findings to group 3, unchecked when the
                        // label is ignored. Every successful finding, placed or not, adds to the
                        // total.
                        case 16: {
                            Object obj = message.obj;
                            if (obj != null) {
                                JunkScanGroupView groupView = activity.scanGroupView;
                                if (groupView != null) {
                                    AppItem2 item = (AppItem2) obj;
                                    if (item.success) {
                                        groupView.addScanResult(item);
                                        if (item.type == 2) {
                                            ChildItem entry = new JunkChildItem();
                                            entry.data = item;
                                            entry.checked = !JunkClearActivity.ignoredMiscNames.contains(item.label);
                                            List<CleanItemGroup> groups = activity.groups;
                                            if (groups != null && groups.size() > 0) {
                                                activity.groups.get(3).addItem(entry);
                                            }
                                        }
                                        activity.totalSize += item.size;
                                        activity.postTotalSize(this.activityRef.get().totalSize);
                                    }
                                }
                            }
                            break;
                        }
                        // On API 26 and later an empty group 4 is removed. Any exception, such as
                        // there being no fifth group, is ignored.
                        case 17:
                            try {
                                if (Build.VERSION.SDK_INT >= 26
                                        && activity.groups.get(4).items.size() == 0) {
                                    activity.groups.remove(4);
                                }
                            } catch (Exception e1) {}
                            break;
                        // Message 20 reports the record lookup. No record shows w1 and clears
                        // hasRecord. Otherwise expandable decides canOpen, which picks the status
                        // text and switches the app dialog's action text between k_ and jo. The
                        // package dialog is rebuilt for the found record.
                        case 20: {
                            CleanItem record = (CleanItem) message.obj;
                            activity.hasRecord = true;
                            if (record == null) {
                                activity.detailStatusText.setText(R.string.w1);
                                activity.detailStatusText.setTextColor(activity.getResources()
                                        .getColor(R.color.e6));
                                activity.hasRecord = false;
                                break;
                            }
                            if (record.expandable) {
                                activity.canOpen = false;
                                activity.detailStatusText.setText(R.string.zt);
                                activity.detailStatusText.setTextColor(activity.getResources()
                                        .getColor(R.color.j0));
                            } else {
                                activity.canOpen = true;
                                activity.detailStatusText.setText(R.string.zy);
                                activity.detailStatusText.setTextColor(activity.getResources()
                                        .getColor(R.color.j0));
                            }
                            activity.appDialogTitle.setText(R.string.zv);
                            activity.appDialogMessage.setText(activity.getResources()
                                    .getString(R.string.d2));
                            try {
                                activity.packageDialog = new PackageDetailDialog(activity, record);
                                if (activity.canOpen) {
                                    activity.appDialogActionText.setText(activity.getResources()
                                            .getString(R.string.k_));
                                    break;
                                }
                                activity.appDialogActionText.setText(activity.getResources()
                                        .getString(R.string.jo));
                            } catch (Exception e1) {}
                            break;
                        }
                        // Messages 21 and 22 both mark the package dialog as dismissed and close
                        // it. packageDialog must exist when either is sent.
                        case 21:
                            activity.dialogDismissed = true;
                            activity.packageDialog.dismiss();
                            break;
                        case 22:
                            activity.dialogDismissed = true;
                            activity.packageDialog.dismiss();
                            break;
                        // Message 23 ends the overlay wait. It stops the ticker and hides the
                        // list, then launches the cache helper and the result page only if the
                        // clean is still marked in progress.
                        case 23:
                            activity.tickerRunning = false;
                            activity.overlayListView.setVisibility(4);
                            if (activity.cleaning) {
                                JunkClearActivity.startCleanCacheHelper(activity);
                                activity.openResultPage();
                            }
                            break;
                        // Message 90 removes the head cached entry on each tick, so the overlay
                        // list counts down. Ticks after the list is empty do nothing.
                        case 90:
                            if (activity.cacheItems.size() > 0) {
                                activity.cacheItems.remove(0);
                                activity.overlayAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }
                    skipNotify = 0;
                }
                // The junk adapter is refreshed after a handled message only during a clean, only
                // when the message did not break out of the handled block, and only while the
                // adapter has not yet been released.
                if (activity.cleaning && skipNotify == 0 && this.activityRef.get().junkAdapter != null) {
                    activity.junkAdapter.notifyDataSetChanged();
                }
                super.handleMessage(message);
            }
        }
    }

    /**
     * Bound to the main looper and holding the activity weakly. It drops messages once the
     * activity is finishing or destroyed, so the buttons of a dialog left on screen cannot act on
     * a dead activity.
     */
    public static class ActivityWeakHandler extends Handler {
        public final WeakReference<JunkClearActivity> activityRef;

        public ActivityWeakHandler(JunkClearActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            JunkClearActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            int what = message.what;
            // Message 100 finishes the screen. Message 101 opens the all-files settings page with
            // request code 1. If that page is missing, it falls back to a general settings intent
            // with a long toast naming the by string. A second failure is only logged.
            if (what != 100) {
                if (what == 101) {
                    try {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        intent.setData(Uri.parse(StringDecoder.decode("")));
                        activity.startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e1) {
                        try {
                            activity.startActivityForResult(new Intent(StringDecoder.decode("")),
                                    1);
                            Toast.makeText(activity,
                                    activity.getString(R.string.a1p,
                                    activity.getString(R.string.by)), 1).show();
                        } catch (Exception e2) {
                            Analytics.logError(e2);
                        }
                    }
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Sends message 90 every tickInterval milliseconds while tickerRunning is set. It checks the
     * flag only before each sleep, so one more tick can arrive after the flag is cleared.
     */
    public class TickerThread extends Thread {
        @Override
        public void run() {
            while (true) {
                JunkClearActivity activity = JunkClearActivity.this;
                if (!activity.tickerRunning) {
                    return;
                }
                SystemClock.sleep(activity.tickInterval);
                JunkClearActivity activity1 = JunkClearActivity.this;
                Handler handler = activity1.uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(90);
                    continue;
                }
                activity1.tickerRunning = false;
            }
        }
    }

    public interface ProgressListener {}

    /**
     * onRefresh only refreshes the clean button text, so any size change it reports shows up on
     * the button.
     */
    public static class ProgressHandler implements ProgressListener {
        public final JunkClearActivity activity;

        public ProgressHandler(JunkClearActivity activity) {
            this.activity = activity;
        }

        public void onRefresh(long size) {
            activity.updateCleanButton();
        }
    }

    /**
     * This class and the listener classes after it keep the activity reference and a constructor,
     * nothing else. The activity creates one of each in its field initialisers and attaches them
     * to the dialogs built in the click listeners.
     */
    public static class ItemActionHandler implements JunkListAdapter.ItemActionListener {
        public final JunkClearActivity activity;

        public ItemActionHandler(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class ClearListenerImpl implements ConfirmDialog3.ClearListener {
        public final JunkClearActivity activity;

        public ClearListenerImpl(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class ConfirmListener implements ConfirmDialog.ItemActionListener {
        public final JunkClearActivity activity;

        public ConfirmListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class JunkDeleteListener implements JunkClearDialog2.JunkClearListener {
        public final JunkClearActivity activity;

        public JunkDeleteListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class DetailDialogListener implements JunkDetailDialog.DialogListener {
        public final JunkClearActivity activity;

        public DetailDialogListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class DetailActionHandler implements JunkDetailDialog3.DetailActionListener {
        public final JunkClearActivity activity;

        public DetailActionHandler(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class JunkClearListener implements JunkDetailDialog2.Listener {
        public final JunkClearActivity activity;

        public JunkClearListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class DialogListener implements JunkItemDialog.Listener {
        public final JunkClearActivity activity;

        public DialogListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class ConfirmHandler implements JunkConfirmDialog.ConfirmListener {
        public final JunkClearActivity activity;

        public ConfirmHandler(JunkClearActivity activity) {
            this.activity = activity;
        }
    }

    public static class DialogActionListener implements JunkAppDialog.ActionListener {
        public final JunkClearActivity activity;

        public DialogActionListener(JunkClearActivity activity) {
            this.activity = activity;
        }
    }
}
