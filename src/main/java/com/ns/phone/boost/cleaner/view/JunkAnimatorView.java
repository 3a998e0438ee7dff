/*
 * Animates 30 circles around the view's center. onSizeChanged places each particle as an offset
 * from the center and staggers its scale. startAnimation starts an endlessly repeating animator
 * whose frames update each particle according to mode and redraw. onDraw draws every circle with
 * its offset, radius and alpha multiplied by its scale. The animated value is ignored; the
 * animator serves only as a frame tick, and it cancels itself once the hosting Activity is
 * finishing.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.DeviceUtils;

import java.util.Random;

public class JunkAnimatorView extends View {
    public final Paint paint = new Paint();
    public final Particle[] particles = new Particle[30];
    /**
     * Selects the per-frame update: 1 drifts particles up and down, 2 shrinks them, 3 grows them.
     * startAnimation sets it to 2.
     */
    public int mode = 2;

    public JunkAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new Particle();
        }
        paint.setAntiAlias(true);
        paint.setColor(0xff2e73);
    }

    public final void startAnimation() {
        mode = 2;
        paint.setColor(0xff2e73);
        // The range 1 to 0 over 1000 ms only sets the repeat period. The repeat count of −1 below
        // is ValueAnimator.INFINITE.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Frames continue when the context is not an Activity or the Activity is not
                // finishing. Otherwise the animator cancels.
                if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
                    for (Particle particle : particles) {
                        if (mode == 1) {
                            // step runs from −50 to 49. Negative steps move up 0.2dp per frame and
                            // non-negative steps move down. On reaching 50, step becomes −50, so
                            // each cycle is 100 moving frames plus one reset frame.
                            if (particle.step < 50) {
                                if (particle.step >= 0)
                                    particle.y = particle.y + DeviceUtils.densityToPx(0.2f);
                                else particle.y = particle.y - DeviceUtils.densityToPx(0.2f);
                                particle.step++;
                            } else
                                particle.step = 0 - particle.step;
                        } else if (mode == 2) {
                            // Shrinks by 0.02 per frame until scale goes below 0, then jumps to
                            // 1.1. From 1.1 that takes about 56 frames.
                            if (particle.scale >= 0)
                                particle.scale = particle.scale - 0.02;
                            else particle.scale = 1.1f;
                        } else if (mode == 3) {
                            // Mirror of mode 2: grows by 0.02 per frame until reaching 1.1, then
                            // restarts at 0.
                            if (particle.scale < 1.1)
                                particle.scale = particle.scale + 0.02;
                            else particle.scale = 0f;
                        }
                    }
                    invalidate();
                } else valueAnimator.cancel();

            }
        });
        valueAnimator.setRepeatCount(-1);
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float midX = (float) getWidth() / 2;
        float midY = (float) getHeight() / 2;
        for (Particle particle : particles) {
            // Alpha follows scale. With alpha 0xff and scale 0.5, this gives 127.
            paint.setAlpha((int) (particle.alpha * particle.scale));
            // x and y are offsets from the center, so a scale of 0 collapses the circle onto the
            // center.
            canvas.drawCircle((float) (midX + particle.x * particle.scale),
                    (float) (midY + particle.y * particle.scale),
                    (float) (particle.radius * particle.scale),
                    paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float midX = (float) w / 2;
        float midY = (float) h / 2;
        // The ratio h/w is the slope of the view's diagonal. Later it decides whether a particle's
        // direction from the center meets a top or bottom edge, or a side edge.
        float slope = ((float) h * 1) / ((float) w * 1);
        for (int i = 0; i < particles.length; i++) {
            Particle particle = particles[i];
            // Six columns by five rows of indices. Pairs of columns share one horizontal third of
            // the width. The row index later pushes particles out by whole half-sizes, forming
            // rings.
            int gridColIndex = i % 6;
            int gridRowIndex = i / 6;
            int width = w / 3;
            int height = h / 2;
            // The radius is 25dp plus a random 0 to 5dp. nextInt needs a positive bound, so
            // densityToPx(5) must be at least 1.
            particle.radius = (float) (DeviceUtils.densityToPx(25) + new Random().nextInt(DeviceUtils.densityToPx(5)));
            // A random start in −50 to 49 desynchronizes the mode 1 drift.
            particle.step = new Random().nextInt(100) - 50;
            particle.alpha = 0xff;
            if (gridColIndex == 0) {
                // Picks a random point in the particle's third of the width and the top half of
                // the height, keeping a margin of one radius. nextInt rejects a bound of zero or
                // less, so each third must be wider than two radii and half the height taller than
                // two radii.
                particle.x = particle.radius + new Random().nextInt((int) (width - particle.radius * 2));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            } else if (gridColIndex == 1) {
                particle.x = particle.radius + new Random().nextInt((int) (width - particle.radius * 2));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            } else if (gridColIndex == 2) {
                particle.x = width + (particle.radius + new Random().nextInt((int) (width - particle.radius * 2)));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            } else if (gridColIndex == 3) {
                particle.x = width + (particle.radius + new Random().nextInt((int) (width - particle.radius * 2)));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            } else if (gridColIndex == 4) {
                particle.x = width * 2 + (particle.radius + new Random().nextInt((int) (width - particle.radius * 2)));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            } else {
                particle.x = width * 2 + (particle.radius + new Random().nextInt((int) (width - particle.radius * 2)));
                particle.y = particle.radius + new Random().nextInt((int) (height - particle.radius * 2));
            }

            // Push the particle outward from the centre onto the edge of its ring
            float xs = particle.x - midX;
            float ys = particle.y - midY;
            // A steeper-than-diagonal direction meets the top or bottom. For example, with w 1080
            // and h 1920, midY is 960 and the slope is about 1.78. For xs 100 and ys 400 the ratio
            // is 4, so scaler is 960/4 = 240, and row 0 gives the offset (240, 960).
            if (Math.abs(ys / xs) > slope) {
                float scaler = midY / Math.abs(ys / xs);
                particle.x = xs > 0 ? scaler + gridRowIndex * midX : -scaler - gridRowIndex * midX;
                particle.y = ys > 0 ? midY + gridRowIndex * midY : -midY - gridRowIndex * midY;
            } else {
                float scaler = Math.abs(ys / xs * midX);
                // The direction meets a side edge, so x becomes ±midX and y keeps the ratio. With
                // midX 540 and a ratio of 0.5, y is 270. Each row adds one more midX or midY.
                particle.x = xs > 0 ? midX + gridRowIndex * midX : -midX - gridRowIndex * midX;
                particle.y = ys > 0 ? scaler + gridRowIndex * midY : -scaler - gridRowIndex * midY;
            }
            // Scales grow by 0.2 per index: 0, 0.2, 0.4, up to about 5.8 for the last particle.
            // Under mode 2 the particles therefore pass through the visible range at different
            // times.
            particle.scale = i == 0 ? 0 : particles[i - 1].scale + 0.2f;
        }
    }

    /**
     * Mutable per-circle state. After onSizeChanged, x and y are offsets from the center, not view
     * coordinates.
     */
    public static final class Particle {
        public float radius;
        public int alpha;
        public float x;
        public float y;
        public double scale;
        public int step;
    }
}
