/*
 * A full-screen card that frees memory as soon as it opens. onCreate first checks and then sets a
 * stored flag, so only the first run counts as the first launch. It wires up the settings, close
 * and swipe-dismiss handlers, starts an ad load for non-premium users and pulses the card. It then
 * calls boost(), shows the freed amount and starts a two-second animator whose listener takes the
 * next step. The helper methods revealView and finishWithAnimation carry out those later steps,
 * and the helper classes reached from onCreate keep this activity to call them.
 */
package com.ns.phone.boost.cleaner.app.autoboost;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.android.adext.ads.NSAdLoader;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.List;

import app.core.AppInfo2;
import app.core.Analytics;
import app.core.BoostDismissCallback;
import app.core.DeviceUtils;
import app.core.StringDecoder;
import app.core.TaskCleaner;
import app.core.UnLockBoostActivityClickListener;
import app.core.UnlockBoostAnimatorListener;
import app.core.UnlockBoostCallback;
import app.core.UnlockBoostClickListener2;

/**
 * Boost on unlock: a card over the home screen stops the background apps, tells how much memory
 * that freed, then shows an ad (or, on the first run, a tip) and goes away.
 */
public class UnLockBoostActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;

    /** Logs the card's events (closed, settings, ad closed), each with where it stood. */
    public static class Tracker {
        /**
         * log and track both end up here, so all three names send the same event to Analytics.
         */
        public void logEvent(String event, String value) {
            Analytics.logEvent(event, value);
        }

        public void log(String event, String value) {
            logEvent(event, value);
        }

        public void track(String event, String value) {
            logEvent(event, value);
        }
    }

    /** Inflates the first-run tip into its stub. */
    public static class StubInflater {
        public View inflate(ViewStub stub) {
            return stub.inflate();
        }
    }

    public final Tracker tracker = new Tracker();
    public final StubInflater stubInflater = new StubInflater();
    /**
     * isFirstLaunch is set in onCreate. The other two flags are only changed from outside this
     * class.
     */
    public boolean isReturning;
    public boolean isCancelled;
    public boolean isFirstLaunch;
    public View progressBar;
    public View contentView;
    public Animation pulseAnimation;
    public NSAdLoader adLoader;
    public long freedBytes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_boost);
        // The flag is absent on the first run, so that run reads false and isFirstLaunch becomes
        // true. The next line writes true at once, so every later run reads true.
        isFirstLaunch = !CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        contentView = findViewById(R.id.unlock_boost_card);
        progressBar = findViewById(R.id.unlock_boost_progress);
        findViewById(R.id.unlock_boost_settings).setOnClickListener(new UnLockBoostActivityClickListener(this));
        findViewById(R.id.unlock_boost_close).setOnClickListener(new UnlockBoostClickListener2(this));
        SwipeDismissBehavior<View> swipe = new SwipeDismissBehavior<>();
        swipe.setListener(new BoostDismissCallback(this));
        ((CoordinatorLayout.LayoutParams) findViewById(R.id.unlock_boost_panel).getLayoutParams()).setBehavior(swipe);
        // The ad starts loading before the boost, so it has the whole two-second animation to
        // arrive.
        if (shouldShowAd()) {
            adLoader = new NSAdLoader(this, StringDecoder.decode(""));
            adLoader.setAdListener(new UnlockBoostCallback(this));
            adLoader.loadAd();
        }
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.ay);
        // An infinite, reversing repeat makes the card pulse back and forth until the animation is
        // cleared or the card fades out.
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        contentView.startAnimation(pulseAnimation);
        // The boost runs on the main thread, before the freed amount is written into its text
        // view.
        freedBytes = boost();
        ((TextView) findViewById(R.id.unlock_boost_freed)).setText(DeviceUtils.formatBytesWithUnit(freedBytes));
        // This animator changes no view by itself. It serves as a two-second timer, and its
        // listener acts when it ends.
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        progress.setDuration(2000L);
        progress.addListener(new UnlockBoostAnimatorListener(this));
        progress.start();
    }

    /** Stops the background apps that may be stopped; returns the memory that came free. */
    public long boost() {
        // The result is the change in the system's available memory across the kills. For example,
        // 1.20 GB available before and 1.45 GB after gives 0.25 GB.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(before);
        // Only the first list of the pair returned by splitApps is killed.
        List<AppInfo2> apps = TaskCleaner.splitApps(this).first;
        for (AppInfo2 app : apps) {
            manager.killBackgroundProcesses(app.packageName);
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(after);
        // Other apps can take memory while the kills run, which can make the difference negative.
        // Clamping it to zero keeps the shown figure from going below nothing.
        return Math.max(0L, after.availMem - before.availMem);
    }

    public boolean shouldShowAd() {
        return !CleanApp.isPremium;
    }

    /** Shows a hidden part of the card with a fade. */
    public void revealView(ViewGroup view, boolean firstRun) {
        // The view must have a ViewGroup parent. Starting the delayed transition on that parent
        // makes the next visibility change fade in instead of popping.
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Fade(Fade.IN));
        view.setVisibility(View.VISIBLE);
    }

    public void finishWithAnimation() {
        // The card is faded to transparent first, and the activity finishes only when that fade
        // ends.
        contentView.animate().alpha(0f).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                finish();
                // Turning off the window transition keeps the closing from showing a second
                // animation on top of the fade.
                overridePendingTransition(0, 0);
            }
        }).start();
    }
}
