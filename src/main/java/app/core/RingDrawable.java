/*
 * Drawable that fills its bounds with a horizontal linear gradient from the current RingStyle and
 * slides it sideways while a ValueAnimator runs from 0 to 1. setStyle stores the style, rebuilds
 * the shader and replaces the animator. onBoundsChange rebuilds the shader for the new width. draw
 * reads the animator's fraction to place the gradient. Nothing is drawn until a style is set and
 * the bounds have a width.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

// Draws a band of RingStyle.colors at RingStyle.radii that sweeps across the bounds.
public class RingDrawable extends Drawable {
    public final State state = new State();
    public final Paint paint = new Paint();
    public ValueAnimator animator;

    public static class State {
        public RingStyle style;
    }

    public RingDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * Any earlier animator is cancelled, so two never drive this drawable. The new one redraws on
     * every frame, and a negative repeatCount means repeat forever.
     */
    public void setStyle(RingStyle style) {
        state.style = style;
        paint.setAntiAlias(style.antiAlias);
        updateShader();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(style.duration);
        animator.setRepeatCount(style.repeatCount < 0 ? ValueAnimator.INFINITE : style.repeatCount);
        animator.addUpdateListener(animation -> invalidateSelf());
        if (style.animated) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShader();
    }

    /**
     * The colors and radii go to LinearGradient as colours and stop positions, so radii must be
     * null or match colors in length. CLAMP repeats the edge colours outside the gradient's span.
     */
    public void updateShader() {
        Rect bounds = getBounds();
        RingStyle style = state.style;
        if (style == null || bounds.width() == 0) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, bounds.width(), 0, style.colors, style.radii, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.style == null || paint.getShader() == null) {
            return;
        }
        Rect bounds = getBounds();
        // Without an animator the fraction stays 0, which puts the band at offset minus width.
        float progress = animator != null ? animator.getAnimatedFraction() : 0.0f;
        // The offset runs from minus width to plus width. With width 200 and fraction 0.25 it is
        // -200 + 100 = -100, so one cycle moves the band across the full bounds.
        float dx = -bounds.width() + 2 * bounds.width() * progress;
        int save = canvas.save();
        canvas.clipRect(bounds);
        canvas.translate(bounds.left + dx, bounds.top);
        // The rect spans three widths around the shifted origin, so the clipped bounds stay
        // covered at any offset.
        canvas.drawRect(-bounds.width(), 0, 2 * bounds.width(), bounds.height(), paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
