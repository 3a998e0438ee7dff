/*
 * A round checkable view that paints an outer filled circle, an inner circle scaled by innerScale,
 * and a two-segment check mark whose drawn length is held in checkProgress. onLayout derives the
 * stroke width, the three check-mark points and both segment lengths from the measured size, so
 * drawing depends on layout having run first. setChecked jumps straight to the final look.
 * animateChange(true) instead starts ValueAnimators whose update listeners receive this view.
 * onDraw advances checkProgress by a fixed step per frame and reposts a redraw every 10 ms until
 * the mark is complete. Both paths report the new state to checkedChangeListener, and saved state
 * is a Bundle carrying the checked flag.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.applovin.sdk.R;

import app.core.AttrIds2;
import app.core.CheckBoxAnimListener;
import app.core.CheckBoxClickListener;
import app.core.CheckBoxRedrawRunnable;
import app.core.CheckBoxScaleListener;
import app.core.CheckBoxUncheckListener;
import app.core.CheckBoxUncheckScaleListener;
import app.core.CheckBoxUpdater;
import app.core.DeviceUtils;
import app.core.StringDecoder;

public class SmoothCheckBox extends View implements Checkable {

    /**
     * Bundle key used by both onSaveInstanceState and onRestoreInstanceState.
     */
    public static final String STATE_KEY = StringDecoder.decode("");
    public static final int defaultNormalColor = Color.parseColor(StringDecoder.decode(""));
    public static final int defaultActivatedColor = Color.parseColor(StringDecoder.decode(""));
    /**
     * Optional callback; when null, state changes are not reported.
     */
    public OnCheckedChangeListener checkedChangeListener;
    public int uncheckedColor;
    public int width;
    /**
     * Pixel lengths from checkPoints[0] to [1] and from [1] to [2], set in onLayout; checkProgress
     * runs from 0 up to their sum.
     */
    public float firstSegmentLength;
    public float secondSegmentLength;
    public int animDuration;
    public int checkedColor;
    public int checkmarkColor;
    public Paint checkPaint;
    public Paint boxPaint;
    public Paint innerPaint;
    public Path checkPath;
    public Point center;
    /**
     * Check-mark vertices in order: start, bottom corner, tip.
     */
    public Point[] checkPoints;
    /**
     * onDraw draws the check mark only while this is true and the box is checked; setChecked sets
     * it and animateChange(true) clears it.
     */
    public boolean animating;
    /**
     * Radius multipliers applied in onDraw: innerScale to the inner circle, outerScale to the
     * outer one.
     */
    public float innerScale = 1.0F;
    public float outerScale = 1.0F;
    /**
     * Colour of the outer circle; setChecked switches it between checkedColor and uncheckedColor.
     */
    public int currentColor;
    public boolean checked;
    public float checkProgress;
    public int strokeWidth;

    public SmoothCheckBox(Context context, AttributeSet attrs) {

        super(context, attrs, 0);
        // Theme colours here serve only as fallbacks for the view's own attributes read below;
        // getColor indices follow the order of this array.
        TypedArray a = context.obtainStyledAttributes(new int[]{
                R.attr.colorControlNormal,
                R.attr.colorControlActivated,
                com.ns.booster.full.cleaner.R.attr.gb});
        final int activatedColor = a.getColor(
                1, SmoothCheckBox.defaultNormalColor);
        final int normalColor = a.getColor(
                0, SmoothCheckBox.defaultActivatedColor);
        a.getColor(
                2,
                getResources().getColor(com.ns.booster.full.cleaner.R.color.ja));
        a.recycle();
        // Own attributes with defaults: 300 ms duration and -1 (opaque white as an ARGB int) for
        // both check-mark colours; stroke width falls back to 2.0F passed through
        // DeviceUtils.dimensionToPx.
        a = context.obtainStyledAttributes(attrs, AttrIds2.cardAttrs);
        int checkmarkColor = a.getColor(1, -1);
        animDuration = a.getInt(4, 300);
        currentColor = a.getColor(3, normalColor);
        checkedColor = a.getColor(0, activatedColor);
        this.checkmarkColor = a.getColor(2, -1);
        strokeWidth = a.getDimensionPixelSize(5, DeviceUtils
                .dimensionToPx(2.0F));
        a.recycle();
        // The unchecked colour is kept apart because setChecked overwrites currentColor.
        uncheckedColor = currentColor;

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke colour is the local value read at index 1; the field of the same name, read
        // at index 2, is what onDraw paints the inner circle with.
        checkPaint.setColor(checkmarkColor);
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(currentColor);
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(checkedColor);
        checkPath = new Path();
        center = new Point();
        // All three points stay at 0,0 until onLayout fills them in.
        checkPoints = new Point[3];
        checkPoints[0] = new Point();
        checkPoints[1] = new Point();
        checkPoints[2] = new Point();
        setOnClickListener(new CheckBoxClickListener(this));
    }

    /**
     * Linear per-channel blend: ratio 0 returns color1 and 1 returns color2. Each channel is
     * truncated to int, e.g. red 255 blended with 0 at ratio 0.25 gives 255 * 0.75 = 191.25, so
     * 191.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * With b false this is just setChecked(!isChecked()), the instant path. With b true it flips
     * the flag, runs the animators and notifies the listener at once, before any animation ends.
     */
    public void animateChange(boolean b) {
        boolean newChecked = !isChecked();
        if (b) {
            // Clearing animating stops onDraw drawing the mark while the animators run; resetting
            // checkProgress makes the mark grow from its start once drawing resumes.
            animating = false;
            this.checked = newChecked;
            checkProgress = 0;
            if (newChecked) {
                final ValueAnimator progressAnimator = ValueAnimator.ofFloat(1, 0);
                // Division comes first: the default 300 gives 300 / 3 * 2 = 200 ms, two thirds of
                // the full run.
                progressAnimator.setDuration(animDuration / 3 * 2);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new CheckBoxAnimListener(this));
                progressAnimator.start();
                // Shrinks to 0.8 and back over the full duration; the listener receives this view
                // to apply the value.
                final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);
                scaleAnimator.setDuration(animDuration);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.addUpdateListener(new CheckBoxScaleListener(this));
                scaleAnimator.start();
                // Posted to run on the UI thread after the full animation time.
                postDelayed(new CheckBoxUpdater(this), animDuration);
            } else {
                final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);
                progressAnimator.setDuration(animDuration);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new CheckBoxUncheckListener(this));
                progressAnimator.start();
                final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);
                scaleAnimator.setDuration(animDuration);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.addUpdateListener(new CheckBoxUncheckScaleListener(this));
                scaleAnimator.start();
            }
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        } else {
            setChecked(newChecked);
        }
    }

    /**
     * EXACTLY uses the spec size as given; AT_MOST and UNSPECIFIED take the smaller of the 25-unit
     * default and the spec size. For example, AT_MOST 200 px with a 66 px default yields 66.
     */
    public final int measureDimension(int measureSpec) {
        int result;
        final int defaultDimension = DeviceUtils.dimensionToPx(25.0F);
        final int size = MeasureSpec.getSize(measureSpec);
        final int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            result = Math.min(defaultDimension, size);
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        boxPaint.setColor(currentColor);
        // Outer radius is center.x, half the width, so the full circle fits the width; the inner
        // circle is inset by strokeWidth.
        canvas.drawCircle(center.x, center.y, center.x * outerScale, boxPaint);
        innerPaint.setColor(checkmarkColor);
        canvas.drawCircle(center.x, center.y, (center.x - strokeWidth) * innerScale, innerPaint);
        if (animating && isChecked()) {
            checkPath.reset();
            // The check mark grows step by step: first segment, then second segment
            if (checkProgress < firstSegmentLength) {
                // Each frame extends the mark by width / 20 with a floor of 3 px, e.g. 5 px for a
                // 100 px view. The end point is interpolated along segment one by next /
                // firstSegmentLength.
                final float next = checkProgress + (width / 20.0F < 3 ? 3 : width / 20.0F);
                checkProgress = next;
                final float stopX = checkPoints[0].x + (checkPoints[1].x - checkPoints[0].x)
                        * next / firstSegmentLength;
                final float stopY = checkPoints[0].y + (checkPoints[1].y - checkPoints[0].y)
                        * next / firstSegmentLength;
                checkPath.moveTo(checkPoints[0].x, checkPoints[0].y);
                checkPath.lineTo(stopX, stopY);
                canvas.drawPath(checkPath, checkPaint);
                // Clamping at the corner makes the next frame take the second-segment branch.
                if (checkProgress > firstSegmentLength) {
                    checkProgress = firstSegmentLength;
                }
            } else {
                // With segment one finished, it is redrawn whole each frame before segment two is
                // extended.
                checkPath.moveTo(checkPoints[0].x, checkPoints[0].y);
                checkPath.lineTo(checkPoints[1].x, checkPoints[1].y);
                canvas.drawPath(checkPath, checkPaint);
                if (checkProgress < firstSegmentLength + secondSegmentLength) {
                    final float startX = checkPoints[1].x;
                    final float stopX = checkPoints[2].x;
                    final float startY = checkPoints[1].y;
                    final float stopY = checkPoints[2].y;
                    final float length = (checkProgress - firstSegmentLength);
                    // The tip sits above the corner (10/30 versus 20/30 of the height), so the y
                    // distance is taken as start minus stop and subtracted.
                    final float distY = (startY - stopY) * length / secondSegmentLength;
                    final float distX = (stopX - startX) * length / secondSegmentLength;
                    checkPath.reset();
                    checkPath.moveTo(checkPoints[1].x, checkPoints[1].y);
                    checkPath.lineTo(startX + distX, startY - distY);
                    canvas.drawPath(checkPath, checkPaint);
                    // Integer division here: a 50 px width gives 50 / 20 = 2, so the 3 px floor
                    // applies.
                    float extra = width / 20 >= 3 ? width / 20 : 3;
                    checkProgress += extra;
                } else {
                    checkPath.reset();
                    checkPath.moveTo(checkPoints[1].x, checkPoints[1].y);
                    checkPath.lineTo(checkPoints[2].x, checkPoints[2].y);
                    canvas.drawPath(checkPath, checkPaint);
                }
            }
            // Frames keep being scheduled only until the full length is reached. After
            // setChecked(true), progress is already full, so no repost happens.
            if (checkProgress < firstSegmentLength + secondSegmentLength) {
                postDelayed(new CheckBoxRedrawRunnable(this), 10);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left,
                            int top, int right, int bottom) {
        width = getMeasuredWidth();
        // A stroke of 0 becomes width / 10, is then capped at width / 5 and floored at 3 px. For a
        // 60 px view a 20 px stroke is cut to 12.
        strokeWidth = strokeWidth == 0 ? getMeasuredWidth() / 10 : strokeWidth;
        strokeWidth = strokeWidth > getMeasuredWidth() / 5 ? getMeasuredWidth() / 5 : strokeWidth;
        strokeWidth = strokeWidth < 3 ? 3 : strokeWidth;
        center.x = width / 2;
        center.y = getMeasuredHeight() / 2;
        // Points are placed in thirtieths of the size: (7,14), (13,20), (22,10). On a 30 x 30 view
        // segment one is sqrt(36 + 36) ≈ 8.49 and segment two is sqrt(81 + 100) ≈ 13.45.
        checkPoints[0].x = Math.round(getMeasuredWidth() / 30f * 7);
        checkPoints[0].y = Math.round(getMeasuredHeight() / 30f * 14);
        checkPoints[1].x = Math.round(getMeasuredWidth() / 30f * 13);
        checkPoints[1].y = Math.round(getMeasuredHeight() / 30f * 20);
        checkPoints[2].x = Math.round(getMeasuredWidth() / 30f * 22);
        checkPoints[2].y = Math.round(getMeasuredHeight() / 30f * 10);
        firstSegmentLength = (float) Math.sqrt(Math.pow(checkPoints[1].x - checkPoints[0].x, 2)
                + Math.pow(checkPoints[1].y - checkPoints[0].y, 2));
        secondSegmentLength = (float) Math.sqrt(Math.pow(checkPoints[2].x - checkPoints[1].x, 2)
                + Math.pow(checkPoints[2].y - checkPoints[1].y, 2));
        checkPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(widthMeasureSpec);
        // These measured sizes replace whatever super.onMeasure set.
        int height = measureDimension(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the Bundle built by onSaveInstanceState is unpacked; any other state goes straight
        // to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring through setChecked also fires the listener and shows the final look
            // without animation.
            setChecked(bundle.getBoolean(STATE_KEY));
            super.onRestoreInstanceState(bundle.getParcelable(STATE_KEY));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable(STATE_KEY, parcelable);
        bundle.putBoolean(STATE_KEY, isChecked());
        return bundle;
    }

    @Override
    public void setChecked(boolean checked) {
        // Instant change. When checked, the inner scale becomes 0 and checkProgress becomes the
        // full mark length, so onDraw draws the whole mark in one frame. When unchecked, the inner
        // scale is 1 and progress is 0. Before the first layout both lengths are still 0.
        this.checked = checked;
        animating = true;
        outerScale = 1;
        innerScale = isChecked() ? 0 : 1;
        currentColor = isChecked() ? checkedColor : uncheckedColor;
        checkProgress = isChecked() ? (firstSegmentLength + secondSegmentLength) : 0;
        invalidate();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, this.checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
