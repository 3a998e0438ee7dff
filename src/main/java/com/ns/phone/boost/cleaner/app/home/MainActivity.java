/*
 * Runs the app's home screen: a three-page ViewPager tied to a bottom navigation bar, a side
 * drawer of menu entries, and a chain of dialogs and tips chosen from SharedPreferences
 * timestamps, bit flags and remote values. onCreate builds the pages and drawer and, when a
 * boolean intent extra is set, tries the tips one after another until one is shown. onResume
 * checks the feedback dialog and the daily update check, and onBackPressed goes through drawer,
 * page, one-time exit prompts, a periodic prompt and a double press before exitApp runs.
 * Background tasks and dialogs reach the activity through the MessageHandler, which shows, updates
 * and dismisses the update PromptDialog. The shared tipShown flag blocks the back key and later
 * tips while any tip is on screen.
 */
package com.ns.phone.boost.cleaner.app.home;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.AboutUsActivity;
import com.ns.phone.boost.cleaner.app.activity.AppWebViewActivity;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.autoboost.UnLockBoostActivity;
import com.ns.phone.boost.cleaner.app.setting.SettingsActivity;

import app.core.AdEvent;
import app.core.Analytics;
import app.core.AppHelper;
import app.core.AppManagerTabFragment;
import app.core.AppStateTask;
import app.core.BaseActivity;
import app.core.BaseFragment2;
import app.core.BoostDialog;
import app.core.DisplayUtils;
import app.core.CacheTrimTask;
import app.core.CenterArrowLayoutListener;
import app.core.ViewLogUtils;
import app.core.ConfigLoadTask;
import app.core.ConfigValues;
import app.core.DayChangedEvent;
import app.core.DefaultMarker;
import app.core.DelayedActivityClickListener;
import app.core.DeviceUtils;
import app.core.DialogClickListener;
import app.core.DiskCache;
import de.greenrobot.event.EventBus;
import app.core.FeatureClickListener;
import app.core.FeedbackDialog;
import app.core.HomeFragment;
import app.core.HomeOnClickListener;
import app.core.InAppUpdateFragment;
import app.core.InsetsConsumingListener;
import app.core.InstallState;
import app.core.KillProcessEvent;
import app.core.LaunchEvent;
import app.core.MainActivityCallback2;
import app.core.MainActivityCallback3;
import app.core.MainActivityCallback4;
import app.core.MainActivityClickListener;
import app.core.MainActivityClickListener2;
import app.core.MainActivityClickListener3;
import app.core.MainClickListener;
import app.core.MainClickListener2;
import app.core.MainDismissClickListener;
import app.core.MainActivityOnActionListener;
import app.core.MainDismissListener;
import app.core.MainPageChangeListener;
import app.core.MainPopupDismissListener;
import app.core.MainThreadEvent;
import app.core.MainTipsCallback;
import app.core.MainViewModel;
import app.core.MessagingUtils;
import app.core.NativeAdHolder;
import app.core.OpenActivityClickListener;
import app.core.OpenFamilyAppTask;
import app.core.PrefsHelper2;
import app.core.PromptDialog;
import app.core.PurchaseDialogClickListener;
import app.core.RateDialogController;
import app.core.RemoteConfig;
import app.core.ScanItem;
import app.core.ScreenCreatedEvent;
import app.core.SettingsState2;
import app.core.ShellUtils;
import app.core.SplashAdInflater;
import app.core.SplashAdView;
import app.core.StartupTask;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TaskRunner;
import app.core.TextDrawable;
import app.core.TimerEvent;
import app.core.ToolsFragment;
import app.core.TutorialStepCallback;
import app.core.UpdateCheckCallback;
import app.core.WidgetLaunchClickListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The BoostDialogs that onBackPressed shows with this activity as listener call back into
 * onAction, which runs exitApp; the other prompts get their own listener objects.
 */
public class MainActivity extends BaseActivity implements BoostDialog.OnActionListener {
    public static final int defaultCode = 0;

    /**
     * Created fresh on each showMenuPopup call; its dismiss listener receives this activity.
     */
    public PopupWindow popupWindow;
    /**
     * Set to true when the menu popup, the rate dialog or the inflated guide is shown; while true,
     * back presses are ignored, onResume skips the update check, later tips in onCreate are
     * skipped and ShutdownReceiver logs its event.
     */
    public boolean tipShown;
    public DrawerLayout drawerLayout;
    /**
     * Configured twice in onCreate, each time with a view id followed by a drawable inflated from
     * XML.
     */
    public TargetBuilder navigationHelper;
    /**
     * Third page (index 2) of the pager; its arguments carry the sub-tab index read from the
     * intent in onCreate and onNewIntent.
     */
    public AppManagerTabFragment homeFragment;
    public boolean showDefaultTab;
    public boolean fromShortcut;
    /**
     * First page (index 0) of the pager, and the page onBackPressed returns to before any exit
     * logic runs.
     */
    public HomeFragment cleanupFragment;
    /**
     * Created in onCreate; onBackPressed and onResume call refreshStorageStats on it, so both need
     * onCreate to have run first.
     */
    public StorageUtils promptManager;
    /**
     * Set by message 123 when the dialog is shown; message 999 reads its launchCount as the
     * dialog's progress.
     */
    public RateDialogController updateTask;
    public int selectedTab;
    public MainViewModel mainViewModel;
    /**
     * Created in onResume just before an update check starts; message 123 shows it, 998 dismisses
     * it and 999 sets its progress bar.
     */
    public PromptDialog updateDialog;
    /**
     * Second page (index 1); updateCardState walks its item groups and adapter.
     */
    public ToolsFragment secondFragment;
    /**
     * Page index from the launch intent, 0 when the extra is absent.
     */
    public int startTab;
    public BottomNavigationView bottomNavigation;
    public ViewPager viewPager;
    /**
     * Becomes true only after the feedback dialog is shown in onResume, so it is not offered again
     * on later resumes of the same activity; while false the check is repeated on every resume.
     */
    public boolean dialogShown = false;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    public long lastBackPressTime = 0L;
    /**
     * Blocks onResume from starting another update check while one is pending.
     */
    public boolean updateInProgress = false;
    /**
     * Handed to background tasks and dialogs so they can post messages back to this activity;
     * onDestroy drops its queued callbacks and messages.
     */
    public final Handler handler = new MessageHandler(this);
    /**
     * Registered in onCreate and unregistered in onDestroy only when not null.
     */
    public ShutdownReceiver shutdownReceiver = null;

    /**
     * Inflates the menu popup, wires its dismiss button and two widget-launch buttons, shows it
     * just below the anchor view and marks tipShown so the back key is ignored while it is open.
     */
    public static void showMenuPopup(MainActivity activity) {
        View anchorView = activity.findViewById(R.id.xg);
        View popupView = activity.getLayoutInflater().inflate(R.layout.ld, null);

        popupView.findViewById(R.id.a32).setOnClickListener(new MainDismissClickListener(activity));

        WidgetLaunchClickListener clickListener = new WidgetLaunchClickListener(activity, activity);
        popupView.findViewById(R.id.aji).setOnClickListener(clickListener);
        popupView.findViewById(R.id.adb).setOnClickListener(clickListener);

        // The listener gets both the popup and the anchor view and runs once the popup has been
        // laid out, when its width is known.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(
                new CenterArrowLayoutListener(activity, popupView, anchorView));

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and true makes the
        // popup focusable so it receives touches and key events.
        activity.popupWindow = new PopupWindow(popupView, -2, -2, true);
        activity.popupWindow.setOnDismissListener(new MainPopupDismissListener(activity));

        // A zero spec is MeasureSpec.UNSPECIFIED for both axes, letting the popup compute its
        // natural size before it is shown.
        popupView.measure(0, 0);
        // A default ColorDrawable has color 0, so the popup gets a fully transparent background.
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable());
        activity.popupWindow.setTouchable(true);

        View statusBarView = activity.findViewById(R.id.xg);
        int[] location = new int[2];
        statusBarView.getLocationOnScreen(location);
        // The popup sits 12 px below the bottom edge of that view; for example a view whose top is
        // at 72 px with a height of 56 gives y = 72 + 56 + 12 = 140.
        int y = location[1] + statusBarView.getHeight() + 12;

        Window window = activity.getWindow();
        View rootView = window.getDecorView();

        // 48 is Gravity.TOP, so y is measured from the top of the decor view and x stays 0.
        activity.popupWindow.showAtLocation(rootView, 48, 0, y);
        activity.tipShown = true;

        // The launch is recorded with DisplayUtils each time the menu is opened.
        DisplayUtils.recordLaunch(activity);
    }

    /**
     * Opens the in-app web view; the extra's key is the value returned by
     * ViewLogUtils.putDecodedExtra and its value is a string resource.
     */
    public static void openWebPage(MainActivity activity) {
        Analytics.trackEvent(StringDecoder.decode(""));

        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra(ViewLogUtils.putDecodedExtra("", intent, StringDecoder.decode(""), ""),
                activity.getString(R.string.as));
        activity.startActivity(intent);
    }

    /**
     * The first intent names an explicit class so only that component handles it; if starting it
     * throws, the same action and URI are sent without a class so the system picks a handler.
     */
    public static void openRatingPage(MainActivity activity) {
        try {
            // The URI is built from this app's own package name by AppHelper.toUriOrNull.
            Intent intent = new Intent(StringDecoder.decode(""), AppHelper.toUriOrNull(activity.getPackageName()));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(StringDecoder.decode(""), AppHelper.toUriOrNull(activity.getPackageName())));
        }
    }

    public void closeDrawer() {
        // Skipped while finishing, and the null check covers calls made before onCreate has found
        // the drawer.
        if (!isFinishing()) {
            DrawerLayout drawerLayout = this.drawerLayout;
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Ends the session: logs an event, writes a boolean preference, resets the session state on
     * CleanApp and stores a false value with backup before choosing how to leave.
     */
    public void exitApp() {
        Analytics.trackEvent(StringDecoder.decode(""));
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();

        CleanApp.instance.resetSession(null);
        CleanApp.instance.sessionStartTime = 0L;

        PrefsHelper2.storePreferenceWithBackup(CleanApp.instance, StringDecoder.decode(""), Boolean.FALSE);

        // appStartTime is only set in onCreate on the first run, so a non-zero value means this
        // launch is being timed and its length is reported.
        long appStartTime = CleanApp.appStartTime;
        if (0L != appStartTime) {
            long appRunningTime = System.currentTimeMillis() - appStartTime;
            String decodeStr3;
            // Buckets the running time at 30 s, 1, 5, 10, 20 and 30 minutes; for example 45000 ms
            // fails the first test and matches the second (at most 60000).
            if (appRunningTime <= 30000L) {
                decodeStr3 = StringDecoder.decode("");
            } else if (appRunningTime <= 60000L) {
                decodeStr3 = StringDecoder.decode("");
            } else if (appRunningTime <= 300000L) {
                decodeStr3 = StringDecoder.decode("");
            } else if (appRunningTime <= 600000L) {
                decodeStr3 = StringDecoder.decode("");
            } else if (appRunningTime <= 1200000L) {
                decodeStr3 = StringDecoder.decode("");
            } else if (appRunningTime <= 1800000L) {
                decodeStr3 = StringDecoder.decode("");
            } else {
                decodeStr3 = StringDecoder.decode("");
            }

            CleanApp.instance.getApplicationContext();
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), decodeStr3);
            Analytics.trackEventWithParams(StringDecoder.decode(""), params);
            CleanApp.instance.getApplicationContext();

            // Cleared so the duration is reported only once per timed launch.
            CleanApp.appStartTime = 0L;
            // Calls the base class directly, so this class's own onBackPressed chain is not run
            // again.
            super.onBackPressed();
        } else {
            // The Handler is bound to the calling thread's looper; the temp-file cleanup runs 500
            // ms later, after finish has been called.
            new Handler().postDelayed(new ClearTempFilesTask(), 500L);
            finish();
        }
    }

    /**
     * Handles request code 1586 only: with overlay permission a SplashAdView is added to the
     * window in mode 2, otherwise UnLockBoostActivity is started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1586) {
            if (PrefsHelper2.hasOverlayPermission(this)) {
                SplashAdInflater adInflater = new SplashAdInflater();
                SplashAdView adView = adInflater.view;
                adView.mode = 2;
                // The added flag keeps the same view from being passed to WindowManager.addView
                // twice, which throws for a view already attached.
                if (!adInflater.added) {
                    adInflater.windowManager.addView(adView, adInflater.layoutParams);
                    adInflater.added = true;
                }
            } else {
                Intent intent = new Intent(this, UnLockBoostActivity.class);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK and 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(268435456);
                intent.addFlags(67108864);
                // The integer 2 is passed as an extra to UnLockBoostActivity.
                intent.putExtra(StringDecoder.decode(""), 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Order of handling: an open drawer is closed, a shown tip swallows the press, a page
        // other than 0 is changed to 0, and only then the prompt logic runs.
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }

        if (this.tipShown) {
            return;
        }

        ViewPager viewPager = this.viewPager;
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return;
        }

        SharedPreferences prefs = CleanApp.getPrefs();
        InstallState.getTotalTime();
        String lastShownKey = StringDecoder.decode("");
        // Time the last one-time exit prompt was shown; within one hour of it no such prompt is
        // shown, so a time 20 minutes ago goes straight to the periodic section.
        long lastShown = prefs.getLong(lastShownKey, 0L);
        boolean promptDue = true;
        boolean shouldExit;

        if (lastShown != 0L && System.currentTimeMillis() - lastShown < TimeUnit.HOURS.toMillis(1L)) {
            shouldExit = false;
        } else {
            // Each boolean, when true, suppresses one of the four one-time prompts independently
            // of the flag bits.
            boolean explicitShown = prefs.getBoolean(StringDecoder.decode(""), false);
            boolean startupShown = prefs.getBoolean(StringDecoder.decode(""), false);
            boolean promptShown = prefs.getBoolean(StringDecoder.decode(""), false);
            boolean startupShown2 = prefs.getBoolean(StringDecoder.decode(""), false);

            // Every prompt is shown only once; the ones already shown are kept as bits in flags.
            int flags = prefs.getInt(StringDecoder.decode(""), 0);

            // Prompts are tried in the order type 4, 1, 2, 3, with bits 1, 2, 4 and 8; each later
            // test needs shouldExit false, so at most one dialog appears per press.
            if (!explicitShown && (flags & 1) != 1) {
                BoostDialog newDialog = new BoostDialog(this, 4, 0);
                newDialog.listener = this;
                newDialog.show();
                // Example: flags 0 with none of the booleans set shows type 4 and makes flags 1;
                // the next press an hour later skips it and shows type 1, making flags 3.
                flags |= 1;
                shouldExit = true;
            } else {
                shouldExit = false;
            }

            // Runs whether or not the first prompt was just shown.
            this.promptManager.refreshStorageStats();

            if (!shouldExit && !startupShown2 && (flags & 2) != 2) {
                BoostDialog newDialog = new BoostDialog(this, 1, 0);
                newDialog.listener = this;
                newDialog.show();
                flags |= 2;
                shouldExit = true;
            }

            // This prompt also needs a positive CleanApp.promoCount.
            if (!shouldExit && !startupShown && CleanApp.promoCount > 0 && (flags & 4) != 4) {
                BoostDialog newDialog = new BoostDialog(this, 2, 0);
                newDialog.listener = this;
                newDialog.show();
                flags |= 4;
                shouldExit = true;
            }

            if (!shouldExit && !promptShown && (flags & 8) != 8) {
                BoostDialog newDialog = new BoostDialog(this, 3, 0);
                newDialog.listener = this;
                newDialog.show();
                flags |= 8;
                shouldExit = true;
            }

            // The timestamp and flags are written only when a dialog was shown, so the one-hour
            // window starts at that moment.
            if (shouldExit) {
                prefs.edit().
                        putLong(StringDecoder.decode(""), System.currentTimeMillis()).
                        putInt(StringDecoder.decode(""), flags).
                        apply();
            }
        }

        // When no one-time prompt was shown, a periodic prompt is shown once its interval has
        // passed since the last one.
        if (!shouldExit) {
            SharedPreferences prefs1 = CleanApp.getPrefs();
            long lastPromptTime = prefs1.getLong(StringDecoder.decode(""), 0L);
            String intervalKey = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - lastPromptTime;
            ConfigValues configValues = ConfigValues.getInstance();
            Map values = configValues.getAll();
            // The interval in hours comes from the remote values, 12 by default.
            long intervalHours;
            if (values.containsKey(intervalKey)) {
                intervalHours = configValues.getLong(intervalKey);
            } else {
                intervalHours = 12L;
            }

            // Example: interval 12 hours and the last prompt 5 hours ago means promptDue becomes
            // false and the double-press path follows.
            if (elapsed < TimeUnit.HOURS.toMillis(intervalHours)) {
                promptDue = false;
            } else {
                // Last clean and last battery times default to the install time, so on a fresh
                // install neither counts as a day old until a day has passed.
                long installTime = InstallState.getInstallTime();
                long lastCleanTime = Long.parseLong(prefs1.getString(StringDecoder.decode(""),
                        String.valueOf(installTime)));
                long lastBatteryTime = prefs1.getLong(StringDecoder.decode(""), installTime);
                List<ScanItem> apps = BatterySaverActivity.loadBoostableApps(getApplicationContext(), 1);
                long sinceBattery = System.currentTimeMillis() - lastBatteryTime;
                // The battery prompt wins when at least a day has passed since the last battery
                // action and at least one boostable app is found; its labels are passed to the
                // dialog.
                if (sinceBattery >= TimeUnit.DAYS.toMillis(1L) && apps.size() > 0) {
                    String[] names = new String[apps.size()];
                    for (int i = 0; i < apps.size(); i++) {
                        names[i] = String.valueOf(apps.get(i).label);
                    }
                    BoostDialog newDialog = new BoostDialog(this, 0, 1, names);
                    newDialog.listener = new MainActivityOnActionListener(this);
                    newDialog.show();
                    HashMap params = new HashMap<>();
                    ViewLogUtils.putAndTrack("", params, StringDecoder.decode(""), "", params);
                } else if (System.currentTimeMillis() - lastCleanTime >= TimeUnit.DAYS.toMillis(1L)) {
                    BoostDialog newDialog = new BoostDialog(this, 1, 1);
                    newDialog.listener = new MainActivityCallback2(this);
                    newDialog.show();
                    HashMap params = new HashMap<>();
                    ViewLogUtils.putAndTrack("", params, StringDecoder.decode(""), "", params);
                } else {
                    BoostDialog newDialog = new BoostDialog(this, 5, 0);
                    newDialog.listener = new MainActivityCallback3(this);
                    newDialog.show();
                    HashMap params = new HashMap<>();
                    ViewLogUtils.putAndTrack("", params, StringDecoder.decode(""), "", params);
                }
            }

            // When a prompt was shown the method ends here and exiting is left to that dialog's
            // listener.
            if (!promptDue) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // ms is within 2000 ms and exits, while one at 12500 ms shows the toast again.
                if (currentTime - this.lastBackPressTime >= 2000L) {
                    this.lastBackPressTime = currentTime;
                    if (!isFinishing()) {
                        // The duration 0 matches Toast.LENGTH_SHORT.
                        AppHelper.showToast(this.getApplication(), this.getResources().getString(R.string.a0_), 0);
                    }
                    return;
                }
                this.exitApp();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Only the first run starts the timer that exitApp reports, and an existing value is kept.
        if (InstallState.getTotalTime() == 1L && CleanApp.appStartTime == 0L) {
            CleanApp.appStartTime = System.currentTimeMillis();
        }

        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        // The view model comes from this activity's ViewModelStore, so it outlives configuration
        // changes; the tip callbacks observe its stateLiveData.
        this.mainViewModel = new ViewModelProvider(getViewModelStore(), factory).get(MainViewModel.class);

        if (InstallState.getTotalTime() == 1L) {
            TaskRunner.execute(new StartupTask());
        }

        // Registered before the layout is set; onDestroy unregisters it through the stored field.
        registerReceiver(this.shutdownReceiver = new ShutdownReceiver(),
                new IntentFilter(StringDecoder.decode("")));

        // These three events are posted before this activity registers with EventBus further down,
        // so they reach only subscribers already registered.
        EventBus.getDefault().post(new LaunchEvent());
        EventBus.getDefault().post(new AdEvent());
        EventBus.getDefault().post(new ScreenCreatedEvent());

        setContentView(R.layout.b3);
        getWindow().setStatusBarColor(0);
        View decorView = getWindow().getDecorView();
        // 0x100 is SYSTEM_UI_FLAG_LAYOUT_STABLE and 0x400 SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so
        // content draws beneath the transparent status bar and the insets listener on the root
        // view handles the space.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x100 | 0x400);

        ((ViewGroup) findViewById(R.id.a88)).setOnApplyWindowInsetsListener(new InsetsConsumingListener(this));

        getWindow().getAttributes();
        this.startTab = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        this.navigationHelper = new TargetBuilder(this);
        // List order sets the page index: HomeFragment 0, ToolsFragment 1, AppManagerTabFragment
        // 2.
        List<BaseFragment2> fragments = new ArrayList<>();
        fragments.add(this.cleanupFragment = new HomeFragment());
        fragments.add(this.secondFragment = new ToolsFragment());
        fragments.add(this.homeFragment = new AppManagerTabFragment());

        (this.viewPager = (ViewPager) findViewById(R.id.aj5)).addOnPageChangeListener(new MainPageChangeListener(this));

        BottomNavigationView navigationView = (BottomNavigationView) findViewById(R.id.et);
        this.bottomNavigation = navigationView;
        navigationView.setOnNavigationItemSelectedListener(new MainActivityCallback4(this));
        // Reselecting a tab is handled by a shared singleton listener.
        navigationView.setOnNavigationItemReselectedListener(DefaultMarker.INSTANCE);

        this.setupHook();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        // With three pages a limit of 3 keeps every page attached, while the adapter's behavior
        // resumes only the current one.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(pagerAdapter);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.l2);
        // The drawer panel width is the display width in pixels minus a dimension; for example
        // 1080 − 168 gives 912.
        findViewById(R.id.xk).getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth()
                - (int) getResources().getDimension(R.dimen.e9);

        TextDrawable drawable = TextDrawable.inflate(this, R.xml.o);
        TargetBuilder targetBuilder = this.navigationHelper;
        targetBuilder.id(R.id.ra);
        targetBuilder.image(drawable);

        findViewById(R.id.vs).setOnClickListener(new MainClickListener(this));
        findViewById(R.id.x5).setOnClickListener(new MainActivityClickListener(this));
        findViewById(R.id.wy).setOnClickListener(new FeatureClickListener(this));
        findViewById(R.id.ws).setOnClickListener(new DelayedActivityClickListener(this));
        findViewById(R.id.xd).setOnClickListener(new MainActivityClickListener3(this));

        TextDrawable drawable1 = TextDrawable.inflate(this, R.xml.ah);
        targetBuilder = this.navigationHelper;
        targetBuilder.id(R.id.rn);
        targetBuilder.image(drawable1);

        // The entry is hidden, though its click listener is still attached.
        findViewById(R.id.we).setVisibility(View.GONE);
        findViewById(R.id.we).setOnClickListener(new MainClickListener2(this));

        View familyView = findViewById(R.id.w9);
        // The entry is only shown when the class named by the string is present.
        try {
            Class.forName(StringDecoder.decode(""));
            familyView.setVisibility(View.VISIBLE);
            familyView.setOnClickListener(new OpenActivityClickListener(this));
        } catch (ClassNotFoundException e) {
            familyView.setVisibility(View.GONE);
        }

        // The page is set once here and again after the sub-tab arguments are set, the second time
        // without animation.
        this.viewPager.setCurrentItem(this.startTab);
        // Registered only after the pager and fragments exist, so event handlers find the fields
        // set.
        EventBus.getDefault().register(this);

        this.promptManager = new StorageUtils(this);
        this.showDefaultTab = getIntent().getBooleanExtra(StringDecoder.decode(""), true);
        this.fromShortcut = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        boolean fromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (fromNotification) {
            Analytics.trackEvent(StringDecoder.decode(""));
        }

        int subTab = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        if (subTab == 1) {
            Analytics.trackEvent(StringDecoder.decode(""));
        }

        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(""), subTab);
        // The arguments are set before the pager creates the fragment's view; onNewIntent later
        // writes the same key.
        this.homeFragment.setArguments(args);

        this.viewPager.setCurrentItem(this.startTab, false);

        int updateTag = InAppUpdateFragment.AppUpdateFlagDefaultValue;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // copy; it is added without a container, so it has no view.
        if (fragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
            InAppUpdateFragment updateFragment = new InAppUpdateFragment();
            fragmentManager.beginTransaction().add(updateFragment, StringDecoder.decode("")).commit();
        }

        // The tip chain runs only when this boolean extra is set; its steps are tutorial, tips,
        // rate dialog, guide and update check, and each later step needs tipShown still false.
        if (fromNotification) {
            Objects.requireNonNull(this.mainViewModel);
            boolean tutorialDone = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
            int launchCount = InstallState.getLaunchCount();
            // The tutorial is observed only when it is not yet done and the launch count is at
            // least 256.
            if (!tutorialDone && launchCount >= 256) {
                this.mainViewModel.stateLiveData.observe(this, new TutorialStepCallback(this));
            } else {
                long tipsTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
                boolean continueDue;
                // continueDue is true only when this key was never written and at least
                // continueTimer has passed since install.
                if (CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L) == 0L) {
                    long installTime = InstallState.getInstallTime();
                    continueDue = System.currentTimeMillis() - installTime
                            >= RemoteConfig.getInstance().continueTimer.getValue();
                } else {
                    continueDue = false;
                }

                // Tips are observed when the tutorial is done and either no tips time is stored or
                // continueDue holds.
                if (tutorialDone && (tipsTime == 0L || continueDue)) {
                    this.mainViewModel.stateLiveData.observe(this, new MainTipsCallback(this));
                } else {
                    if (!this.tipShown && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                        boolean shouldShow;
                        // The rate dialog needs the app unlocked, a known install time, total time
                        // above transientTimer, and both the last dialog and the last click older
                        // than the protected window.
                        if (!CleanApp.isLocked && InstallState.getInstallTime() != 0L
                                && InstallState.getTotalTime() > RemoteConfig.getInstance().transientTimer.getValue()) {
                            SharedPreferences prefs = CleanApp.getPrefs();
                            long lastRateDialog = prefs.getLong(StringDecoder.decode(""), 0L);
                            long protectedWindow = RemoteConfig.getInstance().getProtectedWindow();
                            // Example: with a 48-hour window, a dialog shown 50 hours ago passes,
                            // but a click 10 hours ago fails the second test.
                            if (System.currentTimeMillis() - lastRateDialog >= protectedWindow) {
                                long lastRateClick = prefs.getLong(StringDecoder.decode(""), 0L);
                                shouldShow = System.currentTimeMillis() - lastRateClick >= protectedWindow;
                            } else {
                                shouldShow = false;
                            }
                        } else {
                            shouldShow = false;
                        }

                        if (shouldShow) {
                            // Stores the current time under this key, so the protected window
                            // restarts from now.
                            ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
                            Application application = Analytics.application;
                            CleanApp.instance.getApplicationContext();
                            Analytics.trackEvent(StringDecoder.decode(""));
                            CleanApp.instance.getApplicationContext();

                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                            builder.setTitle(R.string.vv);
                            String message = getString(R.string.vw, getString(R.string.by));
                            builder.setMessage(message);
                            AlertDialog.Builder dialogBuilder = builder
                                    .setPositiveButton(R.string.a81, new PurchaseDialogClickListener(this))
                                    .setNegativeButton(R.string.hb, DialogClickListener.instance);
                            dialogBuilder.setOnDismissListener(new MainDismissListener(this));
                            // The dialog cannot be cancelled by the back key; leaving it goes
                            // through its buttons and the dismiss listener.
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.show();
                            this.tipShown = true;
                        }
                    }

                    if (!this.tipShown) {
                        // The mere presence of this key suppresses the guide, whatever its value.
                        if (CleanApp.getPrefs().contains(StringDecoder.decode(""))) {
                            this.tipShown = false;
                        } else if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)
                                && !DeviceUtils.isFlagEnabled() && InstallState.getTotalTime() >= 3L) {
                            Analytics.trackMessage(StringDecoder.decode(""), null, StringDecoder.decode(""));
                            this.tipShown = true;
                            ((ViewStub) findViewById(R.id.dq)).inflate().setClickable(true);
                            ((ImageView) findViewById(R.id.u3)).setImageResource(R.drawable.o1);
                            ((TextView) findViewById(R.id.si)).setText(getResources().getString(R.string.qq));
                            ((TextView) findViewById(R.id.sj)).setText(getResources().getString(R.string.qr));
                            findViewById(R.id.sh).setVisibility(View.GONE);
                            findViewById(R.id.fy).setOnClickListener(new HomeOnClickListener(this));
                            findViewById(R.id.fq).setOnClickListener(new MainActivityClickListener2(this));
                        } else {
                            this.tipShown = false;
                        }
                    }

                    // The update check is observed only when no tip was shown, the check is due
                    // and no widget exists.
                    if (!this.tipShown && DisplayUtils.isCheckDue(this) && !DisplayUtils.hasAnyWidget(this)) {
                        this.mainViewModel.stateLiveData.observe(this, new UpdateCheckCallback(this));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed TimerEvent and any posted OpenFamilyAppTask so they do not run after
        // destruction.
        handler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The cache is trimmed only when this activity is the root of its task.
        if (isTaskRoot()) {
            Handler cacheHandler = DiskCache.handler;
            // Trims the cache directory on a background thread.
            try {
                File cacheDir = DiskCache.getBaseDir(this);
                // The executor is created on first use and kept in a static DiskCache field, so
                // later trims share the same single thread.
                if (DiskCache.executor == null) {
                    DiskCache.executor = Executors.newSingleThreadScheduledExecutor();
                }
                ScheduledExecutorService executor = DiskCache.executor;
                CacheTrimTask trimTask = new CacheTrimTask();
                // CacheTrimTask reads its type and args fields when it runs, so both are set
                // before the task is scheduled.
                Object[] trimArgs = {cacheDir, 3000000L, 2000000L};
                trimTask.type = 2;
                trimTask.args = trimArgs;
                // A zero delay runs the trim as soon as the executor's thread is free.
                executor.schedule(trimTask, 0L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                DiskCache.logThrowable(e);
            }
        }

        ShutdownReceiver shutdownReceiver = this.shutdownReceiver;
        if (shutdownReceiver != null) {
            unregisterReceiver(shutdownReceiver);
        }

        // Exceptions are swallowed so destruction finishes even if this call fails.
        try {
            DeviceUtils.fixInputMethodLeak(this);
        } catch (Exception ignored) {
        }
    }

    // Called via EventBus.
    public void onEventAsync(KillProcessEvent event) {
        ((ActivityManager) getApplicationContext().getSystemService(StringDecoder.decode(""))).
                killBackgroundProcesses(getPackageName());
        // Asks ActivityManager to kill this package's background processes and then ends the whole
        // process, so the call never returns.
        System.exit(0);
    }

    public void onEventMainThread(MainThreadEvent event) {
        throw null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls see its extras.
        setIntent(intent);
        int subTab = intent.getIntExtra(StringDecoder.decode(""), 0);
        int tab = intent.getIntExtra(StringDecoder.decode(""), 0);
        this.viewPager.setCurrentItem(tab);
        AppManagerTabFragment homeFrag = this.homeFragment;
        ViewPager tabPager = homeFrag.viewPager;
        // When the inner pager already exists it switches directly; otherwise the sub-tab is kept
        // in the fragment's arguments for when its view is created.
        if (tabPager != null) {
            tabPager.setCurrentItem(subTab);
        } else {
            Bundle args = homeFrag.getArguments();
            if (args == null) {
                // Existing arguments are reused so other keys in them are kept.
                args = new Bundle();
            }

            args.putInt(StringDecoder.decode(""), subTab);
            homeFrag.setArguments(args);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(StringDecoder.decode(""));
        SharedPreferences prefs = CleanApp.getPrefs();

        SharedPreferences prefs1 = CleanApp.getPrefs();
        InstallState.getTotalTime();
        String lastShownKey = StringDecoder.decode("");
        long lastShown = prefs1.getLong(lastShownKey, 0L);
        int launchThreshold = 4;
        boolean exitPromptPending;
        // Repeats onBackPressed's one-hour and flag tests without showing anything, to learn
        // whether a one-time exit prompt is still pending.
        if (lastShown == 0L || System.currentTimeMillis() - lastShown >= TimeUnit.HOURS.toMillis(1L)) {
            boolean c1 = prefs1.getBoolean(StringDecoder.decode(""), false);
            boolean c2 = prefs1.getBoolean(StringDecoder.decode(""), false);
            boolean c3 = prefs1.getBoolean(StringDecoder.decode(""), false);
            boolean c4 = prefs1.getBoolean(StringDecoder.decode(""), false);
            int flags = prefs1.getInt(StringDecoder.decode(""), 0);
            // Example: c1 false with flags 0 means the first prompt is pending; flags 15 with
            // every later boolean false means nothing is pending.
            if (c1 || (flags & 1) == 1) {
                this.promptManager.refreshStorageStats();
                exitPromptPending = !((c4 || (flags & 2) == 2)
                        && (c2 || CleanApp.promoCount <= 0 || (flags & 4) == 4)
                        && (c3 || (flags & 8) == 8));
            } else {
                exitPromptPending = true;
            }
        } else {
            exitPromptPending = false;
        }

        // promptDue keeps its initial true when an exit prompt is pending, so that case and an
        // elapsed interval both lead to the launch below.
        boolean promptDue = true;
        if (!exitPromptPending) {
            long lastPromptTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
            String intervalKey = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - lastPromptTime;
            ConfigValues configValues = ConfigValues.getInstance();
            Map values = configValues.getAll();
            // The interval in hours comes from the remote values, 12 by default.
            long intervalHours;
            if (values.containsKey(intervalKey)) {
                intervalHours = configValues.getLong(intervalKey);
            } else {
                intervalHours = 12L;
            }
            promptDue = elapsed >= TimeUnit.HOURS.toMillis(intervalHours);
        }
        // The launch also needs CleanApp.isLocked false.
        if (promptDue && !CleanApp.isLocked) {
            MessagingUtilsInternals.launchActivityCoroutine(this, StringDecoder.decode(""));
        }

        // A DayChangedEvent is posted whenever the stored day-of-year differs from today's in the
        // zone MessagingUtils uses; the stored value is not written here.
        if (prefs.getInt(StringDecoder.decode(""), 0) != MessagingUtils.getDayOfYearInZone()) {
            EventBus.getDefault().post(new DayChangedEvent());
        }

        // Every resume posts another TimerEvent 300000 ms (5 minutes) later; onDestroy removes any
        // still queued.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TimerEvent());
            }
        }, 300000L);

        SharedPreferences prefs3 = this.getSharedPreferences(StringDecoder.decode(""), 0);
        prefs3.edit();
        // The launch threshold for the feedback dialog drops from 4 to 1 once this counter reaches
        // 1.
        if (prefs3.getInt(StringDecoder.decode(""), 0) >= 1) {
            launchThreshold = 1;
        }

        if (!this.dialogShown) {
            SharedPreferences prefs4 = this.getSharedPreferences(StringDecoder.decode(""), 0);
            prefs4.edit();
            boolean showMyDialog;
            // Three cases: pref true with fewer than 2 counts needs only enough launches, 2 or
            // more never shows, and otherwise three days must also have passed since the last run
            // time.
            if (prefs4.getBoolean(StringDecoder.decode(""), true)
                    && prefs4.getInt(StringDecoder.decode(""), 0) < 2) {
                boolean enabled = DisplayUtils.getPrefs(this).getBoolean(StringDecoder.decode(""), true);
                // Example: the enabled pref true and 5 launches against a threshold of 4 shows the
                // dialog.
                boolean enoughLaunches = DisplayUtils.getLaunchCount(this) >= launchThreshold;
                showMyDialog = enabled && enoughLaunches;
            } else if (prefs4.getInt(StringDecoder.decode(""), 0) >= 2) {
                showMyDialog = false;
            } else {
                boolean timeElapsed;
                if (DisplayUtils.getPrefs(this).getBoolean(StringDecoder.decode(""), true)) {
                    long rateTime = DisplayUtils.getLastRunTime(this);
                    // three days
                    timeElapsed = System.currentTimeMillis() - rateTime >= 259200 * 1000L;
                } else {
                    timeElapsed = false;
                }
                showMyDialog = timeElapsed && DisplayUtils.getLaunchCount(this) >= launchThreshold;
            }

            boolean shown;
            if (!showMyDialog) {
                shown = false;
            } else {
                Dialog feedbackDialog = new FeedbackDialog(this);
                feedbackDialog.setCancelable(false);
                feedbackDialog.setCanceledOnTouchOutside(false);
                // The dialog is built and shown counted even while finishing, but show is only
                // called when the activity is not finishing.
                if (!isFinishing()) {
                    feedbackDialog.show();
                }
                shown = true;
            }
            this.dialogShown = shown;
        }

        // The daily update check runs only when no tip is on screen.
        if (!this.tipShown) {
            String key = StringDecoder.decode("");
            SharedPreferences prefs2 = CleanApp.getPrefs();
            Object value = null;
            try {
                // The stored date is read from a separate preference file first; if neither store
                // has the key, the PrefsHelper2 default is used.
                if (getSharedPreferences(StringDecoder.decode(""), 0).contains(key)) {
                    value = PrefsHelper2.loadPreferenceNoSet(this, key, "");
                } else if (!prefs2.contains(key)) {
                    value = PrefsHelper2.loadPreferenceNoSet(this, key, "");
                } else {
                    // When only CleanApp's prefs hold the key, its value is stored through
                    // PrefsHelper2 and used.
                    String string = prefs2.getString(key, "");
                    PrefsHelper2.storePreference(this, key, string);
                    prefs2.edit().remove(key);
                    value = string;
                }
            } catch (Exception ignored) {
            }

            // An exception above leaves value null, which TextUtils.equals treats as different
            // from any non-null date, so the check runs.
            String savedDate = (String) value;
            String date = MessagingUtils.currentDate();

            // Runs once a day: a differing stored date starts AppStateTask with today's date and a
            // ConfigLoadTask holding the handler and a new PromptDialog.
            if (!this.updateInProgress && !TextUtils.equals(savedDate, date)) {
                // Fetch latest config
                TaskRunner.execute(new AppStateTask(this, date));
                this.updateInProgress = true;
                this.updateDialog = new PromptDialog(this);
                Context applicationContext = getApplicationContext();
                SharedPreferences configPrefs = CleanApp.getPrefs();
                Handler handler = this.handler;
                PromptDialog updateDialog = this.updateDialog;
                // The lock on the RateDialogController class covers only submitting the task, not
                // its execution.
                synchronized (RateDialogController.class) {
                    TaskRunner.execute(new ConfigLoadTask(applicationContext, configPrefs, handler, updateDialog));
                }
            } else {
                // On a day already checked, the controller is built from cached config data
                // instead of loading it again.
                RateDialogController manager = new RateDialogController(getApplicationContext(),
                        CleanApp.getPrefs(), this.handler, null, null);
                SettingsState2 configState = AppHelper.ConfigData();
                manager.state = configState;

                if (configState.visible) {
                    // currentCode starts at Integer.MAX_VALUE, so failing to read the installed
                    // version never triggers the dialog.
                    int currentCode = Integer.MAX_VALUE;
                    try {
                        currentCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (Exception ignored) {
                    }
                    // Example: installed versionCode 40 against a config count of 42 posts message
                    // 123 with this controller.
                    if (currentCode < configState.count) {
                        this.updateInProgress = true;
                        this.updateDialog = new PromptDialog(this);
                        this.handler.obtainMessage(123, manager).sendToTarget();
                    }
                }
            }
        }

        // Stores the current time under this key at the end of every resume.
        ViewLogUtils.putCurrentTime(prefs.edit(), StringDecoder.decode(""));
    }

    public void closeDrawerDelayed() {
        // The drawer starts closing first and OpenFamilyAppTask runs 100 ms later on the handler,
        // which onDestroy clears.
        this.closeDrawer();
        Analytics.trackEvent(StringDecoder.decode(""));
        this.handler.postDelayed(new OpenFamilyAppTask(this), 100L);
    }

    @Override
    public void onAction() {
        this.exitApp();
    }

    /**
     * Marks ad items whose url matches as clicked in every group whose total is 0, then notifies
     * the adapter for that group's position; message 6 calls it with height 0.
     */
    public void updateCardState(String url, int height) {
        ToolsFragment fragment = this.secondFragment;
        if (fragment.items != null) {
            groups:
            for (int i = 0; i < fragment.items.size(); i++) {
                if (fragment.items.get(i).total == 0) {
                    Iterator<NativeAdHolder.AdItem> iterator = fragment.items.get(i).items.iterator();
                    NativeAdHolder.AdItem item;
                    do {
                        if (!iterator.hasNext()) {
                            // With no match in a group, the labelled continue moves on to the next
                            // group.
                            continue groups;
                        }
                        item = iterator.next();
                    } while (!item.url.equals(url));

                    item.isClicked = true;
                    // A non-zero height moves the old height into clickCount, marks the item
                    // visible and stores the new height.
                    if (height != 0) {
                        item.clickCount = item.height;
                        item.isVisible = true;
                        item.height = height;
                    }

                    if (item.isLoaded) {
                        item.isLoaded = false;
                        Objects.requireNonNull((MainActivity) fragment.requireActivity());
                    }

                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // The group index i is also the adapter position that is notified.
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public void setupHook() {
    }

    /**
     * Looks under every storage directory for a path built from a fixed segment, the package name
     * and a suffix, runs a shell command on each one found, and records the time through
     * PrefsHelper2.
     */
    public static class ClearTempFilesTask implements Runnable {
        @Override
        public void run() {
            Application app = CleanApp.instance;
            for (String storageDir : (ArrayList<String>) DeviceUtils.getStorageDirs(app)) {
                StringBuilder builder = ViewLogUtils.newBuilderWith(storageDir);
                String separator = File.separator;
                String cacheOnlyPath = builder.append(separator).append(StringDecoder.decode("")).append(separator)
                        .append(app.getPackageName()).append(StringDecoder.decode("")).toString();

                if (new File(cacheOnlyPath).exists()) {
                    // Spaces in the path are replaced before it is appended to the shell command
                    // string.
                    String escapedPath = cacheOnlyPath.replace(" ", StringDecoder.decode(""));
                    ShellUtils.execAsync(StringDecoder.decode("") + escapedPath);
                }
            }

            PrefsHelper2.storePreferenceWithSet(app, StringDecoder.decode(""), System.currentTimeMillis());
        }
    }

    /**
     * Static, and holds the activity only through a SoftReference, so queued messages do not keep
     * it strongly reachable.
     */
    public static class MessageHandler extends Handler {
        public SoftReference<MainActivity> activityRef;

        public MessageHandler(MainActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            MainActivity activity = activityRef.get();
            // Messages are dropped once the activity is gone or finishing.
            if (activity != null && !activity.isFinishing()) {
                try {
                    switch (message.what) {
                        case 6:
                            activity.updateCardState((String) message.obj, 0);
                            break;

                        // Shows the update dialog when the controller has state and shouldShow
                        // agrees; updateDialog must already exist, as it is created in onResume
                        // before either path that posts this message.
                        case 123: {
                            RateDialogController updateManager = (RateDialogController) message.obj;
                            SettingsState2 updateConfig = null;
                            if (updateManager != null) {
                                updateConfig = updateManager.state;
                            }
                            if (updateManager != null && updateConfig != null && updateManager.shouldShow()) {
                                activity.updateInProgress = true;
                                activity.updateTask = updateManager;

                                PromptDialog updateDialog = activity.updateDialog;
                                if (updateDialog != null) {
                                    // The same dialog instance is dismissed and then shown again
                                    // with the controller as its promptData.
                                    updateDialog.dismiss();
                                }

                                activity.updateDialog.setCanceledOnTouchOutside(false);

                                if (!activity.isFinishing()) {
                                    if (!updateConfig.visible) {
                                        // When the config is not visible, its count is stored in
                                        // preferences.
                                        CleanApp.getPrefs().edit().
                                                putInt(StringDecoder.decode(""), updateConfig.count).
                                                apply();
                                    }

                                    Analytics.setState(0);
                                    PromptDialog dialog = activity.updateDialog;
                                    dialog.promptData = activity.updateTask;
                                    dialog.show();
                                }

                                // Cleared after showing so a later onResume can check again; when
                                // the controller declines, the flag keeps its value from onResume
                                // and no new check starts.
                                activity.updateInProgress = false;
                            }
                            break;
                        }

                        case 540:
                            openRatingPage(activity);
                            break;

                        case 998: {
                            Dialog dialog = activity.updateDialog;
                            if (dialog != null && dialog.isShowing()) {
                                activity.updateDialog.dismiss();
                            }
                            break;
                        }

                        case 999: {
                            Dialog dialog = activity.updateDialog;
                            if (dialog != null && dialog.isShowing()) {
                                RateDialogController updateTask = activity.updateTask;
                                if (updateTask != null) {
                                    // Progress comes from the controller's launchCount, and only
                                    // while the dialog is showing.
                                    activity.updateDialog.progressBar.setProgress(updateTask.launchCount);
                                }
                            }
                            break;
                        }

                        case 525:
                            openWebPage(activity);
                            break;

                        case 526:
                            activity.startActivity(new Intent(activity, SettingsActivity.class));
                            break;

                        case 527:
                            new FeedbackDialog(activity).show();
                            DisplayUtils.setBooleanPref(activity, false);
                            break;

                        case 528:
                            Analytics.trackEvent(StringDecoder.decode(""));
                            activity.startActivity(new Intent(activity, AboutUsActivity.class));
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    Analytics.logError(StringDecoder.decode(""),
                            StringDecoder.decode("") + message.what + StringDecoder.decode(""),
                            e);
                }
            }
        }
    }

    /**
     * Serves the pages from the same list the activity built, so page indexes match that list's
     * order.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {
        public final List<BaseFragment2> fragments;

        public MainPagerAdapter(FragmentManager fm, List<BaseFragment2> fragments) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT puts only the visible page in the resumed
            // state; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            List<BaseFragment2> fragments = this.fragments;
            // Positions outside the list give null.
            if (fragments != null && position < fragments.size()) {
                return this.fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            List<BaseFragment2> fragments = this.fragments;
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }
    }

    /**
     * Inner, not static, so it can read the activity's tipShown flag.
     */
    public class ShutdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fixed string is the receiver of equals, so a missing extra (null) gives false
            // instead of throwing.
            if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))
                    && MainActivity.this.tipShown) {
                Application application = Analytics.application;
                context.getApplicationContext();
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                Analytics.trackEventWithParams(StringDecoder.decode(""), params);
                context.getApplicationContext();
            }
        }
    }
}
