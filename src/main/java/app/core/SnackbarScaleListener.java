/*
 * Scales a snackbar's view evenly while a value animator runs, applying each animated value to
 * both axes.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleListener implements ValueAnimator.AnimatorUpdateListener{
    public final BaseTransientBottomBar bar;
    public SnackbarScaleListener(BaseTransientBottomBar bar){
        this.bar=bar;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator va){
        // The animator must supply Float values; 1 means full size.
        float pr=(Float)va.getAnimatedValue();
        bar.view.setScaleX(pr);
        bar.view.setScaleY(pr);
    }
}
