/*
 * One-shot pre-draw hook that plays a 500 ms circular reveal on the given view, starting from its
 * centre. It runs on the first frame after layout and is skipped if the activity is finishing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;

/** Reveals the ad container in a circle from its centre before it is first drawn. */
public class RevealPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ChargeMonitorActivity activity;
    public final View revealView;

    public RevealPreDrawListener(ChargeMonitorActivity activity, View revealView) {
        this.activity = activity;
        this.revealView = revealView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the hook acts on one frame only, even when the animation is skipped.
        revealView.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = revealView.getWidth();
        int height = revealView.getHeight();
        // A zero width or height means the view has no size yet, so no reveal plays.
        if (width > 0 && height > 0 && !activity.isFinishing()) {
            // Half the diagonal reaches the corners from the centre. A 300×400 view gives hypot
            // 500, so the radius is 250.
            float radius = (float) Math.hypot(width, height) / 2f;
            Animator reveal = ViewAnimationUtils.createCircularReveal(revealView, width / 2, height / 2, 0f, radius);
            reveal.setDuration(500L);
            reveal.start();
        }
        // Returning true lets this frame draw; false would cancel it.
        return true;
    }
}
