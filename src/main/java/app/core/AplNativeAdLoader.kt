/*
 * Loads one AppLovin MAX native ad for a channel config and reports the outcome both to the base
 * loader through notifyResult and to every registered listener. It builds an optional view binder
 * from the placement's resource ids, attaches the shared revenue listener, and starts the load.
 * The load callbacks deliver either a MaxNativeAdEntry or a mapped AdError2.
 */
package app.core

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

internal class AplNativeAdLoader(context: Context, adChannelConfig: AdChannelConfig, timeout: Long, index: Int) : AdLoaderBase<MaxNativeAdEntry>(context, adChannelConfig, timeout, index, AdPlatform.APL) {

    override fun loadAd() {
        // Prefers the current activity as the ad context and falls back to the loader's own
        // context when there is none.
        val context = AdManager2.instance.getCurrentActivity() ?: context
        val adUnitId = channelConfig.adId
        val beginTime = System.currentTimeMillis()

        val bindingName = channelConfig.bindingName
        // The placement registered under the binding name wins; otherwise the global adConfig is
        // used, and a null result means no binder is built.
        val layoutId = AdManager2.placements.get(bindingName) ?: AdManager2.adConfig
        val nativeAdViewBinder = layoutId?.let {
            // Each field of the placement object carries one view resource id: left is the layout,
            // then title, body, advertiser, icon, media, options and call-to-action in the order
            // below.
            MaxNativeAdViewBinder.Builder(it.left)
                    .setTitleTextViewId(it.top)
                    .setBodyTextViewId(it.right)
                    .setAdvertiserTextViewId(it.bottom)
                    .setIconImageViewId(it.startX)
                    .setMediaContentViewGroupId(it.startY)
                    .setOptionsContentViewGroupId(it.endX)
                    .setCallToActionButtonId(it.endY)
                    .build()
        }

        val loader = MaxNativeAdLoader(adUnitId, context)
        loader.setRevenueListener(AdRevenueListener)
        loader.setNativeAdListener(object : MaxNativeAdListener {
            override fun onNativeAdLoadFailed(failedAdUnitId: String?, error: MaxError) {
                val loadTime = System.currentTimeMillis() - beginTime
                val adError: AdError2
                // Three codes map to NETWORK_ERROR or TIME_OUT, 204 maps to NO_FILL, and any other
                // code becomes a new error whose text carries code and message, e.g. "aplnat load
                // error: 5#msg".
                adError = when (error.code) {
                    -1009 -> AdError2.NETWORK_ERROR
                    -1000 -> AdError2.NETWORK_ERROR
                    204 -> AdError2.NO_FILL
                    -1001 -> AdError2.TIME_OUT
                    else -> AdError2.factory.create("aplnat load error: ${error.code}#${error.message}")
                }
                // The base loader's result is settled before listeners hear of the failure.
                notifyResult(Result.failure(AdLoadException(adError)))
                ListenerRegistry.listeners.forEach {
                    it.onLoadFailed(channelConfig.pid, adPlatform, adFormat, "${error.code}#${error.message}", loadTime, index)
                }
            }

            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                val loadTime = System.currentTimeMillis() - beginTime
                val wf = ad.getWaterfall()
                // Only a bound layout has an options container to adjust, so nothing happens
                // without a placement.
                layoutId?.let {
                    // Let the content of the options view wrap its size.
                    view?.findViewById<ViewGroup>(it.endX)?.let { group ->
                        group.getChildAt(0)?.let { v ->
                            v.layoutParams.apply {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            // Reassigning the same params object makes the view request a new
                            // layout, so the wrap sizes take effect.
                            v.layoutParams = v.layoutParams
                        }
                    }
                }

                val entry = MaxNativeAdEntry(loader, view, ad, channelConfig.pid)
                notifyResult(Result.success(entry))
                ListenerRegistry.listeners.forEach {
                    it.onLoadSuccess(channelConfig.pid, adPlatform, entry.getFormat(), adFormat, channelConfig.adId, loadTime, index)
                }
            }
        })

        // Without a binder the SDK loads the ad without a view; with one, a MaxNativeAdView is
        // built from it and filled by the load.
        if (nativeAdViewBinder == null) {
            loader.loadAd()
        } else {
            val view = MaxNativeAdView(nativeAdViewBinder, context)
            loader.loadAd(view)
        }

        // onRequest runs right after the load starts, so it may reach listeners after a callback
        // that fires synchronously.
        ListenerRegistry.listeners.forEach {
            it.onRequest(channelConfig.pid, adPlatform, adFormat)
        }
    }
}
