/*
 * Wraps a Google native ad and binds it into an app-provided NSNativeAdView. createView puts the
 * widget inside a NativeAdView, replaces its media placeholder with an inflated MediaView,
 * registers each asset view, fills text and images from the ad, then attaches the ad. The view is
 * kept only weakly, and unregisterView uses that reference to detach the media listener; destroy
 * releases the underlying ad.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.adext.ads.NSNativeAdView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ns.booster.full.cleaner.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class NativeAdEntry(@JvmField
                    val context: Context, sid: String,
                    nativeAd: NativeAd, @JvmField
                    val adPlatform: AdPlatform,
                    @JvmField
                    val adSource: AdNetwork) : AdHolder<NativeAd>(nativeAd, sid, AdFormat.NATIVE) {

    /**
     * Set on each createView call, so only the most recent view is seen by unregisterView.
     */
    @JvmField
    var nativeAdViewRef: WeakReference<NativeAdView>? = null
    @JvmField
    var createdAt: Long = System.currentTimeMillis()

    override fun getAdType(): AdPlatform {
        return adPlatform
    }

    override fun destroy() {
        adData.destroy()
    }

    /**
     * An entry expires once more than one hour has passed since creation, e.g. created at 0 ms it
     * is still valid at 3,600,000 ms and expired at 3,600,001.
     */
    override fun isExpired(): Boolean {
        return System.currentTimeMillis() - createdAt > TimeUnit.HOURS.toMillis(1)
    }

    override fun createView(adWidget: NSNativeAdView): View {
        val nativeAd = adData
        val av = NativeAdView(context)
        nativeAdViewRef = WeakReference(av)
        // The wrapper takes over the widget's params, and the widget gets a FrameLayout copy
        // because it now sits inside the wrapper.
        val layoutParams = adWidget.layoutParams
        if (layoutParams != null) {
            av.layoutParams = layoutParams
            adWidget.layoutParams = FrameLayout.LayoutParams(layoutParams)
        }
        av.addView(adWidget)
        // The AdChoicesView is always registered, but it only appears on screen when the widget
        // has a container for it.
        val adChoicesView = AdChoicesView(context)
        val adChoicesContainer = adWidget.adChoicesView
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adChoicesView)
        }

        if (adWidget.mediaView != null) {
            val mediaView = adWidget.mediaView
            // Inflating against the placeholder's parent without attaching yields params for that
            // parent; the placeholder must already be in a hierarchy.
            val mediaContentView = LayoutInflater.from(context).inflate(R.layout.c6, mediaView!!.parent as ViewGroup, false) as MediaView
            mediaContentView.minimumHeight = mediaView.minimumHeight
            mediaContentView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            mediaContentView.setOnHierarchyChangeListener(ImageAdjustListener())
            mediaView.replaceWith(mediaContentView)
            val mc = nativeAd.mediaContent
            if (mc != null && mc.hasVideoContent()) {
                // Video content gets a fixed height of 150dp.
                val metrics = context.resources.displayMetrics
                // Converts 150dp to pixels, e.g. density 2.0 gives 300 px; the height is only
                // applied when the inflated view has params.
                val size = (150 * metrics.density).toInt()
                var lp: ViewGroup.LayoutParams? = mediaContentView.layoutParams
                if (lp != null) {
                    lp.height = size
                }
            }
            av.setMediaView(mediaContentView)
        }
        av.setHeadlineView(adWidget.headlineView)
        av.setIconView(adWidget.iconView)
        av.setCallToActionView(adWidget.callToActionView)
        // Image, price and star rating have no widget view, so they are registered as null.
        av.setImageView(null)
        av.setAdChoicesView(adChoicesView)
        av.setStoreView(adWidget.storeView)
        av.setAdvertiserView(adWidget.advertiserView)
        av.setPriceView(null)
        av.setBodyView(adWidget.bodyView)
        av.setStarRatingView(null)
        val headline = adWidget.headlineView
        if (headline != null) {
            (headline as TextView).text = nativeAd.headline
        }
        val icon = adWidget.iconView as? ImageView
        if (icon != null) {
            // An icon drawable is used directly; otherwise Glide loads its uri. A missing icon is
            // made INVISIBLE, which keeps its space in the layout.
            if (nativeAd.icon != null) {
                if (nativeAd.icon!!.drawable != null) {
                    icon.setImageDrawable(nativeAd.icon!!.drawable)
                } else {
                    Glide.with(context).load(nativeAd.icon!!.uri).into(icon)
                }
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.INVISIBLE
            }
        }
        nativeAd.price
        if (nativeAd.store != null) {
            if (adWidget.storeView != null) {
                adWidget.storeView!!.visibility = View.VISIBLE
            }
            if (adWidget.storeView != null) {
                (adWidget.storeView as TextView?)!!.text = nativeAd.store
            }
        } else {
            if (adWidget.storeView != null) {
                adWidget.storeView!!.visibility = View.GONE
            }
        }
        nativeAd.extras
        if (adWidget.storeView != null) {
            adWidget.storeView!!.visibility = View.GONE
        }
        if (adWidget.labelView != null) {
            adWidget.labelView!!.setText(R.string.a43)
        }
        if (adWidget.callToActionView != null) {
            (adWidget.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        if (adWidget.callToActionView != null) {
            // The button is hidden when the ad's call-to-action text is null or empty.
            adWidget.callToActionView!!.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (adWidget.bodyView != null) {
            (adWidget.bodyView as TextView?)!!.text = nativeAd.body
        }
        nativeAd.starRating
        if (nativeAd.advertiser != null) {
            if (adWidget.advertiserView != null) {
                adWidget.advertiserView!!.visibility = View.VISIBLE
            }
            if (adWidget.advertiserView != null) {
                (adWidget.advertiserView as TextView?)!!.text = nativeAd.advertiser
            }
        } else {
            if (adWidget.advertiserView != null) {
                adWidget.advertiserView!!.visibility = View.GONE
            }
        }
        // The ad is attached only after every asset view has been registered on the wrapper.
        av.setNativeAd(nativeAd)
        // The pre-draw listener gets both the wrapper and this entry.
        av.getViewTreeObserver().addOnPreDrawListener(AdHolder.ViewPreDrawListener(av, this))
        return av
    }

    override fun getFormat(): AdNetwork {
        return adSource
    }

    /**
     * Only the hierarchy listener set in createView is cleared; it is skipped when the view was
     * never created or has been collected.
     */
    override fun unregisterView() {
        if (nativeAdViewRef != null) {
            val view = nativeAdViewRef!!.get()
            if (view != null && view.mediaView != null) {
                view.mediaView!!.setOnHierarchyChangeListener(null)
            }
        }
    }

    /** Lets images added to the media view keep their aspect ratio. */
    class ImageAdjustListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }
}
