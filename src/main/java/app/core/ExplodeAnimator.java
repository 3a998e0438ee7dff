/*
 * Turns a bitmap into a 15 x 15 burst of coloured particles and animates a float from 0 to 1.4 on
 * an accelerating curve. The constructor samples one pixel per grid cell, keeping a one-cell
 * margin, and createParticle gives each particle a random start near the centre of bounds, a start
 * radius, horizontal travel, lift, downward pull and a start and end fraction. bounds is assigned
 * before the sampling loop because createParticle reads it. The particles, paint and view stay in
 * fields for whatever renders each frame.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

/**
 * One particle burst of {@link ExplodeView}: the source bitmap is sampled on a grid, each sample
 * becomes a particle of its colour, and the animated value (0 to 1.4) drives them outwards.
 */
public class ExplodeAnimator extends ValueAnimator {
    /**
     * With factor 0.6 progress goes as the fraction to the power 1.2, a gentler speed-up than the
     * default factor.
     */
    public static final Interpolator interpolator = new AccelerateInterpolator(0.6f);
    /**
     * Base particle radius, 2 dp converted to pixels once when the class loads.
     */
    public static final float maxRadius = BitmapUtils.dpToPx(2);
    public static final int GRID = 15;

    public static class Particle {
        public float alpha;
        public int color;
        public float x;
        public float y;
        public float radius;
        public float startX;
        public float startY;
        public float startRadius;
        public float distance;
        public float velocity;
        public float gravity;
        public float startFraction;
        public float endFraction;
    }

    public final Particle[] particles;
    public final Paint paint = new Paint();
    public final View view;
    public final Rect bounds;

    public ExplodeAnimator(View view, Bitmap bitmap, Rect bounds) {
        this.view = view;
        this.bounds = bounds;
        particles = new Particle[GRID * GRID];
        Random random = new Random(System.currentTimeMillis());
        // Each side is split into GRID + 2 cells so the samples at cells 1 to 15 stay inside the
        // bitmap; a 170 px width gives 10 px cells and samples at x = 10 to 150, while a bitmap
        // under 17 px samples only pixel 0.
        int cellWidth = bitmap.getWidth() / (GRID + 2);
        int cellHeight = bitmap.getHeight() / (GRID + 2);
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                int color = bitmap.getPixel((col + 1) * cellWidth, (row + 1) * cellHeight);
                // Row-major order, so row 2, column 3 is particle 33.
                particles[row * GRID + col] = createParticle(color, random);
            }
        }
        setFloatValues(0f, 1.4f);
        setInterpolator(interpolator);
    }

    public Particle createParticle(int color, Random random) {
        Particle p = new Particle();
        p.color = color;
        p.radius = maxRadius;
        // About one in five particles starts at 1 to 3 times the base radius; the rest start at
        // 0.2 to 1 times it.
        p.startRadius = random.nextFloat() < 0.2f ? maxRadius * (1f + 2f * random.nextFloat()) : maxRadius * (0.2f + 0.8f * random.nextFloat());
        float width = bounds.width();
        float height = bounds.height();
        // Horizontal travel either way up to half the burst area, a random lift, and a pull down.
        p.distance = (random.nextFloat() - 0.5f) * width;
        // Dividing by at least 1 keeps an empty bounds from dividing by zero.
        p.velocity = (random.nextFloat() - 0.5f) * 2f * height / Math.max(width, 1f);
        p.gravity = -random.nextFloat() / Math.max(width, 1f);
        // Start points fall within the middle 20% of the bounds on each axis.
        p.startX = bounds.centerX() + (random.nextFloat() - 0.5f) * width * 0.2f;
        p.startY = bounds.centerY() + (random.nextFloat() - 0.5f) * height * 0.2f;
        // startFraction lies in 0 to 0.14 and endFraction in 0 to 0.4.
        p.startFraction = 0.14f * random.nextFloat();
        p.endFraction = 0.4f * random.nextFloat();
        p.alpha = 1f;
        p.x = p.startX;
        p.y = p.startY;
        return p;
    }
}
