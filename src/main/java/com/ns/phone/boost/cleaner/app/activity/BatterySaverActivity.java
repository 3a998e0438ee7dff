/*
 * Runs a battery saver flow: it lists running or installed user apps, lets the user choose which
 * to stop, then goes through the chosen apps one at a time by opening each app's settings page
 * while an overlay window covers the screen. collectBoostableApps and its helpers build the
 * ScanItem lists. The scanned list reaches the main-thread messageHandler as message 2, and from
 * there the action button, the options menu or inline mode lead into startBoost. startBoost checks
 * accessibility and overlay permission, asking for them through GetPermissionBackActivity and a
 * polling thread when either is missing, then adds the overlay and hands the first app to
 * startAppBoost. Each finished app comes back through scanReceiver, or through ScanTask's
 * five-second fallback, as message 3 (as message 5 first in inline mode), which moves on to the
 * next app or calls showResultAndFinish.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.adext.ads.NSInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

import app.core.AddPackageEvent;
import app.core.Analytics;
import app.core.AppLabelCache;
import app.core.AppHelper;
import app.core.AppInfo2;
import app.core.AppListAdapter;
import app.core.BatterySaverAnimationListener;
import app.core.BatterySaverDialog;
import app.core.DisplayUtils;
import app.core.ConfigException3;
import app.core.DelayedTask;
import app.core.DeviceUtils;
import app.core.EntryNameComparator;
import de.greenrobot.event.EventBus;
import app.core.ExplodeView;
import app.core.ImageLoader;
import app.core.InstallState;
import app.core.JunkPaths;
import app.core.LaunchSource;
import app.core.MessagingUtils;
import app.core.Point2;
import app.core.PrefsHelper2;
import app.core.RecentEntry;
import app.core.ScanItem;
import app.core.BatterySaverHost;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.StringHolder2;
import app.core.TargetBuilder;
import app.core.TaskCleaner;
import app.core.TextDrawable;
import app.core.UsageReporter;
import app.core.ViewBinder;
import app.core.ViewLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Quick 显示boost.
 */
public class BatterySaverActivity extends BatterySaverHost implements BatterySaverDialog.ActionListener,
        View.OnClickListener {

    /**
     * Size of selectedApps as set by the last startBoost; a value of zero with a non-empty list
     * makes startBoost show a toast and stop in non-inline mode.
     */
    public int selectedCount;
    public static final int DEFAULT_DELAY = 0;

    /**
     * Holds the views of one app-list layout. The activity content and the overlay window each get
     * one, so both show the same title, count and icon while apps are processed.
     */
    public class ResultPanel {

        public TextView actionButton;
        public GridView appGrid;
        public TextView titleText;
        public TextView summaryText;
        public ViewGroup cardLayout;
        public TextView countText;
        public TextView statusText;
        public ImageView iconView;

        /**
         * Looks every view up under the given root, so the root must contain all of these ids or
         * later calls on the fields fail. The action button's clicks go to the outer activity's
         * onClick, which starts the boost only when the click comes from activityPanel's button.
         */
        public ResultPanel(ViewGroup root) {
            actionButton = root.findViewById(R.id.f2);
            appGrid = root.findViewById(R.id.p9);
            // Lets the grid take part in nested scrolling, so it can scroll inside the coordinator
            // layout that hosts the bottom sheet.
            appGrid.setNestedScrollingEnabled(true);
            titleText = root.findViewById(R.id.dd);
            summaryText = root.findViewById(R.id.dv);
            cardLayout = root.findViewById(R.id.a0e);
            countText = root.findViewById(R.id.a0f);
            statusText = root.findViewById(R.id.de);
            iconView = root.findViewById(com.applovin.sdk.R.id.icon);
            actionButton.setOnClickListener(BatterySaverActivity.this);
            // In alternate mode the title starts out blank; startAppBoost fills it later with the
            // label of the app being processed.
            if (altMode) {
                titleText.setText("");
            }
        }
    }

    /**
     * Waits for the current app to be stopped and falls back to the receiver after a timeout.
     */
    public class ScanTask implements Runnable {

        /**
         * App whose settings page is open right now. startAppBoost sets it, and message 3 reads it
         * under this object's lock to decide which entry to drop from selectedApps.
         */
        public ScanItem currentApp;

        /**
         * Time in milliseconds at which currentApp was opened; scanReceiver subtracts it from the
         * current time to keep each app on screen for a minimum time.
         */
        public long startTime;

        /**
         * Loop flag, starting true; message 3 clears it and calls notifyAll, which wakes the wait
         * below so the loop exits at once instead of after a full timeout.
         */
        public boolean running = true;

        @Override // java.lang.Runnable
        public void run() {
            // Each pass holds this object's monitor only while waiting. wait releases it, so
            // message 3 can take the same lock to update currentApp and notify.
            while (running) {
                synchronized (this) {
                    try {
                        // Waits up to five seconds; when no notify comes in that time, the branch
                        // below acts as though the app had finished and forces the queue to move
                        // on.
                        wait(5000L);
                        if (!running) {
                            return;
                        }
                        // Calls the receiver directly with null arguments; onReceive reads neither
                        // argument, so the fallback goes down the same delay-and-advance path as a
                        // real broadcast.
                        scanReceiver.onReceive(null, null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Adapter over appList, created in onCreate with messageHandler so checkbox changes can post
     * message 1 selection deltas.
     */
    public AppListAdapter appAdapter;
    /**
     * Every app found by the scan, in display order. Message 2 replaces its contents, and
     * startAppBoost and startBoost remove entries as they are processed or deselected.
     */
    public final ArrayList<ScanItem> appList = new ArrayList<>();

    /**
     * Set from the launch intent in init. When true, the flow uses the compact inline layout bound
     * to targetPackage instead of the two ResultPanel views.
     */
    public boolean inlineMode;
    /**
     * Slide-in from half the parent width back to the icon's own position, built in init. When it
     * ends, radarView explodes the overlay icon.
     */
    public TranslateAnimation slideAnimation;
    public Animation fadeIn;
    public Animation pulseAnimation;

    /**
     * Packages passed in by the launch intent; an empty array is turned into null in init.
     */
    public String[] targetPackages;
    /**
     * Read from the intent in non-inline mode; it picks the toolbar and activity title strings and
     * is passed on to the result screens.
     */
    public boolean boostOnlyMode;

    /**
     * Package the inline flow is run for. It is removed from the processed list, its icon is
     * shown, and it is relaunched when the flow ends.
     */
    public String targetPackage;
    /**
     * Layout inflated separately from the activity content in inline mode and added to the
     * WindowManager as the overlay; null in non-inline mode.
     */
    public ViewGroup inlineRoot;
    /**
     * Overlay layout for non-inline mode. The same WindowManager calls use it whenever inlineRoot
     * is null.
     */
    public ViewGroup overlayRoot;

    /**
     * Full-size view laid over overlayRoot that plays the explode effect on the overlay icon once
     * each slide animation ends.
     */
    public ExplodeView radarView;
    /**
     * Number of apps finished so far; message 3 raises it by one for each completion and passes
     * the final value to showResultAndFinish.
     */
    public int boostedCount;
    /**
     * Full-screen overlay parameters built in init and reused each time startBoost adds the
     * overlay view.
     */
    public WindowManager.LayoutParams windowParams;

    /**
     * Single timeout loop shared by all apps; workHandler runs it and message 3 stops it.
     */
    public final ScanTask scanTask = new ScanTask();
    /**
     * Main-looper handler that carries the whole flow: 0 starts the boost, 1 applies a selection
     * delta, 2 delivers the scan result, 3 advances after one app, 4 pulses the inline icon, 5
     * removes the first inline row and then sends 3.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        // Running selected-count total built from message 1 deltas, shown in both panels' count
        // text.
        public int unusedCount;

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    startBoost();
                    return true;
                case 1:
                    // arg1 holds the delta: +1 when an item is selected and -1 when it is cleared.
                    // For example, selecting three items from the menu posts three +1 messages,
                    // taking the shown count up by three.
                    if (!inlineMode) {
                        this.unusedCount += message.arg1;
                        activityPanel.countText.setText(String.valueOf(this.unusedCount));
                        overlayPanel.countText.setText(String.valueOf(this.unusedCount));
                        activityPanel.statusText.setText(StringDecoder.decode(""));
                        overlayPanel.statusText.setText(StringDecoder.decode(""));
                    }
                    return true;
                case 2:
                    // The list is copied into appList rather than kept, so appList stays the one
                    // list the adapter watches.
                    List<ScanItem> apps = (List) message.obj;
                    appList.clear();
                    appList.addAll(apps);
                    // Inline mode removes the target app itself from the list so it is not
                    // stopped, and clears the selection on this app's own package.
                    if (inlineMode) {
                        Iterator it = appList.iterator();
                        ScanItem app = null;
                        while (it.hasNext()) {
                            ScanItem item = (ScanItem) it.next();
                            if (item.packageName.equals(targetPackage)) {
                                app = item;
                            }
                            if (item.packageName.equals(getPackageName())) {
                                item.selected = false;
                            }
                        }
                        // Removal happens after the loop because removing inside an iterator loop
                        // without it.remove() would throw ConcurrentModificationException.
                        if (app != null) {
                            appList.remove(app);
                        }
                    }
                    // Sorts by ScanItem's natural order.
                    if (!appList.isEmpty()) {
                        Collections.sort(appList);
                    }
                    // Inline mode starts at once, with no confirmation step; startBoost fills
                    // selectedApps first, so the rows below show exactly the apps that will be
                    // processed.
                    if (inlineMode) {
                        TextView summaryText = inlineRoot.findViewById(R.id.agl);
                        summaryText.setText("");
                        summaryText.setVisibility(View.VISIBLE);
                        TextView titleText = inlineRoot.findViewById(R.id.agk);
                        titleText.setText(R.string.uh);
                        startBoost();
                        LinearLayout listContainer = inlineRoot.findViewById(R.id.a5u);
                        Iterator it2 = selectedApps.iterator();
                        while (it2.hasNext()) {
                            ScanItem item = (ScanItem) it2.next();
                            // Inflates one row for each queued app with wrap-content size; message
                            // 5 later removes these rows from the front, one for each finished
                            // app.
                            LinearLayout appRow = (LinearLayout) getLayoutInflater().inflate(R.layout.fd, listContainer, false);
                            appRow.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            ViewBinder binder = new TargetBuilder(appRow);
                            binder.select(R.id.r6);
                            binder.setIcon(DeviceUtils.getAppIcon(BatterySaverActivity.this, item.packageName));
                            binder.view.startAnimation(fadeIn);
                            binder.select(R.id.agi);
                            binder.setText(item.label);
                            // A zero memory size hides the size label instead of showing "0".
                            if (item.memorySize == 0) {
                                binder.select(R.id.agh);
                                binder.setVisibility(View.GONE);
                            } else {
                                binder.select(R.id.agh);
                                binder.setText(DeviceUtils.formatBytesWithUnit(item.memorySize));
                                binder.setVisibility(View.VISIBLE);
                            }
                            listContainer.addView(appRow);
                        }
                    } else {
                        // Non-inline mode waits for the user. Both grids share one adapter so both
                        // panels show the same list, and the button becomes enabled with a summary
                        // of the app count.
                        AppListAdapter adapter = appAdapter;
                        if (!inlineMode) {
                            activityPanel.appGrid.setAdapter(adapter);
                            overlayPanel.appGrid.setAdapter(adapter);
                        }
                        BatterySaverActivity.this.activityPanel.actionButton.setEnabled(true);
                        BatterySaverActivity.this.activityPanel.actionButton.setText(getResources().getString(R.string.pz));
                        BatterySaverActivity.this.activityPanel.summaryText.setText(Html.fromHtml(getString(R.string.d3, appList.size())));
                        // From this point the overlay may be added to the window.
                        windowReady = true;
                    }
                    return true;
                case 3:
                    // Holds the ScanTask monitor so currentApp and running change together with
                    // the notify that wakes the timeout loop.
                    synchronized (scanTask) {
                        // A null currentApp means no app has been handed out yet, so a stray
                        // receiver call does nothing.
                        if (scanTask.currentApp != null) {
                            boostedCount++;
                            if (inlineMode) {
                                TextView summaryText2 = inlineRoot.findViewById(R.id.agl);
                                // Inline progress text shows finished count, total selected and
                                // total freed bytes. For example, 2 of 5 apps with 30 MB and 20 MB
                                // gives "2", "5" and the formatted 50 MB.
                                freedBytes += scanTask.currentApp.memorySize;
                                summaryText2.setText(getString(R.string.p5, Integer.valueOf(boostedCount), Integer.valueOf(selectedTotal),
                                        DeviceUtils.formatBytesWithUnit(freedBytes)));
                            }
                            // Drops the finished app; the next one, if any, is then at index 0.
                            selectedApps.remove(scanTask.currentApp);
                            // The flow ends when the queue is empty or when the user pressed the
                            // toolbar navigation during processing, which set dismissPending.
                            if (selectedApps.size() == 0 || dismissPending) {
                                // Closes the settings screen started for this flow, stops the
                                // timeout loop and wakes it, then moves to the result.
                                finishActivity(1024);
                                overridePendingTransition(0, 0);
                                scanTask.running = false;
                                scanTask.notifyAll();
                                showResultAndFinish(boostedCount);
                                // Stores the completion time under a preference key, then saves
                                // the packages recorded in usageRecords so later scans can treat
                                // them as recently handled.
                                SharedPreferences prefs = CleanApp.getPrefs();
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                                editor.apply();
                                TaskCleaner.saveRecentPackages(BatterySaverActivity.this, usageRecords);
                                // Inline mode swaps the activity to the finished layout and sets
                                // its title so it shows behind the overlay before the overlay is
                                // taken away.
                                if (BatterySaverActivity.this.inlineMode) {
                                    BatterySaverActivity.this.setContentView(R.layout.at);
                                    TextView textView2 = BatterySaverActivity.this.findViewById(R.id.agk);
                                    if (textView2 != null) {
                                        textView2.setText(R.string.ru);
                                    }
                                }
                                // Removes the overlay 800 ms later so the final state is visible
                                // briefly. Any failure, such as the view no longer being attached,
                                // is swallowed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        try {
                                            WindowManager wm = (WindowManager) ActivityThread.currentApplication().getSystemService(StringDecoder.decode(""));
                                            wm.removeView(BatterySaverActivity.this.inlineRoot == null ? BatterySaverActivity.this.overlayRoot : BatterySaverActivity.this.inlineRoot);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 800L);
                            } else {
                                // Records the next app with a timestamp before opening it, so the
                                // recent-packages list includes every app handled in non-inline
                                // mode.
                                if (!inlineMode) {
                                    RecentEntry entry = new RecentEntry();
                                    entry.packageName = selectedApps.get(0).packageName;
                                    entry.time = System.currentTimeMillis();
                                    usageRecords.add(entry);
                                }
                                startAppBoost(BatterySaverActivity.this, (ScanItem) selectedApps.get(0));
                            }
                        }
                    }
                    return true;
                // Sent by startAppBoost for every app; only inline mode reacts, restarting the
                // pulse on the radar image.
                case 4:
                    if (inlineMode) {
                        inlineRoot.findViewById(R.id.r3).startAnimation(pulseAnimation);
                    }
                    return true;
                // Inline step for one finished app: the first row is greyed by setting saturation
                // to zero and alpha to half, removed, and then message 3 moves the queue on.
                case 5:
                    LinearLayout listContainer2 = inlineRoot.findViewById(R.id.a5u);
                    if (listContainer2.getChildCount() > 0) {
                        View childView = listContainer2.getChildAt(0);
                        ImageView imageView = childView.findViewById(R.id.r6);
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0.0f);
                        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
                        imageView.setImageAlpha(128);
                        listContainer2.removeViewAt(0);
                    }
                    // Sent even when the list is already empty, so the queue still advances.
                    messageHandler.obtainMessage(3).sendToTarget();
                    return true;
                default:
                    return true;
            }
        }
    });

    /**
     * Apps still to process, in order; index 0 is the next to open. startBoost fills it and
     * message 3 removes from it.
     */
    public final ArrayList<ScanItem> selectedApps = new ArrayList<>();
    /**
     * Set when the user leaves the overlay during processing; message 3 checks it after the
     * current app and ends the flow early.
     */
    public boolean dismissPending;
    public WindowManager windowManager;
    public ResultPanel overlayPanel;
    public ResultPanel activityPanel;

    /**
     * Alternate presentation mode; it changes the header drawable and summary string in init and
     * blanks the panel titles.
     */
    public boolean altMode;
    /** The app list is shown, so the overlay may be added. */
    public boolean windowReady;
    /**
     * Read from the intent. When permissions are missing it sends startBoost to
     * openPowerBoostResult instead of asking, and it also trims unselected items before the boost.
     */
    public boolean resumeMode;
    /**
     * True when the launch intent says the user came from the main screen; back navigation then
     * returns to MainActivity.
     */
    public boolean launchedFromMain = false;
    /**
     * Background thread that polls for granted permissions; requestAccessibilityPermission starts
     * a new one only when none is alive.
     */
    public Thread scanThread;

    /**
     * Sum of the memory sizes of finished apps, shown in the inline progress text.
     */
    public long freedBytes;
    /**
     * Number of selected apps counted by startBoost; used as the total in the inline progress
     * text.
     */
    public int selectedTotal;
    /**
     * Bottom-sheet behaviour of the overlay list, kept so its peek offset can be set again after
     * the overlay is added.
     */
    public SymmetryBottomSheetBehavior<?> sheetBehavior;
    /**
     * Registered with PhoneAccessService in init and unregistered in onDestroy; it also runs when
     * ScanTask times out.
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            workerThread.interrupt();
            // Keeps each app on screen for at least 1 s inline or 2 s otherwise. For example, 500
            // ms after startTime in non-inline mode the delay is 2000 - 500 = 1500, so message 3
            // is posted 1.5 s later; after 2600 ms the delay is negative and the message goes at
            // once.
            long delay = (inlineMode ? 1000 : 2000) - (System.currentTimeMillis() - scanTask.startTime);
            if (inlineMode) {
                // Without the inline root there are no rows to remove, so the event is dropped.
                if (inlineRoot == null) {
                    return;
                }
                if (delay > 0) {
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageHandler.obtainMessage(5).sendToTarget();
                        }
                    }, delay);
                } else {
                    messageHandler.obtainMessage(5).sendToTarget();
                }
            } else if (delay > 0) {
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BatterySaverActivity.this.messageHandler.obtainMessage(3).sendToTarget();
                    }
                }, delay);
            } else {
                messageHandler.obtainMessage(3).sendToTarget();
            }
        }
    };
    /**
     * Package-and-time records for each app opened in non-inline mode, saved through TaskCleaner
     * when the flow ends.
     */
    public final ArrayList<RecentEntry> usageRecords = new ArrayList<>();

    /**
     * Ends the flow. Inline mode shows totals, relaunches the target app, finishes and animates
     * the icon. Otherwise it counts toward daily and launch statistics, opens BoostResultActivity
     * with the count and mode flags, and finishes.
     */
    public final void showResultAndFinish(int appCount) {
        long totalMemory = 0;
        int count = 0;
        // The inline total counts every item still selected in appList, so both counts in the
        // summary text are the same number.
        if (inlineMode) {
            for (ScanItem item : appList) {
                if (item.selected) {
                    totalMemory += item.memorySize;
                    count++;
                }
            }
            TextView summaryText = inlineRoot.findViewById(R.id.agl);
            summaryText.setText(getString(R.string.p5, count, count, DeviceUtils.formatBytesWithUnit(totalMemory)));
            TextView titleText = inlineRoot.findViewById(R.id.agk);
            titleText.setText(getString(R.string.ru));
            TextView titleText2 = findViewById(R.id.agk);
            titleText2.setText(getString(R.string.ru));
            inlineRoot.findViewById(R.id.agl).setVisibility(View.INVISIBLE);
            pulseAnimation.cancel();
            ImageView radarImage = inlineRoot.findViewById(R.id.r3);
            radarImage.clearAnimation();
            radarImage.setVisibility(View.GONE);
            ImageView radarImage2 = findViewById(R.id.r3);
            radarImage2.clearAnimation();
            radarImage2.setVisibility(View.GONE);
            inlineRoot.findViewById(R.id.a5t).setVisibility(View.GONE);
            int rnd = new Random().nextInt(90) % 71;
            String targetPkg = targetPackage;
            try {
                // Opens the target app again with FLAG_ACTIVITY_NEW_TASK; a missing launch intent
                // or a failed start is ignored, so the flow still finishes.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(targetPkg);
                if (launchIntent != null) {
                    launchIntent.addFlags(0x10000000);
                    startActivity(launchIntent);
                }
            } catch (Exception e) {
            }
            // The delayed task is scheduled only when at least one app was processed.
            if (appCount > 0) {
                messageHandler.postDelayed(new DelayedTask(BatterySaverActivity.this), 1000);
            }
            // The zoom animation below runs on the overlay's icon, which lives in the
            // WindowManager and not in the activity window, so it can still play after finish.
            finish();
            overridePendingTransition(0, 0);
            // Screen height sets where the icon moves: from its current y to half the screen
            // height minus that y.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            View appIcon = inlineRoot.findViewById(R.id.zf);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(appIcon, StringDecoder.decode(""), 1.0f, 16.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(appIcon, StringDecoder.decode(""), 1.0f, 16.0f);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(appIcon, StringDecoder.decode(""), 1.0f, 0.0f);
            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.setDuration(1000);
            scaleSet.setInterpolator(new AccelerateInterpolator());
            // The 500 ms move runs first; its listener then starts the 1 s scale set, growing the
            // icon to 16 times its size and fading it out.
            ObjectAnimator moveDown = ObjectAnimator.ofFloat(appIcon, StringDecoder.decode(""), appIcon.getY(), (metrics.heightPixels / 2) - appIcon.getY());
            moveDown.setDuration(500);
            moveDown.setInterpolator(new AccelerateInterpolator());
            moveDown.addListener(new BatterySaverAnimationListener(this, scaleSet, fadeOut, scaleX, scaleY));
            moveDown.start();
            return;
        }
        // Statistics update only when something was stopped; the launch counter also depends on a
        // time check and on the device language.
        if (appCount > 0) {
            CleanApp.instance.updateDailyState();
            Locale locale = getResources().getConfiguration().locale;
            if (DisplayUtils.isScanOverdue(this) && !locale.getLanguage().equals(StringDecoder.decode(""))) {
                DisplayUtils.setIntPref(this, DisplayUtils.getLaunchCount(this) + 1);
            }
        }
        Intent resultIntent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_NO_ANIMATION, so the result screen
        // replaces this one without a transition.
        resultIntent.setFlags(0x4010000);
        resultIntent.setClass(getApplicationContext(), BoostResultActivity.class);
        resultIntent.putExtra(StringDecoder.decode(""), 1);
        resultIntent.putExtra(ViewLogUtils.putDecodedExtra("", resultIntent, StringDecoder.decode(""), ""),
                Long.valueOf(appCount).longValue());
        resultIntent.putExtra(StringDecoder.decode(""), true);
        resultIntent.putExtra(StringDecoder.decode(""), boostOnlyMode);
        resultIntent.putExtra(StringDecoder.decode(""), resumeMode);
        resultIntent.putExtra(StringDecoder.decode(""), getIntent().getIntExtra(StringDecoder.decode(""), 0));
        resultIntent.putExtra(StringDecoder.decode(""), getIntent().getIntExtra(StringDecoder.decode(""), 0));
        // The result screen receives the app count, the boost-only and resume flags, and two
        // integer extras copied from this activity's own intent (default 0).
        startActivity(resultIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Folds one running process or service into result for the Android 7.1 and older scan. It
     * merges by package name so all processes of an app add their memory to one selected entry.
     * Packages already in existing are skipped, and so are packages rejected by the excludeSet
     * check.
     */
    public static void addRunningApp(Context context, List<ScanItem> result, ActivityManager.RunningAppProcessInfo proc, ActivityManager.RunningServiceInfo svc, List<ScanItem> existing, PackageManager pm, Set<String> excludeSet) {
        ApplicationInfo appInfo = null;
        if (proc != null) {
            String pkgName;
            // A process name without the separator gives a null package name.
            if (proc.processName.contains(StringDecoder.decode(""))) {
                pkgName = proc.processName.split(StringDecoder.decode(""))[0];
            } else {
                pkgName = null;
            }
            if (!excludeSet.contains(pkgName)) {
                return;
            }
            // Apps the main list already holds are left out so the same package is not counted
            // twice.
            for (ScanItem item : existing) {
                if (item.packageName.equals(pkgName)) {
                    return;
                }
            }
            boolean found = false;
            int foundIndex = 0;
            // Scans the whole list and keeps the last matching index; matching is by package name
            // only.
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).packageName.equals(pkgName)) {
                    foundIndex = j;
                    found = true;
                }
            }
            // An existing entry gets this process's memory added to it, so an app with two
            // processes ends with the sum of both.
            if (found) {
                ScanItem app = result.get(foundIndex);
                app.memorySize += (int) DeviceUtils.getProcessPss(context, proc.pid);
            } else {
                ScanItem newApp = new ScanItem();
                newApp.packageName = pkgName;
                newApp.selected = true;
                // New entries start selected, with only this process's memory.
                newApp.memorySize = (int) DeviceUtils.getProcessPss(context, proc.pid) + newApp.memorySize;
                try {
                    appInfo = pm.getApplicationInfo(newApp.packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A failed package lookup leaves appInfo null, and the label then falls back to an
                // empty string.
                newApp.label = appInfo != null ? appInfo.loadLabel(pm) : "";
                result.add(newApp);
            }
        } else {
            // Service branch; both arguments null means there is nothing to add.
            if (svc == null) {
                return;
            }
            // Package comes from the service's component name, trimmed at the separator the same
            // way as process names.
            String pkgName2 = svc.service.getPackageName();
            if (pkgName2.contains(StringDecoder.decode(""))) {
                pkgName2 = pkgName2.split(StringDecoder.decode(""))[0];
            }
            // Packages in the set are skipped here.
            if (excludeSet.contains(pkgName2)) {
                return;
            }
            for (ScanItem item : existing) {
                if (item.packageName.equals(pkgName2)) {
                    return;
                }
            }
            boolean found = false;
            int foundIndex = 0;
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).packageName.equals(pkgName2)) {
                    foundIndex = i;
                    found = true;
                }
            }
            if (found) {
                ScanItem app2 = result.get(foundIndex);
                app2.memorySize = (int) DeviceUtils.getProcessPss(context, svc.pid) + app2.memorySize;
            } else {
                ScanItem newApp2 = new ScanItem();
                newApp2.packageName = pkgName2;
                newApp2.selected = true;
                newApp2.memorySize = (int) DeviceUtils.getProcessPss(context, svc.pid) + newApp2.memorySize;
                try {
                    appInfo = pm.getApplicationInfo(newApp2.packageName, 0);
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                newApp2.label = appInfo.loadLabel(pm);
                result.add(newApp2);
            }
        }
    }

    /**
     * Always returns true once startActivity returns.
     */
    public static boolean launchBatterySaver(Context context, boolean boostOnly, boolean resume, String... packages) {
        context.startActivity(createSaverIntent(context, boostOnly, resume, packages));
        return true;
    }

    /**
     * Adds a candidate from appMap to result when a running process or target package matches it,
     * filling in the label and adding memory for each new pid. Names not in appMap are ignored.
     */
    public static void updateMappedApp(Context context, List<ScanItem> result, PackageManager pm, HashMap<String, ScanItem> appMap, String packageName, int pid) {
        if (packageName != null) {
            if (packageName.contains(StringDecoder.decode(""))) {
                packageName = packageName.split(StringDecoder.decode(""))[0];
            }
            // The lookup uses the trimmed name, so a process name with a suffix still finds its
            // app.
            ScanItem scanItem = appMap.get(packageName);
            if (scanItem != null) {
                // A failed label lookup returns early, leaving the item out of result and adding
                // no memory.
                try {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(scanItem.packageName, 0);
                    scanItem.label = applicationInfo.loadLabel(pm);
                    scanItem.packageName = packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Each pid is counted once; -1 means no process, as passed for explicit target
                // packages, so no memory is added.
                if (!scanItem.pids.contains(pid) && pid != -1) {
                    scanItem.memorySize += (int) DeviceUtils.getProcessPss(context, pid);
                    scanItem.pids.add(pid);
                }
                // Keeps one result entry per item even when several processes match it.
                if (!result.contains(scanItem)) {
                    result.add(scanItem);
                }
            }
        }
    }

    /**
     * Shortcut for a normal run: not boost-only and not resume.
     */
    public static boolean startSaverForPackages(Context context, String... packages) {
        launchBatterySaver(context, false, false, packages);
        return true;
    }

    /**
     * Runs the installed-app scan with no target packages and no recent filter, then keeps only
     * the items whose selected flag is set, meaning those outside the safe list.
     */
    public static List<ScanItem> loadBoostableApps(Context context, int selectionMode) {
        ArrayList<ScanItem> result = new ArrayList<>();
        collectBoostableApps(context, result, null, selectionMode, false, false, "");
        // Removes through the iterator so the list can shrink during the loop.
        Iterator<ScanItem> it = result.iterator();
        while (it.hasNext()) {
            if (!it.next().selected) {
                it.remove();
            }
        }
        return result;
    }

    /**
     * Starts processing one app: turns the accessibility service on, pulses the inline icon, shows
     * the app's label and icon in both panels with the slide animation, removes it from the
     * visible list, records it in scanTask, then opens the app's settings page.
     */
    public static void startAppBoost(BatterySaverActivity activity, ScanItem item) {
        // Turned on before the settings page opens so the service is active when that page
        // appears.
        PhoneAccessService.sendEnabledState(activity.getApplicationContext(), true);
        activity.messageHandler.obtainMessage(4, item).sendToTarget();
        CharSequence label = item.label;
        if (!activity.inlineMode) {
            activity.activityPanel.titleText.setText(label);
            activity.overlayPanel.titleText.setText(label);
        }
        // Icons load through ImageLoader with the system default app icon as the placeholder.
        // Overlay icon scale and alpha reset to 1 because the end-of-flow animation may have
        // changed them.
        if (!activity.inlineMode) {
            activity.activityPanel.cardLayout.setVisibility(View.GONE);
            activity.activityPanel.iconView.setVisibility(View.VISIBLE);
            String packageName = item.packageName;
            ImageLoader imageLoader = ImageLoader.instance;
            imageLoader.displayIcon(packageName, android.R.drawable.sym_def_app_icon, activity.activityPanel.iconView);
            activity.activityPanel.iconView.startAnimation(activity.slideAnimation);
            activity.overlayPanel.cardLayout.setVisibility(View.GONE);
            activity.overlayPanel.iconView.setVisibility(View.VISIBLE);
            imageLoader.displayIcon(packageName, android.R.drawable.sym_def_app_icon, activity.overlayPanel.iconView);
            activity.overlayPanel.iconView.setScaleX(1.0f);
            activity.overlayPanel.iconView.setScaleY(1.0f);
            activity.overlayPanel.iconView.setAlpha(1.0f);
            activity.overlayPanel.iconView.startAnimation(activity.slideAnimation);
        }
        // Removes the app from the visible grid as soon as it starts, so the grid shows only the
        // apps that remain.
        activity.appList.remove(item);
        activity.appAdapter.notifyDataSetChanged();
        // Set before the settings page opens so a completion broadcast that comes early still
        // finds the right app.
        activity.scanTask.currentApp = item;
        activity.scanTask.startTime = System.currentTimeMillis();
        StorageUtils.openAppSettings(activity, item.packageName, false);
    }

    /**
     * Packs the package list and the two flags into extras for init to read back.
     */
    public static Intent createSaverIntent(Context context, boolean boostOnly, boolean resume, String... packages) {
        Intent intent = new Intent(context, BatterySaverActivity.class);
        intent.putExtra(StringDecoder.decode(""), packages);
        intent.putExtra(StringDecoder.decode(""), boostOnly);
        intent.putExtra(StringDecoder.decode(""), resume);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
        // FLAG_ACTIVITY_CLEAR_TASK is added so the saver starts in a fresh task.
        if (!(context instanceof Activity)) {
            intent.setFlags(0x10000000 | 0x00008000);
        }
        return intent;
    }

    /**
     * Builds the views for the mode named in the intent, the shared overlay window parameters, the
     * slide animation and the broadcast registration; it ends by reporting usage according to
     * mode.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        View targetImage;
        View targetListBottom;
        Intent intent = getIntent();
        launchedFromMain = intent.getBooleanExtra(StringDecoder.decode(""), false);
        inlineMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
        targetPackage = intent.getStringExtra(StringDecoder.decode(""));
        if (inlineMode) {
            TextView summaryText = findViewById(R.id.ah6);
            summaryText.setText(R.string.zo);
            // Inflates a second copy of the layout for the WindowManager overlay while the same
            // layout id becomes the activity content. Each view that should change on screen is
            // therefore updated in both trees.
            inlineRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.as, null);
            setContentView(R.layout.as);
            getWindow().setStatusBarColor(DeviceUtils.getColorAttr(this, R.attr.g0));
            View decorView = getWindow().getDecorView();
            // Clears the light-status-bar flag so status bar icons draw light over the coloured
            // status bar.
            decorView.setSystemUiVisibility(decorView.getWindowSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ImageView targetAppImage = inlineRoot.findViewById(R.id.r5);
            targetAppImage.setImageDrawable(DeviceUtils.getAppIcon(this, targetPackage));
            ImageView overlayAppImage = findViewById(R.id.r5);
            overlayAppImage.setImageDrawable(DeviceUtils.getAppIcon(this, targetPackage));
            LinearLayout appListContainer = inlineRoot.findViewById(R.id.a5u);
            // A LayoutTransition animates the rows as message 5 removes them.
            appListContainer.setLayoutTransition(new LayoutTransition());
            fadeIn = AnimationUtils.loadAnimation(this, R.anim.ba);
            pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.ay);
            View pulseView = findViewById(R.id.r3);
            pulseView.startAnimation(pulseAnimation);
            targetImage = inlineRoot.findViewById(R.id.r3);
            targetImage.startAnimation(pulseAnimation);
        } else {
            // Non-inline overlay: the list layout with an explode view over it, one section hidden
            // and another shown.
            overlayRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.a6, null);
            radarView = new ExplodeView(overlayRoot.getContext());
            overlayRoot.addView(radarView, new ViewGroup.LayoutParams(-1, -1));
            overlayRoot.findViewById(R.id.x4).setVisibility(View.GONE);
            overlayRoot.findViewById(R.id.a7a).setVisibility(View.VISIBLE);
            boostOnlyMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
            resumeMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
            ImageView iconView = findViewById(R.id.rg);
            TextView summaryText2 = findViewById(R.id.ah6);
            if (!altMode) {
                TextDrawable draweeFront = TextDrawable.inflate(this, R.xml.a3);
                draweeFront.setTextColor(DeviceUtils.getThemeColorFromPrefs());
                iconView.setImageDrawable(draweeFront);
                summaryText2.setText(getResources().getString(R.string.bg));
            } else {
                TextDrawable draweeFront2 = TextDrawable.inflate(this, R.xml.r);
                draweeFront2.setTextColor(DeviceUtils.getThemeColorFromPrefs());
                iconView.setImageDrawable(draweeFront2);
                summaryText2.setText(getResources().getString(R.string.j8));
            }
            Toolbar toolbar = overlayRoot.findViewById(R.id.acw);
            // The toolbar title depends on boost-only mode, and a DrawerArrowDrawable at progress
            // 1 draws as a back arrow.
            toolbar.setTitle(boostOnlyMode ? R.string.a6_ : R.string.yh);
            DrawerArrowDrawable toolbarStyle = new DrawerArrowDrawable(this);
            toolbarStyle.setProgress(1.0f);
            toolbar.setNavigationIcon(toolbarStyle);

            View.OnClickListener iconClickListener = new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // The running flag starts true and is cleared only when the flow ends, so a
                    // click during processing just asks message 3 to stop after the current app.
                    if (scanTask.running) {
                        dismissPending = true;
                    } else {
                        windowManager.removeView(overlayRoot);
                    }
                }
            };
            toolbar.setNavigationOnClickListener(iconClickListener);
            ImageView resumeImage = overlayRoot.findViewById(R.id.tz);
            resumeImage.setImageDrawable(TextDrawable.inflate(this, R.xml.aj));
            ImageView headerImage = findViewById(R.id.tz);
            headerImage.setImageDrawable(TextDrawable.inflate(this, R.xml.y));

            overlayPanel = new ResultPanel(overlayRoot);
            overlayRoot.findViewById(R.id.d6).setVisibility(View.VISIBLE);
            overlayRoot.setVisibility(View.VISIBLE);
            overlayPanel.actionButton.setVisibility(View.GONE);
            targetListBottom = overlayRoot.findViewById(R.id.aae);
            // The overlay sheet must use SymmetryBottomSheetBehavior; requireNonNull throws here
            // if the layout has none. Dragging is turned off so the user cannot move the sheet
            // over the running list.
            SymmetryBottomSheetBehavior behavior = (SymmetryBottomSheetBehavior) ((CoordinatorLayout.LayoutParams) targetListBottom.getLayoutParams()).getBehavior();
            Objects.requireNonNull(behavior);
            sheetBehavior = behavior;
            behavior.draggable = false;
            View contentLayout = findViewById(R.id.aae);
            SymmetryBottomSheetBehavior mainBehavior = (SymmetryBottomSheetBehavior) ((CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams()).getBehavior();
            Objects.requireNonNull(mainBehavior);

            // Fades the peek label as the activity's sheet slides: offset 0 keeps alpha at 1 and
            // offset 1 hides it.
            BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View v, float offset) {
                    findViewById(R.id.pr).setAlpha(1.0f - offset);
                }

                @Override
                public void onStateChanged(View v, int newState) {
                }
            };
            // Checks before adding so the callback is not registered twice.
            if (!mainBehavior.callbacks.contains(callback)) {
                mainBehavior.callbacks.add(callback);
            }

            // Peek offset needs measured heights, so it is set on the first pre-draw and the
            // listener then removes itself so it runs only once.
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override // android.view.ViewTreeObserver.OnPreDrawListener
                public boolean onPreDraw() {
                    getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                    View bottomText = findViewById(R.id.pr);
                    View handleBar = findViewById(R.id.ik);
                    int bottomHeight = bottomText.getHeight();
                    int handleHeight = handleBar.getHeight();
                    // Offset is handle height minus label height; for example, a 24 px handle and
                    // a 40 px label give -16.
                    mainBehavior.setPeekOffset(handleHeight - bottomHeight, false);
                    return true;
                }
            });
        }

        String[] targetPkgs = getIntent().getStringArrayExtra(StringDecoder.decode(""));
        targetPackages = targetPkgs;
        // An empty array is treated like no array, so the scan falls back to listing apps.
        if (targetPkgs != null && targetPkgs.length == 0) {
            targetPackages = null;
        }
        windowManager = (WindowManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
        // TYPE_APPLICATION_OVERLAY on Android 8.0 and newer, TYPE_SYSTEM_ALERT before that, with
        // match-parent size and a translucent format.
        int overlayType = Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
        windowParams = new WindowManager.LayoutParams(-1, -1, overlayType, 0x40008, -3);
        if (Build.VERSION.SDK_INT >= 28) {
            // Short-edges cutout mode lets the overlay extend into the display cutout on Android 9
            // and newer.
            windowParams.layoutInDisplayCutoutMode = 1;
        }
        // Registered here, before any boost can start, so no completion broadcast is missed;
        // onDestroy unregisters it.
        PhoneAccessService.registerActionReceiver(this, scanReceiver);
        // Starts at half the parent's width from the left and slides back to the view's own
        // position over 400 ms.
        slideAnimation = new TranslateAnimation(2, 0.5f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        slideAnimation.setDuration(400L);
        slideAnimation.setRepeatCount(0);
        slideAnimation.setInterpolator(new LinearInterpolator());
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                radarView.explode(overlayPanel.iconView);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The activity title follows the same mode choice as the toolbar, with its own string for
        // inline mode.
        setTitle(inlineMode ? R.string.p3 : (boostOnlyMode ? R.string.a6_ : R.string.yh));
        // Usage event 18 for mode 2, event 7 for any other non-zero mode, and no event for mode 0.
        if (mode == 2) {
            UsageReporter.reportUsage(18);
        } else if (mode != 0) {
            UsageReporter.reportUsage(7);
        }
    }

    /**
     * Starts the permission flow and a polling thread that watches for the grants. Once both
     * overlay and accessibility are granted, it sends message 0 to start the boost and opens
     * GetPermissionBackActivity again.
     */
    public final void requestAccessibilityPermission() {
        Intent permissionIntent = new Intent(BatterySaverActivity.this, GetPermissionBackActivity.class);
        permissionIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
        permissionIntent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
        // Request code 1586 makes onActivityResult check the permissions again when that screen
        // returns.
        startActivityForResult(permissionIntent, 1586);
        // Shared static flag: the poll loops run only while it is true, and onResume,
        // onBackPressed and onDestroy clear it, which ends the polling.
        GetPermissionBackActivity.resultPending = true;
        // Reuses a live polling thread instead of starting a second one.
        if (this.scanThread == null || !this.scanThread.isAlive()) {
            this.scanThread = new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Background thread priority, so the 50 ms polling does not compete with the
                    // UI.
                    android.os.Process.setThreadPriority(10);
                    boolean arrived = false;
                    // Wait for the overlay permission, then check accessibility
                    while (!isFinishing() && GetPermissionBackActivity.resultPending && !arrived) {
                        // Phase one waits for overlay permission. Once it is granted, arrived
                        // stops this loop after one pass, whichever branch ran.
                        if (PrefsHelper2.hasOverlayPermission(BatterySaverActivity.this)) {
                            // Overlay granted but accessibility missing: posts an event and opens
                            // the accessibility request screen; phase two below then waits for
                            // that grant.
                            if (!PhoneAccessService.isAccessibilityEnabled(BatterySaverActivity.this.getApplicationContext())) {
                                EventBus.getDefault().post(new Point2(1, 2));
                                Intent accessibilityIntent = new Intent(BatterySaverActivity.this, GetPermissionBackActivity.class);
                                accessibilityIntent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                                accessibilityIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                                accessibilityIntent.addFlags(68157440);
                                startActivity(accessibilityIntent);
                            } else {
                                // Both permissions are already granted: clearing the flag skips
                                // phase two, and message 0 runs startBoost on the main thread.
                                GetPermissionBackActivity.resultPending = false;
                                if (BatterySaverActivity.this.messageHandler != null) {
                                    BatterySaverActivity.this.messageHandler.obtainMessage(0).sendToTarget();
                                }
                                Intent permissionIntent = new Intent(BatterySaverActivity.this, GetPermissionBackActivity.class);
                                permissionIntent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                                permissionIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
                                permissionIntent.addFlags(1141899264);
                                startActivity(permissionIntent);
                            }
                            arrived = true;
                        }
                        // Sleeps 50 ms between checks, roughly twenty checks a second.
                        SystemClock.sleep(50L);
                    }
                    // Phase two polls until accessibility is enabled, then starts the boost the
                    // same way as the branch above.
                    while (!isFinishing() && GetPermissionBackActivity.resultPending) {
                        if (PhoneAccessService.isAccessibilityEnabled(BatterySaverActivity.this.getApplicationContext())) {
                            GetPermissionBackActivity.resultPending = false;
                            if (BatterySaverActivity.this.messageHandler != null) {
                                BatterySaverActivity.this.messageHandler.obtainMessage(0).sendToTarget();
                            }
                            Intent permissionIntent = new Intent(BatterySaverActivity.this, GetPermissionBackActivity.class);
                            permissionIntent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                            permissionIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, 2);
                            permissionIntent.addFlags(1141899264);
                            startActivity(permissionIntent);
                        }
                        SystemClock.sleep(50L);
                    }
                }
            });
            this.scanThread.start();
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1586 && (!PhoneAccessService.isAccessibilityEnabled(getApplicationContext()) || !PrefsHelper2.hasOverlayPermission(this))) {
            BatterySaverDialog dialog = new BatterySaverDialog(this);
            dialog.actionListener = this;
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        GetPermissionBackActivity.resultPending = false;
        if (!inlineMode) {
            // Goes back to MainActivity, bringing it forward with FLAG_ACTIVITY_CLEAR_TOP, when
            // the user came from it or the mode or origin values call for it.
            if (launchedFromMain || mode == 1 || origin == 1 || mode == 2) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(0x4000000);
                startActivity(mainIntent);
            }
            finish();
            // For users without the premium flag, the interstitial shows only when it has finished
            // loading and the app allows one at this time.
            if (!CleanApp.isPremium) {
                NSInterstitialAd interstitialAd = new NSInterstitialAd(this, StringDecoder.decode(""));
                if (interstitialAd.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                    interstitialAd.show(this);
                }

            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == activityPanel.actionButton) {
            startBoost();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appAdapter = new AppListAdapter(this, messageHandler, appList);
        if (System.currentTimeMillis() - InstallState.getInstallTime() <= TimeUnit.DAYS.toMillis(1)) {
            Analytics.logEvent(StringDecoder.decode(""));
        }
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        if (!CleanApp.isPremium) {
            // 预加载广告
            NSInterstitialAd ad = new NSInterstitialAd(this, StringDecoder.decode(""));
            ad.adCache.preload();
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu ids 1, 2 and 3 map to the shortcut, select-all and deselect-all branches of
        // onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.hz);
        menu.add(0, 2, 0, R.string.a1w);
        menu.add(0, 3, 0, R.string.j6);
        return true;
    }

    @Override
    public void onDestroy() {
        GetPermissionBackActivity.resultPending = false;
        this.messageHandler.removeMessages(1);
        this.messageHandler.removeMessages(2);
        this.messageHandler.removeMessages(3);
        unregisterReceiver(this.scanReceiver);
        this.workHandler.removeCallbacksAndMessages(null);
        this.workHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 1 pins the home shortcut.
        if (item.getItemId() == 1) {
            createHomeShortcut();
            return true;
        }
        if (item.getItemId() == 2) {
            // Select all: each item that changes posts +1 through message 1 and posts an event
            // with its package. The list is redrawn once at the end.
            AppListAdapter adapter = this.appAdapter;
            for (ScanItem scanItem : adapter.items) {
                if (!scanItem.selected) {
                    scanItem.selected = true;
                    adapter.handler.obtainMessage(1, 1, -1).sendToTarget();
                    EventBus.getDefault().post(new StringHolder2(scanItem.packageName));
                }
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        // Deselect all mirrors select all with -1 deltas and an AddPackageEvent for each item
        // cleared.
        if (item.getItemId() == 3) {
            AppListAdapter adapter2 = this.appAdapter;
            for (ScanItem scanItem2 : adapter2.items) {
                if (scanItem2.selected) {
                    scanItem2.selected = false;
                    adapter2.handler.obtainMessage(1, -1, -1).sendToTarget();
                    EventBus.getDefault().post(new AddPackageEvent(scanItem2.packageName));
                }
            }
            adapter2.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem deselectItem = menu.findItem(2);
        boolean allSelected = true;
        Iterator<ScanItem> it = this.appAdapter.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (!it.next().selected) {
                allSelected = false;
                break;
            }
        }
        deselectItem.setVisible(!allSelected);
        MenuItem selectItem = menu.findItem(3);
        boolean noneSelected = true;
        Iterator<ScanItem> it2 = this.appAdapter.items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            if (it2.next().selected) {
                noneSelected = false;
                break;
            }
        }
        selectItem.setVisible(!noneSelected);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreenStart(StringDecoder.decode(""));
        GetPermissionBackActivity.resultPending = false;
        if (inlineMode) {
            Analytics.logEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        Bundle eventData = new Bundle();
        // Modes 1 and 2 report the BOOST source, and any launch source other than DEFAULT is
        // reported under its own key.
        if (mode == 1 || mode == 2) {
            eventData.putString(StringDecoder.decode(""), LaunchSource.BOOST.name());
        }
        if (launchSource != LaunchSource.DEFAULT) {
            eventData.putString(StringDecoder.decode(""), launchSource.name());
        }
        Analytics.logEventBundle(StringDecoder.decode(""), eventData);
        if (resumeMode) {
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Builds the processing queue from the selected items and, when both permissions are granted,
     * shows the overlay and starts the first app a second later. Otherwise it asks for permission,
     * opens the resume result, or ends at once when there is nothing to do.
     */
    public final void startBoost() {
        selectedApps.clear();
        // Resume mode drops unselected items from the list before the queue is built.
        if (resumeMode) {
            Iterator<ScanItem> it = appList.iterator();
            while (it.hasNext()) {
                if (!it.next().selected) {
                    it.remove();
                }
            }
        }
        for (ScanItem item : appList) {
            if (item.selected) {
                if (!inlineMode) {
                    selectedApps.add(item);
                } else {
                    // Inline mode on Android 7.1 and older queues only apps with measured memory;
                    // the total below still counts every selected item.
                    if (Build.VERSION.SDK_INT >= 26) {
                        selectedApps.add(item);
                    } else if (item.memorySize > 0) {
                        selectedApps.add(item);
                    }
                }
                selectedTotal++;
            }
        }
        selectedCount = selectedApps.size();
        // Non-inline mode with apps listed but none selected shows a toast and waits. Inline mode
        // and an empty list fall through to the result below.
        if (selectedCount == 0 && appList.size() != 0 && !inlineMode) {
            AppHelper.showToast(this, getResources().getString(R.string.a1x), 0);
            return;
        }
        if (selectedCount != 0) {
            // Both accessibility and overlay permission are needed: the service acts on the
            // settings pages and the overlay covers them.
            boolean permitted = PhoneAccessService.isAccessibilityEnabled(getApplicationContext())
                                      && PrefsHelper2.hasOverlayPermission(this);
            SharedPreferences prefs = CleanApp.getPrefs();
            boolean askedBefore = prefs.getBoolean(StringDecoder.decode(""), false);
            // Clears a preference flag once permissions are in place. On Android 7.1 and older it
            // also pins the home shortcut, but only when a second preference is still false.
            if (permitted) {
                prefs.edit().putBoolean(StringDecoder.decode(""), false).apply();
                if (Build.VERSION.SDK_INT < 26 && !prefs.getBoolean(StringDecoder.decode(""), false)) {
                    createHomeShortcut();
                }
                ViewLogUtils.putCurrentTime(prefs.edit(), StringDecoder.decode(""));

                // Starts each run without an early-stop request and with checkboxes hidden, so the
                // selection can no longer change.
                dismissPending = false;
                appAdapter.checkboxesHidden = true;
                appAdapter.notifyDataSetChanged();
                if (!CleanApp.isPremium) {
                    MessagingUtilsInternals.launchActivityJob(this, StringDecoder.decode(""));
                }
                View viewRoot = inlineRoot != null ? inlineRoot : overlayRoot;
                // The overlay may still be attached from an earlier run, and adding an attached
                // view throws, so it is removed first.
                if (viewRoot.getParent() != null) {
                    windowManager.removeView(viewRoot);
                }
                windowManager.addView(viewRoot, windowParams);
                if (!inlineMode) {
                    // The peek offset is worked out again from the overlay's own views once they
                    // are laid out in the new window.
                    overlayRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            overlayRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                            View peekLabel = overlayRoot.findViewById(R.id.pr);
                            View handle = overlayRoot.findViewById(R.id.ik);
                            int labelHeight = peekLabel.getHeight();
                            int handleHeight = handle.getHeight();
                            sheetBehavior.setPeekOffset(handleHeight - labelHeight, false);
                            return true;
                        }
                    });
                }
                // Collects unselected items first and removes them afterwards, since removing
                // while iterating would throw.
                ArrayList<ScanItem> deselected = new ArrayList<>();

                if (appList != null) {
                    for (ScanItem scanItem : appList) {
                        if (!scanItem.selected) {
                            deselected.add(scanItem);
                        }
                    }
                }
                appList.removeAll(deselected);
                appAdapter.notifyDataSetChanged();
                PhoneAccessService.sendEnabledState(getApplicationContext(), true);
                if (overlayRoot != null) {
                    TextView summaryLabel = overlayRoot.findViewById(R.id.dd);
                    summaryLabel.setText(R.string.a6i);
                }

                // Waits one second so the overlay is visible before the first settings page opens;
                // if the queue was emptied in that time, nothing starts.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedApps != null && selectedApps.size() > 0) {
                            ScanItem nextApp = selectedApps.get(0);
                            if (!inlineMode) {
                                RecentEntry entry = new RecentEntry();
                                entry.packageName = nextApp.packageName;
                                entry.time = System.currentTimeMillis();
                                usageRecords.add(entry);
                            }
                            startAppBoost(BatterySaverActivity.this, nextApp);
                            // Sets running before posting, so the timeout loop runs even if an
                            // earlier run had stopped it.
                            scanTask.running = true;
                            workHandler.post(scanTask);
                        }
                    }
                }, 1000);
            } else if (resumeMode) {
                openPowerBoostResult();
            } else if (askedBefore) {
                BatterySaverDialog dialog2 = new BatterySaverDialog(this);
                dialog2.actionListener = this;
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();
            } else {
                requestAccessibilityPermission();
            }
        } else if (appList.size() == 0) {
            showResultAndFinish(0);
        } else {

           showResultAndFinish(0);
        }
    }

    /**
     * Passes the selected items as a serializable list to PowerBoostSlightActivity, with
     * FLAG_ACTIVITY_NO_ANIMATION and the boost-only flag, after storing the current time, then
     * finishes.
     */
    public void openPowerBoostResult() {
        ArrayList<ScanItem> select_apps = new ArrayList<>();
        if (appList != null) {
            for (ScanItem scanItem : appList) {
                if (scanItem.selected) {
                    select_apps.add(scanItem);
                }
            }
        }


        CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), new Date().getTime()).apply();
        Intent power_boost_slight = new Intent();
        power_boost_slight.setClass(this, PowerBoostSlightActivity.class);
        power_boost_slight.setFlags(65536);
        power_boost_slight.putExtra(StringDecoder.decode(""), boostOnlyMode);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), select_apps);
        power_boost_slight.putExtras(bundle);
        startActivity(power_boost_slight);
        finish();
    }

    /**
     * Shows a toast when the shortcut already exists; otherwise pins it and sets a preference flag
     * that startBoost checks.
     */
    public final void createHomeShortcut() {
        boolean exists = false;
        // Android 7.1 and newer can list pinned shortcuts, so a matching id proves one already
        // exists.
        if (Build.VERSION.SDK_INT >= 25) {
            Iterator<ShortcutInfo> iterator = ((ShortcutManager) getSystemService(StringDecoder.decode(""))).getPinnedShortcuts().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getId().equals(StringDecoder.decode(""))) {
                    exists = true;
                    break;
                }
            }
        } else {
            Intent shortcutIntent = new Intent(this, SplashActivity.class);
            shortcutIntent.putExtra(StringDecoder.decode(""), 17);
            shortcutIntent.setAction(StringDecoder.decode(""));
            try {
                exists = DisplayUtils.queryShortcutExists(this, getString(R.string.yh), shortcutIntent);
            } catch (ConfigException3 ignored) {
            }
        }
        if (exists) {
            AppHelper.showToast(this, getResources().getString(R.string.a5o), 0);
        } else {
            DisplayUtils.pinBatteryShortcut(this);
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        }
    }


    /**
     * Fills result with boost candidates. With no target packages it lists user apps that are
     * neither protected nor recent, then either adds them all with cached labels, or (with
     * recentFilter) keeps running or unprotected ones. With target packages it adds only those
     * that resolve to a label.
     */
    public static void collectBoostableApps(Context context, List<ScanItem> result, String[] targetPackages, int filterMode, boolean defaultSelection, boolean recentFilter, String mostUsagePkg) {
        String label;
        // Protected and recent packages are kept out of appMap at the start, so no branch below
        // can add them.
        Set<String> whiteSet = TaskCleaner.getAllProtectedPackages(context);
        Set<String> recentPackages = TaskCleaner.getRecentPackages(context);
        HashMap<String, ScanItem> appMap = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        if (targetPackages == null) {
            List<AppInfo2> appInfos;
            // recentFilter changes the app source only on Android 7.1 and older; newer versions
            // always use TaskCleaner's user-app list.
            if (Build.VERSION.SDK_INT >= 26) {
                appInfos = TaskCleaner.listUserApps(context);
            } else {
                if (recentFilter) {
                    StorageUtils storageUtils = new StorageUtils(context);
                    appInfos = storageUtils.getAppList(0);
                } else {
                    appInfos = TaskCleaner.listUserApps(context);
                }
            }

            String[] pkgArray = new String[appInfos.size()];
            for (int i = 0; i < appInfos.size(); i++) {
                pkgArray[i] = appInfos.get(i).packageName;
            }
            // Apps in the whitelist or the junk directory names stay in the list but start
            // unselected.
            Set<String> safeList = TaskCleaner.copyWhitelist();
            safeList.addAll(JunkPaths.junkDirNames);
            for (String pkg : pkgArray) {
                if (!whiteSet.contains(pkg) && !recentPackages.contains(pkg)) {
                    // With recentFilter, the package named by mostUsagePkg is left out completely.
                    if (recentFilter && mostUsagePkg.equals(pkg)) {
                        continue;
                    }
                    ScanItem item = new ScanItem();
                    item.packageName = pkg;
                    item.selected = !safeList.contains(pkg);
                    appMap.put(pkg, item);
                }
            }
            // The full list is labelled from AppManager's cache, falling back to the package name,
            // then sorted by EntryNameComparator.
            if (!recentFilter) {
                for (String key : appMap.keySet()) {
                    ScanItem item2 = appMap.get(key);
                    if (item2 == null) {
                        continue;
                    }
                    AppManager manager = AppManager.getInstance();
                    AppLabelCache entry = manager.packageInfos.get(item2.packageName);
                    if (entry != null) {
                        item2.label = entry.getLabel();
                    } else {
                        item2.label = item2.packageName;
                    }
                    result.add(item2);
                }
                Collections.sort(result, new EntryNameComparator());
            } else {
                // Builds a stricter exclusion set: protected plus whitelist, and recent packages
                // too when defaultSelection is true.
                Set<String> protectedPkgs = TaskCleaner.getAllProtectedPackages(context);
                Set<String> safeList2 = TaskCleaner.copyWhitelist();
                Set<String> recentPackagaes = TaskCleaner.getRecentPackages(context);
                protectedPkgs.addAll(safeList2);
                if (defaultSelection) {
                    protectedPkgs.addAll(recentPackagaes);
                }
                // On Android 7.1 and older, candidates must be running: each process and service
                // is matched against appMap, and anything else running goes into a separate list.
                if (Build.VERSION.SDK_INT < 26) {
                    List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
                    List<ScanItem> runningApps = new ArrayList<>();
                    if (procList != null) {
                        for (ActivityManager.RunningAppProcessInfo proc : procList) {
                            updateMappedApp(context, result, pm, appMap, proc.processName, proc.pid);
                            addRunningApp(context, runningApps, proc, null, result, pm, protectedPkgs);
                        }
                    }
                    // Integer.MAX_VALUE asks for every running service with no cap.
                    List<ActivityManager.RunningServiceInfo> svcList = am.getRunningServices(Integer.MAX_VALUE);
                    if (svcList != null) {
                        for (ActivityManager.RunningServiceInfo svc : svcList) {
                            updateMappedApp(context, result, pm, appMap, svc.service.getPackageName(), svc.pid);
                            addRunningApp(context, runningApps, null, svc, result, pm, protectedPkgs);
                        }
                    }
                    if (runningApps.size() > 0) {
                        Iterator<ScanItem> iterRunningApp = runningApps.iterator();
                        long totalMemory = DeviceUtils.getTotalMemory();
                        // Drop running apps that use less than 3% of total memory
                        while (iterRunningApp.hasNext()) {
                            // Keeps only running apps with at least 3% of total memory; for
                            // example, 100 against a total of 4000 gives 0.025 and is dropped,
                            // while 200 gives 0.05 and is kept.
                            if (((float) iterRunningApp.next().memorySize) / ((float) totalMemory) < 0.03d) {
                                iterRunningApp.remove();
                            }
                        }
                        if (runningApps.size() > 0) {
                            result.addAll(runningApps);
                        }
                    }
                } else {
                    // On Android 8.0 and newer, labels come from PackageManager with the package
                    // name as fallback, and only packages outside the exclusion set are added.
                    for (String key2 : appMap.keySet()) {
                        ScanItem item3 = appMap.get(key2);
                        try {
                            label = pm.getApplicationLabel(pm.getApplicationInfo(item3.packageName, PackageManager.GET_META_DATA)).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            label = item3.packageName;
                        }
                        item3.label = label;
                        String packageName = item3.packageName;
                        if (!protectedPkgs.contains(packageName)) {
                            result.add(item3);
                        }
                    }
                }
            }
        } else {
            // Explicit targets become selected items, and they are matched through updateMappedApp
            // with pid -1 so no memory is measured.
            for (String pkg2 : targetPackages) {
                ScanItem item4 = new ScanItem();
                item4.packageName = pkg2;
                item4.selected = true;
                appMap.put(pkg2, item4);
            }
            // Sorts the caller's array in place, so result follows package-name order.
            Arrays.sort(targetPackages);
            for (String str2 : targetPackages) {
                updateMappedApp(context, result, pm, appMap, str2, -1);
            }
        }
    }
}
