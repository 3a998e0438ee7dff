/*
 * Transition that animates a view's clip bounds between two scene states. Start and end captures
 * both record the view's clip rectangle, plus its full size when it has none. createAnimator
 * animates from one rectangle to the other, using the full size for whichever side is unclipped,
 * and removes the clip at the end if the final state had none.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class ClipBoundsTransition extends AnimationArgs {

    public static final String TRANSITION_PROPERTIES[] = {
            "android:clipBounds:clip",
    };

    public ClipBoundsTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    public final void captureValues(TransitionValues values) {
        View view = values.view;
        // Gone views record nothing, so createAnimator finds no clip key for them and returns
        // null.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        AtomicInteger nextId = ViewCompat.nextGeneratedId;
        Rect clip = view.getClipBounds();
        values.values.put("android:clipBounds:clip", clip);
        // A null clip means unclipped; the full-size rectangle stands in for it so there is a
        // concrete rectangle to animate. Example: a 200x50 view records 0,0,200,50.
        if (clip == null) {
            Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
            values.values.put("android:clipBounds:bounds", bounds);
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null || !startValues.values.containsKey("android:clipBounds:clip") || !endValues.values.containsKey("android:clipBounds:clip")) {
            return null;
        }
        Rect start = (Rect) startValues.values.get("android:clipBounds:clip");
        Rect end = (Rect) endValues.values.get("android:clipBounds:clip");
        // Taken before end is replaced below, because after that replacement end is never null.
        boolean endClip = end == null;
        if (start == null && end == null) {
            return null;
        }
        if (start == null) {
            start = (Rect) startValues.values.get("android:clipBounds:bounds");
        } else if (end == null) {
            end = (Rect) endValues.values.get("android:clipBounds:bounds");
        }
        if (start.equals(end)) {
            return null;
        }
        AtomicInteger nextId = ViewCompat.nextGeneratedId;
        // Applying the start rectangle first means the view shows the starting clip before the
        // animation's first frame.
        endValues.view.setClipBounds(start);
        ObjectAnimator animator = ObjectAnimator.ofObject(endValues.view, ViewProperties.clipBoundsProperty, new RectEvaluator(new Rect()), new Rect[]{start, end});
        // An unclipped end state was animated toward the full size, so the clip is cleared
        // afterwards to leave the view unclipped rather than clipped to its own bounds.
        if (endClip) {
            final View view = endValues.view;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    AtomicInteger nextGeneratedId = ViewCompat.nextGeneratedId;
                    view.setClipBounds(null);
                }
            });
        }
        return animator;
    }

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }
}
