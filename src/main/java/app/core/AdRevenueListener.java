package app.core;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * A stateless singleton that passes every paid-revenue event to MediaParsingUtil.
 */
public final class AdRevenueListener implements MaxAdRevenueListener {
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        Checks.checkNotNull(maxAd, "it");
        MediaParsingUtil.logAdRevenue(maxAd);
    }
}
