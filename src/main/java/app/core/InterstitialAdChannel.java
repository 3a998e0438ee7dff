/*
 * Base for ad channels that fixes the ad format to interstitial and passes the rest of its
 * settings up to AdRequestState.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public abstract class InterstitialAdChannel<T extends AdItem> extends AdRequestState<T> {

  public InterstitialAdChannel(Context context, AdChannelConfig adChannelConfig,
      long customAdExpiredTime, AdPlatform adPlatform, int adConfigLimit) {
    // The superclass takes the limit before the platform, so these two arguments are in a
    // different order here than in this constructor.
    super(context, adChannelConfig, customAdExpiredTime, adConfigLimit, adPlatform,
        AdFormat.INTERSTITIAL);

    Intrinsics.checkNotNull(context, "context");
    Intrinsics.checkNotNull(adChannelConfig, "adChannelConfig");
    Intrinsics.checkNotNull(adPlatform, "adPlatform");
  }
}
