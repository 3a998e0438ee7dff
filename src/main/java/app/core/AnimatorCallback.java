/*
 * Listener for a SlideItemAnimator change animation on one item view. When the animation ends, it
 * removes itself from the view's property animator and restores the view's alpha and translation.
 * It then reports the old holder as finished, drops that holder from the owner's oldRemovals, and
 * lets the owner dispatch its overall finish.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class AnimatorCallback extends AnimatorListenerAdapter {
    public final SlideItemAnimator owner;
    public final SlideItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public AnimatorCallback(SlideItemAnimator owner, SlideItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.owner = owner;
        this.holder = changeInfo;
        this.animator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SlideItemAnimator slideItemAnimator = this.owner;
        RecyclerView.ViewHolder holder = this.holder.oldHolder;
        Objects.requireNonNull(slideItemAnimator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops this callback from firing again on a later animation
        // that reuses the same view's animator.
        this.animator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.owner.dispatchAnimationFinished(this.holder.oldHolder);
        this.owner.oldRemovals.remove(this.holder.oldHolder);
        this.owner.dispatchFinishedWhenDone();
    }
}
