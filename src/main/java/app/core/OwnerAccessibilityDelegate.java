/*
 * Accessibility delegate that lets the wrapped delegate fill in the node info first, then sets the
 * content description to one of two owner strings depending on the indicator view's visibility.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

public class OwnerAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final OwnerHost owner;

    public OwnerAccessibilityDelegate(OwnerHost owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityUtils info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // Only VISIBLE selects the first string; INVISIBLE and GONE both select the second.
        info.setContentDescription(
                (owner.indicatorView.getVisibility() == View.VISIBLE)
                        ? owner.getString(R.string.vf)
                        : owner.getString(R.string.vd));
    }
}
