/*
 * Shows app-open ads from a cache shared per format and config. The constructor resolves the
 * placement id and config from AdManager2, adds a destroy observer when the context is a
 * LifecycleOwner, and reuses or creates a one-slot cache. show takes the cached ad, attaches
 * AppOpenHandler as its listener and displays it; the handler reports each event to
 * ListenerRegistry observers and posts a message that reaches the app's AdListener2 on its looper.
 * On destroy the handler's queue is cleared, it is detached from the cache, and the observer
 * removes itself.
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
import app.core.AdChannelFactory
import app.core.AdError2
import app.core.AdEventListener
import app.core.AdFormat
import app.core.AdListener2
import app.core.AdListener3
import app.core.AdManager2
import app.core.AppOpenAdApi
import app.core.AppOpenCache
import app.core.ListenerRegistry
import app.core.Loadable

class NSAppOpenAd(val context: Context, val placementName: String): Loadable {

    companion object {
        private val TAG = NSAppOpenAd::class.simpleName!!
    }

    private var adListener: AdListener2? = null
    private val placementId: String = AdManager2.instance.configStore.getSid(placementName)
    /**
     * Built with Handler(), so it binds to the looper of the constructing thread, which must have
     * one.
     */
    private val handler: AppOpenHandler = AppOpenHandler(this)
    private var lifecycleObserver: NSLifecycleObserver? = null
    private val adCache: AdCache<AppOpenAdApi>

    init {
        // With a plain Context no destroy cleanup is registered for this instance.
        if (context is LifecycleOwner) {
            if (lifecycleObserver == null) {
                val observer = NSLifecycleObserver()
                context.lifecycle.addObserver(observer)
                lifecycleObserver = observer
            }
        }

        var config = AdManager2.instance.configStore.getConfig(placementId)
        // one shared cache per format and placement config
        val providers = AppOpenCache.providers
        // Unlike the native and interstitial keys, this key uses the config's string form rather
        // than its name, so instances share a cache only when their configs render to the same
        // string.
        adCache = synchronized(providers) {
            providers.getOrPut("${AdFormat.APP_OPEN}_$config") {
                // Capacity is fixed at 1, so the cache holds at most one ready app-open ad per
                // key.
                AdCache(AdManager2.instance.application, config, 1, AdChannelFactory.INSTANCE)
            }
        }
    }

    fun setAdListener(adListener: AdListener2) {
        this.adListener = adListener
    }

    /**
     * The cache may be shared, so another instance with the same key can take the ad before show
     * is called.
     */
    override fun isLoaded(): Boolean {
        if (adCache.availableCount() > 0) {
            return true
        }
        return false
    }

    /**
     * Throws when the cache is empty, so callers are expected to check isLoaded first; if takeAd
     * still returns null, nothing is shown and no error is raised.
     */
    fun show(activity: Activity) {
        if (adCache.availableCount() > 0) {
            adCache.takeAd()?.apply {
                // The listener is attached before showAd so that events raised while showing
                // already reach this handler.
                setListener(handler)
                showAd(activity)
            }
        } else {
            throw IllegalStateException("can not show app open ad without loaded ad or filled ad")
        }
    }

    inner class NSLifecycleObserver: LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun handleDestroy() {
            // Queued messages are dropped so the app listener is not called after destroy, and the
            // handler stops receiving cache callbacks.
            handler.removeCallbacksAndMessages(null)
            adCache.removeListener(handler)
            if (context is LifecycleOwner) {
                if (lifecycleObserver != null) {
                    // The observer removes itself so the lifecycle keeps no reference to this
                    // instance once it is destroyed.
                    context.lifecycle.removeObserver(lifecycleObserver!!)
                }
            }
        }
    }

    class AppOpenHandler(private val appOpenAd: NSAppOpenAd): Handler(), AdListener3, AdEventListener {
        override fun onAdLoaded() {
            sendEmptyMessage(8000)

            ListenerRegistry.observers.forEach {
                it.reportAdLoaded(appOpenAd.placementId, appOpenAd.placementName)
            }
        }

        override fun onAdRequested() {
            // Posts a message that handleMessage accepts without action and that no observer
            // receives.
            sendEmptyMessage(8005)
        }

        override fun onAdImpression() {
            sendEmptyMessage(8004)

            ListenerRegistry.observers.forEach {
                it.reportAdImpression(appOpenAd.placementId, appOpenAd.placementName)
            }
        }

        override fun onAdClicked() {
            sendEmptyMessage(8002)

            ListenerRegistry.observers.forEach {
                it.reportAdClicked(appOpenAd.placementId, appOpenAd.placementName)
            }
        }

        override fun onAdClosed() {
            sendEmptyMessage(8003)

            ListenerRegistry.observers.forEach {
                it.reportAdClosed(appOpenAd.placementId, appOpenAd.placementName)
            }
        }

        override fun onAdFailed(adError: AdError2) {
            obtainMessage(8001, adError).sendToTarget()

            ListenerRegistry.observers.forEach {
                it.reportAdFailed(appOpenAd.placementId, appOpenAd.placementName, adError.message)
            }
        }

        // 8000 loaded, 8001 failed, 8002 clicked, 8003 closed, 8004 impression, 8005 requested
        override fun handleMessage(msg: Message) {
            // Any code other than 8000 to 8005 throws, so a message sent to this handler with
            // another code crashes on the looper thread.
            when (msg.what) {
                8000 -> {
                    // The loaded event is forwarded without checking the cache again when the
                    // message is handled.
                    appOpenAd.adListener?.onAdLoaded()
                }

                8005 -> {
                }

                8001 -> {
                    if (appOpenAd.adListener != null) {
                        msg.obj as AdError2
                    }
                }

                8002 -> {
                    appOpenAd.adListener?.onAdClicked()
                }

                8004 -> {
                }

                8003 -> {
                    appOpenAd.adListener?.onAdClosed()
                }

                else -> {
                    throw IllegalArgumentException("unknown msg ${msg.what}")
                }
            }
        }
    }
}
