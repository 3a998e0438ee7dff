/*
 * Runs a timed memory-boost screen that collects running apps and asks the system to kill their
 * background processes. It feeds their names and icons to the scanning views, then opens the
 * result activity with the package count. If the stored timestamp is under two minutes old,
 * onCreate goes straight to the result page; on Android O and later it walks TaskCleaner's app
 * list on the spot, while earlier versions post a runnable that sends running processes and
 * services through scanPackage. Timing runs through ActivityHandler, whose messages 1, 3 and 2
 * mark the end of the scan, one new package and the ripple exit, and scannedPackages deduplicates
 * packages and supplies the final count.
 */
package com.ns.phone.boost.cleaner.app.phoneboost;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;
import com.ns.phone.boost.cleaner.view.ScanBitmapView;
import com.ns.phone.boost.cleaner.view.StormView;

import app.core.AppHelper;
import app.core.AppInfo2;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.DeviceUtils;
import app.core.LaunchSource;
import app.core.MessagingUtils;
import app.core.PackageLists;
import app.core.StormAnimationListener;
import app.core.StringDecoder;
import app.core.TaskCleaner;
import app.core.TaskRunner;
import app.core.UsageReporter;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhoneBoostActivity extends BaseActivity {
    public StormView stormView;
    public LinearLayout resultLayout;
    public ScanBitmapView scanView;
    public TextView countView;
    public ViewGroup rootLayout;
    public ActivityManager activityManager;
    public PackageManager packageManager;

    public ImageView iconView;
    /**
     * Packages already handled, in discovery order; scanPackage checks it to avoid repeats, and
     * its size is the count shown on screen and passed on.
     */
    public final List<String> scannedPackages = new ArrayList<>();
    /**
     * Protected and system packages that scanPackage skips; the two sources are appended as they
     * are, so duplicates are possible but do not affect contains checks.
     */
    public final List<String> ignoredPackages = new ArrayList<>();
    /**
     * Created during field initialisation, so it is bound to the looper of the thread constructing
     * the activity, normally the main thread, where handleMessage then does its UI work.
     */
    public final Handler handler = new ActivityHandler(this);

    public boolean fromNotification;

    public int launchMode;
    public int source = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b6);
        // UI setting
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        Analytics.logEvent(StringDecoder.decode(""));
        // get data from intent
        fromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        source = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        launchMode = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        if (launchMode == 1) {
            if (getIntent().hasExtra(StringDecoder.decode(""))) {
                UsageReporter.reportUsage(100);
            }
            AppHelper.setFlagDisabled();
        }
        ignoredPackages.addAll(TaskCleaner.getProtectedPackages(this));
        ignoredPackages.addAll(PackageLists.getSystemPackages());
        // init UI view
        scanView = this.findViewById(R.id.a8i);
        countView = this.findViewById(R.id.adm);
        stormView = this.findViewById(R.id.aak);
        final ShapeAppearanceModel appearance = ShapeAppearanceModel.builder(this, R.style.s, 0).build();
        MaterialShapeDrawable normalShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(this,
                DeviceUtils.dimensionToPx(2.0f));
        rootLayout = this.findViewById(R.id.id);
        rootLayout.setBackground(normalShapeDrawable);
        normalShapeDrawable.setShapeAppearanceModel(appearance);
        iconView = this.findViewById(R.id.uj);
        resultLayout = this.findViewById(R.id.yb);
        packageManager = getPackageManager();
        activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
        // True when more than 120000 ms (two minutes) have passed since the stored time; with no
        // stored value the default of 0 makes it true, so a first run scans.
        boolean scanningFlag = System.currentTimeMillis()
                - CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0) > 120000;
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), scanningFlag);
        // The launch-source parameter is chosen in priority order: a launch mode of 1 or 2, then a
        // nonzero source, then launchSource when it is not DEFAULT; otherwise no source is logged.
        if (launchMode == 1 || launchMode == 2) {
            bundle.putString(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
        } else if (source != 0) {
            bundle.putString(StringDecoder.decode(""), LaunchSource.SOURCE.name());
        } else if (launchSource != LaunchSource.DEFAULT) {
            bundle.putString(StringDecoder.decode(""), launchSource.name());
        }
        Analytics.logEventWithParams(StringDecoder.decode(""), bundle);
        if (scanningFlag) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The finish message is queued before the loop, so the loop's own running time
                // counts toward the 3200 ms.
                handler.sendEmptyMessageDelayed(1, 3200);
                // On this path icons go straight into scanView rather than through message 3, and
                // the counter text is not updated per package.
                for (AppInfo2 info : TaskCleaner.splitApps(this).first) {
                    stormView.items.add(info.packageName);
                    scannedPackages.add(info.packageName);
                    Bitmap iconBitmap = DeviceUtils.drawableToBitmap(this,
                            DisplayUtils.getAppIcon(this, info.packageName));
                    // Icons that failed to convert or have a zero dimension are skipped, so the
                    // scan view only receives bitmaps that can be drawn.
                    if (iconBitmap != null && iconBitmap.getHeight() > 0 && iconBitmap.getWidth() > 0) {
                        scanView.bitmaps.add(iconBitmap);
                    }
                    try {
                        activityManager.killBackgroundProcesses(info.packageName);
                    } catch (final Exception e) {
                        Analytics.logException(e);
                    }
                }
            } else {
                // Work is handed to TaskRunner; scanPackage reports each new package back through
                // handler message 3.
                TaskRunner.post(new Runnable() {
                    public final void run() {
                        // If the user left before the runnable ran, it returns with no scan and no
                        // finish message.
                        if (isFinishing()) {
                            return;
                        }
                        final long scanStart = System.currentTimeMillis();
                        final List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                        // leaving the activity stops the whole scan, services included
                        scan:
                        {
                            if (processInfoList != null) {
                                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                                    if (isFinishing()) {
                                        break scan;
                                    }
                                    scanPackage(info.processName);
                                }
                            }
                            final List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(Integer.MAX_VALUE);
                            if (serviceInfoList != null) {
                                for (ActivityManager.RunningServiceInfo info : serviceInfoList) {
                                    if (isFinishing()) {
                                        break;
                                    }
                                    scanPackage(info.service.getPackageName());
                                }
                            }
                        }
                        // Keeps the scan phase at least 3200 ms long: a 1000 ms scan waits another
                        // 2200 ms, while a 4000 ms scan sends message 1 at once.
                        long scanCost = System.currentTimeMillis() - scanStart;
                        if (scanCost >= 3200) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessageDelayed(1, 3200 - scanCost);
                        }
                    }
                });
            }
        } else {
            // With no scan due, the result page opens directly and the ripple is skipped.
            finishWithTransition(false);
        }
        if (!CleanApp.isPremium) {
            MessagingUtilsInternals.launchActivityCoroutine(this, StringDecoder.decode(""));
            MessagingUtilsInternals.launchActivityJob(this, StringDecoder.decode(""));
        }
    }

    @Override
    public void onBackPressed() {
        // When the launching intent carries that extra, MainActivity is started with NEW_TASK and
        // CLEAR_TOP before finishing, so back leads to MainActivity.
        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending message keeps a delayed message 1 from firing after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null) {
                onBackPressed();
            } else if (shouldUpRecreateTask(upIntent)) {
                ArrayList<Intent> parents = new ArrayList<>();
                Intent target = upIntent;
                ComponentName targetComponent = target.getComponent();
                if (targetComponent == null) {
                    targetComponent = target.resolveActivity(getPackageManager());
                }
                if (targetComponent != null) {
                    int insertAt = parents.size();
                    try {
                        Intent parent = NavUtils.getParentActivityIntent(PhoneBoostActivity.this, targetComponent);
                        while (parent != null) {
                            parents.add(insertAt, parent);
                            parent = NavUtils.getParentActivityIntent(PhoneBoostActivity.this, parent.getComponent());
                        }
                    } catch (final PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e);
                    }
                }
                parents.add(target);

                if (parents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }

                Intent[] intents = parents.toArray(new Intent[parents.size()]);
                // Only the first intent is copied and flagged to clear the existing task and sit
                // above home; the rest stack on top of it.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                ContextCompat.startActivities(PhoneBoostActivity.this, intents, null);
            } else {
                navigateUpTo(upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreenView(StringDecoder.decode(""));
    }


    /**
     * Holds the activity only weakly, so a queued delayed message does not keep a destroyed
     * activity in memory.
     */
    public static class ActivityHandler
            extends Handler {
        public final WeakReference<PhoneBoostActivity> activityRef;

        public ActivityHandler(final PhoneBoostActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message message) {
            final PhoneBoostActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (message.what) {
                case 1: { // scan finished
                    int packageCount = activity.scannedPackages.size();
                    // The shortcut to the ripple exit on an empty scan applies only below version
                    // 26; on newer versions the icon animation plays even with zero packages.
                    if (packageCount <= 0 && Build.VERSION.SDK_INT < 26) {
                        activity.handler.sendEmptyMessage(2);
                    } else {
                        activity.scanView.setVisibility(View.INVISIBLE);
                        activity.iconView.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.a6h).setVisibility(View.GONE);
                        activity.findViewById(R.id.u5).setVisibility(View.VISIBLE);
                        activity.resultLayout.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.xp).setVisibility(View.VISIBLE);
                        // start animation
                        activity.iconView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.b8));
                        activity.iconView.getAnimation().setAnimationListener(new StormAnimationListener(activity));
                    }
                    break;
                }
                case 3: { // scanning package
                    // Runs on the handler's thread even when scanPackage ran elsewhere; the count
                    // is the list size at handling time, which may already include later packages.
                    activity.countView.setText(String.valueOf(activity.scannedPackages.size()));
                    String pkgName = (String) message.obj;
                    Drawable appIcon = DisplayUtils.getAppIcon(activity, pkgName);
                    Bitmap iconBitmap = DeviceUtils.drawableToBitmap(activity, appIcon);
                    if (iconBitmap != null && iconBitmap.getHeight() > 0 && iconBitmap.getWidth() > 0) {
                        activity.scanView.bitmaps.add(iconBitmap);
                    }
                    break;
                }
                case 2: { // transition and open result page
                    activity.finishWithTransition(true);
                    break;
                }
            }

        }

        @Override
        public boolean sendMessageAtTime(final Message message, final long uptimeMillis) {
            final PhoneBoostActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            return super.sendMessageAtTime(message, uptimeMillis);
        }
    }

    public final void finishWithTransition(boolean startRippleAnimation) {
        // With false the result page opens at once; with true the ripple plays first, and nothing
        // happens if the activity is already finishing.
        if (!startRippleAnimation)
            openResultPage();
        else if (!isFinishing()) {
            // The ripple animates rootLayout as one group; hiding it (4 is INVISIBLE) after
            // beginDelayedTransition is the change that drives the transition, and the
            // transition's end opens the result page.
            rootLayout.setTransitionGroup(true);
            final ViewGroup container = this.findViewById(R.id.a8q);
            final Transition ripple = TransitionInflater.from(this).inflateTransition(R.transition.c);
            ripple.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(final Transition transition) {
                    openResultPage();
                }
            });
            TransitionManager.beginDelayedTransition(container, ripple); //start
            rootLayout.setVisibility(4);
        }
    }

    public final void scanPackage(final String packageName) {
        // Empty names, names containing the decoded string, and ignored packages are rejected
        // before any package lookup.
        if (TextUtils.isEmpty(packageName) || packageName.contains(StringDecoder.decode("")) ||
                ignoredPackages.contains(packageName)) {
            return;
        }
        String appName = "";
        // Any lookup failure leaves appName empty, and packages without a label are skipped, so
        // only packages with a loadable label are counted or killed.
        try {
            appName = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (final Exception e) {
        }
        if (TextUtils.isEmpty(appName)) {
            return;
        }
        // A new package is recorded in both lists and announced with message 3 before the kill is
        // tried, so it is counted even if the kill fails.
        if (!scannedPackages.contains(packageName)) {
            scannedPackages.add(packageName);
            stormView.items.add(packageName);
            handler.obtainMessage(3, packageName).sendToTarget();
            // The service is fetched again if the field is null; if it is still null the package
            // stays recorded but is not killed.
            if (activityManager == null) {
                activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
            }
            if (activityManager == null) {
                return;
            }
            try {
                activityManager.killBackgroundProcesses(packageName);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void openResultPage() {
        Intent intent = new Intent(this, BoostResultActivity.class);
        // The count goes in as a long under a key built by the ViewLogUtils helpers; the launch
        // values from this screen's intent are passed along with it.
        intent.putExtra(ViewLogUtils.putDecodedExtra("", intent,
                ViewLogUtils.putExtraAndDecode("", intent, 1, ""), ""), (long) scannedPackages.size());
        intent.putExtra(StringDecoder.decode(""), source);
        intent.putExtra(StringDecoder.decode(""), launchMode);
        intent.putExtra(StringDecoder.decode(""), fromNotification);
        intent.putExtra(StringDecoder.decode(""), getIntent().getIntExtra(StringDecoder.decode(""), 0));
        startActivity(intent);
        // The default activity switch animation is turned off, and finish removes this screen from
        // the back stack.
        this.overridePendingTransition(0, 0);
        finish();
    }
}
