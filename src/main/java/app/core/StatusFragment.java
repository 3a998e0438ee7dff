/*
 * A dashboard fragment that shows memory use, storage and cache usage, battery and CPU
 * temperature, network traffic per update and a native ad. Events delivered by EventBus on the
 * main thread trigger redraws, and storage figures arrive as a message with what 1 carrying a
 * BatteryUpdate, posted to updateHandler. Nearly every view update calls viewHelper.id(...) first
 * and then calls text, visibility or image, or reads viewHelper.view, so each pair has to stay in
 * that order. onCreate builds viewHelper before any view exists, onCreateView registers with
 * EventBus, and onDestroyView unregisters and clears queued handler messages.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.BatteryProgressBar;

import java.lang.ref.WeakReference;
import de.greenrobot.event.EventBus;

public class StatusFragment extends Fragment {
    /**
     * Created in onCreate. Every handler below uses it, so none of them can run before onCreate.
     */
    public TargetBuilder viewHelper;
    public ViewGroup rootView;
    public View contentView;
    public FrameLayout adContainer;

    /**
     * Last total transmitted and received byte counts seen by the IntValueHolder handler. A value
     * of 0 means no sample has been taken yet.
     */
    public long txBytes;
    public long rxBytes;
    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public final UpdateHandler updateHandler = new UpdateHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView and rootView refer to the same inflated view. Later lookups go through
        // rootView.
        contentView = inflater.inflate(R.layout.eq, container, false);
        rootView = (ViewGroup) contentView;

        // This registration is paired with the unregister in onDestroyView. The onEventMainThread
        // methods are called on the main thread.
        EventBus.getDefault().register(this);
        ImageView settingsIcon = (ImageView) contentView.findViewById(R.id.oh);
        TextDrawable drawable = TextDrawable.inflate(requireContext(), R.xml.p);
        drawable.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        drawable.setTextColor(Color.WHITE);
        settingsIcon.setImageDrawable(drawable);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A null token removes every pending message and callback, so no queued what 1 message
        // reaches views that have been torn down.
        updateHandler.removeCallbacksAndMessages(null);
    }

    // ============ EVENT BUS ============

    public void onEventMainThread(final ValueHolder3 event) {
        // Memory is refreshed only while the host's startTab is 2 and its selectedTab is 1. The
        // casts require the host activity to be a MainActivity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (((MainActivity) getActivity()).startTab == 2) {
                if (((MainActivity) getActivity()).selectedTab == 1) {
                    refreshMemory();
                }
            }
        }
    }

    public void onEventMainThread(final EmptyMarker event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Runs the same steps as onResume's tab branch, without the analytics call.
            viewHelper.id(R.id.ahi);
            viewHelper.text(getResources().getString(R.string.j7));
            loadAd();
            refreshMemory();
        }
    }

    public void onEventMainThread(final IntValueHolder event) {
        // Temperature rows are redrawn only when at least one temperature reading is positive.
        if (CleanApp.batteryTemperature > 0 || CleanApp.cpuTemperature > 0) {
            updateButtons();
        }

        long currentTx = 0;
        try {
            currentTx = TrafficStats.getTotalTxBytes();
        } catch (Exception e) {
            Analytics.logException(e);
        }

        long currentRx = 0;
        try {
            currentRx = TrafficStats.getTotalRxBytes();
        } catch (Exception e) {
            Analytics.logException(e);
        }

        // The first sample becomes the baseline, so the first difference is 0 and not the total
        // since boot. For example, txBytes 0 and currentTx 5,000,000 gives a baseline of 5,000,000
        // and a difference of 0.
        if (txBytes == 0) txBytes = currentTx;
        if (rxBytes == 0) rxBytes = currentRx;

        // The difference is the bytes moved since the previous event. For example, 5,000,000
        // followed by 5,120,000 gives 120,000, which is then formatted.
        long txDiff = currentTx - txBytes;
        long rxDiff = currentRx - rxBytes;

        // Stores the current counts as the baseline for the next event.
        txBytes = currentTx;
        rxBytes = currentRx;

        String uploadSpeed = ViewLogUtils.newBuilderWith(" ").append(DeviceUtils.formatBytes(txDiff)).toString();
        String downloadSpeed = ViewLogUtils.newBuilderWith(" ").append(DeviceUtils.formatBytes(rxDiff)).toString();

        viewHelper.id(R.id.aih);
        viewHelper.text(uploadSpeed + StringDecoder.decode(""));

        viewHelper.id(R.id.kp);
        viewHelper.text(downloadSpeed + StringDecoder.decode(""));
    }

    // ============ HANDLER ============

    public static class UpdateHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected while messages are still queued.
         * handleMessage stops once the reference has been cleared.
         */
        public final WeakReference<StatusFragment> fragmentRef;

        public UpdateHandler(StatusFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            StatusFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // Only what 1 is handled. Any other message is ignored.
            switch (msg.what) {
                case 1:
                    // The cast happens before the activity check, so a what 1 message must always
                    // carry a BatteryUpdate.
                    BatteryUpdate update = (BatteryUpdate) msg.obj;
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        BatteryProgressBar progressBar1 = (BatteryProgressBar) fragment.rootView.findViewById(R.id.se);
                        progressBar1.setProgress(update.percent);
                        progressBar1.setCustomColor(fragment.dangerColor(update.percent));

                        // This colour is kept because it also decides the cache label's colour
                        // below.
                        int color = fragment.warningColor(update.percent);
                        TextView labelTV1 = (TextView) fragment.rootView.findViewById(R.id.acq);
                        labelTV1.setTextColor(color);

                        fragment.viewHelper.id(R.id.ahe);
                        fragment.viewHelper.text(update.usedText.toString());

                        fragment.viewHelper.id(R.id.agu);
                        fragment.viewHelper.image(TextDrawable.inflate(fragment.getActivity(), R.xml.a4));

                        // The listener is attached to the view selected by the id(R.id.agu) call
                        // above, and only if that view exists.
                        DetailIconClickListener iconListener = new DetailIconClickListener(fragment);
                        View iconView = fragment.viewHelper.view;
                        if (iconView != null) {
                            iconView.setOnClickListener(iconListener);
                        }

                        // With cache data, the second bar is filled and label acq is hidden.
                        // Without it, wd is hidden and acq is shown.
                        if (update.hasCache) {
                            BatteryProgressBar progressBar2 = (BatteryProgressBar) fragment.rootView.findViewById(R.id.ng);
                            progressBar2.setProgress(update.cachePercent);
                            progressBar2.setCustomColor(fragment.dangerColor(update.cachePercent));
                            TextView textView3 = (TextView) fragment.rootView.findViewById(R.id.ah8);

                            // The cache label shows cd when the first percent is 90 or more, and
                            // otherwise shows warningColor(cachePercent). For example, 95/40 gives
                            // cd, 50/92 gives cd and 50/40 gives j0.
                            if (color == 0 || color != fragment.getResources().getColor(R.color.cd)) {
                                color = fragment.warningColor(update.cachePercent);
                                textView3.setTextColor(color);
                            } else {
                                textView3.setTextColor(color);
                            }

                            fragment.viewHelper.id(R.id.ah9);
                            fragment.viewHelper.text(update.cacheText.toString());
                            fragment.viewHelper.id(R.id.acq);
                            fragment.viewHelper.visibility(View.GONE);
                        } else {
                            fragment.viewHelper.id(R.id.wd);
                            fragment.viewHelper.visibility(View.GONE);
                            fragment.viewHelper.id(R.id.acq);
                            fragment.viewHelper.visibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is attached at this point, and the helper exists before onCreateView so
        // that event handlers can use it.
        viewHelper = new TargetBuilder(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.k1);
        scrollView.setOnTouchListener(new ScrollBottomTouchListener(this, scrollView));

        // Kept as a field so that showNativeAd and onResume can reach the ad slot.
        adContainer = (FrameLayout) rootView.findViewById(R.id.wn);

        rootView.findViewById(R.id.acr).setOnClickListener(new JunkClickListener2(this));
        rootView.findViewById(R.id.acq).setOnClickListener(new JunkClearClickListener5(this));
        rootView.findViewById(R.id.ah8).setOnClickListener(new JunkClearClickListener6(this));
        rootView.findViewById(R.id.wu).setOnClickListener(new TemperatureCardClickListener(this));
        rootView.findViewById(R.id.ahi).setOnClickListener(new MemoryActionClickListener(this));

        // Draws the temperature rows once, before any event arrives.
        updateButtons();

        TaskRunner.execute(
                new StorageInfoTask(this)
        );

        refreshMemory();

        // The view selected by id(R.id.ww) is read straight away. The null check skips the
        // listener if the layout has no such view.
        viewHelper.id(R.id.ww);
        BoostLauncherClickListener boostListener = new BoostLauncherClickListener(this);
        View boostView = viewHelper.view;
        if (boostView != null) {
            boostView.setOnClickListener(boostListener);
        }

        viewHelper.id(R.id.ahp);
        MemoryBoostClickListener memoryListener = new MemoryBoostClickListener(this);
        View memoryView = viewHelper.view;
        if (memoryView != null) {
            memoryView.setOnClickListener(memoryListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        // Uses the same tab condition as the ValueHolder3 handler. The analytics event is logged
        // only in this branch.
        if (activity != null && !activity.isFinishing()) {
            if (((MainActivity) activity).startTab == 2) {
                if (((MainActivity) activity).selectedTab == 1) {
                    viewHelper.id(R.id.ahi);
                    viewHelper.text(getResources().getString(R.string.j7));
                    loadAd();
                    refreshMemory();

                    Analytics.logEventWithParam(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        // Premium users have the ad slot hidden on every resume. loadAd and showNativeAd also
        // return early for premium users.
        if ((CleanApp.isPremium) && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Below 80 gives hx, 80 to 89 gives j7, and 90 or more gives cd. For example, 85 gives j7.
     */
    public final int dangerColor(int percent) {
        if (percent < 80) {
            return getResources().getColor(R.color.hx);
        } else if (percent < 90) {
            return getResources().getColor(R.color.j7);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * Below 90 gives j0, and 90 or more gives cd.
     */
    public final int warningColor(int percent) {
        if (percent < 90) {
            return getResources().getColor(R.color.j0);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * The threshold is read from preferences and parsed on every call, so a stored value that is
     * not a number throws NumberFormatException. For example, with a threshold of 45, a value of
     * 50 gives cd.
     */
    public final int lowColor(int percent) {
        int tempVal = Integer.parseInt(CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")));
        if (percent < tempVal) {
            return getResources().getColor(R.color.hx);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * Same pattern as lowColor, but returns j0 below the threshold.
     */
    public final int mediumColor(int percent) {
        int tempVal = Integer.parseInt(CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")));
        if (percent < tempVal) {
            return getResources().getColor(R.color.j0);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * A value of 0 means no load has been attempted yet, so the first call always proceeds.
     */
    public long lastAdLoadTime = 0;

    public final void loadAd() {
        if (!isAdded()) return;
        if (CleanApp.isPremium) return;

        RemoteConfig config = RemoteConfig.getInstance();
        // The minimum gap between loads comes from config.connectTimeoutMs. For example, with last
        // 1,000,000, now 1,030,000 and a cooldown of 60,000, the gap is 30,000, which is within
        // the cooldown, so the method returns.
        long cooldownMs = config.connectTimeoutMs.getValue();
        long now = System.currentTimeMillis();

        if (lastAdLoadTime != 0 && (now - lastAdLoadTime) <= cooldownMs) {
            return;
        }
        // The timestamp is recorded before loading, so the cooldown starts even if the load never
        // completes.
        lastAdLoadTime = now;

        final NSAdLoader adLoader = new NSAdLoader(requireContext(), StringDecoder.decode(""));
        // An ad that is already loaded is shown at once. Otherwise the listener shows it when
        // onAdLoaded fires.
        if (adLoader.isLoaded()) {
            showNativeAd(adLoader.getAd());
        } else {
            adLoader.setAdListener(new AdListener2() {
                @Override
                public void onAdLoaded() {
                    showNativeAd(adLoader.getAd());
                }
            });
            adLoader.loadAd();
        }
    }

    public void showNativeAd(NativeAdViewHolder nativeAd) {
        if (CleanApp.isPremium) {
            return;
        }

        // getFragmentManager() returns null once the fragment is detached, so nothing is inflated
        // then.
        if (nativeAd != null && this.getFragmentManager() != null) {
            // The FB format uses layout go, and every other format uses gp.
            boolean isFace = nativeAd.getFormat() == AdNetwork.FB;

            LayoutInflater li = getLayoutInflater();
            NSNativeAdView smallNativeAdView = isFace ? (NSNativeAdView) li.inflate(R.layout.go, adContainer, false) : (NSNativeAdView) li.inflate(R.layout.gp, adContainer, false);

            // Clears any earlier ad so that only one ad view sits in the container.
            adContainer.removeAllViews();

            NSNativeAdView adView = smallNativeAdView;
            FrameLayout frameLayout = adContainer;
            // The subview fields are filled before createView receives the view, and the view that
            // createView returns is what gets added.
            adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
            adView.titleView = (TextView) adView.findViewById(R.id.bm);
            adView.iconView = adView.findViewById(R.id.ad_icon);
            adView.bodyView = (TextView) adView.findViewById(R.id.bb);
            adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
            adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
            adView.socialContextView = (TextView) adView.findViewById(R.id.bt);
            adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
            adView.advertiserView = (TextView) adView.findViewById(R.id.b9);
            View view = nativeAd.createView(smallNativeAdView);
            frameLayout.addView(view);

            adContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshMemory() {
        // Requires an attached activity. The event and resume paths check for this, and
        // onViewCreated runs while the fragment is attached.
        StorageUtils storageUtils = new StorageUtils(getActivity().getApplicationContext());

        long total = DeviceUtils.getTotalMemory();
        long used = total - DeviceUtils.getAvailableMemory(getActivity().getApplicationContext());
        // For example, total 4,000,000,000 with 3,000,000,000 used gives 75. If total were 0, the
        // double division would give NaN or infinity, and casting that to int gives 0 or
        // Integer.MAX_VALUE.
        int percent = (int) (used * 100.0 / total);

        StringBuilder builder = new StringBuilder();
        try {
            builder.append(storageUtils.formatSizeGb(used))
                    .append(StringDecoder.decode(""))
                    .append(storageUtils.formatSizeGb(total));
        } catch (Exception e) {
            builder.append(StringDecoder.decode(""));
        }

        viewHelper.id(R.id.ahq);
        viewHelper.text(builder.toString());

        BatteryProgressBar progressBar = (BatteryProgressBar) rootView.findViewById(R.id.a6l);

        progressBar.setProgress(percent);

        // These thresholds are 60 and 80, unlike dangerColor's 80 and 90. For example, 75 gives
        // j7.
        if (percent < 60) {
            progressBar.setCustomColor(getResources().getColor(R.color.hx));
        } else if (percent < 80) {
            progressBar.setCustomColor(getResources().getColor(R.color.j7));
        } else {
            progressBar.setCustomColor(getResources().getColor(R.color.cd));
        }

        TextView textView = (TextView) rootView.findViewById(R.id.ahp);

        // Same split as warningColor, but computed inline.
        if (percent < 90) {
            textView.setTextColor(getResources().getColor(R.color.j0));
        } else {
            textView.setTextColor(getResources().getColor(R.color.cd));
        }
    }

    /**
     * Celsius values are used as given, otherwise they are converted with celsiusToFahrenheit.
     * appendDecodedAndGet then adds the suffix.
     */
    public final String formatValue(int value) {
        StringBuilder builder;
        if (CleanApp.isCelsius()) {
            builder = ViewLogUtils.newBuilderWithInt(value);
        } else {
            builder = new StringBuilder();
            builder.append(DeviceUtils.celsiusToFahrenheit(value));
        }

        return ViewLogUtils.appendDecodedAndGet("", builder);
    }

    public final void updateButtons() {
        // The battery row appears only for a positive temperature, and the bar's progress is the
        // temperature value itself.
        if (CleanApp.batteryTemperature > 0) {
            viewHelper.id(R.id.it);
            viewHelper.visibility(View.VISIBLE);
            View.OnClickListener cardListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logEvent(StringDecoder.decode(""));
                }
            };
            View cardView = viewHelper.view;
            if (cardView != null) {
                cardView.setOnClickListener(cardListener);
            }

            viewHelper.id(R.id.ir);
            View.OnClickListener labelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logEvent(StringDecoder.decode(""));
                }
            };
            View labelView = viewHelper.view;
            if (labelView != null) {
                labelView.setOnClickListener(labelListener);
            }

            viewHelper.id(R.id.aho);
            viewHelper.text(getResources().getString(R.string.hh) + StringDecoder.decode("") + formatValue(CleanApp.batteryTemperature));

            BatteryProgressBar progressBar = (BatteryProgressBar) rootView.findViewById(R.id.iw);

            progressBar.setCustomColor(lowColor(CleanApp.batteryTemperature));
            progressBar.setProgress(CleanApp.batteryTemperature);
            TextView textView = (TextView) rootView.findViewById(R.id.ir);
            textView.setTextColor(mediumColor(CleanApp.batteryTemperature));
        } else {
            viewHelper.id(R.id.it);
            viewHelper.visibility(View.GONE);
        }

        int cpuTemp = CleanApp.cpuTemperature;
        // Negative readings are clamped to 0, so both a zero and a negative reading take the
        // hidden branch.
        if (cpuTemp <= 0) cpuTemp = 0;

        if (cpuTemp == 0) {
            viewHelper.id(R.id.ahn);
            String emptyText = StringDecoder.decode("");
            View cpuTextView = viewHelper.view;
            if (cpuTextView instanceof TextView) {
                ((TextView) cpuTextView).setText(emptyText);
            }
            viewHelper.id(R.id.eb);
            viewHelper.visibility(View.GONE);

            // Card wt is hidden only when the battery temperature is exactly 0. A negative battery
            // reading leaves wt as it was.
            if (CleanApp.batteryTemperature == 0) {
                viewHelper.id(R.id.wt);
                viewHelper.visibility(View.GONE);
            }
        } else {
            viewHelper.id(R.id.eb);
            viewHelper.visibility(View.VISIBLE);
            viewHelper.id(R.id.wt);
            viewHelper.visibility(View.VISIBLE);
            viewHelper.id(R.id.ahn);
            viewHelper.text(getResources().getString(R.string.dc) + StringDecoder.decode("") + formatValue(cpuTemp));

            BatteryProgressBar progressBar1 = (BatteryProgressBar) rootView.findViewById(R.id.ec);
            progressBar1.setCustomColor(lowColor(cpuTemp));
            progressBar1.setProgress(cpuTemp);

            TextView ea1 = (TextView) rootView.findViewById(R.id.ea);
            ea1.setTextColor(mediumColor(cpuTemp));
        }

        // The CPU card and label listeners are attached whether or not those views are visible.
        viewHelper.id(R.id.eb);
        View.OnClickListener cpuCardListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(StringDecoder.decode(""));
            }
        };
        View cpuCardView = viewHelper.view;
        if (cpuCardView != null) {
            cpuCardView.setOnClickListener(cpuCardListener);
        }

        viewHelper.id(R.id.ea);
        View.OnClickListener cpuLabelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(StringDecoder.decode(""));
            }
        };
        View cpuLabelView = viewHelper.view;
        if (cpuLabelView != null) {
            cpuLabelView.setOnClickListener(cpuLabelListener);
        }

    }
}
