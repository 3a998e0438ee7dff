package app.core;

import android.content.IntentSender;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class IntentResultCallback implements ResultCallback {
    public final InAppUpdateFragment activity;

    @Override
    public final void onSuccess(Object result) {
        InAppUpdateFragment activity = this.activity;
        UpdateResult result2 = (UpdateResult) result;
        if (result2.getStatus() == 2) {
            String key = StringDecoder.decode("");
            Number defaultValue = 0L;
            ConfigValue configValue = ViewLogUtilsInternals.checkNotNullParam("", key);
            Map map = ViewLogUtils.getConfigMap("", configValue);
            Intrinsics.checkNotNull(map, StringDecoder.decode(""));
            Long value = ((HashMap) map).containsKey(key)
                    ? configValue.getLong(key)
                    : defaultValue != null ? defaultValue.longValue() : 0L;
            value.longValue();
            int intValue = value.intValue();
            int i2 = 0;
            if (!(intValue < 0 || intValue == 0)) {
                i2 = 1;
            }
            if (InAppUpdateFragment.isFlagEnabled()) {
                i2 = 1;
            } else {
                long lastCheck = activity.prefs.getLong(StringDecoder.decode(""), 0L);
                long interval = (i2 == 1) ? 60L : 3600L;
                String key2 = ViewLogUtils.buildKey("", new StringBuilder(), i2);
                Number defaultInterval = interval;
                ConfigValue configValue2 = ViewLogUtilsInternals.checkNotNullParam("", key2);
                Map map2 = ViewLogUtils.getConfigMap("", configValue2);
                Intrinsics.checkNotNull(map2, StringDecoder.decode(""));
                Long value2 = ((HashMap) map2).containsKey(key2)
                        ? configValue2.getLong(key2)
                        : defaultInterval != null ? defaultInterval.longValue() : 0L;
                value2.longValue();
                int intValue2 = value2.intValue();
                // skip when already prompted today within the configured interval (minutes)
                if (lastCheck != 0 && TimeHelper.sameDay(System.currentTimeMillis(), lastCheck)
                        && System.currentTimeMillis() - lastCheck < intValue2 * 60000L) {
                    return;
                }
            }
            if ((result2.getPendingIntent(UpdateOptions.create(i2)) != null ? 1 : 0) == 1) {
                try {
                    UpdateOptions options = UpdateOptions.create(i2);
                    if ((result2.getPendingIntent(options) != null ? 1 : 0) == 1) {
                        activity.startIntentSenderForResult(result2.getPendingIntent(options).getIntentSender(),
                                11011, null, 0, 0, 0, null);
                    }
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
