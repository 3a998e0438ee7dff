/*
 * TypeEvaluator used as a per-frame hook. Each evaluation sets the hover view's X and Y scale to
 * the given fraction and returns null, ignoring the start and end values.
 */
package app.core;

import android.animation.TypeEvaluator;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostHoverActivity;

public class ScaleEvaluator implements TypeEvaluator {
    public final GameBoostHoverActivity activity;

    public ScaleEvaluator(final GameBoostHoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object evaluate(final float animatedValue, final Object startValue, final Object endValue) {
        // The fraction becomes the scale directly, so a run from 0 to 1 grows the view from
        // nothing to full size.
        activity.hoverView.setScaleX(animatedValue);
        activity.hoverView.setScaleY(animatedValue);
        return null;
    }
}
