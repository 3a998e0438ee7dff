package com.android.adext.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Placeholder in a native-ad layout that an ad holder fills with its network's AdChoices view. */
class NSAdChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
