/*
 * Plays a burst effect for another view over this one. explode takes the target's visible rect
 * relative to this view, grown by padding, and shakes the target for 200 ms. The target then
 * shrinks and fades out, and a bitmap of it goes to an ExplodeAnimator that starts after the same
 * delay. The particles list is shared with onDraw, which on each frame positions and paints every
 * particle of each started animator from its animated value.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ExplodeView extends View {
    public static final int NONE = 0;

    public final List<ExplodeAnimator> particles = new ArrayList<>();
    /**
     * Extra room on each side, horizontally and vertically, for particles to fly beyond the
     * target's rect.
     */
    public final int[] padding = new int[2];

    public ExplodeView(Context context) {
        super(context, null, 0);
        Arrays.fill(padding, BitmapUtils.dpToPx(32));
    }

    public void explode(final View view) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Offsets by this view's on-screen position so the rect is expressed relative to this
        // view.
        bounds.offset(-loc[0], -loc[1]);

        bounds.inset(-padding[0], -padding[1]);

        int delay = 200;

        ValueAnimator shiver = ValueAnimator.ofFloat(0, 1).setDuration(delay);
        shiver.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final Random r = new Random();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each shake frame moves the view by a random amount within ±2.5% of its width and
                // height.
                view.setTranslationX((r.nextFloat() - 0.5f) * view.getWidth() * 0.05f);
                view.setTranslationY((r.nextFloat() - 0.5f) * view.getHeight() * 0.05f);
            }
        });
        shiver.start();

        // Shrinking and fading start when the shake ends and last 150 ms.
        view.animate()
                .setDuration(delay - 50)
                .setStartDelay(delay)
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .start();

        float density = BitmapUtils.density;
        Drawable drawable;
        Bitmap bitmap;
        // An ImageView showing a BitmapDrawable lends its bitmap directly; any other view is drawn
        // into a new bitmap.
        if (view instanceof ImageView && (drawable = ((ImageView) view).getDrawable()) != null
                && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            view.clearFocus();
            bitmap = BitmapUtils.createBitmapSafe(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 1);
            if (bitmap != null) {
                // The shared canvas is reused, so drawing into it must not overlap.
                Canvas sharedCanvas = BitmapUtils.canvas;
                synchronized (sharedCanvas) {
                    sharedCanvas.setBitmap(bitmap);
                    view.draw(sharedCanvas);
                    sharedCanvas.setBitmap(null);
                }
            }
        }
        // If no bitmap could be made, no particles appear, though the target still shakes and
        // fades.
        if (bitmap == null)
            return;

        Interpolator interpolator = ExplodeAnimator.interpolator;
        ExplodeAnimator particle = new ExplodeAnimator(this, bitmap, bounds);
        particle.addListener(new RemoveOnEndListener(this));
        particle.setStartDelay(delay);
        particle.setDuration(1024);
        particles.add(particle);
        particle.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ExplodeAnimator particle : particles) {
            if (particle.isStarted()) {
                for (ExplodeAnimator.Particle p : particle.particles) {
                    // Each particle is visible only inside its own window [startFraction, 1 −
                    // endFraction]. Within it, the value is rescaled to 0..1, alpha stays full up
                    // to 0.7 and then falls linearly; at 0.85, alpha is 0.5.
                    float value = ((Float) particle.getAnimatedValue()) / 1.4f;
                    if (value < p.startFraction || value > 1 - p.endFraction) {
                        p.alpha = 0f;
                    } else {
                        value = (value - p.startFraction) / (1 - p.startFraction - p.endFraction);

                        p.alpha = 1f - (value >= 0.7f ? (value - 0.7f) / 0.3f : 0f);

                        value = value * 1.4f;

                        p.x = p.startX + p.distance * value;
                        // Height rises with velocity and drops with a gravity term quadratic in
                        // the distance travelled.
                        p.y = (float) (p.startY - p.gravity * Math.pow(p.distance * value, 2)) - p.distance * value * p.velocity;
                        p.radius = ViewLogUtils.linearInterpolate(p.startRadius, ExplodeAnimator.maxRadius, value, ExplodeAnimator.maxRadius);
                    }

                    if (p.alpha > 0f) {
                        particle.paint.setColor(p.color);
                        particle.paint.setAlpha((int) (Color.alpha(p.color) * p.alpha));
                        canvas.drawCircle(p.x, p.y, p.radius, particle.paint);
                    }
                }

                // Invalidating while any animator is started keeps frames coming.
                particle.view.invalidate();
            }
        }
    }
}
