/*
 * Attaches a BadgeDrawable to an anchor view and detaches it again. The badge is drawn as the
 * foreground of its custom parent when it has one, or otherwise in the anchor view's overlay.
 * Removal checks the same condition, so the custom parent must be the same at removal as it was
 * when the badge was added.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class OverlayHelper {
    public static void addOverlay(BadgeDrawable badgeDrawable, View view, FrameLayout frameLayout) {
        setDrawingBounds(badgeDrawable, view, null);
        if (badgeDrawable.getCustomParent() != null) {
            badgeDrawable.getCustomParent().setForeground(badgeDrawable);
        } else {
            view.getOverlay().add(badgeDrawable);
        }
    }

    /**
     * The badge is sized to the view's drawing rectangle before it is anchored.
     */
    public static void setDrawingBounds(BadgeDrawable badgeDrawable, View view, FrameLayout frameLayout) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.attachToAnchor(view, frameLayout);
    }

    public static void removeOverlay(BadgeDrawable badgeDrawable, View view) {
        // A null badge is ignored.
        if (badgeDrawable == null) {
            return;
        }
        if (badgeDrawable.getCustomParent() != null) {
            badgeDrawable.getCustomParent().setForeground(null);
        } else {
            view.getOverlay().remove(badgeDrawable);
        }
    }
}
