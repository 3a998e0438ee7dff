/*
 * Handles Play in-app update info and, when an update is available, picks the update type and
 * decides whether to prompt now. A remote config long selects the type: a positive value gives
 * immediate (1), anything else flexible (0). An enabled flag forces immediate and skips
 * throttling. Otherwise the last prompt time in the fragment's preferences, plus a configured
 * interval in minutes, suppresses repeat prompts on the same day. If the chosen type is allowed,
 * the update flow starts with request code 11011 and the prompt time is saved.
 */
package app.core;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;


import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class IntentResultCallback implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateFragment activity;

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        InAppUpdateFragment activity = this.activity;
        AppUpdateInfo result2 = result;
        // 2 is UpdateAvailability.UPDATE_AVAILABLE; any other availability state does nothing.
        if (result2.updateAvailability() == 2) {
            String key = StringDecoder.decode("");
            Number defaultValue = 0L;
            ConfigValues configValue = ConfigValues.getInstance();
            Map map = configValue.getAll();
            Intrinsics.checkNotNull(map, StringDecoder.decode(""));
            // A missing key falls back to 0, which leads to the flexible type below.
            Long value = ((HashMap) map).containsKey(key)
                    ? configValue.getLong(key)
                    : defaultValue != null ? defaultValue.longValue() : 0L;
            value.longValue();
            int intValue = value.intValue();
            int i2 = 0;
            // Only a value above zero selects immediate; zero and negative values keep flexible.
            if (!(intValue < 0 || intValue == 0)) {
                i2 = 1;
            }
            if (InAppUpdateFragment.isFlagEnabled()) {
                i2 = 1;
            } else {
                long lastCheck = activity.prefs.getLong(StringDecoder.decode(""), 0L);
                // Default throttle interval in minutes, used when the per-type config key is
                // missing; the key is built by appending the type number to a decoded prefix.
                long interval = (i2 == 1) ? 60L : 3600L;
                String key2 = ViewLogUtils.appendDecodedAndInt("", new StringBuilder(), i2);
                Number defaultInterval = interval;
                ConfigValues configValue2 = ConfigValues.getInstance();
                Map map2 = configValue2.getAll();
                Intrinsics.checkNotNull(map2, StringDecoder.decode(""));
                Long value2 = ((HashMap) map2).containsKey(key2)
                        ? configValue2.getLong(key2)
                        : defaultInterval != null ? defaultInterval.longValue() : 0L;
                value2.longValue();
                // Example: with the default 60 for immediate, 60 * 60000L = 3,600,000 ms, so a
                // second prompt within one hour on the same day returns early. The long literal
                // keeps the product from overflowing int even for large intervals.
                int intValue2 = value2.intValue();
                // skip when already prompted today within the configured interval (minutes)
                if (lastCheck != 0 && MessagingUtils.isSameDay(System.currentTimeMillis(), lastCheck)
                        && System.currentTimeMillis() - lastCheck < intValue2 * 60000L) {
                    return;
                }
            }
            if ((result2.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(i2)) ? 1 : 0) == 1) {
                try {
                    AppUpdateOptions options = AppUpdateOptions.defaultOptions(i2);
                    if ((result2.isUpdateTypeAllowed(options) ? 1 : 0) == 1) {
                        activity.manager.startUpdateFlowForResult(result2, activity::startIntentSenderForResult,
                                options, 11011);
                    }
                    // Skipped when startUpdateFlowForResult throws SendIntentException, so a
                    // failed launch does not start a new throttle window.
                    activity.prefs.edit().putLong(StringDecoder.decode(""),
                            System.currentTimeMillis()).apply();
                } catch (IntentSender.SendIntentException unused) {
                }
            }
        }
    }

    public IntentResultCallback(InAppUpdateFragment activity) {
        this.activity = activity;
    }
}
