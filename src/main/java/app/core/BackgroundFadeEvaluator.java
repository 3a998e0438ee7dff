/*
 * Animator evaluator used only for its side effects: each frame fades the hover screen's
 * background and five views toward transparent as the fraction rises, and the animated value it
 * returns is null.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostHoverActivity;

public class BackgroundFadeEvaluator implements TypeEvaluator {
    public final GameBoostHoverActivity activity;
    public BackgroundFadeEvaluator(GameBoostHoverActivity o) {
        activity = o;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Drawable drawable = activity.backgroundView.getBackground();
        // Inverse of the fraction, e.g. 0.25 gives 0.75; the drawable takes alpha as 0–255, so
        // round(0.75 × 255) = 191, while the views take the 0–1 value directly.
        float a = (float)1.0 - fraction;
        drawable.setAlpha(Math.round(a * 255f));
        activity.iconView.setAlpha(a);
        activity.textView.setAlpha(a);
        activity.progressView.setAlpha(a);
        activity.buttonView.setAlpha(a);
        activity.footerView.setAlpha(a);
        return null;
    }
}
