/*
 * Plays an animated composition as an Android Drawable. A CompositionAnimator drives the frames,
 * and its update listener pushes each progress value into the root CompositionLayer, which
 * drawLayer paints with a reused matrix and the drawable's alpha. Setting a frame or progress,
 * adding value callbacks, and playing or resuming all need loaded data. While composition or
 * compositionLayer is null, those calls queue themselves in pendingTasks and repeat the call when
 * run. buildCompositionLayer must run after composition is set. invalidateSelf and draw share
 * isInvalidated, so repeated invalidations before a draw reach the host once.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CompositionDrawable extends Drawable implements Drawable.Callback, Animatable {
    public final Matrix matrix = new Matrix();
    public final CompositionAnimator animator = new CompositionAnimator();
    /**
     * Multiplies the composition's bounds for intrinsic size and updateBounds, and is the target
     * size drawLayer fits against the canvas; a 200×100 composition at 1.5 reports 300×150.
     */
    public float scale = 1f;
    /**
     * When false, playAnimation and resumeAnimation jump to the end frame for the current speed
     * direction and end the animation instead of running it.
     */
    public boolean ignoreSystemScale = true;
    /**
     * Registered in the constructor; on every animator update it copies the animator's progress
     * into the root layer, and does nothing until that layer exists.
     */
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (compositionLayer != null) {
                compositionLayer.setProgress(animator.getProgress());
            }
        }
    };

    public Composition composition;

    public CompositionLayer compositionLayer;

    public String imageAssetFolder;
    public FontAssetManager textDelegate;
    public boolean maintainAspect = true;
    public ImageView.ScaleType scaleType;
    public boolean clipToCompositionBounds;
    // Actions queued until a composition (or its layer) is available.
    public final ArrayList<CompositionListener> pendingTasks = new ArrayList<>();

    public int alpha = 255;
    /**
     * Set by the first invalidateSelf and cleared at the start of draw; while it is set, further
     * invalidateSelf calls do not reach the host callback.
     */
    public boolean isInvalidated = false;

    public CompositionDrawable() {
        new HashSet<>();
        animator.updateListeners.add(animatorUpdateListener);
    }

    public boolean isAnimating() {
        return animator == null ? false : animator.running;
    }

    /**
     * Cancels a running animation first, then drops the composition, its layer and the playback
     * callback, and widens the animator's min and max frame to about ±2.1 billion so the old
     * composition's frame range no longer applies.
     */
    public void clearComposition() {
        if (animator.running) {
            animator.cancel();
        }
        compositionLayer = null;
        composition = null;
        playbackCallback = null;
        animator.composition = null;
        animator.minFrame = -2.1474836E9f;
        animator.maxFrame = 2.1474836E9f;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return composition == null ? -1 : ((int) (composition.bounds.width() * scale));
    }

    @Override
    public int getIntrinsicHeight() {
        return composition == null ? -1 : ((int) (composition.bounds.height() * scale));
    }

    public void setFrame(final int frame) {
        // Checks composition, not the layer: the frame only needs a loaded composition, and the
        // call replays with the same frame once one is delivered.
        if (composition == null) {
            pendingTasks.add(new CompositionListener() {
                @Override
                public void onCompositionLoaded(Composition composition) {
                    setFrame(frame);
                }
            });
            return;
        }
        animator.setFrame(frame);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    /**
     * Forwards a child drawable's scheduling to the host as if it came from this drawable; it is a
     * no-op while no host callback is attached.
     */
    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.scheduleDrawable(this, runnable, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.unscheduleDrawable(this, runnable);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Diagnostics.fail("Use addColorFilter instead.");
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        callback.invalidateDrawable(this);
    }

    @Override
    public boolean isRunning() {
        return isAnimating();
    }

    @Override
    public void invalidateSelf() {
        if (!isInvalidated) {
            isInvalidated = true;
            Callback callback = getCallback();
            if (callback != null) {
                callback.invalidateDrawable(this);
            }
        }
    }

    /**
     * Maps progress onto the composition's range from startFrame to endFrame through
     * MiscUtils.lerp and moves the animator to that frame; queued until a composition exists.
     */
    public void setProgress(final float progress) {
        if (composition == null) {
            pendingTasks.add(new CompositionListener() {
                @Override
                public void onCompositionLoaded(Composition composition) {
                    setProgress(progress);
                }
            });
            return;
        }
        animator.setFrame(MiscUtils.lerp(composition.startFrame, composition.endFrame, progress));
        DelayCounter.decrementRefCount("Drawable#setProgress");
    }

    /**
     * Anchors the bounds at the origin with the scaled composition size, so a 200×100 composition
     * at scale 2 gets (0, 0, 400, 200); no-op before a composition is set.
     */
    public final void updateBounds() {
        if (composition == null) {
            return;
        }
        float scale = CompositionDrawable.this.scale;
        setBounds(0, 0, (int) (composition.bounds.width() * scale), (int) (composition.bounds.height() * scale));
    }

    /**
     * Waits for compositionLayer rather than composition, because keypaths are matched against the
     * built layer tree.
     */
    public <T> void addValueCallback(final KeyPath keyPath, final T property, final ValueCallback<T> callback) {
        if (compositionLayer == null) {
            pendingTasks.add(new CompositionListener() {
                @Override
                public void onCompositionLoaded(Composition composition) {
                    addValueCallback(keyPath, property, callback);
                }
            });
            return;
        }

        boolean invalidate = false;
        // ROOT is compared by identity and targets the root layer itself; a keypath that already
        // carries a scheduler skips resolution.
        if (keyPath == KeyPath.ROOT) {
            compositionLayer.setValueCallback(property, callback);
            invalidate = true;
        } else if (keyPath.scheduler != null) {
            keyPath.scheduler.schedule(property, callback);
            invalidate = true;
        } else {
            List<KeyPath> elements = new ArrayList<>();
            // Resolution starts at depth 0 and collects matching keypaths into elements; each
            // match's scheduler receives the callback, and an empty result leaves the drawable
            // un-invalidated.
            compositionLayer.resolveKeyPath(keyPath, 0, elements, new KeyPath());

            for (int i = 0; i < elements.size(); i++) {
                elements.get(i).scheduler.schedule(property, callback);
            }
            invalidate = !elements.isEmpty();
        }

        if (invalidate) {
            invalidateSelf();
            // For this property the animator's current progress is applied again through
            // setProgress.
            if (property == DrawConstants.scaleThirteen) {
                setProgress(animator.getProgress());
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Cleared before drawing so that invalidations raised during or after this draw reach the
        // host again.
        isInvalidated = false;
        drawLayer(canvas);
        DelayCounter.decrementRefCount("Drawable#draw");
    }

    public PlaybackCallback playbackCallback;

    public void playAnimation() {
        if (compositionLayer == null) {
            pendingTasks.add(new CompositionListener() {
                @Override
                public void onCompositionLoaded(Composition composition) {
                    playAnimation();
                }
            });
            return;
        }
        // Runs when ignoreSystemScale is set or the repeat count is 0; with ignoreSystemScale
        // false and a repeat count of 0, both blocks run, so the animation starts and then
        // immediately ends at its final frame.
        if (ignoreSystemScale || getRepeatCount() == 0) {
            animator.running = true;
            boolean isReversed = animator.isReversing();
            for (Animator.AnimatorListener l : animator.listeners) {
                // The start overload with a reverse flag exists from API 26; older releases get
                // the single-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    l.onAnimationStart(animator, isReversed);
                } else {
                    l.onAnimationStart(animator);
                }
            }
            // Starts from the max frame when reversing and the min frame otherwise, with frame
            // time and repeat counter reset so timing begins fresh.
            animator.setFrame((int) (animator.isReversing() ? animator.getMaxFrame() : animator.getMinFrame()));
            animator.lastFrameTime = 0L;
            animator.currentRepeat = 0;
            animator.scheduleFrame();
        }
        if (!ignoreSystemScale) {
            setFrame((int) (animator.speed < 0 ? animator.getMinFrame() : animator.getMaxFrame()));
            animator.endAnimation();
        }
    }

    public final void drawLayer(Canvas canvas) {
        float extraScale2 = 1f;
        // Stays -1 unless the canvas is saved, so restoreToCount runs only after a matching save.
        int saveCount = -1;

        // FIT_XY stretches the composition to the drawable's bounds on each axis separately;
        // nothing is drawn while no layer exists.
        if (ImageView.ScaleType.FIT_XY == scaleType) {
            if (compositionLayer != null) {
                final Rect bounds = getBounds();
                final float vScaleToFill = bounds.width() / (float) composition.bounds.width();
                final float hScaleToFill = bounds.height() / (float) composition.bounds.height();
                float vScale = vScaleToFill;
                float hScale = hScaleToFill;
                // A fill scale below 1 is split: the matrix gets the fill scales divided by
                // extraScale2 and the canvas is scaled up by extraScale2. Example: bounds 100×200
                // over a 200×200 composition give fill scales 0.5 and 1, maxScale 0.5 and
                // extraScale2 2. The matrix scales are then 0.25 and 0.5, and the canvas is
                // translated by (25, 50) and scaled 2× about (25, 50).
                if (maintainAspect) {
                    float maxScale = Math.min(vScaleToFill, hScaleToFill);
                    if (maxScale < 1.0f) {
                        extraScale2 = (1.0f / maxScale);
                        vScale = vScaleToFill / extraScale2;
                        hScale = hScaleToFill / extraScale2;
                    }
                    if (extraScale2 > 1.0f) {
                        saveCount = canvas.save();
                        float hOffset = bounds.width() / 2.0f;
                        float vOffset = bounds.height() / 2.0f;
                        float scaledWidth = hOffset * maxScale;
                        float scaledHeight = maxScale * vOffset;
                        float px = hOffset - scaledWidth;
                        float py = vOffset - scaledHeight;
                        canvas.translate(px, py);
                        canvas.scale(extraScale2, extraScale2, scaledWidth, scaledHeight);
                    }
                }
                matrix.reset();
                matrix.preScale(vScale, hScale);
                compositionLayer.draw(canvas, matrix, alpha);
                if (saveCount > 0) {
                    canvas.restoreToCount(saveCount);
                    return;
                }
                return;
            }
            return;
        }
        if (compositionLayer != null) {
            float scale = CompositionDrawable.this.scale;
            float minScale = Math.min(canvas.getWidth() / (float) CompositionDrawable.this.composition.bounds.width(), canvas.getHeight() / (float) CompositionDrawable.this.composition.bounds.height());
            // minScale is the factor that fits the composition inside the canvas. Above it, the
            // matrix draws at minScale and the canvas adds scale/minScale. Example: scale 2, a
            // 300×300 canvas and a 200×200 composition give minScale 1.5, a canvas factor of about
            // 1.33 and a translation of (50, 50). Otherwise the matrix uses scale directly.
            if (scale > minScale) {
                scale = CompositionDrawable.this.scale / minScale;
            } else {
                minScale = scale;
                scale = 1.0f;
            }
            if (scale > 1.0f) {
                saveCount = canvas.save();
                float hOffset = ((float) CompositionDrawable.this.composition.bounds.width()) / 2.0f;
                float vOffset = ((float) CompositionDrawable.this.composition.bounds.height()) / 2.0f;
                float scaledWidth = hOffset * minScale;
                float scaledHeight = vOffset * minScale;
                canvas.translate((hOffset * CompositionDrawable.this.scale) - scaledWidth, (vOffset * CompositionDrawable.this.scale) - scaledHeight);
                canvas.scale(scale, scale, scaledWidth, scaledHeight);
            }
            matrix.reset();
            matrix.preScale(minScale, minScale);
            compositionLayer.draw(canvas, matrix, alpha);
            if (saveCount > 0) {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Unlike playAnimation, keeps the current frame and calls no start listeners; only a frame
     * sitting at the end for its direction (min when reversing, max otherwise) wraps to the
     * opposite end.
     */
    public void resumeAnimation() {
        if (compositionLayer == null) {
            pendingTasks.add(new CompositionListener() {
                @Override
                public void onCompositionLoaded(Composition composition) {
                    resumeAnimation();
                }
            });
            return;
        }
        if (ignoreSystemScale || getRepeatCount() == 0) {
            animator.running = true;
            animator.scheduleFrame();
            animator.lastFrameTime = 0L;
            if (animator.isReversing() && animator.frame == animator.getMinFrame()) {
                animator.frame = animator.getMaxFrame();
            } else if (!animator.isReversing() && animator.frame == animator.getMaxFrame()) {
                animator.frame = animator.getMinFrame();
            }
        }
        if (!ignoreSystemScale) {
            setFrame((int) (animator.speed < 0 ? animator.getMinFrame() : animator.getMaxFrame()));
            animator.endAnimation();
        }
    }

    /**
     * Plays only when the host callback is a View outside edit mode; with any other callback, or
     * none, the call does nothing.
     */
    @Override
    public void start() {
        Callback callback = getCallback();
        if (callback instanceof View && !((View) callback).isInEditMode()) {
            playAnimation();
        }
    }

    /**
     * Clears queued actions so no deferred play, frame or callback runs after stopping, then ends
     * the animator.
     */
    @Override
    public void stop() {
        pendingTasks.clear();
        animator.endAnimation();
    }

    /**
     * Wraps composition.layers in a pre-comp Layer named __container with empty shapes, masks and
     * transform, sized to the composition's bounds, and makes it the root layer; composition must
     * be non-null because its bounds are read directly.
     */
    public final void buildCompositionLayer() {
        Composition composition = this.composition;
        Reader.Options options = LayerDefaults.options;
        List<NodeFactory> shapes = Collections.emptyList();
        Layer.LayerType layerType = Layer.LayerType.PRE_COMP;
        List<Mask> masks = Collections.emptyList();
        AnimatableTransform transform = new AnimatableTransform(null, null, null, null, null, null, null, null, null);
        int right = composition.bounds.width();
        int bottom = composition.bounds.height();
        Layer layerModel =
                new Layer(shapes, composition, "__container", -1, layerType, -1, null, masks, transform, 0, 0, 0, 0, 0, right, bottom, null, null, Collections.<Keyframe<Float>>emptyList(), Layer.MatteType.NONE, null, false);
        this.compositionLayer = new CompositionLayer(CompositionDrawable.this, layerModel, composition.layers, composition);
    }

    public interface CompositionListener {
        void onCompositionLoaded(Composition composition);
    }
}
