/*
 * Scans installed packages for cache size, shows them sorted largest first, and on request clears
 * them one package at a time behind a full-screen overlay before opening a result page. ScanThread
 * queries each package through SystemCacheManager, and results come back as messages to
 * ClearHandler, which updates the views and junkItems. Messages 0 to 4 carry scan progress and
 * results, 5, 8 and 9 advance the clean loop, and 6 and 7 finish it. During a clean,
 * screenReceiver drives each step: on API 26 and later it posts message 5, which drops the package
 * just handled and calls launchCleanHelper for the next one; below API 26 it schedules message 6
 * to finish. onCreate must create uiHandler and register screenReceiver before any scan or clean
 * can post to them, and onDestroy removes pending messages and unregisters the receiver.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.ValueAnimator;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.manager.SystemCacheManager;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import com.ns.phone.boost.cleaner.view.JunkProgressBar;

import app.core.AccessibilityPermissionWaiter;
import app.core.AnimEndListener;
import app.core.AppInfo2;
import app.core.AppLabelCache;
import app.core.AppListAdapter5;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.CleanStartThread;
import app.core.DelayedFinishRunnable;
import app.core.DeviceUtils;
import de.greenrobot.event.EventBus;
import app.core.MessagingUtils;
import app.core.OverlayDismissListener;
import app.core.PermissionWatchdog;
import app.core.PrefsHelper2;
import app.core.ProgressInfo;
import app.core.ScanListRunnable;
import app.core.ScanResult;
import app.core.StringDecoder;
import app.core.SysCacheClearTask;
import app.core.SysCacheProgressListener;
import app.core.SysCacheViewRemover;
import app.core.TaskRunner;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds two copies of the same layout: the content view shows the scan, while overlayView,
 * inflated in onCreate, is added as a system window during cleaning; statusView, junkListView,
 * progressContainer and the overlay text views all point into that second copy.
 */
public class SysCacheClearActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Incremented before each launchCleanHelper call in message 5; its parity decides which of the
     * two helper activities is started first for that package.
     */
    public int currentIndex;

    /**
     * Set true when a rescan starts in onCreate, cleared by resetJunkList, openResultPage and
     * message 8 once the list is empty.
     */
    public boolean scanning;

    public HandlerThread handlerThread;

    /**
     * Reset to 0 in onCreate, set from the final scan total in message 1, and passed to the result
     * page by messages 6 and 7.
     */
    public long totalJunkSize;

    /**
     * Its item field names the package currently being cleaned, so message 5 knows which entry to
     * drop from junkItems.
     */
    public final PendingItemRunnable pendingHolder = new PendingItemRunnable();

    public View emptyStateView;

    public static final int initialValue;

    static {
        initialValue = 0;
    }

    public TextView resultSizeView;

    public TextView totalSizeView;
    public TextView levelView;

    public AppListAdapter5 scanAdapter;
    public AppListAdapter5 junkAdapter;

    public SystemCacheManager cacheManager;
    public ClearHandler uiHandler;
    public JunkProgressBar progressBar;
    public View progressContainer;
    public TextView statusView;

    /**
     * True while back may leave the screen; startClean and the recent-clean path in onCreate set
     * it false, after which onBackPressed ignores the back key.
     */
    public boolean interactive;
    public List<AppInfo2> junkItems;
    public ListView cacheListView;
    public TextView cleanButton;
    /**
     * Time the pre-26 clean started; screenReceiver measures its 4-second minimum from this value.
     */
    public long lastStartTime = 0;

    /**
     * Size of junkItems when cleaning began; message 8 shows totalCount minus the remaining
     * entries as the done count.
     */
    public int totalCount;

    /**
     * Registered through PhoneAccessService in onCreate, and also invoked directly with null
     * arguments by PendingItemRunnable and message 9, so it ignores both parameters.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT < 26) {
                receiverReady = true;
                // Keep the cleaning screen up for at least 4 seconds after it started
                long currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - lastStartTime;
                long delay = 0;
                // Example: if 1500 ms have passed, delay is 2500 ms; after 4000 ms or more, delay
                // stays 0 and message 6 is sent at once.
                if (elapsedTime <= 4000) {
                    delay = 4000 - elapsedTime;
                }
                uiHandler.sendEmptyMessageDelayed(6, delay);
            } else {
                // Cancels the 4-second fallback that launchCleanHelper scheduled, since the
                // receiver has now fired, before message 5 moves to the next package.
                if (uiHandler.hasMessages(9)) {
                    uiHandler.removeMessages(9);
                }
                uiHandler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Set true when the pre-26 receiver fires and reset to false at each clean start.
     */
    public boolean receiverReady;

    public ViewGroup overlayView;

    public TextView overlaySizeView;
    public TextView overlayLevelView;

    /**
     * Becomes 1 once overlayView has been attached to the window manager.
     */
    public int overlayState = 0;

    /**
     * startClean and onCreate start a new waiter only when this thread is null or finished, so at
     * most one waiter is alive at a time.
     */
    public Thread permissionThread;
    public ListView junkListView;

    /**
     * Runs off the main thread: merges the app-wide label cache into the manager's package map,
     * then queries each package's cache size, via queryPackageCache on API 26 and later or,
     * earlier, via a method looked up by reflection on the PackageManager class with a (String,
     * int, IPackageStatsObserver) signature, passing a PackageStatsObserver that writes into
     * cacheEntries.
     */
    public class ScanThread extends Thread {
        @Override
        public void run() {
            super.run();
            SystemCacheManager systemCacheManager = SysCacheClearActivity.this.cacheManager;
            // Throws NullPointerException on this background thread if onCreate has not created
            // the manager yet.
            Objects.requireNonNull(systemCacheManager);
            Map<String, AppLabelCache> cachedLabels = CleanApp.instance.cachedAppLabels;
            if (cachedLabels != null) {
                systemCacheManager.packageEntries.putAll(cachedLabels);
            }
            // Posts message 3 through the manager's handler.
            systemCacheManager.handler.sendEmptyMessage(3);
            if (Build.VERSION.SDK_INT >= 26) {
                systemCacheManager.storageStatsManager = (StorageStatsManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
                systemCacheManager.storageManager = (StorageManager) CleanApp.instance.getSystemService(StringDecoder.decode(""));
            }
            Map<String, AppLabelCache> packageEntries = systemCacheManager.packageEntries;
            if (packageEntries != null) {
                for (Map.Entry<String, AppLabelCache> pkgEntry : packageEntries.entrySet()) {
                    String packageName = pkgEntry.getKey();
                    String appName = pkgEntry.getValue().getLabel();
                    // Packages keyed by null are skipped; every other entry gets its own query.
                    if (packageName == null) {
                        continue;
                    }

                    try {
                        if (Build.VERSION.SDK_INT >= 26) {
                            systemCacheManager.queryPackageCache(packageName, appName);
                        } else if (Build.VERSION.SDK_INT >= 24) {
                            Method method = systemCacheManager.packageManager.getClass()
                                    .getDeclaredMethod(StringDecoder.decode(""), String.class, int.class, IPackageStatsObserver.class);
                            // Integer division by 100000 turns the process uid into an Android
                            // user id; for example uid 1010123 gives user 10, and uid 10123 gives
                            // user 0.
                            int userId = Process.myUid() / 100000;
                            method.invoke(systemCacheManager.packageManager, packageName, userId, systemCacheManager.new PackageStatsObserver(packageName, systemCacheManager.cacheEntries, appName));
                        } else {
                            Method method = systemCacheManager.packageManager.getClass()
                                    .getDeclaredMethod(StringDecoder.decode(""), String.class, int.class, IPackageStatsObserver.class);
                            int userId = Process.myUid() / 100000;
                            method.invoke(systemCacheManager.packageManager, packageName, userId, systemCacheManager.new PackageStatsObserver(packageName, systemCacheManager.cacheEntries, appName));
                        }
                    } catch (Exception e) {
                        // Any exception marks the manager as failed but does not stop the loop, so
                        // the remaining packages are still queried.
                        systemCacheManager.failed = true;
                    }
                }
            }

        }
    }

    /**
     * Starts one helper activity with a false extra, records the item as pending, and 300 ms later
     * DelayedLaunchRunnable starts the other helper with the package name. Odd indexes open
     * CleanCacheHelperActivity first and send the package to FinishSetting2Activity; even indexes
     * do the reverse, so the helpers alternate per package.
     */
    public void launchCleanHelper(AppInfo2 item, int index) {
        // Clearing before re-sending keeps only one fallback pending; if the receiver has not
        // fired within 4000 ms, message 9 fires it instead.
        uiHandler.removeMessages(9);
        uiHandler.sendEmptyMessageDelayed(9, 4000);

        Intent intent = new Intent();
        if (index % 2 == 1) {
            intent.setClass(this, CleanCacheHelperActivity.class);
        } else {
            intent.setClass(this, FinishSetting2Activity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecoder.decode(""), false);
        startActivity(intent);
        // Must be set before the receiver can fire, because message 5 removes exactly this item
        // from junkItems.
        pendingHolder.item = item;

        uiHandler.postDelayed(new DelayedLaunchRunnable(this, index, item), 300);
    }

    /**
     * Static, so it holds only the context it is given; its parity test is the inverse of
     * launchCleanHelper, which makes the second launch always the other helper class.
     */
    public static final class DelayedLaunchRunnable implements Runnable {

        public final Context context;
        public final int index;
        public final AppInfo2 item;

        public DelayedLaunchRunnable(Context context, int index, AppInfo2 item) {
            this.context = context;
            this.index = index;
            this.item = item;
        }

        @Override
        public void run() {
            Intent intent = new Intent();
            if (index % 2 == 0) {
                intent.setClass(context, CleanCacheHelperActivity.class);
            } else {
                intent.setClass(context, FinishSetting2Activity.class);
            }
            intent.putExtra(StringDecoder.decode(""), true);
            intent.putExtra(StringDecoder.decode(""), true);
            intent.putExtra(StringDecoder.decode(""), item.packageName);
            context.startActivity(intent);
        }
    }

    /**
     * run() replays screenReceiver with null arguments, the same step message 9 takes.
     */
    public class PendingItemRunnable implements Runnable {
        public AppInfo2 item;

        @Override
        public void run() {
            screenReceiver.onReceive(null, null);
        }
    }

    /**
     * Has three outcomes: with nothing found it opens the result page with 0 bytes; without
     * accessibility or overlay permission it opens GetPermissionBackActivity with request 1586 and
     * onActivityResult retries; otherwise it shows the overlay list and starts cleaning. Below API
     * 26 it also starts CleanCacheHelperActivity with CLEAR_TASK and SysCacheClearTask, while API
     * 26 and later only post DelayedFinishRunnable after 2000 ms.
     */
    public final void startClean() {
        if (!CleanApp.isPremium) {
            MessagingUtilsInternals.launchActivityCoroutine(this, StringDecoder.decode(""));
            MessagingUtilsInternals.launchActivityJob(this, StringDecoder.decode(""));
        }

        if (junkItems.isEmpty()) {
            openResultPage(0);
        } else if (!PhoneAccessService.isAccessibilityEnabled(getApplicationContext()) || !PrefsHelper2.hasOverlayPermission(this)) {
            Intent intent = new Intent(this, GetPermissionBackActivity.class);
            intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
            intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
            startActivityForResult(intent, 1586);
            // Starts an AccessibilityPermissionWaiter only if no earlier waiter thread is still
            // alive.
            if (permissionThread == null || !permissionThread.isAlive()) {
                GetPermissionBackActivity.resultPending = true;
                permissionThread = new Thread(new AccessibilityPermissionWaiter(this));
                permissionThread.start();
            }
        } else {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT < 26) {

                // Recorded at start so that reopening the screen within 10 minutes takes the
                // no-scan path in onCreate.
                CleanApp.instance.lastCleanTime = System.currentTimeMillis();

                CleanApp.instance.cacheItems.clear();
                interactive = false;
                receiverReady = false;
                totalCount = junkItems.size();
                // setupJunkList fills the overlay views before addOverlayView makes them visible.
                setupJunkList();
                addOverlayView();
                new Thread(new CleanStartThread(this)).start();
                MessagingUtils.removeLegacyFolders();
                Intent clearIntent = new Intent();
                clearIntent.setClass(this, CleanCacheHelperActivity.class);
                clearIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                clearIntent.putExtra(StringDecoder.decode(""), true);
                startActivity(clearIntent);
                new Thread(new SysCacheClearTask(this)).start();
                // Set after the helper and task have started; screenReceiver holds the overlay for
                // at least 4 seconds from this moment.
                lastStartTime = System.currentTimeMillis();
            } else {
                interactive = false;
                receiverReady = false;
                totalCount = junkItems.size();
                setupJunkList();
                addOverlayView();
                uiHandler.postDelayed(new DelayedFinishRunnable(this), 2000);
            }
        }
    }

    /**
     * Sums the sizes of the entries still in junkItems, so the overlay total shrinks as message 8
     * removes entries; level 2 and level 3 have their own strings and every other level uses the
     * default one.
     */
    public final void updateLevelText() {
        long totalSize = 0;
        for (AppInfo2 item : junkItems) {
            totalSize += item.size;
        }
        overlaySizeView.setText(DeviceUtils.formatSizeShort(totalSize));
        int level = DeviceUtils.getSizeLevel(totalSize);
        switch (level) {
            case 2:
                overlayLevelView.setText(R.string.tn);
                break;
            case 3:
                overlayLevelView.setText(R.string.p_);
                break;
            default:
                overlayLevelView.setText(R.string.rh);
        }
    }

    /**
     * Binds the overlay list to the same junkItems list, disabled so it cannot be tapped, and
     * builds the status line from R.string.u plus the item count.
     */
    public final void setupJunkList() {
        junkAdapter = new AppListAdapter5(this, junkItems, false);
        junkListView.setEnabled(false);
        junkListView.setAdapter(junkAdapter);
        progressContainer.setVisibility(View.VISIBLE);
        updateLevelText();
        String format = getResources().getString(R.string.u);
        statusView.setText(ViewLogUtils.newBuilderWith(format).append(getResources().getString(R.string.hw, junkItems.size())).toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleaning restarts only when both permissions are now granted; otherwise the screen stays
        // as it was.
        if (requestCode == 1586) {
            if (PhoneAccessService.isAccessibilityEnabled(getApplicationContext()) && PrefsHelper2.hasOverlayPermission(this)) {
                startClean();
            }
        } else if (requestCode == 1) {
            // Request 1 is the usage-stats request from onCreate: granted starts the scan, refused
            // closes the screen.
            if (PrefsHelper2.isUsageStatsAllowed(this)) {
                new ScanThread().start();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While cleaning, interactive is false and back is ignored completely.
        if (interactive) {
            // The interstitial is offered only after results are shown, for non-premium users, and
            // only if it is loaded and the app allows one now.
            if (cleanButton.getVisibility() == View.VISIBLE && !CleanApp.isPremium) {
                NSInterstitialAd interstitialAd = new NSInterstitialAd(this, StringDecoder.decode(""));
                if (interstitialAd.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                    interstitialAd.show(this);
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.fp) {
            startClean();
        }
    }

    /**
     * Either rescans, when the last clean was over 10 minutes ago, or plays an 800 ms progress
     * animation with no scan. The rescan path also inflates overlayView, which startClean later
     * needs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        uiHandler = new ClearHandler(this);
        // Registered before any clean can start; onDestroy unregisters it.
        PhoneAccessService.registerActionReceiver(this, screenReceiver);
        cacheManager = new SystemCacheManager(this, uiHandler);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cleanButton = findViewById(R.id.fp);
        totalSizeView = findViewById(R.id.vc);
        levelView = findViewById(R.id.ai7);
        cacheListView = findViewById(R.id.ab4);
        resultSizeView = findViewById(R.id.ac4);
        progressBar = findViewById(R.id.a0d);
        // Message 2 writes percentages, so the bar range is 0 to 100.
        progressBar.max = 100;
        emptyStateView = findViewById(R.id.e6);
        cleanButton.setOnClickListener(this);
        // Stays hidden and unclickable until message 1 delivers the final scan result.
        cleanButton.setClickable(false);
        cleanButton.setVisibility(View.GONE);
        totalJunkSize = 0;
        junkItems = new ArrayList<>();
        interactive = true;
        long lastCleanTime = CleanApp.instance.lastCleanTime;
        // Only rescan if the last clean was more than 10 minutes ago
        if (System.currentTimeMillis() - lastCleanTime > 600000) {
            // The adapter shares the junkItems list, so messages 0 and 1 only mutate the list and
            // call notifyDataSetChanged.
            scanAdapter = new AppListAdapter5(this, junkItems, false);
            cacheListView.setAdapter(scanAdapter);
            scanning = true;
            List<AppInfo2> savedItems = new ArrayList<>();
            long lastScanTime = CleanApp.instance.lastScanTime;
            if (Build.VERSION.SDK_INT >= 26) {
                handlerThread = new HandlerThread(StringDecoder.decode(""));
                handlerThread.start();
                new Handler(handlerThread.getLooper());
            }
            if (savedItems.size() > 0 && System.currentTimeMillis() - lastScanTime < 600000) {
                emptyStateView.setVisibility(View.GONE);
                TaskRunner.execute(new ScanListRunnable(this, savedItems));
            } else if (Build.VERSION.SDK_INT < 26 || PrefsHelper2.isUsageStatsAllowed(this)) {
                new ScanThread().start();
            } else {
                Intent intent = new Intent(this, GetPermissionBackActivity.class);
                intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 1);
                intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                startActivityForResult(intent, 1);
                // Same single-waiter guard as in startClean, here with PermissionWatchdog.
                if (permissionThread == null || !permissionThread.isAlive()) {
                    GetPermissionBackActivity.resultPending = true;
                    permissionThread = new Thread(new PermissionWatchdog(this));
                    permissionThread.start();
                }

                ViewLogUtils.postPoint(1, 3, EventBus.getDefault());
            }
            // Second copy of the layout, shown as a system overlay while cleaning
            overlayView = (ViewGroup) getLayoutInflater().inflate(R.layout.ad, null);
            Toolbar toolbar2 = overlayView.findViewById(R.id.acw);
            DrawerArrowDrawable toolbarStyle = new DrawerArrowDrawable(this);
            // A DrawerArrowDrawable at progress 1.0 draws the arrow shape, so the overlay toolbar
            // shows a back arrow whose click goes to OverlayDismissListener.
            toolbarStyle.setProgress(1.0f);
            toolbar2.setNavigationIcon(toolbarStyle);
            OverlayDismissListener listener = new OverlayDismissListener(this);
            toolbar2.setNavigationOnClickListener(listener);
            toolbar2.setTitle(R.string.a4v);
            overlaySizeView = overlayView.findViewById(R.id.vc);
            overlayLevelView = overlayView.findViewById(R.id.ai7);
            junkListView = overlayView.findViewById(R.id.ab4);
            statusView = overlayView.findViewById(R.id.ac4);
            JunkProgressBar overlayProgressBar = overlayView.findViewById(R.id.a0d);
            overlayProgressBar.max = 100;
            // The overlay's own progress bar is fixed at full.
            overlayProgressBar.setProgress(100);
            progressContainer = overlayView.findViewById(R.id.e6);
        } else {
            // Recent-clean path: back is disabled and the 0 to 100 animation drives the listeners
            // instead of a scan.
            interactive = false;
            emptyStateView.setVisibility(View.GONE);
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(800);
            animator.addListener(new AnimEndListener(this));
            animator.addUpdateListener(new SysCacheProgressListener(this));
            animator.start();
        }
    }

    @Override
    public void onDestroy() {
        // Drops every pending message and posted runnable, including the message 9 fallback and
        // delayed helper launches, so none runs after destroy.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        GetPermissionBackActivity.resultPending = false;
        String receiverAction = PhoneAccessService.receiverAction;
        // Pairs with the registration in onCreate.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pending-result flag once usage-stats access is not needed or has been
        // granted.
        if (Build.VERSION.SDK_INT < 26 || PrefsHelper2.isUsageStatsAllowed(this)) {
            GetPermissionBackActivity.resultPending = false;
        }
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it alive, and drops every message
     * once the activity is gone or finishing.
     */
    public static class ClearHandler extends Handler {

        public final WeakReference<SysCacheClearActivity> activityRef;

        public ClearHandler(SysCacheClearActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SysCacheClearActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Intermediate scan result: updates the size and level, replaces junkItems sorted
                // largest first, and leaves the clean button hidden.
                case 0:
                    ScanResult scanResult = (ScanResult) msg.obj;
                    List<AppInfo2> junkApps = scanResult.items;
                    long totalSize = scanResult.totalSize;
                    int initial = SysCacheClearActivity.initialValue;
                    if (junkApps != null) {
                        activity.totalSizeView.setText(DeviceUtils.formatSizeShort(totalSize));
                        int level = DeviceUtils.getSizeLevel(totalSize);
                        switch (level) {
                            case 2:
                                activity.levelView.setText(R.string.tn);
                                break;
                            case 3:
                                activity.levelView.setText(R.string.p_);
                                break;
                            default:
                                activity.levelView.setText(R.string.rh);
                        }

                        activity.junkItems.clear();
                        activity.junkItems.addAll(junkApps);
                        Collections.sort(activity.junkItems, new SizeComparator());

                        if (activity.scanAdapter != null) {
                            activity.scanAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Final scan result: fills the bar, keeps only the 40 largest entries when more
                // arrive (55 results leave 40), shows and enables the clean button, and copies the
                // list and total into the app-wide cacheItems and cacheSize.
                case 1:
                    scanResult = (ScanResult) msg.obj;
                    junkApps = scanResult.items;
                    totalSize = scanResult.totalSize;
                    if (junkApps == null) {
                        return;
                    }
                    activity.progressBar.setProgress(100);
                    Collections.sort(junkApps, new SizeComparator());
                    if (junkApps.size() > 40) {
                        junkApps = junkApps.subList(0, 40);
                        for (AppInfo2 item : junkApps) {
                            totalSize += item.size;
                        }
                    }
                    activity.totalSizeView.setText(DeviceUtils.formatSizeShort(totalSize));
                    Resources resources = activity.getResources();
                    int r = R.string.u;
                    String overText = resources.getString(r);
                    activity.resultSizeView.setText(ViewLogUtils.newBuilderWith(overText).append(activity.getString(R.string.hw, junkApps.size())).toString());
                    activity.totalJunkSize = totalSize;
                    int level2 = DeviceUtils.getSizeLevel(totalSize);
                    switch (level2) {
                        case 2:
                            activity.levelView.setText(R.string.tn);
                            break;
                        case 3:
                            activity.levelView.setText(R.string.p_);
                            break;
                        default:
                            activity.levelView.setText(R.string.rh);
                    }

                    activity.cleanButton.setVisibility(View.VISIBLE);
                    activity.cleanButton.setClickable(true);
                    activity.junkItems.clear();
                    activity.junkItems.addAll(junkApps);
                    // Publishes the result app-wide, where other code can read it without
                    // rescanning.
                    CleanApp.instance.cacheSize = activity.totalJunkSize;
                    CleanApp.instance.cacheItems.clear();
                    CleanApp.instance.cacheItems.addAll(activity.junkItems);
                    if (activity.scanAdapter != null) {
                        activity.scanAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ProgressInfo progress = (ProgressInfo) msg.obj;
                    int total = progress.total;
                    int done = progress.done;
                    String label = progress.name;
                    // Integer percentage, truncated: 30 of 120 done gives 3000 / 120 = 25.
                    int progressValue = ((100 * done) / total);
                    activity.progressBar.setProgress(progressValue);
                    activity.resultSizeView.setText(activity.getResources().getString(R.string.a1k) + StringDecoder.decode("") + label);
                    break;
                case 3:
                    activity.emptyStateView.setVisibility(View.GONE);
                    break;
                case 4:
                    final int initialValue = SysCacheClearActivity.initialValue;
                    // Stores the scan time app-wide.
                    CleanApp.instance.lastScanTime = System.currentTimeMillis();
                    break;
                case 5:
                    final AppInfo2 pendingItem = activity.pendingHolder.item;

                    // Nothing happens unless launchCleanHelper has recorded a pending item.
                    if (pendingItem != null) {

                        activity.junkItems.remove(pendingItem);
                        // When the last entry is gone, message 6 finishes the clean and the clean
                        // time is recorded; otherwise the next entry, always the first one left,
                        // is launched with the pre-incremented index and message 8 updates the
                        // overlay.
                        if (activity.junkItems.size() == 0) {
                            activity.overridePendingTransition(0, 0);
                            Objects.requireNonNull(activity.pendingHolder);
                            sendEmptyMessage(6);
                            CleanApp.instance.lastCleanTime = System.currentTimeMillis();
                            CleanApp.instance.cacheItems.clear();
                        } else {
                            activity.launchCleanHelper(activity.junkItems.get(0), ++activity.currentIndex);
                            sendEmptyMessage(8);
                        }
                    }
                    break;
                // Closes the clean: empties the list, finishes the activity started for request
                // 1024, cleans external folders, brings both helpers back, turns the accessibility
                // action off and opens the result page with totalJunkSize.
                case 6:
                    activity.resetJunkList();
                    activity.finishActivity(1024);
                    MessagingUtils.cleanExternalFolders();
                    activity.launchHelperActivities();
                    PhoneAccessService.sendEnabledState(activity, false);
                    activity.openResultPage(activity.totalJunkSize);
                    break;
                // Same steps as message 6 plus an analytics event, with the accessibility action
                // turned off first.
                case 7:
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    PhoneAccessService.sendEnabledState(activity, false);
                    activity.resetJunkList();
                    activity.finishActivity(1024);
                    MessagingUtils.cleanExternalFolders();
                    activity.launchHelperActivities();
                    activity.openResultPage(activity.totalJunkSize);
                    break;
                case 8:
                    String scanned;
                    // Removes the first entry and shows the done count: with totalCount 10 and 7
                    // left, it shows 3. With the list empty it shows totalCount and clears
                    // scanning.
                    if (activity.junkItems != null && !activity.junkItems.isEmpty()) {
                        activity.junkItems.remove(0);
                        if (activity.junkAdapter != null) {
                            activity.junkAdapter.notifyDataSetChanged();
                        }
                        scanned = String.valueOf(activity.totalCount - activity.junkItems.size());
                    } else {
                        scanned = ViewLogUtils.appendIntAndString(new StringBuilder(), activity.totalCount, "");
                        activity.scanning = false;
                    }
                    if (activity.junkItems != null) {
                        activity.updateLevelText();
                    }

                    String statusText = activity.getResources().getString(R.string.gc) + StringDecoder.decode("") + scanned + StringDecoder.decode("")
                            + activity.getResources().getString(R.string.hw, activity.totalCount);
                    activity.statusView.setText(statusText);

                    break;
                case 9:
                    // Fallback for a missed receiver event: runs the same step the receiver would
                    // have run.
                    activity.screenReceiver.onReceive(null, null);
                    break;
            }
        }
    }

    /**
     * Brings each helper activity to the front with CLEAR_TOP and the extra set to false, one
     * after the other.
     */
    public void launchHelperActivities() {
        Intent intent = new Intent();
        intent.setClass(this, CleanCacheHelperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecoder.decode(""), false);
        startActivity(intent);
        intent = new Intent();
        intent.setClass(this, FinishSetting2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecoder.decode(""), false);
        startActivity(intent);
    }

    public void resetJunkList() {
        scanning = false;
        // Acts only once setupJunkList has created the overlay adapter; the status then reads
        // totalCount done out of totalCount.
        if (junkItems != null && junkAdapter != null) {
            junkItems.clear();
            if (junkAdapter != null) {
                junkAdapter.notifyDataSetChanged();
            }
            if (scanAdapter != null) {
                scanAdapter.notifyDataSetChanged();
            }
            String scanText = getResources().getString(R.string.gc);
            statusView.setText(ViewLogUtils.newBuilderWith(scanText).append(StringDecoder.decode("")).append(totalCount).append(StringDecoder.decode("")).append(getResources().getString(R.string.hw, totalCount)).toString());
        }
    }

    /**
     * Orders by size, largest first, with null entries before all others; for sizes 5 MB and 20 MB
     * the 20 MB entry comes first. Long.compare avoids the overflow a subtraction could cause.
     */
    public static class SizeComparator implements Comparator {
        public SizeComparator() {
        }

        @Override
        public int compare(Object object, Object object2) {
            AppInfo2 item1 = (AppInfo2) object;
            AppInfo2 item2 = (AppInfo2) object2;
            int value = 0;
            if (item1 == null && item2 == null) {
                return value;
            }
            if (item1 == null) {
                value = -1;
            } else if (item2 == null) {
                value = 1;
            } else {
                value = Long.compare(item2.size, item1.size);
            }
            return value;
        }
    }

    /**
     * Called with 0 when nothing was found, or with totalJunkSize after a clean;
     * SysCacheViewRemover runs 500 ms later on a handler bound to the calling thread's looper.
     */
    public final void openResultPage(long cleanedSize) {
        scanning = false;
        new Handler().postDelayed(new SysCacheViewRemover(this), 500);
        Intent intent = new Intent(this, BoostResultActivity.class);
        intent.setFlags(65536);
        intent.putExtra(ViewLogUtils.putExtraAndDecode("", intent, 7, ""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), cleanedSize);
        startActivity(intent);
    }

    public final void addOverlayView() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
        // TYPE_APPLICATION_OVERLAY on O+, TYPE_SYSTEM_ALERT before
        int windowType = Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
        // Width and height of -1 mean MATCH_PARENT, so the overlay covers the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, windowType, 262152, -3);
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = 1;
        }
        // Guards against adding an already attached view a second time, which WindowManager would
        // reject.
        if (overlayView.getParent() == null) {
            windowManager.addView(overlayView, params);
            overlayState = 1;
        }
    }
}
