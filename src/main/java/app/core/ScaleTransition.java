/*
 * Builds scale animators for views appearing and disappearing, relative to each view's current
 * scale. Normal mode shrinks to pressScale on disappear and settles down from 1.1 on appear;
 * inverted mode grows to 1.1 on disappear and grows in from pressScale on appear.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

public final class ScaleTransition implements AnimationTransition {
    public boolean enabled = true;
    public boolean inverted;
    public float pressScale = 0.8f;

    public ScaleTransition(boolean z) {
        this.inverted = z;
    }

    @Override // app.core.AnimationTransition
    public Animator createDisappearAnimator(ViewGroup viewGroup, View view) {
        // Only disappearance honors enabled; createAppearAnimator returns an animator either way.
        if (!this.enabled) {
            return null;
        }
        if (this.inverted) {
            return createScaleAnimator(view, 1.0f, 1.1f);
        }
        return createScaleAnimator(view, 1.0f, this.pressScale);
    }

    @Override // app.core.AnimationTransition
    public Animator createAppearAnimator(ViewGroup viewGroup, View view) {
        if (this.inverted) {
            return createScaleAnimator(view, this.pressScale, 1.0f);
        }
        return createScaleAnimator(view, 1.1f, 1.0f);
    }

    /**
     * f and f2 are start and end factors on the view's current scale; with scaleX 2.0, f 1.0 and
     * f2 0.8 the X scale runs from 2.0 to 1.6, and the end listener then sets 2.0 back.
     */
    public static Animator createScaleAnimator(View view, float f, float f2) {
        final float scaleX = view.getScaleX();
        final float scaleY = view.getScaleY();
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * f, f2 * scaleX);
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, ofFloat, PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY * f, f2 * scaleY));
        final View view2 = view;
        ofPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            // Restores the original scale once the animation is over
            @Override
            public void onAnimationEnd(Animator animator) {
                view2.setScaleX(scaleX);
                view2.setScaleY(scaleY);
            }
        });
        return ofPropertyValuesHolder;
    }
}
