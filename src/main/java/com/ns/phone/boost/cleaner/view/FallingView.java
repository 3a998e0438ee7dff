/*
 * Draws a fixed number of white circles, each with its y position driven by its own repeating
 * ValueAnimator. A main-thread handler invalidates the view about every 16 ms so that onDraw picks
 * up the moved positions. startFalling cancels and discards earlier flakes and animators, builds
 * new ones and restarts the frame loop. mode is read only there, so it must be set before the
 * call, and setting updater to null ends the loop at its next message.
 */
package com.ns.phone.boost.cleaner.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Snow falling over the CPU cooler while it cools: each flake falls on its own animator set, and
 * a frame handler redraws the view while the updater is set.
 */
public class FallingView extends View {

    public enum Mode {
        STANDARD(4000),
        FAST(2000);

        /**
         * Base fall time in milliseconds; each flake's pass lasts from this to just under twice
         * it, and its start delay is below it.
         */
        public final long fallDuration;

        Mode(long fallDuration) {
            this.fallDuration = fallDuration;
        }
    }

    public static class Flake {
        public float x;
        public float y;
        public float radius;
        public int alpha;
    }

    public static final int FLAKE_COUNT = 24;

    public Mode mode = Mode.STANDARD;
    public final List<AnimatorSet> animators = new ArrayList<>();
    public final List<Flake> flakes = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public Runnable updater = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    public Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (updater != null) {
                updater.run();
                // The message reposts itself only while updater is set, so the loop runs at
                // roughly 60 frames a second until updater is cleared.
                sendEmptyMessageDelayed(0, 16);
            }
        }
    };

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startFalling() {
        for (AnimatorSet set : animators) {
            set.cancel();
        }
        animators.clear();
        flakes.clear();
        // Before layout the view's size is 0, so the display size is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKE_COUNT; i++) {
            final Flake flake = new Flake();
            flake.x = random.nextFloat() * width;
            // Radius from 1.5 to 4 dp; at density 2 with nextFloat 0.5 it is 2 × (1.5 + 1.25) =
            // 5.5 px.
            flake.radius = density * (1.5f + random.nextFloat() * 2.5f);
            // Each flake starts just above the top edge, fully out of view.
            flake.y = -flake.radius;
            // nextInt(136) gives 0 to 135, so alpha ranges from 120 to 255.
            flake.alpha = 120 + random.nextInt(136);
            flakes.add(flake);
            ValueAnimator fall = ValueAnimator.ofFloat(-flake.radius, height + flake.radius);
            // In STANDARD mode this is 4000 plus 0 to 3999, so one pass lasts from 4 to just under
            // 8 seconds, and FAST halves both figures.
            fall.setDuration(mode.fallDuration + random.nextInt((int) mode.fallDuration));
            fall.setRepeatCount(ValueAnimator.INFINITE);
            fall.setInterpolator(new LinearInterpolator());
            fall.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    flake.y = (Float) animation.getAnimatedValue();
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(fall);
            // The random delay keeps flakes from entering together; until it elapses, a flake
            // stays at its starting y above the view.
            set.setStartDelay(random.nextInt((int) mode.fallDuration));
            animators.add(set);
            set.start();
        }
        if (frameHandler != null) {
            // A pending frame message is removed first, so repeated starts do not run two loops at
            // once.
            frameHandler.removeMessages(0);
            frameHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Flake flake : flakes) {
            paint.setAlpha(flake.alpha);
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint);
        }
    }
}
