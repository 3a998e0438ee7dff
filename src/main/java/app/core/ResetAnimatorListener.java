/*
 * Resets the ResultDialog's animated views when an animation ends and then starts
 * holder.mainAnimator again, so each finished run begins from the same state. The icon returns to
 * the startX and startY translation captured at construction; the other three callbacks do
 * nothing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import com.ns.booster.full.cleaner.R;

public class ResetAnimatorListener implements Animator.AnimatorListener {
    public final ResultDialog holder;
    public final float startX;
    public final float startY;

    public ResetAnimatorListener(ResultDialog resultDialog, float f, float f2) {
        this.holder = resultDialog;
        this.startX = f;
        this.startY = f2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.holder.badge.clearAnimation();
        this.holder.icon.clearAnimation();
        this.holder.shade.clearAnimation();
        this.holder.ripple.clearAnimation();
        this.holder.halo.clearAnimation();
        View view = this.holder.badge;
        view.setTranslationX(view.getTranslationX());
        View view2 = this.holder.badge;
        view2.setTranslationY(view2.getTranslationY());
        // startX and startY are fixed when the listener is built, so the icon goes back to the
        // same spot every cycle.
        this.holder.icon.setTranslationX(this.startX);
        this.holder.icon.setTranslationY(this.startY);
        this.holder.panel.setBackground(null);
        this.holder.icon.setAlpha(1.0f);
        this.holder.badge.setAlpha(1.0f);
        this.holder.shade.setAlpha(1.0f);
        this.holder.thumb.setImageResource(R.drawable.s_);
        // 0 is View.VISIBLE and 8 is View.GONE: badge and icon are shown, while shade, halo and
        // ripple are hidden.
        this.holder.badge.setVisibility(0);
        this.holder.shade.setVisibility(8);
        this.holder.halo.setVisibility(8);
        this.holder.ripple.setVisibility(8);
        this.holder.icon.setVisibility(0);
        // Runs only after every view above is reset, so mainAnimator starts from that state.
        this.holder.mainAnimator.start();
    }
}
