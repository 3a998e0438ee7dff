/*
 * Limits how often ads from two sources can be clicked, and turns on a timed block when clicks
 * come too fast. The constructor registers a ClickTracker with ListenerRegistry, so ad click
 * callbacks reach that tracker. The tracker keeps a click window start and a click count in
 * AdPullPrefs, and records a block start time once the limit is reached. isAdBlockActive reads
 * that start time, compares it with the configured block length and refreshes the blocked flag
 * that the tracker also reads and sets.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AdBlockManager {
    public static final AdBlockManager INSTANCE = null;
    public static final String TAG;

    public final Application application;
    /**
     * Cached block state; isAdBlockActive rewrites it from the stored start time on every call.
     */
    public boolean blocked = false;

    /**
     * Reacts only to clicks; the loaded, shown, closed and failed callbacks just check their
     * arguments for null.
     */
    public static final class ClickTracker implements AdChannelEventReporter {
        public final AdBlockManager manager;

        public ClickTracker(AdBlockManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(String placement, AdPlatform adPlatform, AdFormat adFormat) {
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(adPlatform, "adPlatform");
            Intrinsics.checkNotNullParameter(adFormat, "adType");
        }

        @Override
        public void onAdShown(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId) {
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(adPlatform, "adPlatform");
            Intrinsics.checkNotNullParameter(adNetwork, "adSource");
            Intrinsics.checkNotNullParameter(adFormat, "adType");
            Intrinsics.checkNotNullParameter(adId, "adId");
        }

        @Override
        public void onAdClicked(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId) {
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(adPlatform, "adPlatform");
            Intrinsics.checkNotNullParameter(adNetwork, "adSource");
            Intrinsics.checkNotNullParameter(adFormat, "adType");
            Intrinsics.checkNotNullParameter(adId, "adId");
            AdBlockManager instance = AdBlockManager.INSTANCE;
            String tag = AdBlockManager.TAG;
            // Only clicks from the AM and FB sources are counted
            if (adNetwork != AdNetwork.AM && adNetwork != AdNetwork.FB) {
                return;
            }
            // A stored start of 0, the default when nothing is saved, means no window is open yet,
            // so this click opens one with a count of 1.
            long clickStart = AdPullPrefs.getLong(this.manager.application, "cl_time_start", 0L);
            if (clickStart == 0) {
                AdPullPrefs.putLong(this.manager.application, "cl_time_start", System.currentTimeMillis());
                AdPullPrefs.putInt(this.manager.application, "since_click_count", 1);
                return;
            }
            int clickCount = AdPullPrefs.getInt(this.manager.application, "since_click_count", 0);
            long currentTimeMillis = System.currentTimeMillis();
            Setting<Long> clickWindowSetting = AdManager2.instance.settingsProvider.clickWindowSetting;
            Long windowValue;
            // Window length comes from the clickWindowSetting and is one hour when the setting or
            // its value is null.
            long duration = (clickWindowSetting == null || (windowValue = clickWindowSetting.getValue()) == null) ? TimeUnit.HOURS.toMillis(1L) : windowValue;
            // Inside the window the click is counted; past it, a new window opens at the bottom of
            // the method.
            if (currentTimeMillis - clickStart < duration) {
                Setting<Long> clickLimitSetting = AdManager2.instance.settingsProvider.clickLimitSetting;
                Long limitSettingValue;
                // Limit defaults to 2 clicks. With that default, a first click at minute 0 stores
                // count 1, and a second at minute 10 gives 1 + 1 >= 2, which starts a block.
                long limitValue = (clickLimitSetting == null || (limitSettingValue = clickLimitSetting.getValue()) == null) ? 2L : limitSettingValue;
                // Too many clicks inside the window start the block period
                if (clickCount + 1 >= limitValue) {
                    // A block that is still running is not restarted, and its start time and the
                    // AD_BL event are written once per block.
                    if (!this.manager.isAdBlockActive()) {
                        AdBlockManager adBlockManager = this.manager;
                        // isAdBlockActive has just cleared this flag when no start time is stored,
                        // so the start time is written only then.
                        if (!adBlockManager.blocked) {
                            adBlockManager.blocked = true;
                            AdPullPrefs.putLong(adBlockManager.application, "ad_bl_time_start", System.currentTimeMillis());
                        }
                        AdManager2.noopListener.logEventParams("AD_BL", Collections.singletonMap("limit", String.valueOf(limitValue)));
                    }
                    return;
                }
                AdPullPrefs.putInt(this.manager.application, "since_click_count", clickCount + 1);
                return;
            }
            // A click after the window has ended opens a new window with this click as its first.
            AdPullPrefs.putInt(this.manager.application, "since_click_count", 1);
            AdPullPrefs.putLong(this.manager.application, "cl_time_start", System.currentTimeMillis());
        }

        @Override
        public void onAdClosed(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId, long startMillis, long endMillis) {
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(adPlatform, "adPlatform");
            Intrinsics.checkNotNullParameter(adNetwork, "adSource");
            Intrinsics.checkNotNullParameter(adFormat, "adType");
            Intrinsics.checkNotNullParameter(adId, "adId");
        }

        @Override
        public void onAdFailed(String placement, AdPlatform adPlatform, AdFormat adFormat, String error, long startMillis, long endMillis) {
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(adPlatform, "adPlatform");
            Intrinsics.checkNotNullParameter(adFormat, "adType");
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }

    public AdBlockManager(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        // Every new manager adds its own tracker to the shared listener list.
        ListenerRegistry.listeners.add(new ClickTracker(this));
    }

    /**
     * Returns true while a recorded block start is younger than the block length, updating blocked
     * as a side effect.
     */
    public final boolean isAdBlockActive() {
        long currentTimeMillis = System.currentTimeMillis();
        // -1 is the default that means no block has been recorded.
        long startTime = AdPullPrefs.getLong(this.application, "ad_bl_time_start", -1L);
        if (startTime == -1) {
            this.blocked = false;
        } else {
            long elapsed = currentTimeMillis - startTime;
            Setting<Long> blockDurationSetting = AdManager2.instance.settingsProvider.blockDurationSetting;
            Long durationValue;
            // Block length comes from blockDurationSetting and is one day when the setting or its
            // value is null.
            long duration = (blockDurationSetting == null || (durationValue = blockDurationSetting.getValue()) == null) ? TimeUnit.DAYS.toMillis(1L) : durationValue;
            if (elapsed >= duration) {
                this.blocked = false;
                // Mode 0 is Context.MODE_PRIVATE; removing the start time ends the block so that a
                // later block records a new start.
                SharedPreferences prefs = this.application.getSharedPreferences("adext_lib_prefs", 0);
                prefs.edit().remove("ad_bl_time_start").apply();
            } else {
                this.blocked = true;
            }
        }
        return this.blocked;
    }

    static {
        // TAG is the class's simple name, taken through Kotlin reflection and checked to be
        // non-empty.
        String className = ((ClassReference) Reflection.getOrCreateKotlinClass(AdBlockManager.class)).getSimpleName();
        Preconditions.checkNotEmpty(className);
        TAG = className;
    }
}
