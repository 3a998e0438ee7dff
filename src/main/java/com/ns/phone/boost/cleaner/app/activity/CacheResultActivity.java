/*
 * Shows the result screen after a cleaning or scan task: a size or count summary, a short intro
 * animation, then a list of follow-up actions with a native ad as its header. onCreate reads the
 * result type and other extras, fills the texts, and starts the ad loads and the intro. Timed
 * steps run through ResultHandler: its messages reveal and slide in the list panel, start the icon
 * blinks, request ads from AdController and swap in new list items. The back button stays blocked
 * until the intro-end message sets animationDone. Back can then route to MainActivity and show an
 * interstitial at most once per instance, a flag that survives recreation through the saved state.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSInterstitialAd;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import app.core.AppHelper;
import app.core.ShowDialogClickListener;
import app.core.TextDrawable;
import androidx.transition.TransitionManager;
import app.core.ShareClickListener;
import app.core.OffsetUpdateListener;
import app.core.CacheResultAnimListener;
import app.core.CacheResultRunner;
import app.core.ActionData;
import app.core.ResultViewRunnable;
import app.core.DelayedCacheFinish;
import app.core.AppListAdapter2;
import app.core.ScrollUpdateListener;
import app.core.AdControllerTask;
import app.core.DeviceUtils;
import app.core.AnimationEndListener;
import app.core.AdController;
import app.core.AdDisplayTask;
import app.core.CacheResultItemClickListener;
import app.core.CacheResultCallback;
import app.core.CacheScrollListener;
import app.core.AdPlatform;
import app.core.ViewLogUtils;
import app.core.StringDecoder;
import app.core.BooleanPreferenceValue;
import app.core.NativeAdViewHolder;
import app.core.RemoteConfig;
import app.core.TaskRunner;
import app.core.SessionStore;
import app.core.EventRegistry;
import app.core.TargetBuilder;
import app.core.Analytics;
import app.core.PrefsHelper2;
import app.core.AppConfigCache;
import app.core.StatsHelper;
import app.core.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the result screen of a cleaning task, with its follow-up list and ads.
 */
public class CacheResultActivity extends BaseActivity {

    /**
     * Set to 0 in the static block below.
     */
    public static final int INITIAL_STATE;

    // Default mode when nothing was passed
    private static final int DEFAULT_MODE = 5;

    // Messages for handler
    private static final int MSG_LOAD_LIST = 5;
    /**
     * Handled by ResultHandler as the one-time reveal of the list panel, not as a click.
     */
    private static final int MSG_AD_CLICK = 6;
    private static final int MSG_UPDATE_LIST = 7;
    private static final int MSG_PERFORM_ANIMATION = 12;
    private static final int MSG_SHOW_RESULT = 13;
    private static final int MSG_SHOW_SELECTION = 14;
    private static final int MSG_INTRO_START = 20;
    /**
     * Sent from animateListIn, delayed by the scan duration plus 2400 ms; it unblocks the back
     * button.
     */
    private static final int MSG_INTRO_END = 21;
    private static final int MSG_FINISH = 22;

    // Blink timing
    private static final long BLINK_DELAY = 1500L;
    /**
     * Base animation time: the intro scroll runs this long each way, while the panel slide and the
     * icon blinks run twice as long.
     */
    private static final long INTRO_DURATION = 500L;

    static {
        INITIAL_STATE = 0;
        StringDecoder.decode("");
    }

    // -----------------------------------------------------------------------------------
    // UI references and state
    // -----------------------------------------------------------------------------------
    public View bottomBar;
    public View footerIcon;
    public ImageView rightArrow;
    public ImageView leftArrow;
    public View primaryIcon;
    public View secondaryIcon;
    public View scanIconA;
    public View scanIconB;
    public View cardView;
    public View introView;
    public View resultLabel;
    public View footerView;
    public View topBanner;
    public View adPanel;
    public View scrollContent;
    public View scrollHeader;

    public ListView resultList;
    public FrameLayout adFrame;
    public AppListAdapter2 resultAdapter;
    /**
     * The adapter is built on this list and MSG_UPDATE_LIST refills it in place, so the list must
     * not be replaced by another instance.
     */
    public final List<ActionData> resultItems = new ArrayList<>();

    /**
     * Holds the activity only weakly; onDestroy clears all of its pending messages.
     */
    public ResultHandler handler;
    public ValueAnimator slideAnimator;
    public ValueAnimator blinkAnimator;
    /**
     * Built for each MSG_SHOW_SELECTION and posted on the swept view once its blink ends.
     */
    public Runnable pendingHide;

    public TargetBuilder textBinder;
    public AdController adController;
    public StatsHelper statsHelper;

    /**
     * Restored in onCreate and saved in onSaveInstanceState, so an interstitial is not shown again
     * after the activity is recreated.
     */
    public boolean interstitialShown = false;
    /**
     * When false, the next onResume skips its analytics event and sets this back to true.
     */
    public boolean showResumeHint = true;
    /**
     * Gate for onBackPressed: back does nothing until this is true.
     */
    public boolean animationDone = false;
    /**
     * Set only for result type 7 with a size of 0; it picks the other icon set and texts and
     * changes the panel offset.
     */
    public boolean compactMode = false;
    public String titleText = StringDecoder.decode("");
    /**
     * Starting Y of the bottom bar for the panel slide, in pixels.
     */
    public float offsetY = 0.0f;
    public boolean animating = false;
    public boolean listLoaded = false;
    /**
     * Read in onBackPressed: 2 and 1 both open MainActivity, and 2 adds two extras.
     */
    public int nextScreen = 0;
    public boolean adDisplayed = false;
    public boolean adEnabled = true;
    /**
     * Defaults to false; must be true for onBackPressed to try an interstitial.
     */
    public final BooleanPreferenceValue adLimiter = new BooleanPreferenceValue(StringDecoder.decode(""), false);
    public boolean fromService;
    public long scanDuration;
    public String sourceTag;
    public int resultType;
    public int itemCount;
    public boolean panelVisible;
    public boolean slideFinished;
    /**
     * Set by showNativeAd when an ad arrives while the panel is shown but its slide has not
     * finished.
     */
    public boolean needsRefresh;
    public int adState;

    // -----------------------------------------------------------------------------------
    // Lifecycle overrides
    // -----------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bi);

        // Restores only the interstitial flag; everything else is rebuilt from the intent.
        if (savedInstanceState != null) {
            interstitialShown = savedInstanceState.getBoolean(StringDecoder.decode(""), false);
        }

        // Read intent extras
        resultType = getIntent().getIntExtra(StringDecoder.decode(""), DEFAULT_MODE);
        // A missing source tag is logged as an exception and then replaced, so the ad placements
        // built from it always get a value.
        sourceTag = getIntent().getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(sourceTag)) {
            Analytics.logException(new IllegalStateException(StringDecoder.decode("") +
                    resultType + StringDecoder.decode("")));
            sourceTag = StringDecoder.decode("");
        }

        // Types 5, 6, 7, 9 and 10 set a title text; any other type keeps the initial value.
        switch (resultType) {
            case DEFAULT_MODE:
                titleText = StringDecoder.decode("");
                break;
            case 6:
                titleText = StringDecoder.decode("");
                break;
            case 7:
                titleText = StringDecoder.decode("");
                break;
            case 9:
                titleText = StringDecoder.decode("");
                break;
            case 10:
                titleText = StringDecoder.decode("");
                break;
        }

        getIntent().getIntExtra(StringDecoder.decode(""), 0);
        nextScreen = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        itemCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);

        boolean flagSet = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        boolean enableAd = true;
        if (!flagSet) {
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        }

        statsHelper = new StatsHelper(this);
        fromService = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // Created before animateListIn and before any ad callback, which all post to it.
        handler = new ResultHandler(this);
        animating = false;

        // Its callback is set and its ad task started below, after the list views exist.
        adController = new AdController(this, resultType, fromService);

        // choose a scan duration from remote config or default constant
        switch (resultType) {
            case DEFAULT_MODE:
                scanDuration = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                Analytics.logScreen(StringDecoder.decode(""));
                break;
            case 6:
                scanDuration = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                Analytics.logScreen(StringDecoder.decode(""));
                break;
            case 7:
                scanDuration = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                Analytics.logScreen(StringDecoder.decode(""));
                break;
            case 9:
                scanDuration = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                Analytics.logScreen(StringDecoder.decode(""));
                break;
            case 10:
                scanDuration = RemoteConfig.getInstance().getValueOrDefault(StringDecoder.decode(""));
                Analytics.logScreen(StringDecoder.decode(""));
                break;
            default:
                // Any type other than 5, 6, 7, 9 and 10 takes its intro delay from this remote
                // value instead of a keyed default.
                scanDuration = RemoteConfig.getInstance().minFreeBytes.getValue();
                break;
        }

        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textBinder = new TargetBuilder(this);

        // find views
        scrollHeader = findViewById(R.id.o0);
        scrollContent = findViewById(R.id.wb);
        topBanner = findViewById(R.id.agg);
        footerView = findViewById(R.id.a8_);
        resultLabel = findViewById(R.id.x3);
        introView = findViewById(R.id.a7f);
        adPanel = findViewById(R.id.a7e);
        scanIconA = findViewById(R.id.w0);
        scanIconB = findViewById(R.id.w2);
        leftArrow = findViewById(R.id.ok);
        rightArrow = findViewById(R.id.p0);
        primaryIcon = findViewById(R.id.w1);
        secondaryIcon = findViewById(R.id.aht);

        panelVisible = false;
        needsRefresh = false;
        adState = 0;

        footerIcon = findViewById(R.id.x2);
        bottomBar = findViewById(R.id.wl);
        leftArrow.setVisibility(View.GONE);
        findViewById(R.id.p1).setVisibility(View.VISIBLE);

        // set up arrow icons
        TextDrawable right = TextDrawable.inflate(this, R.xml.a2);
        right.setTextColor(DeviceUtils.getColorAttr(this, R.attr.fq));
        rightArrow.setImageDrawable(right);
        rightArrow.setOnClickListener(new ShowDialogClickListener(this));

        TextDrawable left = TextDrawable.inflate(this, R.xml.a1);
        left.setTextColor(DeviceUtils.getColorAttr(this, R.attr.fq));
        leftArrow.setImageDrawable(left);
        leftArrow.setOnClickListener(new ShareClickListener(this));

        // title per result type
        switch (resultType) {
            case 4:
                setTitle(R.string.bp);
                break;
            case DEFAULT_MODE:
                setTitle(getResources().getString(R.string.a36));
                break;
            case 6:
                setTitle(getResources().getString(R.string.c2));
                break;
            case 7:
                setTitle(R.string.a4v);
                break;
            case 9:
                setTitle(getResources().getString(R.string.g7));
                break;
            case 10:
                // Type 10 formats its title with a string extra from the intent.
                setTitle(getResources().getString(R.string.h3, getIntent().getStringExtra(StringDecoder.decode(""))));
                break;
            default:
                break;
        }

        // populate cache size text once view is needed
        switch (resultType) {
            // Types 4 and 5 share a branch; type 9 is absent, so its count text is not set here.
            case 4:
            case DEFAULT_MODE:
                textBinder.select(R.id.afa);
                textBinder.setText(getResources().getString(R.string.gc));
                updateSizeText(getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                break;
            case 6:
                updateSizeText(getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                break;
            case 7: {
                long size = getIntent().getLongExtra(StringDecoder.decode(""), 0L);
                // A size of 0 for type 7 turns on compactMode before updateSizeText runs, so that
                // call takes the compact branch.
                if (size == 0L) {
                    compactMode = true;
                }
                updateSizeText(size);
                break;
            }
            case 10:
                updateSizeText(getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                break;
        }

        // Exactly one of the two views is hidden at start: the footer icon in compact mode, the
        // result label otherwise.
        if (compactMode) {
            footerIcon.setVisibility(View.GONE);
        } else {
            resultLabel.setVisibility(View.GONE);
        }

        resultList = findViewById(R.id.y1);
        // A transparent selector removes the pressed highlight from the rows.
        resultList.setSelector(new ColorDrawable(0));
        resultList.setOnItemClickListener(new CacheResultItemClickListener(this));
        resultAdapter = new AppListAdapter2(this, resultItems, resultType, fromService);
        resultList.setAdapter(resultAdapter);

        // The callback and the ad frame are set up before the ad task starts, so a quickly loaded
        // ad has a place to go.
        adController.callback = new CacheResultCallback(this);
        // frame used for ad display inserted as header
        adFrame = new FrameLayout(this);
        adFrame.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        // The ad frame is the list's first header row, so list positions seen by the item listener
        // include it.
        resultList.addHeaderView(adFrame);

        // kick off background ad controller task
        AdController controller = adController;
        boolean premium = CleanApp.isPremium;
        // The loaded-ads list is reset before the background task fills it.
        controller.loadedAds = new ArrayList<>();
        TaskRunner.execute(new AdControllerTask(controller, premium));

        resultList.setOnScrollListener(new CacheScrollListener(this));

        // decide whether to request ads at all
        if (!new BooleanPreferenceValue(StringDecoder.decode(""), true).getValue() && compactMode) {
            enableAd = false;
        }
        // Ads stay on unless the preference is false while in compact mode; onBackPressed checks
        // this again.
        adEnabled = enableAd;

        if (!CleanApp.isPremium) {
            if (enableAd) {
                // Only preloads here; onBackPressed builds an interstitial with the same
                // source-tag placement and shows it if loaded.
                NSInterstitialAd interstitial = new NSInterstitialAd(this, ViewLogUtils.appendDecoded(new StringBuilder(), sourceTag, ""));
                interstitial.adCache.preload();
            }
            if (!CleanApp.isPremium) {
                NSAdLoader loader = new NSAdLoader(this, sourceTag);
                // A native ad already cached for this tag is shown at once; otherwise
                // AdDisplayTask is told when the load finishes.
                if (loader.isLoaded()) {
                    showNativeAd(loader.getAd());
                } else {
                    loader.setAdListener(new AdDisplayTask(this, loader));
                    loader.loadAd();
                }
            }
        }

        animateListIn();
    }

    /**
     * Start the intro animation and delayed completion via handler.
     */
    public void animateListIn() {
        // The intro-end message fires after the scan duration plus 2400 ms, for example 3000 gives
        // 5400 ms. If the handler refuses the message, back is unblocked at once so the screen
        // cannot trap the user.
        if (!handler.sendEmptyMessageDelayed(MSG_INTRO_END, scanDuration + 2000L + 400L)) {
            animationDone = true;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The end value is negative, for example top 100, bottom 900 and header 60 give
                // -860, so the scroll listener moves the content up and then back.
                ValueAnimator scroll = ValueAnimator.ofInt(0,
                        scrollContent.getTop() - scrollContent.getBottom() - scrollHeader.getHeight());
                scroll.setDuration(INTRO_DURATION);
                // One reversed repeat brings the value back to 0, for 1000 ms in all.
                scroll.setRepeatCount(1);
                scroll.setRepeatMode(ValueAnimator.REVERSE);
                scroll.addUpdateListener(new ScrollUpdateListener(CacheResultActivity.this));
                scroll.addListener(new AnimationEndListener(CacheResultActivity.this));
                scroll.start();
            }
        }, 400L);
    }

    /**
     * Fades out the card and removes the given item from the list afterwards.
     */
    public final void fadeOutItem(ActionData item) {
        // Runs only on cardView, whichever card the activity last stored there; the item is
        // removed from the list when the animation ends.
        final Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.b_);
        fadeOut.setDuration(1000L);
        // Delayed by 500 ms; the listener is attached below before this runnable runs, so the end
        // callback is not missed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    View card = cardView;
                    if (card != null) {
                        card.startAnimation(fadeOut);
                    }
                }
            }
        }, 500L);
        fadeOut.setAnimationListener(new ItemAnimationListener(this, item));
    }

    /**
     * Update the visible size strings according to result type.
     */
    public final void updateSizeText(long bytes) {
        switch (resultType) {
            case 4:
            case DEFAULT_MODE: {
                textBinder.select(R.id.afc);
                textBinder.setText(DeviceUtils.formatMemory(bytes));
                textBinder.select(R.id.agy);
                textBinder.setText(DeviceUtils.formatMemory(bytes));
                break;
            }
            case 6: {
                textBinder.select(R.id.afa);
                textBinder.setText(getResources().getString(R.string.gc));
                // With this boolean extra set, the value is shown through a format string with the
                // raw number instead of as a memory size.
                if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    textBinder.select(R.id.afc);
                    textBinder.setText(getString(R.string.hw, bytes));
                    textBinder.select(R.id.agy);
                    textBinder.setText(getString(R.string.hw, bytes));
                } else {
                    textBinder.select(R.id.afc);
                    textBinder.setText(DeviceUtils.formatMemory(bytes));
                    textBinder.select(R.id.agy);
                    textBinder.setText(DeviceUtils.formatMemory(bytes));
                }
                break;
            }
            case 7:
                // The compact branch ignores bytes and shows a fixed string in two views.
                if (compactMode) {
                    textBinder.select(R.id.afb);
                    textBinder.setTextRes(R.string.r3);
                    textBinder.select(R.id.aht);
                    textBinder.setTextRes(R.string.r3);
                } else {
                    textBinder.select(R.id.afa);
                    textBinder.setText(getResources().getString(R.string.gc));
                    textBinder.select(R.id.afc);
                    textBinder.setText(DeviceUtils.formatMemory(bytes));
                    textBinder.select(R.id.agy);
                    textBinder.setText(DeviceUtils.formatMemory(bytes));
                }
                break;
            case 9: {
                textBinder.select(R.id.afa);
                textBinder.setText(getResources().getString(R.string.gc));
                // With no items, type 9 leaves the texts from the layout untouched.
                if (itemCount > 0) {
                    textBinder.select(R.id.afc);
                    textBinder.setText(getResources().getString(R.string.g2, itemCount));
                    TextView secondary = findViewById(R.id.agy);
                    // Unit 2 is scaled pixels, so the second view shows the count at 18 sp.
                    secondary.setTextSize(2, 18.0f);
                    secondary.setText(getResources().getString(R.string.g2, itemCount));
                }
                break;
            }
            case 10:
                textBinder.select(R.id.afa);
                textBinder.setText(getResources().getString(R.string.gc));
                textBinder.select(R.id.afc);
                textBinder.setText(DeviceUtils.formatMemory(bytes));
                textBinder.select(R.id.agy);
                textBinder.setText(DeviceUtils.formatMemory(bytes));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the intro-end message, or a failed send in animateListIn, sets
        // animationDone.
        if (!animationDone) {
            return;
        }
        if (!adDisplayed) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // handle next screen
        if (nextScreen == 2) {
            // Clears the stack down to MainActivity and passes two integer extras, here 1 and 2.
            Intent home = new Intent(this, MainActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.putExtra(StringDecoder.decode(""), 1);
            home.putExtra(StringDecoder.decode(""), 2);
            startActivity(home);
        } else if (nextScreen == 1) {
            Intent main = new Intent(this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
        } else if (resultType == 10) {
            Intent main = new Intent(this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
        }
        // The interstitial is shown only for non-premium users, with ads on, the limiter
        // preference true, and none shown yet in this instance.
        if (!CleanApp.isPremium && adEnabled && adLimiter.getValue() && !interstitialShown) {
            NSInterstitialAd interstitial = new NSInterstitialAd(this, ViewLogUtils.appendDecoded(new StringBuilder(), sourceTag, ""));
            if (interstitial.isLoaded()) {
                interstitial.show(this);
                interstitialShown = true;
                SessionStore.getInstance().recordLaunch();
                Analytics.logAdEvent(StringDecoder.decode(""), interstitial.interstitialAd);
                // Stores the updated launch count plus one, with a backup.
                PrefsHelper2.storePreferenceWithBackup(getApplicationContext(), StringDecoder.decode(""), AppConfigCache.updateLaunchCount() + 1);
            }
        }
        // Runs in every case once past the gate, so the activity finishes even after starting
        // MainActivity or an interstitial.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().unregister(this);
        }
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message, so no delayed step runs on
            // a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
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
        // once the list is shown, drop the first permission item that has been granted meanwhile
        if (listLoaded && resultItems != null && resultItems.size() > 0 && cardView != null) {
            try {
                // Only the first item with action type 12 to 15 is looked at: the loop breaks
                // there whether or not the permission was granted. Exceptions are dropped.
                Iterator<ActionData> it = resultItems.iterator();
                while (it.hasNext()) {
                    ActionData data = it.next();
                    // Types 12 and 13 check the accessibility service, while 14 and 15 check
                    // usage-stats access; a granted item gets a toast and is faded out.
                    if (data.actionType == 12) {
                        if (PhoneAccessService.isAccessibilityEnabled(getApplicationContext())) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka), 0);
                            fadeOutItem(data);
                        }
                        break;
                    }
                    if (data.actionType == 13) {
                        if (PhoneAccessService.isAccessibilityEnabled(getApplicationContext())) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka), 0);
                            fadeOutItem(data);
                        }
                        break;
                    }
                    if (data.actionType == 14) {
                        if (PrefsHelper2.isUsageStatsAllowed(this)) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka), 0);
                            fadeOutItem(data);
                        }
                        break;
                    }
                    if (data.actionType == 15) {
                        if (PrefsHelper2.isUsageStatsAllowed(this)) {
                            AppHelper.showToast(getApplicationContext(), getString(R.string.ka), 0);
                            fadeOutItem(data);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // Types 5, 6 and 7 log a plain event; type 9 also sends the item count as a parameter.
        if (showResumeHint) {
            switch (resultType) {
                case DEFAULT_MODE:
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 6:
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 7:
                    Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 9: {
                    HashMap<String, String> bundle = new HashMap<>();
                    bundle.put(StringDecoder.decode(""), "" + itemCount);
                    Analytics.logEventWithParams(StringDecoder.decode(""), bundle);
                    break;
                }
            }
        } else {
            showResumeHint = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads.
        outState.putBoolean(StringDecoder.decode(""), interstitialShown);
    }

    /**
     * Called by the handler once the intro animation is complete.
     */
    public void onAnimationsDone() {
        // nothing right now
    }

    public final void reportStat(String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (resultType) {
                    case DEFAULT_MODE:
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
     * Event from ad system when a native ad is ready to be shown.
     */
    public final void showNativeAd(NativeAdViewHolder adHolder) {
        // Ignored for premium users, for a null ad, or once adPanel is visible, so a late ad does
        // not replace the panel already shown.
        if (CleanApp.isPremium) {
            return;
        }
        if (adHolder == null) {
            return;
        }
        if (adPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        adDisplayed = true;
        SessionStore.getInstance().recordLaunch();

        ViewGroup wrapper = (ViewGroup) getLayoutInflater().inflate(R.layout.h4,
                adFrame, false);
        LayoutInflater inflater = getLayoutInflater();
        NSNativeAdView container;
        // Ads from the FB platform use their own container layout; all others share one.
        if (adHolder.getAdType() == AdPlatform.FB) {
            container = (NSNativeAdView) inflater.inflate(R.layout.gj, wrapper, false);
        } else {
            container = (NSNativeAdView) inflater.inflate(R.layout.gi, wrapper, false);
        }
        container.mediaView = container.findViewById(R.id.bo);
        container.headlineView = container.findViewById(R.id.bm);
        container.iconView = container.findViewById(R.id.ad_icon);
        container.bodyView = container.findViewById(R.id.bb);
        container.adChoicesView = container.findViewById(R.id.a2_);
        container.callToActionView = container.findViewById(R.id.bc);
        container.socialContextView = container.findViewById(R.id.bt);
        container.sponsorLabelView = container.findViewById(R.id.ad_sponsor_label);
        container.advertiserView = container.findViewById(R.id.b9);

        // The holder builds its view from the bound subviews, so they must be found in the
        // container first.
        View ourAdView = adHolder.createView(container);
        wrapper.addView(ourAdView);
        // Clearing the frame first keeps one ad in the header at most.
        adFrame.removeAllViews();
        adFrame.addView(wrapper);
        adState = 1;
        // The condition comes down to panelVisible and not slideFinished: an ad that comes in
        // mid-slide flags a refresh.
        if ((!panelVisible || !slideFinished) && panelVisible) {
            needsRefresh = true;
        }
    }

    // -----------------------------------------------------------------------------------
    // Handler subclass
    // -----------------------------------------------------------------------------------
    public static class ResultHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued; every
         * message is dropped once it is gone or finishing.
         */
        public final WeakReference<CacheResultActivity> activityRef;

        public ResultHandler(CacheResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CacheResultActivity act = activityRef.get();
            // The same check guards every message type below.
            if (act == null || act.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_INTRO_START:
                    act.introView.setVisibility(View.GONE);
                    TaskRunner.execute(new DelayedCacheFinish(act));
                    break;
                case MSG_INTRO_END:
                    act.animationDone = true;
                    break;
                case MSG_FINISH:
                    act.onAnimationsDone();
                    break;
                case MSG_AD_CLICK: {
                    // listLoaded makes this run once; later messages of this type do nothing.
                    if (!act.listLoaded) {
                        act.listLoaded = true;
                        act.resultList.setFocusable(false);
                        act.resultList.setVisibility(View.VISIBLE);
                        // decide list state
                        String sourceTag = act.sourceTag;
                        Application application = Analytics.application;
                        String listState;
                        // The list state reports whether the ad header holds an ad; the ad status
                        // is always reported as loaded.
                        if (act.adFrame.getChildCount() == 0) {
                            listState = Analytics.ListState.EMPTY.name();
                        } else {
                            listState = Analytics.ListState.NON_EMPTY.name();
                        }
                        String adStatus = Analytics.AdStatus.LOADED.name();
                        Bundle evt = new Bundle();
                        evt.putString(StringDecoder.decode(""), sourceTag);
                        evt.putString(StringDecoder.decode(""), listState);
                        evt.putString(StringDecoder.decode(""), adStatus);
                        Analytics.logEventWithBundle(StringDecoder.decode(""), evt);
                        // transition layout options
                        TransitionManager.beginDelayedTransition((ViewGroup) act.findViewById(android.R.id.content), null);
                        View bottomArrow = act.findViewById(R.id.dy);
                        ViewGroup.LayoutParams bp = bottomArrow.getLayoutParams();
                        // The view is set to 192 dp inside the delayed transition, so the change
                        // is animated.
                        bp.height = DeviceUtils.dimensionToPx(192.0f);
                        bottomArrow.setLayoutParams(bp);
                        Display disp = ((WindowManager) act.getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
                        DisplayMetrics dm = new DisplayMetrics();
                                disp.getMetrics(dm);
                                int height = dm.heightPixels;
                                if (act.compactMode) {
                                    act.resultLabel.setVisibility(View.INVISIBLE);
                                    act.footerIcon.setVisibility(View.GONE);
                                    act.offsetY = DeviceUtils.dimensionToPx(386f);
                                } else {
                                    act.resultLabel.setVisibility(View.GONE);
                                    act.footerIcon.setVisibility(View.INVISIBLE);
                                    act.offsetY = DeviceUtils.dimensionToPx(406f);
                                }
                                // The offset is the screen height minus 386 dp in compact mode or
                                // 406 dp otherwise; for example a 1920 px screen at density 3
                                // gives 1920 - 1158 = 762 px.
                                act.offsetY = height - act.offsetY;
                                act.bottomBar.setY(act.offsetY);
                                act.adPanel.setVisibility(View.VISIBLE);
                                // Slides from offsetY up to the intro view's top over 1000 ms; it
                                // is not started in this method but handed on with its listeners.
                                act.slideAnimator = ValueAnimator.ofInt((int) act.offsetY, act.introView.getTop());
                                act.slideAnimator.setDuration(INTRO_DURATION * 2);
                            act.slideAnimator.addUpdateListener(new OffsetUpdateListener(act));
                        act.findViewById(R.id.lg).setVisibility(View.GONE);
                            if (act.compactMode) {
                                act.resultLabel.setVisibility(View.VISIBLE);
                            } else {
                                act.footerIcon.setVisibility(View.VISIBLE);
                            }
                            act.panelVisible = true;
                            act.slideFinished = false;
                        act.introView.setVisibility(View.GONE);
                        act.slideAnimator.addListener(new CacheResultAnimListener(act));
                        // panelVisible is true and slideFinished false by now; showNativeAd reads
                        // these flags to set needsRefresh.
                        TaskRunner.execute(new CacheResultRunner(act));
                    }
                    break;
                }
                case MSG_LOAD_LIST: {
                    ValueAnimator anim = (ValueAnimator) msg.obj;
                    // The animator in msg.obj is started before the blinks; an exception in the
                    // steps after it is dropped.
                    anim.start();
                    try {
                        Animation blink = AnimationUtils.loadAnimation(act, R.anim.a2);
                        blink.setDuration(INTRO_DURATION * 2);
                        if (act.compactMode) {
                            act.primaryIcon.startAnimation(blink);
                            act.secondaryIcon.startAnimation(blink);
                        } else {
                            act.scanIconA.startAnimation(blink);
                            act.scanIconB.startAnimation(blink);
                            act.leftArrow.startAnimation(blink);
                            act.rightArrow.startAnimation(blink);
                        }
                        AdController controller = act.adController;
                        // The first type that is ready wins: primary requests 1, then secondary 3,
                        // then fallback 2, each only if not shown yet.
                        if (controller.primaryReady) {
                            if (!controller.primaryShown) {
                                controller.requestAd(1);
                            }
                        } else if (controller.secondaryReady) {
                            if (!controller.secondaryShown) {
                                controller.requestAd(3);
                            }
                        } else if (controller.fallbackReady && !controller.fallbackShown) {
                            controller.requestAd(2);
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    break;
                }
                case MSG_PERFORM_ANIMATION:
                    act.animateListIn();
                    break;
                case MSG_SHOW_RESULT:
                    AnimatorSet set = (AnimatorSet) msg.obj;
                    set.start();
                    break;
                case MSG_SHOW_SELECTION: {
                    View item = (View) msg.obj;
                    act.pendingHide = new ResultViewRunnable(act, item);
                    act.startBlink(item);
                    break;
                }
                case MSG_UPDATE_LIST: {
                    List<ActionData> items = (List<ActionData>) msg.obj;
                    // A null or empty list keeps the current items, so the visible list is not
                    // blanked.
                    if (!act.isFinishing() && items != null && !items.isEmpty()) {
                        act.resultItems.clear();
                        act.resultItems.addAll(items);
                        act.resultAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void startBlink(final View view) {
        // Only one sweep runs at a time; a new call cancels the running one.
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        if (view != null) {
            // Any pending hide runnable is removed from this view before the new sweep is set up.
            view.removeCallbacks(pendingHide);
        }
        if (view == null) {
            return;
        }
        blinkAnimator = new ValueAnimator();
        blinkAnimator.setDuration(1000L);
        // The single object value only gives the animator something to evaluate; the evaluator is
        // used for its side effect and returns null.
        blinkAnimator.setObjectValues("");
        blinkAnimator.setInterpolator(new LinearInterpolator());
        blinkAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                // Moves the view linearly from X -500 to 1500 over the second, for example 1020 at
                // fraction 0.76.
                view.setX(fraction * 2000f + -500f);
                return null;
            }
        });
        blinkAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only on a normal end; a cancel leaves the view where it stopped, with no
                // hide posted.
                view.postDelayed(pendingHide, BLINK_DELAY);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        blinkAnimator.start();
    }
}
