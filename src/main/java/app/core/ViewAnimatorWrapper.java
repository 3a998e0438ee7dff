/*
 * Applies ViewPropertyAnimator settings to a view held only through a WeakReference, so the
 * wrapper does not keep the view alive. Each method reads the reference again and does nothing
 * once the view is gone, and every method except cancel2 returns this for chaining. Property calls
 * such as alpha2 start the animation on the next frame, so a duration or listener set in the same
 * synchronous chain still applies.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public WeakReference<View> viewRef;
    public int tag = -1;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<View>(view);
    }

    /**
     * A null holder clears any update listener. Otherwise the holder is cast to
     * ViewHost.ParentInvalidator on every frame, so any other Tag4 type fails with
     * ClassCastException at the first frame rather than here.
     */
    public ViewAnimatorWrapper setUpdateListener2(final Tag4 holder) {
        final View view = viewRef.get();
        if (view != null) {
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (holder != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Redraw the parent of the holder's view on every animation frame
                        View host = (View) ((ViewHost.ParentInvalidator) holder).owner.view.getParent();
                        host.invalidate();
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    public ViewAnimatorWrapper alpha2(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
        return this;
    }

    public ViewAnimatorWrapper translationY2(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
        return this;
    }

    public ViewAnimatorWrapper setDuration2(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    public void cancel2() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public ViewAnimatorWrapper setListener2(AnimationEventCallback callback) {
        View view = viewRef.get();
        if (view != null) {
            applyListener(view, callback);
        }
        return this;
    }

    /**
     * The view's animator keeps a single listener, so this replaces any earlier one and a null
     * callback clears it. A cancelled animation reports onCancel and then onEnd to the callback.
     */
    public final void applyListener(final View view, final AnimationEventCallback callback) {
        if (callback != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    callback.onStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onEnd(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    callback.onCancel(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }
}
