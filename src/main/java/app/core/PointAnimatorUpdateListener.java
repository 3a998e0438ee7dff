/*
 * Moves a view to each PointF a value animator produces, setting its x and y on every frame. The
 * animator must yield PointF values or the cast throws.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.ns.phone.boost.cleaner.app.qn.QNIntroActivity;

public class PointAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public PointAnimatorUpdateListener(QNIntroActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        PointF pointF = (PointF) valueAnimator.getAnimatedValue();
        this.view.setX(pointF.x);
        this.view.setY(pointF.y);
    }
}
