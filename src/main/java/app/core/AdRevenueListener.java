/*
 * Receives paid-revenue callbacks from AppLovin MAX ads and turns each one into an analytics event
 * plus updates to two running revenue totals stored as floats in a shared preferences file.
 * onAdRevenuePaid forwards to logAdRevenue, which logs the event through AdManager2.noopListener
 * and then reads, increments and writes back both totals. The application context comes from
 * AdManager2.instance, so that instance must already be set when revenue arrives, or the null
 * check throws.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * A stateless singleton that logs every paid-revenue event.
 */
public final class AdRevenueListener implements MaxAdRevenueListener {
    /**
     * One shared instance serves every ad, since the class keeps no state of its own.
     */
    public static final AdRevenueListener INSTANCE = new AdRevenueListener();

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        Intrinsics.checkNotNull(maxAd, "it");
        logAdRevenue(maxAd);
    }

    /** Logs one paid ad's revenue and adds it to the day's and the tROAS revenue caches. */
    public static final void logAdRevenue(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "$this$logRevenueAnalyse");

        String revenue2 = "value";
        double maxAdRevenue = maxAd.getRevenue();

        String adFormatKey = "adFormat";
        String adNetworkKey = "adNetwork";
        String currencyStrings = "currency";
        Bundle params = new Bundle();

        params.putDouble(revenue2, maxAdRevenue);
        params.putString(currencyStrings, "USD");
        params.putString(adNetworkKey, maxAd.getNetworkName());
        MaxAdFormat format = maxAd.getFormat();
        Intrinsics.checkNotNullExpressionValue(format, "maxAd.format");
        params.putString(adFormatKey, format.getDisplayName());
        // The event carries the revenue, a fixed USD currency, the network name and the ad
        // format's display name.
        AdManager2.noopListener.logEvent("Ad_Impression_Revenue", params);

        double revenue = maxAd.getRevenue();
        AdManager2 adNetwork = AdManager2.instance;
        Intrinsics.checkNotNullExpressionValue(adNetwork, "AdNetwork.getAdNetwork()");

        Context applicationContext = adNetwork.application;
        Object syncObject = AdPullPrefs.LOCK;
        SharedPreferences sharedPref = applicationContext.getSharedPreferences("adext_lib_prefs", 0);
        float oneDayAdRevenue = sharedPref.getFloat("TaichitCPAOnedayAdRevenueCache", 0.0f);
        // The sum is computed in double and narrowed to float, because the preference is stored as
        // a float; for example, a stored 0.004 plus a revenue of 0.0025 gives 0.0065.
        float acc1 = (float) (oneDayAdRevenue + revenue);
        Intrinsics.checkNotNullExpressionValue(sharedPref, "sharedPref");
        SharedPreferences.Editor editor = sharedPref.edit();
        Intrinsics.checkFieldIsNotNull(editor, "editor");
        editor.putFloat("TaichitCPAOnedayAdRevenueCache", acc1);
        // apply writes asynchronously, but later reads through the same SharedPreferences object
        // already see the new value.
        editor.apply();
        // The listener receives both the old and the new daily total.
        AdManager2.noopListener.onPositionChanged(oneDayAdRevenue, acc1);
        float troasCache = sharedPref.getFloat("TaichiTroasCache", 0.0f);
        float acc2 = (float) (troasCache + revenue);
        // Once the second total reaches 0.01 it is reported and the stored value restarts at zero;
        // below that it only accumulates. For example, 0.006 plus 0.005 gives 0.011, which is
        // reported and reset, while 0.006 plus 0.003 stores 0.009.
        if (acc2 >= 0.01) {
            AdManager2.noopListener.onValueChanged(acc2);
            SharedPreferences.Editor editor2 = sharedPref.edit();
            Intrinsics.checkFieldIsNotNull(editor2, "editor");
            editor2.putFloat("TaichiTroasCache", 0.0f);
            editor2.apply();
        } else {
            SharedPreferences.Editor editor2 = sharedPref.edit();
            Intrinsics.checkFieldIsNotNull(editor2, "editor");
            editor2.putFloat("TaichiTroasCache", acc2);
            editor2.apply();
        }
    }
}
