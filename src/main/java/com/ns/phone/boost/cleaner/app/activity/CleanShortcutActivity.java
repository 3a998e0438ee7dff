/*
 * Transient screen that plays a logo animation until a TextHolder2 event arrives, then shows a
 * result text, possibly a native ad, and closes itself later. On create it sets a preference flag,
 * starts MobileService, registers with EventDispatcher, and registers a broadcast receiver that
 * finishes it. DelayHandler posts a PlaceholderBase event 1.5 s after the screen is known to be
 * on: right away if CleanApp reports it on, or else when a screen-on broadcast arrives. The event
 * handler fades from the progress view to the content view. Five seconds later it finishes unless
 * the ad container is shown.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.transition.AutoTransition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.service.MobileService;

import app.core.MessagingUtils;
import app.core.DeviceUtils;
import app.core.AdNetwork;
import app.core.StringDecoder;
import app.core.StorageUtils;
import app.core.NativeAdViewHolder;
import app.core.RateLimiter;
import app.core.SessionStore;
import app.core.EventDispatcher;
import app.core.ShortcutTimerTask;
import app.core.Analytics;
import app.core.ShortcutClickListener;
import app.core.PrefsHelper2;
import app.core.TextHolder2;
import com.google.android.material.transition.MaterialFade;
import androidx.transition.TransitionManager;
import app.core.PlaceholderBase;
import app.core.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CleanShortcutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wait between the screen being on and posting the PlaceholderBase event.
     */
    private static final long SCREEN_ON_DELAY_MILLIS = 1500L;
    /**
     * Wait after the result is shown before message 2 checks whether the ad container is visible.
     */
    private static final long ACTIVITY_SHOW_DELAY_MILLIS = 5000L;

    /**
     * Bound to the main looper and holding the activity weakly, so a delayed message that fires
     * after the activity is collected is simply dropped.
     */
    public static class DelayHandler extends Handler {
        public final WeakReference<CleanShortcutActivity> activityRef;
        public DelayHandler(CleanShortcutActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<CleanShortcutActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            CleanShortcutActivity activity = activityRef.get();
            if (activity == null) return;
            // Message 0 posts the event, 1 finishes the activity (clearing recent tasks unless
            // source equals a decoded constant), and 2 finishes only when the ad container is not
            // shown.
            switch (msg.what) {
                case 0:
                    EventDispatcher.getInstance().post(new PlaceholderBase());
                    return;
                case 1:
                    if (!StringDecoder.decode("").equals(activity.source)) {
                        StorageUtils.clearRecentTasks();
                    }
                    activity.finishAfterTransition();
                    return;
                case 2:
                    if (!activity.adContainer.isShown()) {
                        activity.finishAfterTransition();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keyed limiter with a 10-minute window (600000 ms) and the counts 4 and 2. canShow gates both
     * ad paths, and saveTimestamp is called only after an ad view is added.
     */
    public final RateLimiter adLimiter = new RateLimiter(StringDecoder.decode(""), 
            TimeUnit.MINUTES.toMillis(10), 4L, 2L);
    public Animation logoAnimation;
    public View progressView;
    public View contentView;
    public FinishReceiver finishReceiver;
    public ScreenOnReceiver screenOnReceiver;
    public DelayHandler delayHandler;
    public String source;
    public ViewGroup adContainer;
    public View logoView;
    public ViewGroup clickArea;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            finishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setExitTransition(new AutoTransition());

        // NOT_TOUCH_MODAL passes touches outside this window to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event for them here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        DeviceUtils.setStatusBarColorByMode(this, 2);
        setContentView(R.layout.bm);
        contentView = findViewById(R.id.zf);
        progressView = findViewById(R.id.hp);
        findViewById(R.id.gj).setOnClickListener(this);
        logoView = findViewById(R.id.r3);
        clickArea = (ViewGroup) findViewById(R.id.x6);
        adContainer = (ViewGroup) findViewById(R.id.bi);
        CleanApp.getPrefs().edit().putBoolean(
                StringDecoder.decode(""), true)
                .apply();
        startService(new Intent(this, MobileService.class));

        source = getIntent().getStringExtra(StringDecoder.decode(""));
        // Checked first so a repeated onCreate does not register the same subscriber twice.
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, new IntentFilter(StringDecoder.decode("")));

        delayHandler = new DelayHandler(this);

        // Only the screen-off branch creates screenOnReceiver, which is why onDestroy null-checks
        // it before unregistering.
        if (CleanApp.instance.screenOn) {
            delayHandler.sendEmptyMessageDelayed(0, SCREEN_ON_DELAY_MILLIS);
        } else {
            screenOnReceiver = new ScreenOnReceiver();
            registerReceiver(screenOnReceiver, new IntentFilter(StringDecoder.decode("")));
        }
        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.ay);
        logoView.startAnimation(logoAnimation);

        // ad
        if (!CleanApp.isPremium && adLimiter.canShow()) {
            MessagingUtilsInternals.launchActivityJob(this, StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        // Pending delayed messages are cleared first so none run against an activity that is being
        // torn down.
        delayHandler.removeCallbacksAndMessages(null);
        if (EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().unregister(this);
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        if (screenOnReceiver != null) {
            unregisterReceiver(screenOnReceiver);
        }
        super.onDestroy();
    }

    /**
     * Receives the text to display. It stops the logo animation, picks the message, optionally
     * shows an ad, and schedules the visibility check.
     */
    public void onEventMainThread(TextHolder2 k) {
        String massage = k.text;
        logoView.clearAnimation();

        MaterialFade config = new MaterialFade();

        TextView textView = (TextView) findViewById(R.id.ac5);
        // Time since a stored timestamp, defaulting to 0. Example: a stamp 2 minutes old gives
        // 120000 < 300000, so the fixed string is shown and the boost time is left unchanged. An
        // older or missing stamp shows the HTML text and calls updateBoostTime.
        long last = System.currentTimeMillis() - CleanApp.getPrefs().getLong(
                StringDecoder.decode(""), 0);
        if (last < 1000 * 60 * 5) {
            textView.setText(R.string.pr);
        } else {
            textView.setText(Html.fromHtml(massage));

            CleanApp.updateBoostTime();
        }
        if (logoAnimation != null) {
            logoAnimation.cancel();
        }
        logoAnimation = null;

        if (!CleanApp.isPremium && adLimiter.canShow()) {
            final NSAdLoader adLoader = new NSAdLoader(this, 
                    StringDecoder.decode(""));
            adLoader.setAdListener(new ShortcutTimerTask(this));
            StringDecoder.decode("");
            adLoader.isLoaded();
            // Only an ad that is already loaded is shown here; the listener set above is attached
            // whether or not one is loaded.
            if (adLoader.isLoaded()) {
                final NativeAdViewHolder adWrapper = adLoader.getAd();
                if (!CleanApp.isPremium && adWrapper != null) {
                    SessionStore.getInstance().recordLaunch();
                    adContainer.removeAllViews();
                    LayoutInflater factory = getLayoutInflater();
                    NSNativeAdView adView;
                    // The layout is chosen by ad format: one for AdNetwork.FB, another for every
                    // other format.
                    if (adWrapper.getFormat() == AdNetwork.FB) {
                        adView = (NSNativeAdView) factory
                                .inflate(R.layout.gr, adContainer, false);
                    } else {
                        adView = (NSNativeAdView) factory
                                .inflate(R.layout.gq, adContainer, false);
                    }
                    // Child views are bound to the NSNativeAdView fields before createView, so the
                    // wrapper can fill them.
                    adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
                    adView.headlineView = (TextView) adView.findViewById(R.id.bm);
                    adView.iconView = adView.findViewById(R.id.ad_icon);
                    adView.bodyView = (TextView) adView
                            .findViewById(R.id.bb);
                    adView.adChoicesView = (NSAdChoicesView) adView
                            .findViewById(R.id.a2_);
                    adView.callToActionView = (TextView) adView
                            .findViewById(R.id.bc);
                    adView.subtitleView = (TextView) adView
                            .findViewById(R.id.bt);
                    adView.sponsorLabelView = (TextView) adView
                            .findViewById(R.id.ad_sponsor_label);
                    adView.advertiserView = (TextView) adView
                            .findViewById(R.id.b9);
                    ViewGroup hostView = (ViewGroup) adWrapper
                            .createView(adView);
                    // Lets the ad's children draw outside the host bounds.
                    hostView.setClipChildren(false);
                    adContainer.addView(hostView);
                    findViewById(R.id.jf).setVisibility(
                            View.VISIBLE);
                    adLimiter.saveTimestamp();
                }
            }
        }
        // Only when offline does the click area get a ShortcutClickListener.
        if (!PrefsHelper2.isNetworkConnected(this)) {
            clickArea.setOnClickListener(new ShortcutClickListener(this));
        }
        // Starts the five-second timer; if no ad is visible by then, the activity finishes.
        delayHandler.sendEmptyMessageDelayed(2, ACTIVITY_SHOW_DELAY_MILLIS);
        // Starts the delayed transition before the visibility changes, so the progress-to-content
        // swap animates with the fade.
        TransitionManager.beginDelayedTransition(clickArea, config);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs one of two events depending on whether source matches a decoded constant.
        if (StringDecoder.decode("").equals(source)) {
            Analytics.logEvent(StringDecoder.decode(""));
        } else {
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    /**
     * Declared as an inner class so that finish() targets the enclosing activity.
     */
    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    public class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Schedules the same delayed event as the screen-on path in onCreate, and each
            // broadcast it receives schedules another one.
            delayHandler.sendEmptyMessageDelayed(0, SCREEN_ON_DELAY_MILLIS);
        }
    }
}
