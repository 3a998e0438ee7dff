package com.android.adext.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Root of a native-ad layout. The screen that inflates it looks up its asset views and hands them
 * over through these fields; an ad holder's createView then fills them from its ad.
 */
class NSNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var mediaView: NSMediaView? = null
    @JvmField var adChoicesView: NSAdChoicesView? = null
    @JvmField var headlineView: View? = null
    @JvmField var titleView: TextView? = null
    @JvmField var bodyView: View? = null
    @JvmField var iconView: View? = null
    @JvmField var callToActionView: View? = null
    @JvmField var advertiserView: View? = null
    @JvmField var storeView: View? = null
    @JvmField var labelView: TextView? = null
    @JvmField var sponsorLabelView: TextView? = null
    @JvmField var socialContextView: TextView? = null
}
