/*
 * Builds a splash screen that can host an ad. The constructor inflates the layout, increments a
 * wrapping launch counter in shared preferences and sets up a countdown progress bar and
 * swipe-to-dismiss. For non-premium users, it starts an ad load when shouldShowAd allows one.
 * showViewWithSkip reveals a view with a shared-axis transition and can start the progress timer.
 * That timer waits initialDelay, animates the bar for lastShownTime ms and then calls
 * skipState.start(). skipState must be assigned before the timer fires, since both timer steps
 * dereference it.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.android.adext.ads.NSAdLoader;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.transition.MaterialSharedAxis;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.SplashSkipCircleProgressBar;

public class SplashAdView extends FrameLayout {

    public final ViewStub stub;
    public View container;
    public ImageView skipImage;
    public View clickArea;
    public SplashSkipCircleProgressBar progressBar;
    public View skipView;
    public long initialDelay;
    public long lastShownTime;
    public final LongPreference initialDelayTimer;
    public final LongPreference cooldown;
    public final LongPreference showLimit;

    public static final int DEFAULT_VALUE = 0;
    public int mode;
    public final CleanupCardController adController;
    public boolean adEnabled;
    public NSAdLoader adLoader;
    public CardListener skipState;

    public SplashAdView(Context context) {
        super(context, null, 0);
        // Both one-hour defaults are 3600 × 1000 = 3,600,000 ms. shouldShowAd uses
        // initialDelayTimer as the minimum gap since the last show, cooldown as the minimum time
        // since install, and showLimit (default 5) as the cap on the stored count.
        initialDelayTimer = new LongPreference(StringDecoder.decode(""), 3600L * 1000L);
        showLimit = new LongPreference(StringDecoder.decode(""), 5L);
        cooldown = new LongPreference(StringDecoder.decode(""), 3600L * 1000L);
        inflate(context, R.layout.bu, this);
        stub = findViewById(R.id.gk);
        adController = new CleanupCardController(this.getContext());
        int count = CleanApp
                .getPrefs().getInt(StringDecoder.decode(""), 0);
        // The counter wraps. Once the stored value reaches RemoteConfig's max retries it restarts
        // at 0 before the increment, so with a max of 3 the stored sequence is 1, 2, 3, 1, 2, and
        // so on.
        if (count >= RemoteConfig.getInstance().getMaxRetries()) {
            count = 0;
        }
        ViewLogUtils.applyEdit(CleanApp.getPrefs().edit().putInt(StringDecoder.decode(""), ++count),
                StringDecoder.decode(""));
        // The counter field has not been set by this point in the constructor, so it still holds
        // its default of 0.
        Analytics.setSplashCount(count, counter);
        // initialDelay is the wait before the bar starts animating. lastShownTime is both the bar
        // animation's duration and the further wait before skipState.start().
        initialDelay = RemoteConfig.getInstance().retryDelayMs.getValue();
        lastShownTime = RemoteConfig.getInstance().maxQueueSize.getValue();
        container = findViewById(R.id.hi);
        skipImage = findViewById(R.id.aib);
        clickArea = findViewById(R.id.ai_);
        progressBar = findViewById(R.id.aia);
        progressBar.animation.setDuration(lastShownTime);
        // The bar starts full at progress 100, drawn from -90 degrees with clockwise turned off.
        progressBar.clockwise = false;
        progressBar.startAngle = -90;
        progressBar.setProgress(100);
        skipView = findViewById(R.id.a8k);
        findViewById(R.id.wk);
        ViewGroup container = findViewById(R.id.yc);
        // A swipe in any direction on the yc container is reported to SwipeDismissListener. The
        // cast below requires yc to sit directly inside a CoordinatorLayout.
        SwipeDismissBehavior<View> dismiss = new SwipeDismissBehavior<>();
        dismiss.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        dismiss.setListener(new SwipeDismissListener(this));
        ((CoordinatorLayout.LayoutParams) container.getLayoutParams()).setBehavior(dismiss);
        adEnabled = new BooleanPreferenceValue(StringDecoder.decode(""), true).getValue();
        skipImage.setOnClickListener(new SettingsButtonClickListener(this));
        clickArea.setOnClickListener(new NativeActionClickListener(this));
        adLoader = new NSAdLoader(getContext(), StringDecoder.decode(""));
        // Premium users never start an ad load; shouldShowAd also returns false for them.
        if (!CleanApp.isPremium) {
            if (shouldShowAd()) {
                adLoader.fillAd();
                adLoader.setAdListener(new NetSpeedRefreshTask(this));
                System.currentTimeMillis();
            }
        }
        this.getViewTreeObserver().addOnPreDrawListener(new ChargeMonitorPreDrawListener(this));
    }

    /**
     * Returns true only when the user is not premium, at least cooldown ms have passed since
     * install, no last-show time is stored or initialDelayTimer ms have passed since it, and the
     * stored count is below showLimit. With the defaults: installed 30 minutes ago gives false.
     * Installed 2 hours ago, last shown 90 minutes ago, with a count of 4, gives true. The same
     * case with a count of 5 gives false.
     */
    public final boolean shouldShowAd() {
        if (CleanApp.isPremium) return false;
        long installTime = InstallState.getInstallTime();
        long currentTime = System.currentTimeMillis();
        long lastShown = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
        long lastMidnight = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
        // When lastShown is not within one day, the stored count and the local copy are both reset
        // to 0, so the showLimit check starts over.
        if (!MessagingUtils.isWithinOneDay(lastShown)) { // reset the stored count
            CleanApp.getPrefs().edit().putLong(StringDecoder.decode(""), 0).apply();
            lastMidnight = 0;
        }

        if (currentTime - installTime < cooldown.getValue()) return false;
        // A stored last-show time of 0 skips the gap check entirely.
        if (lastShown != 0 && currentTime - lastShown < initialDelayTimer.getValue()) return false;
        return lastMidnight < showLimit.getValue();
    }

    /**
     * The view appears through a MaterialSharedAxis Y transition with forward set to false. Only
     * when enableFade is true does the end of the transition start the progress timer.
     */
    public final void showViewWithSkip(View v, boolean enableFade) {
        Transition args = new MaterialSharedAxis(MaterialSharedAxis.Y, false);
        if (enableFade) {
            args.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition onComplete) {
                    startProgressTimer();
                }
            });
        }

        ViewGroup container = findViewById(R.id.yc);
        // The transition must begin before the visibility change so that the change is animated.
        TransitionManager.beginDelayedTransition(container, args);
        v.setVisibility(VISIBLE);
    }

    /**
     * Once this is true, any pending timer step does nothing.
     */
    public boolean animationFinished = false;
    public final Handler handler = new Handler();
    public Animation progressAnimation = null;
    public int counter;

    /**
     * Each call schedules its own chain of two delayed steps on the same handler, so calling it
     * twice runs two countdowns.
     */
    public void startProgressTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A lastShownTime of 0 disables the countdown, so skipState.start() is never
                // reached through this path.
                if (!skipState.isCompleted() && !animationFinished &&
                        lastShownTime != 0) {
                    progressBar.startAnimation(progressBar.animation);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check is repeated because skipState or animationFinished may
                            // have changed during the lastShownTime wait.
                            if (!skipState.isCompleted() && !animationFinished) {
                                skipState.start();
                            }
                        }
                    }, lastShownTime);
                }
            }
        }, initialDelay);
    }
}
