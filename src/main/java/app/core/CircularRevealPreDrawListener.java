/*
 * Runs a circular reveal on a CircularRevealFrameLayout the first time it is about to draw. The
 * reveal grows from the top-center of the view, starting at radius 0. The activity argument is
 * accepted but not stored.
 */
package app.core;

import android.view.ViewTreeObserver;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;

public class CircularRevealPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CircularRevealFrameLayout revealView;

    public CircularRevealPreDrawListener(ChargeMonitorActivity chargeMonitorActivity, CircularRevealFrameLayout circularRevealFrameLayout) {
        this.revealView = circularRevealFrameLayout;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes the reveal run once, not on every frame.
        this.revealView.getViewTreeObserver().removeOnPreDrawListener(this);
        // getWidth() / 2 is integer division before the float conversion, so a width of 201 gives
        // a center of 100.
        float centerX = this.revealView.getWidth() / 2;
        float centerY = 0;
        // The radius comes from ViewUtils.computeStartRadius over the view's full bounds and is
        // handed to createRevealAnimator.
        float maxRadius = ViewUtils.computeStartRadius(centerX, centerY, 0.0f, 0.0f, this.revealView.getWidth(), this.revealView.getHeight());
        this.revealView.setRevealInfo(new RevealWidget.RevealInfo(centerX, centerY, 0.0f));
        ViewUtils.createRevealAnimator(this.revealView, centerX, centerY, maxRadius).start();
        // Returning true lets the current frame draw.
        return true;
    }
}
