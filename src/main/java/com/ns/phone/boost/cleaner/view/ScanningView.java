/*
 * Draws a 120 degree wedge filled with a sweep gradient and rotated about the view's centre. The
 * tint comes from a styled attribute, and both the gradient and the view size are cached at the
 * first draw.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.sdk.R;

import java.util.Timer;
import java.util.TimerTask;

public class ScanningView extends View
{
    public Paint paint;
    public final RectF oval = new RectF();
    public Shader sweepShader;
    public final int shadeColor;
    public final int tintColor;
    public int rotationAngle;
    public final int sweepAngle;
    public Timer timer;
    public TimerTask rotateTask;
    public int viewWidth;
    public int viewHeight;

    public ScanningView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.tint}, 0, 0);
        // Alpha is stripped from the tint: the default 0xFF00C858 gives tintColor 0x0000C858,
        // which is fully transparent, and shadeColor 0x8E00C858.
        int temp = a.getColor(0, 0xFF00C858) & 0x00FFFFFF;
        this.tintColor = temp;
        this.shadeColor = temp | 0x8E000000;
        a.recycle();

        rotationAngle = 30;
        sweepAngle = -120;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The size is read only while a stored dimension is zero, and this view has no
        // onSizeChanged, so later resizes are not picked up.
        if(viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
        }

        oval.set(0, 0, viewWidth, viewHeight);

        if(sweepShader == null)
        {
            // With null positions the four colors are spaced evenly at 0, 1/3, 2/3 and the full
            // turn; the shader is built once, so its centre stays where it was on the first draw.
            sweepShader = new SweepGradient(viewWidth / 2f, viewHeight / 2f, new int[]{0x00FFFFFF, 0x00FFFFFF, tintColor, shadeColor}, null);
            paint.setShader(sweepShader);
        }
        canvas.rotate(rotationAngle, viewWidth / 2f, viewHeight / 2f);
        // Sweeping -120 degrees from 0 covers the gradient's last third, 240 to 360 degrees, so
        // the wedge shades from the transparent tint to shadeColor; the rotation turns the canvas
        // and the gradient together by 30 degrees.
        canvas.drawArc(oval, 0, sweepAngle, true, paint);
    }
}
