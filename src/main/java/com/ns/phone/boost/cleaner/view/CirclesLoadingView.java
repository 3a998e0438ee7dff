/*
 * Animates four colored dots in a staggered vertical bounce while the view is attached to a
 * window. The constructor reads radius, spacing, bounce height, timing and an interpolator choice
 * from styled attributes. It then builds one endlessly reversing ValueAnimator per dot, each
 * delayed by its index times animDelay, and groups them in one AnimatorSet. Each animator reports
 * to a CircleAnimationListener holding this view and the dot index. onDraw offsets each dot from
 * the vertical centre by its entry in translateYCoords. Attaching starts the set and detaching
 * ends it.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import app.core.AttrIds2;
import app.core.CircleAnimationListener;
import app.core.CollectionUtils;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CirclesLoadingView extends View {
    /**
     * These are the four dot colors, used left to right through the colors list.
     */
    public static final int FIRST_COLOR = Color.parseColor(StringDecoder.decode(""));
    public static final int SECOND_COLOR = Color.parseColor(StringDecoder.decode(""));
    public static final int THIRD_COLOR = Color.parseColor(StringDecoder.decode(""));
    public static final int FOURTH_COLOR = Color.parseColor(StringDecoder.decode(""));

    /**
     * These defaults are pixel values, and any styled attribute present replaces them.
     */
    public float circleRadius = 20f;
    public float circleSpacing = 20f;
    public float bounceHeight = 50f;
    public long animDuration = 500L;
    public long animDelay = 150L;
    public int interpolatorType;

    public final Paint paint;
    public final AnimatorSet animatorSet;
    public final List<Float> translateYCoords;
    public List<Integer> colors;

    public CirclesLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // There is one zero offset per dot, so onDraw can read all four indices before any
        // animation update. They are copied into an ArrayList so entries can be replaced later.
        Float[] initialCoords = {0f, 0f, 0f, 0f};
        Intrinsics.checkNotNullParameter(initialCoords, "elements");
        translateYCoords = new ArrayList<>(Arrays.asList(initialCoords));
        animatorSet = new AnimatorSet();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        colors = CollectionUtils.listOf(new Integer[]{FIRST_COLOR, SECOND_COLOR, THIRD_COLOR, FOURTH_COLOR});

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrIds2.colorAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, StringDecoder.decode(""));

        circleRadius = typedArray.getDimension(5, circleRadius);
        circleSpacing = typedArray.getDimension(4, circleSpacing);
        bounceHeight = typedArray.getDimension(1, bounceHeight);
        // Duration and delay are read as ints and widened back to long.
        animDuration = typedArray.getInt(2, (int) animDuration);
        animDelay = typedArray.getInt(0, (int) animDelay);
        interpolatorType = typedArray.getInt(3, interpolatorType);

        typedArray.recycle();

        // The minimum height is one dot diameter plus twice the bounce height; e.g. radius 20 and
        // bounce 50 give 140 px. resolveSize in onMeasure uses it when the height is wrap_content.
        setMinimumHeight((int) Math.floor(2 * circleRadius + bounceHeight * 2));

        ArrayList<Animator> animators = new ArrayList<>();
        for (int index = 0; index < 4; index++) {
            // Each value runs from 0 to bounceHeight, then back down because of REVERSE, and
            // repeats without end.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, bounceHeight);
            Intrinsics.checkNotNullExpressionValue(valueAnimator, StringDecoder.decode(""));

            valueAnimator.setDuration(animDuration);
            // Staggering by index gives start delays of 0, 150, 300 and 450 ms with the default
            // delay, which makes the dots move as a wave.
            valueAnimator.setStartDelay(index * animDelay);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);

            BaseInterpolator interpolator;
            // Types 0 to 6 choose an interpolator, and any other value falls back to
            // accelerate-decelerate. With no attribute the field stays 0, which selects
            // AccelerateInterpolator.
            switch (interpolatorType) {
                case 0:
                    interpolator = new AccelerateInterpolator();
                    break;
                case 1:
                    interpolator = new DecelerateInterpolator();
                    break;
                case 2:
                    interpolator = new AccelerateDecelerateInterpolator();
                    break;
                case 3:
                    interpolator = new AnticipateInterpolator();
                    break;
                case 4:
                    interpolator = new AnticipateOvershootInterpolator();
                    break;
                case 5:
                    interpolator = new LinearInterpolator();
                    break;
                case 6:
                    interpolator = new OvershootInterpolator();
                    break;
                default:
                    interpolator = new AccelerateDecelerateInterpolator();
            }
            valueAnimator.setInterpolator(interpolator);

            valueAnimator.addUpdateListener(new CircleAnimationListener(this, index));
            Intrinsics.checkNotNullExpressionValue(valueAnimator, StringDecoder.decode(""));

            animators.add(valueAnimator);
        }

        // playTogether starts all four at once, and their own start delays produce the offsets.
        animatorSet.playTogether(animators);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation runs only while attached, so a view that is never shown does no animation
        // work.
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the set on detach stops the infinite repeats from updating a view that is off
        // screen.
        animatorSet.end();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);

        // Calculate initial X position
        float startX = getWidth() / 2 - 3 * (circleRadius + circleSpacing / 2);

        // Draw each circle
        for (int index = 0; index < 4; index++) {
            // startX is the first dot's centre, 1.5 pitches left of the middle with a pitch of 2r
            // + spacing. For example, width 400, r 20 and spacing 20 place the dots at 110, 170,
            // 230 and 290, centred on 200.
            paint.setColor(colors.get(index));
            canvas.drawCircle(startX, getHeight() / 2f + translateYCoords.get(index), circleRadius, paint);
            startX += 2 * circleRadius + circleSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        MeasureSpec.toString(widthMeasureSpec);
        StringDecoder.decode("");
        MeasureSpec.toString(heightMeasureSpec);

        // Both sizes start from the suggested minimums, so wrap_content gets the minimum height
        // set in the constructor.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        setMeasuredDimension(width, height);
    }
}
