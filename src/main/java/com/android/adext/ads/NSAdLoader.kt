/*
 * Wraps a shared native-ad cache for one placement. The constructor resolves the placement id and
 * config through AdManager2, hooks a destroy observer when the context is a LifecycleOwner, and
 * reuses or creates the cache registered under the format and config name. fillAd and loadAd start
 * cache work, each limited by its own AdPullPrefs frequency key, and getAd hands out a cached
 * holder that it keeps in currentAd. AdHandler receives ad events, reports them at once to every
 * ListenerRegistry observer, and posts a message whose handling on its looper reaches the app's
 * AdListener2. On destroy the current holder is released and the handler is detached from the
 * cache.
 */
package com.android.adext.ads

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.core.AdCache
import app.core.AdError2
import app.core.AdEventListener
import app.core.AdFactory
import app.core.AdFormat
import app.core.AdListener2
import app.core.AdListener3
import app.core.AdManager2
import app.core.AdPullPrefs
import app.core.ListenerRegistry
import app.core.LoadMessageHandler
import app.core.Loadable
import app.core.NativeAdViewHolder
import app.core.NetworkChecker
import app.core.ProviderRegistry2
import java.util.concurrent.atomic.AtomicReference

/**
 * capacity only takes effect when this loader is the first to create the cache for its key; later
 * loaders with the same key get the existing cache as it was built.
 */
class NSAdLoader @JvmOverloads constructor(context: Context, val placementName: String,
                 capacity: Int = 1): Loadable {

    companion object {
        private val TAG = NSAdLoader::class.java.simpleName
    }

    private var adListener: AdListener2? = null
    /**
     * Handler() with no argument binds to the looper of the thread that constructs the loader, so
     * construction must happen on a thread that has one, such as the main thread.
     */
    private val handler: AdHandler = AdHandler(this)
    private val appContext: Context = context.applicationContext
    private val placementId: String = AdManager2.instance.configStore.getSid(placementName)
    private var lifecycleObserver: NSLifecycleObserver? = null
    private val adCache: AdCache<NativeAdViewHolder>
    /**
     * Holds the holder last handed out by getAd; loadAd and onDestroy clear it, and getAndSet in
     * onDestroy lets exactly one caller take it.
     */
    private val currentAd = AtomicReference<NativeAdViewHolder>()

    init {
        // With a plain Context no observer is added, so the destroy cleanup below never runs for
        // this loader.
        if (context is LifecycleOwner) {
            if (lifecycleObserver == null) {
                val observer = NSLifecycleObserver()
                context.lifecycle.addObserver(observer)
                lifecycleObserver = observer
            }
        }

        var config = AdManager2.instance.configStore.getConfig(placementId)

        // one shared cache per format and placement name
        val providers = ProviderRegistry2.REGISTRY
        // Locking the shared registry makes the lookup and the insert one step, so two loaders
        // built at once for the same key end up with the same cache instance.
        adCache = synchronized(providers) {
            providers.getOrPut("${AdFormat.NATIVE}_${config.name}") {
                AdCache(AdManager2.instance.application, config, capacity, AdFactory.INSTANCE)
            }
        }
    }

    /**
     * Asks the cache to fill an ad, limited by the fill frequency.
     */
    fun fillAd(): Boolean {

        // adCache.config is the config of whichever loader created the cache; an empty name
        // returns false before any frequency counter is read or written.
        TextUtils.isEmpty(adCache.config.name).also {
            if (it) {
                return false
            }
        }

        // The request is recorded only after a fill is actually issued; a throttled call still
        // returns true, so the result tells only whether a config name exists.
        if (AdPullPrefs.shouldRequest("fill_frequently_times", appContext)
        ) {
            adCache.fill()
            AdPullPrefs.recordRequest("fill_frequently_times", appContext)
        }
        return true
    }

    /**
     * Requests an ad, limited by the load frequency; the result is reported through the handler.
     */
    fun loadAd(): Boolean {

        TextUtils.isEmpty(adCache.config.name).also {
            if (it) {
                return false
            }
        }

        if (AdPullPrefs.shouldRequest("load_frequently_times", appContext)
        ) {
            // Clearing the current holder makes the next getAd take a fresh ad from the cache
            // instead of returning the one handed out before.
            currentAd.set(null)
            // Results are delivered on the cache's looper when it has one, otherwise on the main
            // looper, and LoadMessageHandler relays them to AdHandler.
            val looper = adCache.looper ?: Looper.getMainLooper()
            val loadHandler = LoadMessageHandler(looper, handler, adCache.tag)
            // Checks run in order: network, SDK initialisation, ad blocking, then cache contents;
            // the first check that fails sets loadStatus, delivers its error and starts no load.
            if (!NetworkChecker.isNetworkAvailable(adCache.context)) {
                adCache.loadStatus = "NETWORK_ERROR"
                loadHandler.deliverError(AdError2.networkError)
            } else if (!AdManager2.instance.initialized) {
                adCache.loadStatus = "SDK_NOT_READY"
                loadHandler.deliverError(AdError2.sdkNotReady)
            } else if (AdManager2.instance.loader.isAdBlockActive()) {
                adCache.loadStatus = "AD_BLOCKING"
                loadHandler.deliverError(AdError2.adBlocking)
            } else if (adCache.availableCount() > 0) {
                // An ad is already cached, so message 0 goes straight to the load handler and no
                // new request is made.
                loadHandler.obtainMessage(0).sendToTarget()
            } else {
                // The load handler is registered as the pending receiver in both cases; if a load
                // job is already running it is joined by only updating the status, so a second
                // load is not started.
                adCache.pendingHandler.set(loadHandler)
                val loadJob = adCache.loadJob
                if (loadJob != null && loadJob.isRunning()) {
                    adCache.loadStatus = "AD_LOADING"
                } else {
                    adCache.prepareLoad()
                    adCache.load(false)
                }
            }
            // Recorded for every outcome inside this branch, including the three error cases, so
            // failed attempts count towards the limit too.
            AdPullPrefs.recordRequest("load_frequently_times", appContext)
        } else {
            // A throttled load goes directly through handler.onAdFailed, which notifies the
            // observers and posts the failure message.
            handler.onAdFailed(AdError2.reloadedTooFrequently)
        }
        return true
    }

    /**
     * The cache is shared per key, so another loader using the same config name can take the ad
     * between this check and getAd.
     */
    override fun isLoaded(): Boolean {
        val availableCount = adCache.availableCount()
        if (availableCount > 0) {
            return true
        }
        return false
    }

    /**
     * Keeps returning the current holder until it expires; only then, and only if the cache has an
     * ad, is a new one taken. With an empty cache the current holder, or null, is returned as is.
     */
    fun getAd(): NativeAdViewHolder? {
        var adHolder = currentAd.get()
        if ((adHolder == null || adHolder.isExpired()) && adCache.availableCount() > 0) {
            adHolder = adCache.takeAd()
            currentAd.set(adHolder)
            // Events from the taken holder now flow into AdHandler, which reports them and
            // forwards them to the app listener.
            adHolder!!.setListener(handler)
        }
        return adHolder
    }

    fun setAdListener(adListener: AdListener2) {
        this.adListener = adListener
    }

    class AdHandler(private val adLoader: NSAdLoader): Handler(), AdListener3, AdEventListener {
        override fun onAdLoaded() {
            // The message is posted first and handled later on the handler's looper, while
            // observers are called right away on the calling thread.
            sendEmptyMessage(8000)

            ListenerRegistry.observers.forEach {
                    it.reportAdLoaded(adLoader.placementId, adLoader.placementName)
            }
        }

        override fun onAdRequested() {

        }

        override fun onAdImpression() {
            sendEmptyMessage(8004)

            ListenerRegistry.observers.forEach {
                it.reportAdImpression(adLoader.placementId, adLoader.placementName)
            }
        }

        override fun onAdClicked() {
            sendEmptyMessage(8002)

            ListenerRegistry.observers.forEach {
                it.reportAdClicked(adLoader.placementId, adLoader.placementName)
            }
        }

        override fun onAdClosed() {
            sendEmptyMessage(8003)

            ListenerRegistry.observers.forEach {
                it.reportAdClosed(adLoader.placementId, adLoader.placementName)
            }
        }

        override fun onAdFailed(adError: AdError2) {
            obtainMessage(8001, adError).sendToTarget()
            ListenerRegistry.observers.forEach {
                it.reportAdFailed(adLoader.placementId, adLoader.placementName, adError.message)
            }
        }

        // 8000 loaded, 8001 failed, 8002 clicked, 8003 closed, 8004 impression
        override fun handleMessage(msg: Message) {

            // Runs on the looper AdHandler was bound to, which is where the app's AdListener2
            // callbacks happen.
            when (msg.what) {
                8000 -> {
                    // The cache is checked again when the message is handled, because a shared
                    // cache can be drained between the post and its handling; with no ad left the
                    // listener is not told.
                    if (adLoader.adCache.availableCount() > 0) {
                        adLoader.adListener?.onAdLoaded()
                    }
                }

                8001 -> {
                    if (adLoader.adListener != null) {
                        msg.obj as AdError2
                    }
                }

                8002 -> {
                    adLoader.adListener?.onAdClicked()
                }

                8003 -> {
                    adLoader.adListener?.onAdClosed()
                }

                8004 -> {
                }

                else -> {
                    // do nothing by default
                }
            }
        }
    }

    inner class NSLifecycleObserver: LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // getAndSet takes the holder so that getAd cannot return it again; its listener is
            // cleared before it is unregistered from its view and destroyed.
            val adHolder: NativeAdViewHolder? = currentAd.getAndSet(null)
            adHolder?.also {
                it.setListener(null)
                it.unregisterView()
                it.destroy()
            }

            // Dropping queued messages keeps the app listener from being called after destroy.
            handler.removeCallbacksAndMessages(null)
            // Only this handler is detached; the cache stays in the registry for other loaders
            // with the same key.
            adCache.removeListener(handler)
        }
    }
}
