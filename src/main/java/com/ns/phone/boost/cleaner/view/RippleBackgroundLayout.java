/*
 * Draws three concentric filled circles in child views and animates each with three endlessly
 * repeating property animators, staggered by half a second, to give a pulsing ripple. The outer
 * layout owns the shared state (paint, size and radius) that every RippleCircleView reads in its
 * onDraw, so recolouring or resizing affects all circles at once. startAnimation and stopAnimation
 * toggle the single AnimatorSet that holds all nine animators, guarded by the running flag. Sizes
 * come from onWindowFocusChanged or, failing that, from the first circle drawn.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RippleBackgroundLayout extends RelativeLayout
{
    /**
     * Cached layout size; zero means not yet known, which makes the next circle draw read it from
     * its own bounds.
     */
    public int layoutWidth;
    public int layoutHeight;
    public float radius;
    public boolean running;
    public Paint paint;
    public AnimatorSet animatorSet;
    public class RippleCircleView extends View
    {
        public RippleCircleView(Context context)
        {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            // Size may not be known yet when the first frame is drawn
            if(layoutWidth == 0 || layoutHeight == 0)
            {
                layoutWidth = this.getWidth();
                layoutHeight = this.getHeight();
                // Integer division happens before widening to float: a width of 301 gives a radius
                // of 75.
                radius = layoutWidth / 4;
            }

            // The circle is centred on the stored layout size rather than this child's own bounds,
            // and all three children use the same radius, so any difference between them comes
            // from their animated properties.
            canvas.drawCircle(layoutWidth/2, layoutHeight/2, radius, paint);
        }
    }

    public RippleBackgroundLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // In the layout editor no paint, animator or circle children are created, and those fields
        // stay null.
        if(!isInEditMode())
        {
            // Creating this layout from code with a null AttributeSet throws here.
            if(attrs == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));

            running = false;

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFFFF);

            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            List<Animator> animatorList = new ArrayList<>();
            // Each pass adds one circle child and three animators for it, nine in total; delays
            // are 0, 500 and 1000 ms, so with a 2500 ms cycle the circles stay half a second
            // apart.
            for(int i = 0; i < 3; i++)
            {
                RippleCircleView r = new RippleCircleView(context);
                this.addView(r);
                // Animates a property named by a decoded string from 1 to 2; the second animator
                // does the same and the third runs from 1 to 0.
                ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(r, StringDecoder.decode(""), 1f, 2f);
                // -1 is the same value as the INFINITE used by the other two animators.
                firstAnimator.setRepeatCount(-1);
                firstAnimator.setRepeatMode(ObjectAnimator.RESTART);

                // Each circle starts half a second after the previous one
                long delay = i * 500;
                firstAnimator.setStartDelay(delay);
                firstAnimator.setDuration(2500);

                ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(r, StringDecoder.decode(""), 1f, 2f);
                secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                secondAnimator.setRepeatMode(ObjectAnimator.RESTART);
                secondAnimator.setStartDelay(delay);
                secondAnimator.setDuration(2500);

                ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(r, StringDecoder.decode(""), 1f, 0f);
                thirdAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                thirdAnimator.setRepeatMode(ObjectAnimator.RESTART);
                thirdAnimator.setStartDelay(delay);
                thirdAnimator.setDuration(2500);

                animatorList.add(thirdAnimator);
                animatorList.add(secondAnimator);
                animatorList.add(firstAnimator);
            }
            // playTogether starts all nine at once, so the order they were added in does not
            // matter; only the per-animator start delays create the stagger.
            animatorSet.playTogether(animatorList);
        }
    }

    public void setRippleColor(int color)
    {
        paint.setColor(color);
        this.invalidate();
    }

    public void stopAnimation()
    {
        if(running)
        {
            running = false;
            // end() finishes every child animator; the flag keeps a second stop from calling it
            // again.
            animatorSet.end();
        }
    }

    public void startAnimation()
    {
        if(!running)
        {
            // The radius is recomputed from the last stored width before starting, and the running
            // flag makes repeated calls do nothing.
            radius = layoutWidth / 4;
            running = true;
            animatorSet.start();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        // Refreshes the size on every focus change, overwriting values a circle may have cached
        // during its first draw.
        layoutWidth = this.getWidth();
        layoutHeight = this.getHeight();
        radius = layoutWidth/ 4;
    }


}
