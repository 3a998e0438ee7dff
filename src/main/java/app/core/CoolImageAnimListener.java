package app.core;

import android.animation.ValueAnimator;

import com.ns.phone.boost.cleaner.view.CpuCoolImageView;

/**
 * On each ValueAnimator frame, copies the animated value into the CpuCoolImageView's
 * animatedOffset and invalidates the view so it redraws; the animator must produce Float values.
 */
public class CoolImageAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final CpuCoolImageView view;
    public CoolImageAnimListener(final CpuCoolImageView view) {
        this.view = view;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        this.view.animatedOffset = (Float)it.getAnimatedValue();
        this.view.invalidate();
    }
}
