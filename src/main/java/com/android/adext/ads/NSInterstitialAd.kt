/*
 * Shows interstitial ads from a cache shared per format and config name. The constructor resolves
 * the placement id and config from AdManager2, adds a destroy observer when the context is a
 * LifecycleOwner, and reuses or creates a one-slot cache under that key. show takes the cached ad,
 * attaches InterstitialHandler as its listener, displays it and records its network. The handler
 * reports each event to ListenerRegistry observers right away and posts a message that reaches the
 * app's AdListener2 on its looper; on destroy the queue is cleared, the handler leaves the cache
 * and the observer removes itself.
 */
package com.android.adext.ads

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Message
import app.core.AdCache
import app.core.AdError2
import app.core.AdEventListener
import app.core.AdFormat
import app.core.AdListener2
import app.core.AdListener3
import app.core.AdManager2
import app.core.AdNetwork
import app.core.InterstitialAdApi
import app.core.InterstitialCache
import app.core.InterstitialFactory
import app.core.ListenerRegistry
import app.core.Loadable

class NSInterstitialAd(val context: Context, val placementName: String): Loadable {

    companion object {
        private val TAG = NSInterstitialAd::class.simpleName!!
    }

    private var adListener: AdListener2? = null
    private val placementId: String = AdManager2.instance.configStore.getSid(placementName)
    /**
     * Handler() binds to the constructing thread's looper, so this class must be built on a thread
     * that has one.
     */
    private val handler: InterstitialHandler = InterstitialHandler(this)
    private var lifecycleObserver: NSLifecycleObserver? = null
    private val adCache: AdCache<InterstitialAdApi>
    /**
     * Set by show to the network of the ad it displayed; it stays null until the first show.
     */
    private var interstitialAd: AdNetwork? = null

    init {
        // A plain Context gets no observer, so no destroy cleanup runs for that instance.
        if (context is LifecycleOwner) {
            if (lifecycleObserver == null) {
                val observer = NSLifecycleObserver()
                context.lifecycle.addObserver(observer)
                lifecycleObserver = observer
            }
        }

        var config = AdManager2.instance.configStore.getConfig(placementId)
        // one shared cache per format and placement name
        val providers = InterstitialCache.providers
        // Creation happens under the registry lock, so concurrent constructors for the same key
        // get one cache rather than two.
        adCache = synchronized(providers) {
            providers.getOrPut("${AdFormat.INTERSTITIAL}_${config.name}") {
                // Capacity is fixed at 1, so at most one ready interstitial is cached per key.
                AdCache(AdManager2.instance.application, config, 1, InterstitialFactory.INSTANCE)
            }
        }

    }

    fun setAdListener(adListener: AdListener2) {
        this.adListener = adListener
    }

    /**
     * Because the cache is shared, a true result can go stale if another instance with the same
     * key shows the ad first.
     */
    override fun isLoaded(): Boolean {
        if (adCache.availableCount() > 0) {
            return true
        }
        return false
    }

    /**
     * Throws when the cache is empty, so callers should check isLoaded first; a null from takeAd
     * means nothing is shown and no error is raised.
     */
    fun show(activity: Activity) {
        if (adCache.availableCount() > 0) {
            adCache.takeAd()?.apply {
                // The listener is attached before showAd so the events from showing reach this
                // handler.
                setListener(handler)
                showAd(activity)
                // Read after showAd returns, from the same ad object.
                interstitialAd = this.getNetwork()
            }
        } else {
            throw IllegalStateException("can not show interstitial without loaded ad or filled ad")
        }
    }


    class InterstitialHandler(private val interstitialAd: NSInterstitialAd): Handler(), AdListener3, AdEventListener {
        override fun onAdLoaded() {
            // The message is handled later on the looper, while the observers below are called at
            // once on the thread that raised the event.
            sendEmptyMessage(8000)

            ListenerRegistry.observers.forEach {
                it.reportAdLoaded(interstitialAd.placementId, interstitialAd.placementName)
            }
        }

        override fun onAdRequested() {
            // The requested message is accepted by handleMessage without action and is not
            // reported to observers.
            sendEmptyMessage(8005)
        }

        override fun onAdImpression() {
            sendEmptyMessage(8004)

            ListenerRegistry.observers.forEach {
                it.reportAdImpression(interstitialAd.placementId, interstitialAd.placementName)
            }
        }

        override fun onAdClicked() {
            sendEmptyMessage(8002)

            ListenerRegistry.observers.forEach {
                it.reportAdClicked(interstitialAd.placementId, interstitialAd.placementName)
            }
        }

        override fun onAdClosed() {
            sendEmptyMessage(8003)

            ListenerRegistry.observers.forEach {
                it.reportAdClosed(interstitialAd.placementId, interstitialAd.placementName)
            }
        }

        override fun onAdFailed(adError: AdError2) {
            obtainMessage(8001, adError).sendToTarget()

            ListenerRegistry.observers.forEach {
                it.reportAdFailed(interstitialAd.placementId, interstitialAd.placementName, adError.message)
            }
        }

        // 8000 loaded, 8001 failed, 8002 clicked, 8003 closed, 8004 impression, 8005 requested
        override fun handleMessage(msg: Message) {
            // Runs on the handler's looper; codes 8000 to 8005 are accepted and any other code
            // throws there.
            when (msg.what) {
                8000 -> {
                    // The loaded event is forwarded directly, without checking the cache again.
                    interstitialAd.adListener?.onAdLoaded()
                }

                8005 -> {
                }

                8001 -> {
                    if (interstitialAd.adListener != null) {
                        msg.obj as AdError2
                    }
                }

                8002 -> {
                    interstitialAd.adListener?.onAdClicked()
                }

                8004 -> {
                }

                8003 -> {
                    interstitialAd.adListener?.onAdClosed()
                }

                else -> {
                    throw IllegalArgumentException("unknown msg ${msg.what}")
                }
            }
        }
    }

    inner class NSLifecycleObserver: LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun handleDestroy() {
            // Queued messages are dropped first so no app callback fires after destroy, then the
            // handler leaves the shared cache, which stays registered for other instances.
            handler.removeCallbacksAndMessages(null)
            adCache.removeListener(handler)
            if (context is LifecycleOwner) {
                if (lifecycleObserver != null) {
                    // The observer removes itself so the lifecycle keeps no reference to this
                    // instance after destroy.
                    context.lifecycle.removeObserver(lifecycleObserver!!)
                }
            }
        }
    }
}
