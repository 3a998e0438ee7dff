package app.core;

import android.content.Context;

public abstract class InterstitialAdChannel<T extends AdItem> extends AdRequestState<T> {

  public InterstitialAdChannel(Context context, AdChannelConfig adChannelConfig,
      long customAdExpiredTime, AdPlatform adPlatform, int adConfigLimit) {
    super(context, adChannelConfig, customAdExpiredTime, adConfigLimit, adPlatform,
        AdFormat.INTERSTITIAL);

    Checks.checkNotNull(context, "context");
    Checks.checkNotNull(adChannelConfig, "adChannelConfig");
    Checks.checkNotNull(adPlatform, "adPlatform");
  }
}
