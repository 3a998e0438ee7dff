package app.core;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.Choreographer;

/**
 * Animates a composition frame by frame, driven by the {@link Choreographer}.
 */
public class LottieValueAnimator extends BaseValueAnimator implements Choreographer.FrameCallback {

    public LottieComposition composition;
    public float speed = 1f;
    public boolean reversing = false;

    public long lastFrameTime = 0;
    public float frame = 0f;
    public int currentRepeat = 0;
    /**
     * The sentinels mean "unset", and the getters then fall back to the composition's frames.
     */
    public float minFrame = -Integer.MAX_VALUE;
    public float maxFrame = Integer.MAX_VALUE;
    public boolean running = false;

    /**
     * Sets the current frame of the animation.
     */
    public void setFrame(float frame) {
        // An equal value returns before the clamp, the time reset and the notification.
        if (this.frame == frame) {
            return;
        }
        this.frame = MiscUtils.clampFloat(frame, getMinFrame(), getMaxFrame());
        // Reset the last frame time so that the next frame is accurate.
        lastFrameTime = 0;
        notifyUpdate();
    }

    @Override
    public void cancel() {
        for (Animator.AnimatorListener listener : listeners) {
            listener.onAnimationCancel(this);
        }
        stopAnimation();
    }

    /**
     * Returns the minimum frame set by {@link #setMinAndMaxFrames(float, float)},
     * or the composition's start frame if none was set.
     */
    public float getMinFrame() {
        if (composition == null)
            return 0;
        return minFrame == -Integer.MAX_VALUE ? composition.startFrame : minFrame;
    }

    /**
     * Returns the maximum frame set by {@link #setMinAndMaxFrames(float, float)},
     * or the composition's end frame if none was set.
     */
    public float getMaxFrame() {
        if (composition == null)
            return 0;
        return maxFrame == Integer.MAX_VALUE ? composition.endFrame : maxFrame;
    }

    /**
     * Sets the minimum and maximum frames, clamped to the frames of the composition.
     */
    public void setMinAndMaxFrames(float minFrame, float maxFrame) {
        if (minFrame > maxFrame) {
            throw new IllegalArgumentException(
                    String.format("minFrame (%s) must be <= maxFrame (%s)", minFrame, maxFrame));
        }
        // Without a composition, the requested range is stored unclamped.
        float compMinFrame = composition == null ? -Float.MAX_VALUE : composition.startFrame;
        float compMaxFrame = composition == null ? Float.MAX_VALUE : composition.endFrame;
        this.minFrame = MiscUtils.clampFloat(minFrame, compMinFrame, compMaxFrame);
        this.maxFrame = MiscUtils.clampFloat(maxFrame, compMinFrame, compMaxFrame);
        // Clamped to the requested bounds, then truncated toward zero, so 12.7 becomes 12;
        // setFrame clamps again to the stored range.
        setFrame((int) MiscUtils.clampFloat(frame, minFrame, maxFrame));
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // This reposts first, so the callback repeats every vsync while running, even when
        // returning early below.
        scheduleFrame();
        if (composition == null || !running) {
            // Nothing to do.
            return;
        }

        // The first tick after a start or setFrame advances 0 frames, because lastFrameTime is 0.
        long timeSinceFrame = lastFrameTime != 0 ? frameTimeNanos - lastFrameTime : 0;
        // This is nanoseconds per frame at the current speed. At 60 fps and speed 2 it is about
        // 8.33 ms, so 16.67 ms advances 2 frames. At speed 0 it is infinite and frames is 0.
        float frameDuration = (1e9f / composition.frameRate) / Math.abs(speed);

        float frames = timeSinceFrame / frameDuration;
        frame += isReversing() ? -frames : frames;

        // Note: If repeatCount is 1, that means the animation will play twice (so it is really just
        // a repeat count).
        PointF currentPoint = MiscUtils.currentPoint;
        // Checked before clamping, so overshooting either bound counts as reaching the end.
        boolean ended = !(frame >= getMinFrame() && frame <= getMaxFrame());
        frame = MiscUtils.clampFloat(frame, getMinFrame(), getMaxFrame());

        lastFrameTime = frameTimeNanos;
        notifyUpdate();

        if (ended) {
            // A repeat count of -1 repeats forever.
            if (getRepeatCount() == -1 || currentRepeat < getRepeatCount()) {
                for (Animator.AnimatorListener l : listeners) {
                    l.onAnimationRepeat(this);
                }
                currentRepeat++;
                // REVERSE flips direction and leaves the frame at the bound it hit; RESTART jumps
                // to the start bound of the current direction.
                if (getRepeatMode() == REVERSE) {
                    reversing = !reversing;
                    speed = -speed;
                } else {
                    frame = isReversing() ? getMaxFrame() : getMinFrame();
                }
                lastFrameTime = frameTimeNanos;
            } else {
                // Finish on the bound in the direction of travel.
                frame = speed < 0 ? getMinFrame() : getMaxFrame();
                stopAnimation();
                notifyEnd(isReversing());
            }
        }
        if (composition != null) {
            // This uses the raw fields; the unset sentinels span any frame.
            if (frame < minFrame || frame > maxFrame) {
                throw new IllegalStateException(
                        String.format("Frame must be [%f,%f]. It is %f", minFrame, maxFrame, frame));
            }
        }
        Trace.endSection("LottieValueAnimator#doFrame");
    }

    public final boolean isReversing() {
        return speed < 0;
    }

    public void endAnimation() {
        stopAnimation();
        notifyEnd(isReversing());
    }

    @Override
    public float getAnimatedFraction() {
        if (composition == null) {
            return 0f;
        }
        if (isReversing()) {
            // The fraction runs from the start of travel, so reversing gives 0 at the max. It
            // gives NaN when min equals max.
            return (getMaxFrame() - frame) / (getMaxFrame() - getMinFrame());
        } else {
            return (frame - getMinFrame()) / (getMaxFrame() - getMinFrame());
        }
    }

    @Override
    public Object getAnimatedValue() {
        return getProgress();
    }

    @Override
    public long getDuration() {
        return composition == null ? 0 : (long) composition.getDuration();
    }

    public void scheduleFrame() {
        if (running) {
            // Removing first keeps at most one pending callback.
            Choreographer.getInstance().removeFrameCallback(this);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the animation progress from [0, 1] regardless of min/max frames set.
     */
    public float getProgress() {
        if (composition == null) {
            return 0f;
        }
        // This uses the composition's own frames and ignores the min/max frames.
        return (frame - composition.startFrame)
                / (composition.endFrame - composition.startFrame);
    }

    /**
     * Leaving reverse mode undoes a pending reversal of the speed.
     */
    @Override
    public void setRepeatMode(int value) {
        super.setRepeatMode(value);
        // Leaving REVERSE while reversed restores the original sign of the speed.
        if (value != REVERSE && reversing) {
            reversing = false;
            speed = -speed;
        }
    }

    public void stopAnimation() {
        // Clearing running also makes any doFrame already queued return early.
        Choreographer.getInstance().removeFrameCallback(this);
        running = false;
    }
}
