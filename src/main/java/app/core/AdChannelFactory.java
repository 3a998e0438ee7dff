/*
 * Singleton factory that builds an app-open ad channel from a channel config, a display time and a
 * priority. Only the platform at ordinal zero is handled.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AdChannelFactory implements ChannelFactory<AppOpenAdApi> {
    public static final AdChannelFactory INSTANCE = new AdChannelFactory();

    @Override
    public AdRequestState<? extends AppOpenAdApi> create(Context context, AdChannelConfig adChannelConfig, long displayTime, int priority) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adChannelConfig, "adChannelConfig");
        ChannelKey channelKey = adChannelConfig.channelKey;
        // only the first channel type is supported
        if (channelKey.platform.ordinal() != 0) {
            // Any other platform has no channel here, so the call throws instead of returning
            // null.
            throw new UnsupportedOperationException();
        }
        return new AdMobAppOpenChannel(context, adChannelConfig, displayTime, priority);
    }
}
