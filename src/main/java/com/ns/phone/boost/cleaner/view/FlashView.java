/*
 * Paints the whole view with a diagonal band of white light over transparency, using the paint,
 * viewWidth and viewHeight fields inherited from ProgressBaseView. The stroke width is reset to a
 * tenth of the width after each measure.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.core.ProgressBaseView;

public class FlashView extends ProgressBaseView {
    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint.setStrokeWidth(viewWidth / 10.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The gradient axis runs from (w/2 − h/2, 0) to (w/2 + h/2, h). With w 200 and h 100 that
        // is (50,0) to (150,100). The five colors are evenly spaced and only the middle one is
        // opaque, so the bright band is centered, and REPEAT tiles it beyond the axis.
        paint.setShader(new LinearGradient(viewWidth / 2.0F - viewHeight / 2.0F, 0, viewWidth / 2.0F + viewHeight / 2.0F, viewHeight, new int[] {0x00ffffff, 0x00ffffff, 0xffffffff, 0x00ffffff,
                0x00ffffff}, null, Shader.TileMode.REPEAT));

        canvas.drawRect(new RectF(0, 0, viewWidth, viewHeight), paint);
    }
}
