/*
 * Finishes an item-add animation for one RecyclerView holder on behalf of a SlideItemAnimator.
 * When the ViewPropertyAnimator ends, the listener detaches itself, restores full opacity, reports
 * the add as finished, drops the holder from the animator's oldAdditions list, and lets the
 * animator check whether everything is done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class AddAnimationListener extends AnimatorListenerAdapter
{
    public final SlideItemAnimator adapter;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;
    
    public AddAnimationListener(final SlideItemAnimator adapter, final RecyclerView.ViewHolder holder, final ViewPropertyAnimator viewPropertyAnimator, final View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.animator = viewPropertyAnimator;
        this.itemView = itemView;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        // Cleared first so that the same ViewPropertyAnimator, when reused for this view, does not
        // call back into this listener.
        this.animator.setListener((Animator.AnimatorListener)null);
        this.itemView.setAlpha(1.0f);
        this.adapter.dispatchAddFinished(this.holder);
        this.adapter.oldAdditions.remove(this.holder);
        this.adapter.dispatchFinishedIfIdle();
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        Objects.requireNonNull(this.adapter);
    }
}
