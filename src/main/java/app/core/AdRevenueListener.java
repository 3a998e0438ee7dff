package app.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * A stateless singleton that passes every paid-revenue event to MediaParsingUtilInternals.
 */
public final class AdRevenueListener implements MaxAdRevenueListener {
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        Intrinsics.checkNotNull(maxAd, "it");
        MediaParsingUtilInternals.logAdRevenue(maxAd);
    }
}
