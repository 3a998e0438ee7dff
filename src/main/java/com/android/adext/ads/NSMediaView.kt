/*
 * Placeholder layout view that reads a target id from its XML attributes and can swap itself for a
 * real view, which takes over its index, layout params, minimum height and that id.
 */
package com.android.adext.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.ViewResourceIds

class NSMediaView : FrameLayout {

    @JvmField
    val resourceId: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, ViewResourceIds.INFLATED_ID_ATTRS)
        // Defaults to -1 when the attribute is absent, and that value is later given to the
        // replacement view as its id.
        resourceId = attributes.getResourceId(0, -1)
        attributes.recycle()
    }

    /**
     * Puts [view] in this placeholder's place in its parent, keeping its index, layout params
     * and minimum height, and gives it the configured id.
     */
    fun replaceWith(view: View) {
        if (parent == null) {
            throw IllegalStateException("NSMediaView has no parent view. Call this method after adding to view hierarchy")
        }
        val parent = parent as ViewGroup
        val index = parent.indexOfChild(this)
        // Removing in layout avoids an extra layout pass before the replacement is added at the
        // same index.
        parent.removeViewInLayout(this)

        if (layoutParams != null) {
            parent.addView(view, index, layoutParams)
        } else {
            parent.addView(view, index)
        }

        // A zero minimum height is not copied, so the replacement keeps its own.
        if (minimumHeight > 0) {
            view.minimumHeight = minimumHeight
        }

        view.setId(resourceId)
    }
}
