/*
 * Samples the device-wide received and sent byte counters once a second and turns the change into
 * bytes per second. The result drives two text labels and an animated bar. The sampler runnable
 * reposts itself on the main handler between onResume and onPause, and lastRxBytes and lastTxBytes
 * carry the previous reading from one sample to the next. For non-premium users the screen also
 * shows a native ad. It is shown at once if the loader already has one; otherwise the loader is
 * handed a listener and told to load.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.ValueAnimator;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.BaseActivity;
import app.core.NativeAdViewHolder;
import app.core.NetSpeedAdTask;
import app.core.NetSpeedAnimatorListener;
import app.core.NetSpeedHeightAnimator;
import app.core.StringDecoder;

/**
 * Network speed screen: the download and upload speed of the whole device, sampled once a second
 * from the traffic counters, with a bar that follows the download speed.
 */
public class NetSpeedActivity extends BaseActivity {

    /**
     * The sampling period. sample divides by it, so rates come out per second whatever the period
     * is.
     */
    public static final long SAMPLE_MILLIS = 1000L;
    /**
     * A download rate of 1 MiB per second or more fills the bar to its full height.
     */
    public static final long FULL_BAR_BYTES = 1024L * 1024L;

    public TextView downloadView;
    public TextView uploadView;
    public View barView;
    public View promptView;
    public long lastRxBytes;
    public long lastTxBytes;
    public int maxBarHeight;
    public boolean promptShown;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run schedules the next one, which forms a chain; onPause breaks it by removing the
     * pending post.
     */
    public final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            sample();
            handler.postDelayed(this, SAMPLE_MILLIS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_speed);
        Toolbar toolbar = findViewById(R.id.net_speed_toolbar);
        toolbar.setTitle(R.string.net_speed_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        downloadView = findViewById(R.id.net_speed_down);
        uploadView = findViewById(R.id.net_speed_up);
        barView = findViewById(R.id.net_speed_bar);
        promptView = findViewById(R.id.net_speed_prompt);
        // The bar's full height is 160 dp converted to pixels, which is 480 px at a density of 3.
        maxBarHeight = Math.round(160 * getResources().getDisplayMetrics().density);
        // The counters are read once at creation, so the first sample measures the change since
        // the screen opened.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        // Shows 0 for both rates and starts the bar toward zero height before the first sample
        // arrives.
        showSpeed(0L, 0L);
        if (!CleanApp.isPremium) {
            NSAdLoader adLoader = new NSAdLoader(this, StringDecoder.decode(""));
            if (adLoader.isLoaded()) {
                showNativeAd(adLoader.getAd());
            } else {
                adLoader.setAdListener(new NetSpeedAdTask(this, adLoader));
                adLoader.loadAd();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first sample comes one period after resuming; posting only here and removing in
        // onPause keeps a single chain running.
        handler.postDelayed(sampler, SAMPLE_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(sampler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sample() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        // A negative difference, as after a counter reset, is clamped to 0. With a 1000 ms period,
        // a rise of 250000 bytes gives 250000 bytes per second.
        long rxSpeed = Math.max(0L, rx - lastRxBytes) * 1000L / SAMPLE_MILLIS;
        long txSpeed = Math.max(0L, tx - lastTxBytes) * 1000L / SAMPLE_MILLIS;
        lastRxBytes = rx;
        lastTxBytes = tx;
        showSpeed(rxSpeed, txSpeed);
    }

    public void showSpeed(long rxSpeed, long txSpeed) {
        downloadView.setText(getString(R.string.net_speed_down, Formatter.formatFileSize(this, rxSpeed)));
        uploadView.setText(getString(R.string.net_speed_up, Formatter.formatFileSize(this, txSpeed)));
        // For example, 512 KiB per second against a full height of 480 px gives a target of 240
        // px. Any rate at or above 1 MiB per second gives the full 480.
        int target = (int) (Math.min(rxSpeed, FULL_BAR_BYTES) * maxBarHeight / FULL_BAR_BYTES);
        // Each update animates from the bar's current layout height, so successive samples glide
        // from one height to the next.
        ValueAnimator animator = ValueAnimator.ofInt(barView.getLayoutParams().height, target);
        animator.setDuration(300L);
        animator.addUpdateListener(new NetSpeedHeightAnimator(this));
        // Only the first animator ever gets this listener, because the flag is set for good here.
        if (!promptShown) {
            promptShown = true;
            animator.addListener(new NetSpeedAnimatorListener(this));
        }
        animator.start();
    }

    public final void showNativeAd(NativeAdViewHolder nativeAd) {
        // A null ad or a premium user leaves the ad container as it is.
        if (nativeAd == null || CleanApp.isPremium) {
            return;
        }
        ViewGroup container = findViewById(R.id.net_speed_ad);
        // Clearing the container first means a later ad replaces the earlier one instead of
        // stacking below it.
        container.removeAllViews();
        NSNativeAdView adView = (NSNativeAdView) LayoutInflater.from(this).inflate(R.layout.go, container, false);
        adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
        adView.titleView = (TextView) adView.findViewById(R.id.bm);
        adView.iconView = adView.findViewById(R.id.ad_icon);
        adView.bodyView = adView.findViewById(R.id.bb);
        adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
        adView.callToActionView = adView.findViewById(R.id.bc);
        adView.socialContextView = (TextView) adView.findViewById(R.id.bt);
        adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
        adView.advertiserView = adView.findViewById(R.id.b9);
        // The inflated layout's parts are set on the ad view before createView is given it.
        container.addView(nativeAd.createView(adView));
        container.setVisibility(View.VISIBLE);
    }
}
