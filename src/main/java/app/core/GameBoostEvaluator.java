/*
 * Shrinks the hover activity's title view in step with an animation.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.widget.TextView;

import com.ns.phone.boost.cleaner.app.gameboost.GameBoostHoverActivity;

public class GameBoostEvaluator implements TypeEvaluator {

    public final GameBoostHoverActivity activity;

    public GameBoostEvaluator(GameBoostHoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        activity.titleView.setScaleX(1.0f - fraction);
        activity.titleView.setScaleY(1.0f - fraction);
        return null;
    }

}
