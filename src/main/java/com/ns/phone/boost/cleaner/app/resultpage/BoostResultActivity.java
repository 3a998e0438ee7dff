/*
 * Shows the screen that follows a cleaning or boost run, and the intent's result type picks its
 * title, card texts, wait time, analytics and back behaviour. onCreate reads the intent extras,
 * fills the cards through cardsHelper, refreshes home-screen widgets when the result is not empty,
 * sets up the result list with an ad header, and then calls animateCardIn. When the card animation
 * ends, it schedules delayed work on uiHandler, a ResultHandler bound to the main looper. The
 * handler's messages then reveal the list (6), start animations and request an ad (5), replace
 * list items (7) and enable back navigation (22). Back presses are ignored until canGoBack is set;
 * after that they may show an interstitial or a promo dialog, or route to MainActivity. The flags,
 * adManager and resultItems are shared between the activity, its handler and the listeners it
 * creates.
 */
package com.ns.phone.boost.cleaner.app.resultpage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSInterstitialAd;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;
import com.ns.phone.boost.cleaner.app.activity.WidgetFunctionActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.widget.BatteryWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.StorageWidgetProvider;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import com.ns.phone.boost.cleaner.view.RocketView;

import app.core.ActionData;
import app.core.AdListener2;
import app.core.AdControllerTask;
import app.core.AdNetwork;
import androidx.transition.TransitionManager;
import app.core.Analytics;
import app.core.AnimationEndWaiter;
import app.core.AnimatorUpdateListenerImpl;
import app.core.AppConfigCache;
import app.core.AppHelper;
import app.core.AppListAdapter2;
import app.core.BaseActivity;
import app.core.BooleanPreferenceValue;
import app.core.BoostResultAnimatorListener;
import app.core.BoostResultAnimatorListener2;
import app.core.BoostResultListener;
import app.core.BoostResultRunnable;
import app.core.DisplayUtils;
import app.core.ChargeReminder;
import app.core.DeviceUtils;
import app.core.InstallState;
import app.core.LaunchSource;
import app.core.LeftIconClickListener;
import app.core.ListScrollListener;
import app.core.MessagingUtils;
import app.core.NativeAdViewHolder;
import app.core.PrefsHelper2;
import app.core.ProgressRingView;
import app.core.PromoDialog;
import app.core.RemoteConfig;
import app.core.ResetLayoutRunnable;
import app.core.AdController;
import app.core.ResultItemClickListener;
import app.core.RocketAnimationStarter;
import app.core.SessionStore;
import app.core.ShareAppClickListener;
import app.core.SpeedyWidgetUpdater;
import app.core.StatsHelper;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TaskRunner;
import app.core.TextDrawable;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoostResultActivity extends BaseActivity {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Backs resultAdapter. Handler message 7 replaces its contents, and RemoveItemRunnable deletes
     * single entries from it, so the adapter must be notified after each change.
     */
    public List<ActionData> resultItems = new ArrayList<ActionData>();
    /**
     * Taken from InstallState.getTotalTime() in onCreate. A value of 1, or 2 for a non-default
     * type 1 result, can force waitTime to zero.
     */
    public long startTime;
    /**
     * Read from the intent, with a fixed fallback when the extra is absent. It keys the
     * interstitial, the native ad loader and the reveal analytics.
     */
    public String placementId;
    public TargetBuilder cardsHelper;
    public ListView resultList;
    public View cardView;
    public View headerPanel;
    public View staticRowA;
    public View staticRowB;
    public View dynamicRowA;
    public View dynamicRowB;
    public View staticFooter;
    public View staticBottomPanel;
    /**
     * resultType selects the branch in every per-type switch; the handled values are 0, 1, 2, 4,
     * 5, 6, 7, 9 and 10. extraCount is only logged, for type 9.
     */
    public int resultType, extraCount;
    public View detailPanel;
    public ImageView settingsButton, homeButton;
    public View scanView;
    public View topPanel;
    public ViewGroup resultContainer;
    public AppListAdapter2 resultAdapter;
    /**
     * When true, onResume logs a per-type event. When false, onResume skips logging once and sets
     * it back to true.
     */
    public boolean trackResume = true;
    /**
     * Stays false until handler message 22 runs, or until scheduling that message fails.
     * onBackPressed and the toolbar home item do nothing while it is false.
     */
    public boolean canGoBack = false;
    public View rocketLayer;
    public RocketView rocketView;
    /**
     * Read from the intent. If it is set, or launchedFromNotification is set, back skips all ads
     * and promos and goes straight to MainActivity.
     */
    public boolean skipAds;
    /**
     * Set when the size or count extra is zero. It picks the empty-card texts and decides which
     * bottom panel is shown; when the preference in canShowAd is off, it also blocks the
     * interstitial.
     */
    public boolean isEmptyResult = false;
    public ValueAnimator slideAnimator = null;
    /**
     * Milliseconds from remote config for each type; it stays 0 for type 4. animateCardIn adds it
     * to the delay before back is enabled.
     */
    public long waitTime;
    /**
     * Reset to false in onCreate. The background task queued in onResume polls it before it sends
     * message 6.
     */
    public boolean isActivityReady = false;
    public ResultHandler uiHandler;
    public FrameLayout adFrame;
    /**
     * A value of 1 on a type 1 default-mode result makes returnToMainIfNeeded go to MainActivity.
     */
    public int pendingAction;
    /**
     * Values 1 and 2 tag the launch as a shortcut in analytics, and each makes back return to
     * MainActivity.
     */
    public int entryPoint = 0;
    public View bottomBanner;
    public View animatedHeader;
    public boolean launchedFromNotification;
    public AdController adManager;
    public boolean isDefaultMode, isFromPackage;
    public boolean finishOnStart;
    public boolean hasPositiveResult;

    public StatsHelper statsLogger;
    public boolean forceZeroWait = false;
    /**
     * Makes handler message 6 reveal the list only once. It also gates the permission re-check in
     * onResume, so no item is removed before the list is shown.
     */
    public boolean isListRevealed = false;
    /**
     * True when the preference read in onCreate is set or the result is not empty. The
     * interstitial on back needs it.
     */
    public boolean canShowAd = true;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so one activity instance shows the
     * back interstitial at most once, even across recreation.
     */
    public boolean adShown = false;
    /**
     * Lets onResume load a native ad at most once every 60 seconds. Because it starts at 0, the
     * first resume always loads.
     */
    public long lastAdLoadTime = 0;
    /**
     * A boolean preference that defaults to true. It must read true before the back interstitial
     * can be shown.
     */
    public final BooleanPreferenceValue frequencyCap = new BooleanPreferenceValue(StringDecoder.decode(""), true);

    /**
     * Moves scanView upward from 0 to minus the sum of the card and scan heights, then reverses.
     * For example, a 300 px card with a 20 px scan view gives a target of -320. With times = 1, as
     * message 14 passes, the line goes up and comes back once, and each leg lasts speed
     * milliseconds. BoostResultAnimatorListener receives the end events.
     */
    public static void bounceScanLine(BoostResultActivity instance, long speed, int times) {
        ObjectAnimator scanAnim = ObjectAnimator.ofFloat(instance.scanView, StringDecoder.decode(""),
                0, instance.cardView.getTop() - instance.cardView.getBottom() - instance.scanView.getHeight());
        scanAnim.setDuration(speed);
        scanAnim.setRepeatCount(times);
        scanAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scanAnim.addListener(new BoostResultAnimatorListener(instance));
        scanAnim.start();
    }

    /**
     * Fills the result card for every type except 2, which uses updateCounterText instead. Each
     * text is set by selecting a view id on cardsHelper and then setting text or a string
     * resource. Byte sizes go through DeviceUtils.formatMemory, while types 1, 6 (when the intent
     * flag is set) and 9 format size as a number in a string resource. Callers must set
     * isEmptyResult before calling, because types 0, 1 and 7 branch on it.
     */
    public final void updateResultTexts(long size) {
        switch (resultType) {
            case 0:
                if (isEmptyResult) {
                    cardsHelper.select(R.id.afb);
                    cardsHelper.setTextRes(R.string.r3);
                    cardsHelper.select(R.id.ahs);
                    cardsHelper.setTextRes(R.string.gc);
                    cardsHelper.select(R.id.aht);
                    cardsHelper.setTextRes(R.string.r3);
                } else {
                    cardsHelper.select(R.id.afa);
                    cardsHelper.setText(getResources().getString(R.string.gc));
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                }
                break;
            case 1:
                // In default mode, type 1 always uses the sized texts, even when size is zero;
                // onCreate never marks this mode as empty.
                if (isDefaultMode) {
                    cardsHelper.select(R.id.afa);
                    cardsHelper.setText(getString(R.string.d1));
                    cardsHelper.select(R.id.ahr);
                    cardsHelper.setTextRes(R.string.d1);
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(getString(R.string.hw, size));
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(getString(R.string.hw, size));
                } else if (isEmptyResult) {
                    cardsHelper.select(R.id.afb);
                    cardsHelper.setTextRes(R.string.y3);
                    cardsHelper.select(R.id.aht);
                    cardsHelper.setTextRes(R.string.y3);
                } else {
                    cardsHelper.select(R.id.afa);
                    cardsHelper.setText(getResources().getString(R.string.gc));
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(getString(R.string.hw, size));
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(getString(R.string.hw, size));
                    cardsHelper.select(R.id.ahr);
                    cardsHelper.setTextRes(R.string.gc);
                }
                break;
            case 4:
            case 5:
                cardsHelper.select(R.id.afc);
                cardsHelper.setText(DeviceUtils.formatMemory(size));
                cardsHelper.select(R.id.agy);
                cardsHelper.setText(DeviceUtils.formatMemory(size));
                break;
            case 6:
                cardsHelper.select(R.id.afa);
                cardsHelper.setText(getResources().getString(R.string.gc));
                if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(getString(R.string.hw, size));
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(getString(R.string.hw, size));
                } else {
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                }
                break;
            case 9:
                cardsHelper.select(R.id.afa);
                cardsHelper.setText(getString(R.string.gc));
                // When size is zero for type 9, the afc and agy texts stay as the layout defines
                // them.
                if (size > 0) {
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(getString(R.string.g2, size));
                    // agy is fetched directly so its text size can be set to 18 sp, which the
                    // cardsHelper calls used here do not do.
                    TextView quickSettingsCard = findViewById(R.id.agy);
                    quickSettingsCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    quickSettingsCard.setText(getString(R.string.g2, size));
                }
                break;
            case 7:
                if (isEmptyResult) {
                    cardsHelper.select(R.id.afb);
                    cardsHelper.setTextRes(R.string.r3);
                    cardsHelper.select(R.id.aht);
                    cardsHelper.setTextRes(R.string.r3);
                } else {
                    cardsHelper.select(R.id.afa);
                    cardsHelper.setText(getResources().getString(R.string.gc));
                    cardsHelper.select(R.id.afc);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                    cardsHelper.select(R.id.agy);
                    cardsHelper.setText(DeviceUtils.formatMemory(size));
                }
                break;
            case 10:
                cardsHelper.select(R.id.afa);
                cardsHelper.setText(getResources().getString(R.string.gc));
                cardsHelper.select(R.id.afc);
                cardsHelper.setText(DeviceUtils.formatMemory(size));
                cardsHelper.select(R.id.agy);
                cardsHelper.setText(DeviceUtils.formatMemory(size));
                break;
        }
    }

    /**
     * The removal runs on two timers: the animation starts on animatedHeader after 500 ms and
     * lasts 1000 ms. When it ends, RemoveItemAnimationListener removes item from the list. If the
     * activity is finishing or animatedHeader is null when the delay expires, the animation never
     * starts and the item stays.
     */
    public final void animateRemoveItem(final ActionData item) {
        final Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.b_);
        fadeOutAnim.setDuration(1000);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && animatedHeader != null)
                    animatedHeader.startAnimation(fadeOutAnim);
            }
        }, 500);
        // The listener is attached after the post but before the posted runnable can run, because
        // that runnable fires no sooner than 500 ms later on the main looper.
        fadeOutAnim.setAnimationListener(new RemoveItemAnimationListener(this, item));
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed completely until canGoBack is set, so the user cannot leave during the
        // result animation.
        if (!canGoBack) {
            return;
        }
        // A launch from a notification or with skipAds goes to the final else branch, which clears
        // the stack back to MainActivity and finishes.
        if (!launchedFromNotification && !skipAds) {
            // An interstitial is tried only for non-premium users, when canShowAd and the
            // frequency-cap preference are both true, and only if none was shown yet. If the ad is
            // not loaded, control falls through to the promo and routing logic below.
            if (!CleanApp.isPremium && canShowAd && frequencyCap.getValue() && !adShown) {
                NSInterstitialAd interstitialHolder = new NSInterstitialAd(this,
                        ViewLogUtils.appendDecoded(new StringBuilder(), placementId, ""));
                if (interstitialHolder.isLoaded()) {
                    interstitialHolder.setAdListener(new AdListener2() {
                        @Override
                        public void onAdClosed() {
                            // After the ad closes, the same routing as a plain back press applies,
                            // except that it is skipped once the activity is already finishing or
                            // destroyed.
                            if (!returnToMainIfNeeded() && !isFinishing() && !isDestroyed()) {
                                BoostResultActivity.super.onBackPressed();
                            }
                        }
                    });
                    interstitialHolder.show(this);
                    adShown = true;
                    SessionStore.getInstance().recordLaunch();
                    Analytics.logEventWithObject(StringDecoder.decode(""), interstitialHolder.interstitialAd);
                    // Stores one more than the value returned by
                    // AppConfigCache.updateLaunchCount().
                    PrefsHelper2.storePreferenceWithBackup(getApplicationContext(), StringDecoder.decode(""),
                            AppConfigCache.updateLaunchCount() + 1);
                    return;
                }
            }
            // Every type except a non-default type 1 result is offered the widget promo; a
            // non-default type 1 result is offered the charge-monitor promo instead.
            if (resultType != 1 || isDefaultMode) {
                // The widget promo appears only when DisplayUtils says a check is due and the user
                // has no widget on the home screen. Otherwise normal routing applies.
                if (DisplayUtils.isCheckDue(this) && !DisplayUtils.hasAnyWidget(this)) {
                    PromoDialog widgetDialog = new PromoDialog(this, 589);
                    widgetDialog.show();
                    DisplayUtils.recordLaunch(this);
                    Analytics.logEvent(StringDecoder.decode(""));
                    widgetDialog.dismissListener = new PromoDialog.DismissListener() {
                        @Override
                        public void onAction() {
                            Analytics.logEvent(StringDecoder.decode(""));
                            Intent widgetIntent = new Intent(getApplicationContext(), WidgetFunctionActivity.class);
                            widgetIntent.putExtra(StringDecoder.decode(""), LaunchSource.WIDGET.name());
                            startActivity(widgetIntent);
                        }
                    };
                    // Whether or not the dialog's action was chosen, dismissing it writes a flag
                    // and finishes the activity. This path never consults returnToMainIfNeeded.
                    widgetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            DisplayUtils.getEditor(getApplicationContext())
                                    .putBoolean(StringDecoder.decode(""), true).apply();
                            finish();
                        }
                    });
                } else if (!returnToMainIfNeeded()) {
                    super.onBackPressed();
                }
            } else {
                final SharedPreferences storageMonitorPrefs = CleanApp.getPrefs();
                boolean isMonitoringActive = ChargeReminder.isEnabled();
                boolean storageMonitorEnabled = storageMonitorPrefs.getBoolean(StringDecoder.decode(""), false);
                boolean storageMonitorDismissed = storageMonitorPrefs.getBoolean(StringDecoder.decode(""), false);
                // The charge-monitor promo is skipped once the reminder is enabled or either
                // stored flag is true. Its own dismiss listener below writes a flag to
                // preferences.
                if (isMonitoringActive || storageMonitorEnabled || storageMonitorDismissed) {
                    if (!returnToMainIfNeeded()) {
                        super.onBackPressed();
                    }
                } else {
                    PromoDialog storageDialog = new PromoDialog(this, 588);
                    storageDialog.show();
                    Analytics.trackEvent(StringDecoder.decode(""));
                    storageDialog.dismissListener = new PromoDialog.DismissListener() {
                        @Override
                        public void onAction() {
                            Analytics.trackEvent(StringDecoder.decode(""));
                            Intent storageIntent = new Intent();
                            storageIntent.setClass(BoostResultActivity.this, ChargeMonitorSettingActivity.class);
                            storageIntent.putExtra(StringDecoder.decode(""), true);
                            startActivity(storageIntent);
                            Toast.makeText(BoostResultActivity.this, R.string.ka, Toast.LENGTH_SHORT).show();
                        }
                    };
                    storageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true)
                                    .apply();
                            finish();
                        }
                    });
                }
            }
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bi);

        // All launch options come from intent extras, and each falls back to a default (false, 0
        // or null) when it is missing.
        skipAds = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        resultType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        placementId = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing placement is reported through Analytics.logError, with resultType in the
        // message, and then replaced by a fixed id, so placementId is never null afterwards.
        if (placementId == null) {
            Analytics.logError(new IllegalStateException(
                    StringDecoder.decode("") + resultType
                            + StringDecoder.decode("")));
            placementId = StringDecoder.decode("");
        }
        SharedPreferences appPrefs = CleanApp.getPrefs();
        startTime = InstallState.getTotalTime();
        pendingAction = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        entryPoint = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        launchedFromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        finishOnStart = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        boolean fromNotificationExtra = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        extraCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);

        if (!appPrefs.getBoolean(StringDecoder.decode(""), false)) {
            appPrefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
        }

        statsLogger = new StatsHelper(this);

        isDefaultMode = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        isFromPackage = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        // The handler must exist before animateCardIn, the ad controller callback or any listener
        // posts to it.
        uiHandler = new ResultHandler(this);
        isActivityReady = false;

        adManager = new AdController(this, resultType, isDefaultMode);
        Bundle analyticsBundle = new Bundle();
        // The launch source is chosen in priority order: shortcut entry points 1 and 2, then the
        // notification extra, then the inherited launchSource unless it is DEFAULT.
        if (entryPoint == 1 || entryPoint == 2) {
            analyticsBundle.putString(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
        } else {
            if (fromNotificationExtra) {
                analyticsBundle.putString(StringDecoder.decode(""), LaunchSource.NOTIFICATION.name());
            } else if (launchSource != LaunchSource.DEFAULT) {
                analyticsBundle.putString(StringDecoder.decode(""), launchSource.name());
            }
        }
        int notificationId = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        analyticsBundle.putInt(StringDecoder.decode(""), notificationId);

        waitTime = 0;
        // Each handled type reads its own remote-config key; type 4 and any unlisted type keep
        // waitTime at 0.
        switch (resultType) {
            case 0:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 1:
                if (!isDefaultMode) {
                    waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                } else {
                    waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                }
                break;
            case 2:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 5:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 6:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 7:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 9:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
            case 10:
                waitTime = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                break;
        }

        String displayTarget = AdController.getPlacementName(resultType, isDefaultMode);
        analyticsBundle.putString(StringDecoder.decode(""), displayTarget);

        Analytics.logEventWithBundle(StringDecoder.decode(""), analyticsBundle);
        StringDecoder.decode("");
        // On some early runs, when the gating preferences allow it, the wait is dropped to zero so
        // the result appears without delay.
        if (startTime == 1 && appPrefs.getBoolean(StringDecoder.decode(""), false)) {
            if (appPrefs.getBoolean(StringDecoder.decode(""), true)) {
                forceZeroWait = true;
                waitTime = 0;
            }
        } else if (startTime == 2 && resultType == 1 && !isDefaultMode) {
            if (appPrefs.getBoolean(StringDecoder.decode(""), true)) {
                forceZeroWait = true;
                waitTime = 0;
            }
        }
        // Restores adShown so a recreated activity does not show the back interstitial again.
        if (savedInstanceState != null) {
            adShown = savedInstanceState.getBoolean(StringDecoder.decode(""), false);
        }
        cardsHelper = new TargetBuilder(this);

        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scanView = findViewById(R.id.o0);
        cardView = findViewById(R.id.wb);
        headerPanel = findViewById(R.id.agg);
        topPanel = findViewById(R.id.a8_);
        resultContainer = findViewById(R.id.a7f);
        detailPanel = findViewById(R.id.a7e);
        dynamicRowA = findViewById(R.id.w0);
        staticRowA = findViewById(R.id.w1);
        staticRowB = findViewById(R.id.aht);
        dynamicRowB = findViewById(R.id.w2);
        homeButton = findViewById(R.id.ok);
        settingsButton = findViewById(R.id.p0);
        rocketLayer = findViewById(R.id.p5);
        rocketView = findViewById(R.id.a85);
        staticFooter = findViewById(R.id.x2);
        staticBottomPanel = findViewById(R.id.x3);
        bottomBanner = findViewById(R.id.wl);

        // The home button gets the share icon but starts hidden. Handler message 5 runs an
        // animation on it together with the settings button.
        homeButton.setVisibility(View.GONE);
        findViewById(R.id.p1).setVisibility(View.VISIBLE);
        TextDrawable leftIconDrawable = TextDrawable.inflate(this, R.xml.a2);
        leftIconDrawable.setTextColor(DeviceUtils.getColorAttr(this, R.attr.fq));
        settingsButton.setImageDrawable(leftIconDrawable);
        settingsButton.setOnClickListener(new LeftIconClickListener(this));
        TextDrawable shareDrawable = TextDrawable.inflate(this, R.xml.a1);
        shareDrawable.setTextColor(DeviceUtils.getColorAttr(this, R.attr.fq));
        homeButton.setImageDrawable(shareDrawable);
        homeButton.setOnClickListener(new ShareAppClickListener(this));
        switch (resultType) {
            case 6:
                setTitle(getResources().getString(R.string.c2));
                break;
            case 4:
                setTitle(R.string.bp);
                break;
            case 1:
                if (!isDefaultMode) {
                    setTitle(R.string.e2);
                } else if (!isFromPackage) {
                    setTitle(R.string.yh);
                } else {
                    setTitle(R.string.a6_);
                }
                break;
            case 0:
                setTitle(R.string.e1);
                break;
            case 2:
                if (!getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    setTitle(R.string.ja);
                } else {
                    setTitle(R.string.hj);
                }
                break;
            case 5:
                setTitle(getResources().getString(R.string.a36));
                break;
            case 7:
                setTitle(R.string.a4v);
                break;
            case 9:
                setTitle(getResources().getString(R.string.g7));
                break;
            case 10:
                setTitle(getResources().getString(R.string.h3, getIntent().getStringExtra(StringDecoder.decode(""))));
                break;
        }

        long junkSize;
        // Each branch reads the result value and sets isEmptyResult before it calls
        // updateResultTexts, because that method reads the flag.
        switch (resultType) {
            case 0: {
                junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                if (junkSize == 0) {
                    isEmptyResult = true;
                }
                updateResultTexts(junkSize);
                break;
            }
            case 1: {
                junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0L);
                if (!isDefaultMode) {
                    if (junkSize == 0) {
                        isEmptyResult = true;
                    }
                    updateResultTexts(junkSize);
                } else {
                    updateResultTexts(junkSize);
                }
                break;
            }
            case 2: {
                // totalItems defaults to 1 and is passed as updateCounterText's checkType, so a
                // missing extra selects the checkType == 1 empty texts.
                int totalItems = getIntent().getIntExtra(StringDecoder.decode(""), 1);
                int volumeBooster = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                // Exactly one of hasPositiveResult and isEmptyResult is true here. The count extra
                // is assumed not to be negative.
                hasPositiveResult = volumeBooster > 0;
                isEmptyResult = volumeBooster == 0;
                updateCounterText(volumeBooster, hasPositiveResult, totalItems);
                break;
            }
            case 4:
            case 5: {
                // Types 4 and 5 set the afa heading here, because updateResultTexts writes only
                // afc and agy for them.
                cardsHelper.select(R.id.afa);
                cardsHelper.setText(getResources().getString(R.string.gc));
                junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                updateResultTexts(junkSize);
                break;
            }
            case 7: {
                junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0L);
                if (junkSize == 0) {
                    isEmptyResult = true;
                }
                updateResultTexts(junkSize);
                break;
            }
            case 6:
            case 10:
                junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                updateResultTexts(junkSize);
                break;
            case 9: {
                int cleanedCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                updateResultTexts(cleanedCount);
                break;
            }
        }

        // An empty result hides the footer. A non-empty one hides the bottom panel and refreshes
        // the home widgets: the dash widgets, the battery and storage providers (only when
        // instances exist) and an animated memory percentage.
        if (isEmptyResult) {
            staticFooter.setVisibility(View.GONE);
        } else {
            staticBottomPanel.setVisibility(View.GONE);
            SpeedyWidgetUpdater.Holder.instance.updateDashWidgets();
            SpeedyWidgetUpdater batteryUpdater = SpeedyWidgetUpdater.Holder.instance;
            AppWidgetManager batteryManager = AppWidgetManager.getInstance(batteryUpdater.app);
            int[] batteryWidgetIds = batteryManager.getAppWidgetIds(
                    new ComponentName(batteryUpdater.app, BatteryWidgetProvider.class));
            if (batteryWidgetIds != null && batteryWidgetIds.length > 0) {
                BatteryWidgetProvider.updateWidgets(batteryUpdater.app, batteryManager, batteryWidgetIds);
            }
            SpeedyWidgetUpdater storageUpdater = SpeedyWidgetUpdater.Holder.instance;
            AppWidgetManager storageManager = AppWidgetManager.getInstance(storageUpdater.app);
            int[] storageWidgetIds = storageManager.getAppWidgetIds(
                    new ComponentName(storageUpdater.app, StorageWidgetProvider.class));
            if (storageWidgetIds != null && storageWidgetIds.length > 0) {
                StorageWidgetProvider.updateWidgets(storageUpdater.app, storageManager, storageWidgetIds);
            }
            SpeedyWidgetUpdater memoryUpdater = SpeedyWidgetUpdater.Holder.instance;
            // The memory widget animates from its last shown progress to the percentage computed
            // from total and currently available memory.
            memoryUpdater.animateTo(memoryUpdater.lastProgress, memoryUpdater.computePercent(DeviceUtils.getTotalMemory(),
                    DeviceUtils.getAvailableMemory(memoryUpdater.app)));
        }

        resultList = findViewById(R.id.y1);
        // A transparent selector stops the list from drawing a highlight on touch.
        resultList.setSelector(new ColorDrawable(0));
        ResultItemClickListener resultListClickHandler = new ResultItemClickListener(this);
        resultList.setOnItemClickListener(resultListClickHandler);
        resultAdapter = new AppListAdapter2(this, resultItems, resultType, isDefaultMode);
        resultList.setAdapter(resultAdapter);
        adManager.callback = new BoostResultListener(this);
        // adFrame is the list's first header. For non-premium users it starts with a padded
        // placeholder holding a progress ring, which showNativeAd later replaces with the loaded
        // ad.
        adFrame = new FrameLayout(this);
        adFrame.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!CleanApp.isPremium) {
            ViewGroup adPlaceholder = (ViewGroup) getLayoutInflater().inflate(R.layout.h4, adFrame, false);
            ProgressRingView spinner = new ProgressRingView(this);
            adPlaceholder.addView(spinner, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adFrame.removeAllViews();
            adFrame.addView(adPlaceholder);
        }
        resultList.addHeaderView(adFrame);
        // loadedAds is reset before AdControllerTask runs on TaskRunner, which receives the
        // premium flag.
        adManager.loadedAds = new ArrayList<>();
        TaskRunner.execute(new AdControllerTask(adManager, CleanApp.isPremium));
        resultList.setOnScrollListener(new ListScrollListener(this));
        BooleanPreferenceValue alwaysShowAd = new BooleanPreferenceValue(StringDecoder.decode(""), true);
        // The preference defaults to true, so canShowAd is normally true even for empty results.
        canShowAd = alwaysShowAd.getValue() || !isEmptyResult;
        if (!CleanApp.isPremium) {
            if (canShowAd) {
                MessagingUtilsInternals.launchActivityCoroutine(this, placementId
                        + StringDecoder.decode(""));
            }
            MessagingUtilsInternals.launchActivityJob(this, placementId);
        }
        // Starts the entrance chain. Everything after this, including enabling back, is driven
        // from the animation's end action.
        animateCardIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable and message, including message 22 and the delayed
        // animation starters, so none of them runs after destruction.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // The home arrow is consumed even when back is not yet allowed. When allowed, up
                // navigation is tried first, with the back logic as the fallback.
                if (canGoBack) {
                    boolean pressed = onNavigateUp();
                    if (!pressed) {
                        onBackPressed();
                    }
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (resultType) {
            case 0:
                StringDecoder.decode("");
                break;
            case 1:
                if (!isDefaultMode) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
                break;
            case 2:
                StringDecoder.decode("");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first time a default-mode type 1 result resumes, a flag is stored and DisplayUtils
        // records a launch.
        if (resultType == 1 && isDefaultMode) {
            SharedPreferences chargePrefs = CleanApp.getPrefs();
            boolean chargeMonitorEnabled = chargePrefs.getBoolean(StringDecoder.decode(""), false);
            if (!chargeMonitorEnabled) {
                chargePrefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                DisplayUtils.recordLaunch(this);
            }
        }
        // More than 60000 ms must pass between native ad loads. For example, a resume 30 s after a
        // load skips this step, and one at 61 s loads again.
        if (!CleanApp.isPremium && (System.currentTimeMillis() - lastAdLoadTime > 60 * 1000)) {
            lastAdLoadTime = System.currentTimeMillis();
            final NSAdLoader adLoader = new NSAdLoader(this, placementId);
            // An ad already in the loader's cache is shown at once. Otherwise it is shown from the
            // onAdLoaded callback.
            if (!adLoader.isLoaded()) {
                adLoader.setAdListener(new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        showNativeAd(adLoader.getAd());
                    }
                });
                adLoader.loadAd();
            } else {
                showNativeAd(adLoader.getAd());
            }
        }
        // A TaskRunner task checks isActivityReady every 20 ms and then sends message 6 to the
        // main thread. Every resume queues one such task, but isListRevealed makes the handler
        // reveal the list only once.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                while (!isActivityReady) {
                    SystemClock.sleep(20);
                }
                uiHandler.sendEmptyMessage(6);
            }
        });

        // Only the first item of a handled type is checked
        if (isListRevealed && resultItems != null && !resultItems.isEmpty()
                && animatedHeader != null) {
            // Items of types 12 and 13 need the accessibility service, and types 14 and 15 need
            // usage-stats access. When the permission is now granted, the item gets a toast and
            // the removal animation.
            for (ActionData data : resultItems) {
                switch (data.actionType) {
                    case 12:
                        if (PhoneAccessService.isEnabled(getApplicationContext())) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka),
                                    Toast.LENGTH_SHORT);
                            animateRemoveItem(data);
                        }
                        break;
                    case 13:
                        if (PhoneAccessService.isEnabled(getApplicationContext())) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka),
                                    Toast.LENGTH_SHORT);
                            animateRemoveItem(data);
                        }
                        break;
                    case 14:
                        if (PrefsHelper2.isUsageStatsAllowed(this)) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka),
                                    Toast.LENGTH_SHORT);
                            animateRemoveItem(data);
                        }
                        break;
                    case 15:
                        if (PrefsHelper2.isUsageStatsAllowed(this)) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka),
                                    Toast.LENGTH_SHORT);
                            animateRemoveItem(data);
                        }
                        break;
                    default:
                        continue;
                }
                break;
            }
        }

        if (trackResume) {
            switch (resultType) {
                case 0:
                    HashMap<String, String> appManagerParams = new HashMap<>();
                    if (isEmptyResult) {
                        appManagerParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        // The extra is divided by 100 MiB (104857600) with integer division. For
                        // example, 350 MiB is logged as "3", and anything under 100 MiB as "0".
                        appManagerParams.put(StringDecoder.decode(""),
                                getIntent().getLongExtra(StringDecoder.decode(""), 0)
                                        / (100 * 1024 * 1024) + "");
                    }
                    Analytics.logEventWithMap(StringDecoder.decode(""), appManagerParams);
                    break;
                case 1:
                    if (!isDefaultMode) {
                        HashMap<String, String> memoryBoostParams = new HashMap<>();
                        memoryBoostParams.put(StringDecoder.decode(""), getIntent().getLongExtra(StringDecoder.decode(""), 0) / (100 * 1024 * 1024) + "");
                        Analytics.logEventWithMap(StringDecoder.decode(""), memoryBoostParams);
                    } else {
                        HashMap<String, String> cleanupParams = new HashMap<>();
                        // Default mode logs the raw extra value without dividing it.
                        cleanupParams.put(StringDecoder.decode(""), getIntent().getLongExtra(StringDecoder.decode(""), 0) + "");
                        Analytics.logEventWithMap(StringDecoder.decode(""), cleanupParams);
                    }
                    break;
                case 2:
                    HashMap<String, String> containerParams = new HashMap<>();
                    if (hasPositiveResult) {
                        containerParams.put(StringDecoder.decode(""), "0");
                    } else {
                        containerParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    Analytics.logEventWithMap(StringDecoder.decode(""), containerParams);
                    break;
                case 5:
                    Analytics.logEventWithValue(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    break;
                case 6:
                    Analytics.logEventWithValue(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    break;
                case 9:
                    HashMap<String, String> junkMemoryParams = new HashMap<>();
                    junkMemoryParams.put(StringDecoder.decode(""), extraCount + "");
                    Analytics.logEventWithMap(StringDecoder.decode(""), junkMemoryParams);
                    break;
                case 7:
                    Analytics.logEventWithValue(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    break;
            }
        } else {
            // A skipped log turns tracking back on for the next resume.
            trackResume = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only adShown survives recreation. Every other flag is rebuilt from the intent in
        // onCreate.
        outState.putBoolean(StringDecoder.decode(""), adShown);
    }

    /**
     * Hides the card at zero scale and alpha, then waits for the first pre-draw so the layout is
     * measured. The listener removes itself so the 500 ms grow animation runs only once. At the
     * end, a default-mode type 1 result with a nonzero size starts the rocket after 400 ms and
     * leaves canGoBack untouched. Any other result schedules message 22 after waitTime + 2400 ms
     * (for example, 3400 ms when waitTime is 1000) and starts BoostResultRunnable after 400 ms. If
     * the handler refuses the delayed message, back is enabled at once.
     */
    public final void animateCardIn() {
        cardView.setScaleX(0);
        cardView.setScaleY(0);
        cardView.setAlpha(0);
        cardView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        cardView.getViewTreeObserver().removeOnPreDrawListener(this);
                        cardView.animate()
                                .scaleX(1)
                                .scaleY(1)
                                .alpha(1)
                                .setDuration(500)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        long junkSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                                        if (resultType == 1 && isDefaultMode && junkSize != 0) {
                                            rocketLayer.setVisibility(View.GONE);
                                            rocketView.setVisibility(View.VISIBLE);
                                            uiHandler.postDelayed(new RocketAnimationStarter(BoostResultActivity.this), 400);
                                        } else {
                                            if (!uiHandler.sendEmptyMessageDelayed(22, waitTime + 2000 + 400)) {
                                                canGoBack = true;
                                            }
                                            uiHandler.postDelayed(new BoostResultRunnable(BoostResultActivity.this), 400);
                                        }
                                    }
                                });
                        return true;
                    }
                });
    }

    /**
     * Writes the type 2 card texts, both from onCreate and from handler message 1. With results,
     * count fills the hw string on afc and agy. Without results, checkType 1 selects one pair of
     * strings for afb and aht, and any other value selects the other pair.
     */
    public final void updateCounterText(int count, boolean hasResults, int checkType) {
        if (hasResults) {
            cardsHelper.select(R.id.afa);
            cardsHelper.setText(getString(R.string.a4c));
            cardsHelper.select(R.id.afc);
            cardsHelper.setText(getString(R.string.hw, count));
            cardsHelper.select(R.id.ahr);
            cardsHelper.setText(getString(R.string.a4c));
            cardsHelper.select(R.id.agy);
            cardsHelper.setText(getString(R.string.hw, count));
        } else {
            if (checkType == 1) {
                cardsHelper.select(R.id.afb);
                cardsHelper.setText(getString(R.string.hm));
                cardsHelper.select(R.id.aht);
                cardsHelper.setText(getString(R.string.hl));
            } else {
                cardsHelper.select(R.id.afb);
                cardsHelper.setText(getString(R.string.de));
                cardsHelper.select(R.id.aht);
                cardsHelper.setText(getString(R.string.dd));
            }
        }
    }

    /**
     * Runs on the main looper and holds the activity only weakly, so queued messages do not keep
     * it alive. Messages arriving after the activity is collected or while it is finishing are
     * dropped.
     */
    public static class ResultHandler extends Handler {

        public final WeakReference<BoostResultActivity> activityRef;

        public ResultHandler(BoostResultActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BoostResultActivity activity = activityRef.get();
            if (activity == null)
                return;

            if (activity.isFinishing())
                return;

            switch (msg.what) {
                case 7:
                    // msg.obj must be a List of ActionData. A null or empty list leaves the
                    // current items in place, and a non-empty list replaces them all.
                    List<ActionData> dataList = (List<ActionData>) msg.obj;
                    String listMessage = StringDecoder.decode("") + dataList;
                    if (!activity.isFinishing() && activity.resultAdapter != null
                            && dataList != null && dataList.size() > 0) {
                        activity.resultItems.clear();
                        activity.resultItems.addAll(dataList);
                        activity.resultAdapter.notifyDataSetChanged();
                    }
                    break;
                // Message 12 expects an AnimatorSet in obj and only starts it.
                case 12:
                    ((AnimatorSet) msg.obj).start();
                    break;
                case 14:
                    bounceScanLine(activity, 500, 1);
                    break;
                // msg.obj must be a ValueAnimator. The same loaded Animation runs on the static
                // rows for an empty result, or on the dynamic rows and both toolbar buttons
                // otherwise.
                case 5:

                    ((ValueAnimator) msg.obj).start();
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.a2);
                    animation.setDuration(1000);
                    if (activity.isEmptyResult) {
                        activity.staticRowA.startAnimation(animation);
                        activity.staticRowB.startAnimation(animation);
                        activity.findViewById(R.id.ahs).startAnimation(animation);
                    } else {
                        activity.dynamicRowA.startAnimation(animation);
                        activity.dynamicRowB.startAnimation(animation);
                        activity.homeButton.startAnimation(animation);
                        activity.settingsButton.startAnimation(animation);
                    }

                    AdController adCtrl = activity.adManager;
                    // At most one ad is requested, in priority order primary (1), secondary (3),
                    // fallback (2). If a higher slot is ready but already shown, nothing is
                    // requested, because the lower slots are not tried.
                    if (adCtrl.primaryReady) {
                        if (!adCtrl.primaryShown)
                            adCtrl.requestAd(1);
                    } else if (adCtrl.secondaryReady) {
                        if (!adCtrl.secondaryShown)
                            adCtrl.requestAd(3);
                    } else if (adCtrl.fallbackReady && !adCtrl.fallbackShown) {
                        adCtrl.requestAd(2);
                    }

                    break;
                case 1:
                    // Message 1 carries checkType in arg1 and the count as an Integer in obj.
                    int checkType = msg.arg1;
                    int count = (int) msg.obj;
                    activity.updateCounterText(count, true, checkType);
                    break;
                case 22:
                    activity.canGoBack = true;
                    break;
                case 11:
                    activity.animateCardIn();
                    break;
                case 20:
                    // Message 20 hides the result container and runs ResetLayoutRunnable on
                    // TaskRunner.
                    activity.resultContainer.setVisibility(View.GONE);
                    TaskRunner.execute(new ResetLayoutRunnable(activity));
                    break;
                case 6:
                    if (!activity.isListRevealed) {
                        activity.isListRevealed = true;

                        activity.resultList.setFocusable(false);
                        activity.resultList.setVisibility(View.VISIBLE);
                        // An ad header with no children means no placeholder or ad was added, as
                        // for premium users. That case logs the ENTRY screen with the ad cache's
                        // placement; otherwise the RESULT screen is logged.
                        if (activity.adFrame.getChildCount() == 0) {
                            Bundle adBundle = new Bundle();
                            NSAdLoader tempLoader = new NSAdLoader(activity, activity.placementId);
                            adBundle.putString(StringDecoder.decode(""), tempLoader.adCache.placementId);
                            String itemId = activity.placementId;
                            String screenType = Analytics.ScreenType.ENTRY.name();
                            String actionType = Analytics.ActionType.DEFAULT.name();
                            Bundle eventBundle = new Bundle();
                            eventBundle.putString(StringDecoder.decode(""), itemId);
                            eventBundle.putString(StringDecoder.decode(""), screenType);
                            eventBundle.putString(StringDecoder.decode(""), actionType);
                            eventBundle.putAll(adBundle);
                            Analytics.logEventWithBundle(StringDecoder.decode(""), eventBundle);
                        } else {
                            String itemId = activity.placementId;
                            String screenType = Analytics.ScreenType.RESULT.name();
                            String actionType = Analytics.ActionType.DEFAULT.name();
                            Bundle eventBundle = new Bundle();
                            eventBundle.putString(StringDecoder.decode(""), itemId);
                            eventBundle.putString(StringDecoder.decode(""), screenType);
                            eventBundle.putString(StringDecoder.decode(""), actionType);
                            Analytics.logEventWithBundle(StringDecoder.decode(""), eventBundle);
                        }

                        // The delayed transition animates the resize of the root container to 192
                        // dp, which happens in this same pass.
                        TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(android.R.id.content), null);
                        View rootContainer = activity.findViewById(R.id.dy);
                        ViewGroup.LayoutParams rootLayout = rootContainer.getLayoutParams();
                        rootLayout.height = DisplayUtils.dpToPx(activity, 192);
                        rootContainer.setLayoutParams(rootLayout);
                        // The slide start is the screen height minus 386 dp for an empty result or
                        // 406 dp otherwise. For example, a 2000 px screen at density 3 gives 2000
                        // - 1218 = 782 px for a non-empty result.
                        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                        float translateTarget = screenHeight - (activity.isEmptyResult
                                ? DisplayUtils.dpToPx(activity, 386)
                                : DisplayUtils.dpToPx(activity, 406));
                        if (activity.isEmptyResult) {
                            activity.staticBottomPanel.setVisibility(View.INVISIBLE);
                            activity.staticFooter.setVisibility(View.GONE);
                        } else {
                            activity.staticBottomPanel.setVisibility(View.GONE);
                            activity.staticFooter.setVisibility(View.INVISIBLE);
                        }
                        // The bottom banner is placed at the start position before the slide
                        // animator is built.
                        activity.bottomBanner.setY(translateTarget);
                        activity.detailPanel.setVisibility(View.VISIBLE);
                        // The animator runs from the start position to the container's current top
                        // over 1000 ms, with updates applied by AnimatorUpdateListenerImpl. The
                        // top is read before the container is hidden below. The animator is not
                        // started here; it is stored in slideAnimator, and AnimationEndWaiter is
                        // run on TaskRunner.
                        activity.slideAnimator = ValueAnimator.ofInt((int) translateTarget,
                                activity.resultContainer.getTop());
                        activity.slideAnimator.setDuration(1000);
                        activity.slideAnimator.addUpdateListener(new AnimatorUpdateListenerImpl(activity));
                        activity.findViewById(R.id.lg).setVisibility(View.GONE);
                        // Of the two bottom panels, the one that matches the result ends up
                        // visible and the other stays gone.
                        if (activity.isEmptyResult) {
                            activity.staticBottomPanel.setVisibility(View.VISIBLE);
                        } else {
                            activity.staticFooter.setVisibility(View.VISIBLE);
                        }
                        activity.resultContainer.setVisibility(View.GONE);
                        activity.slideAnimator.addListener(new BoostResultAnimatorListener2(activity));
                        TaskRunner.execute(new AnimationEndWaiter(activity));
                    }
                    break;
            }
        }
    }

    /**
     * Decides where back leads, and the first matching rule wins. A true result means MainActivity
     * was started with CLEAR_TOP and this activity finished. For type 10, MainActivity is started
     * but false is returned, so the caller still runs its own back handling, which ends this
     * activity.
     */
    public final boolean returnToMainIfNeeded() {
        if (resultType == 1 && isDefaultMode && pendingAction == 1) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            return true;
        } else if (resultType == 0 && finishOnStart) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            return true;
        } else if (entryPoint == 2) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only entry point 2 passes two int extras, 1 and 2, to MainActivity.
            mainIntent.putExtra(StringDecoder.decode(""), 1);
            mainIntent.putExtra(StringDecoder.decode(""), 2);
            startActivity(mainIntent);
            finish();
            return true;
        } else if (entryPoint == 1) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            return true;
        } else if (resultType == 10) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            return false;
        } else if (finishOnStart) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
            return true;
        }
        return false;
    }

    public final void logInBackground(final String bucket) {
        // Starts a new thread at background priority that branches on resultType.
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                switch (resultType) {
                    case 0:
                        StringDecoder.decode("");
                        break;
                    case 1:
                        if (isDefaultMode) {
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                        break;
                    case 2:
                        StringDecoder.decode("");
                        break;
                    case 5:
                        StringDecoder.decode("");
                        break;
                    case 6:
                        StringDecoder.decode("");
                        break;
                    case 7:
                        StringDecoder.decode("");
                        break;
                    case 9:
                        StringDecoder.decode("");
                        break;
                    case 10:
                        StringDecoder.decode("");
                        break;
                }
            }
        }).start();

    }

    /**
     * Does nothing for premium users or a null holder. It wraps the ad in the same padded layout
     * as the placeholder and picks the ad layout by format, with FB using its own. After wiring
     * the named subviews, it lets the holder bind them, then replaces adFrame's content, either
     * the spinner placeholder or an earlier ad.
     */
    public final void showNativeAd(NativeAdViewHolder adHolder) {
        if (CleanApp.isPremium) {
            return;
        }
        if (adHolder == null) {
            return;
        }
        ViewGroup paddedRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.h4, adFrame, false);
        LayoutInflater inflater = getLayoutInflater();
        NSNativeAdView adContainer;
        if (adHolder.getFormat() == AdNetwork.FB) {
            adContainer = (NSNativeAdView) inflater.inflate(R.layout.gj, paddedRoot, false);
        } else {
            adContainer = (NSNativeAdView) inflater.inflate(R.layout.gi, paddedRoot, false);
        }
        adContainer.mediaView = adContainer.findViewById(R.id.bo);
        adContainer.titleView = adContainer.findViewById(R.id.bm);
        adContainer.iconView = adContainer.findViewById(R.id.ad_icon);
        adContainer.bodyView = adContainer.findViewById(R.id.bb);
        adContainer.adChoicesView = adContainer.findViewById(R.id.a2_);
        adContainer.subtitleView = adContainer.findViewById(R.id.bc);
        adContainer.callToActionView = adContainer.findViewById(R.id.bt);
        adContainer.sponsorLabelView = adContainer.findViewById(R.id.ad_sponsor_label);
        adContainer.advertiserView = adContainer.findViewById(R.id.b9);

        View boundAdView = adHolder.createView(adContainer);
        paddedRoot.addView(boundAdView);
        adFrame.removeAllViews();
        adFrame.addView(paddedRoot);
    }

}
