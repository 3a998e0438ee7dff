/*
 * Draws a lock-pattern hint: a 3x3 grid of dots at one sixth, one half and five sixths of the
 * view's width and height, plus two lines that start at the top-left and bottom-left dots. onDraw
 * resets the lines' far ends, lineEndX and lineEndY, to their starting dots unless lineEndsFixed
 * is set. By default both lines therefore have zero length, and only code that sets that flag and
 * the end points can make them longer.
 */
package com.ns.phone.boost.cleaner.app.locker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ns.booster.full.cleaner.R;

import java.util.Timer;
import java.util.TimerTask;

public class LockAnimationView extends View {
    public float gridLeft, gridRight;
    public float gridBottom = 0.0F, gridTop;
    public float centerX, centerY;
    public Paint paint;
    public final Context context;
    public float lineEndX = 0;
    public float lineEndY;
    public boolean lineEndsFixed;
    public long lastUpdate;
    public TimerTask animTask;
    public Timer animTimer;
    public boolean animating;

    public LockAnimationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        int color = getResources().getColor(R.color.j9);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // The stroke width is 1dp converted to whole pixels, so lines keep the same physical
        // thickness on any screen density.
        int dot = dpToPx(context, 1);
        paint.setStrokeWidth(dot);
        lineEndsFixed = false;
        animating = false;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 1dp gives 3.25
     * and returns 3.
     */
    public int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    @Override
    public void onDraw(final Canvas canvas) {
            int height = getHeight();
            int width = getWidth();
            // Grid positions are recomputed on every draw so they follow size changes; for a
            // 300x600 view the columns fall at 50, 150 and 250 and the rows at 100, 300 and 500.
            gridLeft = width / 6.0f;
            gridTop = height / 6.0f;
            centerX = width / 2.0f;
            centerY = height / 2.0f;
            gridRight = gridLeft * 5;
            gridBottom =  gridTop * 5;

            float circleRadius = dpToPx(context, 2);
            canvas.drawCircle(gridLeft, gridTop, circleRadius, paint);
            canvas.drawCircle(centerX, gridTop, circleRadius, paint);
            canvas.drawCircle(gridRight, gridTop, circleRadius, paint);
            canvas.drawCircle(gridLeft, centerY, circleRadius, paint);
            canvas.drawCircle(centerX, centerY, circleRadius, paint);
            canvas.drawCircle(gridRight, centerY, circleRadius, paint);
            canvas.drawCircle(gridLeft, gridBottom, circleRadius, paint);
            canvas.drawCircle(centerX, gridBottom, circleRadius, paint);
            canvas.drawCircle(gridRight, gridBottom, circleRadius, paint);

            if (!lineEndsFixed) {
                lineEndY = gridTop;
                lineEndX = gridLeft;
            }
            canvas.drawLine(gridLeft, gridTop, gridLeft, lineEndY, paint);
            canvas.drawLine(gridLeft, gridBottom, lineEndX, gridBottom, paint);
            super.onDraw(canvas);

    }
}
