package app.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * A single shared instance that forwards every paid-revenue event to
 * MediaParsingUtilInternals.logAdRevenue.
 */
internal object AdRevenueListener : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        MediaParsingUtilInternals.logAdRevenue(ad)
    }
}
