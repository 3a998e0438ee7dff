/*
 * Static helpers that return the default load and show config builders by calling
 * buildLoadAdConfig_2 and buildShowAdConfig_2 on the given RewardedVideoAdApi.
 */
package app.core;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedVideoDefaults {
    public static com.facebook.ads.Ad.LoadConfigBuilder buildLoadAdConfigDefault(RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowAdConfigDefault(RewardedVideoAdApi rewardedVideoAdApi) {
        return rewardedVideoAdApi.buildShowAdConfig_2();
    }
}
