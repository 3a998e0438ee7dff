/*
 * Adds zoom to an ImageView by driving its image matrix, holding the view only through a weak
 * reference. The shown matrix is a base matrix that fits the drawable to the view by the
 * attacher's own scaleType, followed by a supplementary matrix holding the user's zoom and pan.
 * onTouch feeds events to the gesture objects built in the constructor; zoom, setScale and the
 * animated zoom change suppMatrix, then clamp it with checkMatrixBounds before the combined matrix
 * is set on the view. Rebuilding the base matrix on layout changes resets the user zoom.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ZoomAttacher
        implements MatrixImageView, Marker6, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared easing for every animated zoom, slow at start and end.
     */
    public static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public FlingConfig gestureHandler;
    public GestureDetector gestureDetector;
    public View.OnLongClickListener longClickListener;
    /**
     * baseMatrix fits the drawable to the view, suppMatrix holds the user's zoom and pan on top,
     * and drawMatrix is scratch space for their product, rebuilt by getDrawMatrix.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    /**
     * Scratch array for reading matrix values, reused across calls.
     */
    public final float[] matrixValues = new float[9];
    /**
     * The logical fit mode applied through baseMatrix; the view itself is kept at MATRIX scale
     * type.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public boolean zoomEnabled;
    /**
     * Weak so the attacher does not keep a discarded view alive; each method checks getImageView
     * for null.
     */
    public WeakReference<ImageView> imageViewRef;
    public OnMatrixChangedListener matrixChangeListener;
    /**
     * View bounds at the last base-matrix rebuild, used by onGlobalLayout to skip passes where
     * nothing moved.
     */
    public int lastTop;
    public int lastRight;
    public int lastBottom;
    public int lastLeft;

    public ZoomAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        imageView.setDrawingCacheEnabled(true);
        imageView.setOnTouchListener(this);
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        if (viewTreeObserver != null)
            viewTreeObserver.addOnGlobalLayoutListener(this);
        setScaleTypeMatrix(imageView);
        // In the layout editor no gesture objects are created and zoomEnabled stays false, so
        // onTouch ignores every event.
        if (!imageView.isInEditMode()) {
            Context context = imageView.getContext();
            FlingConfig handler = new ScaleGestureHandler(context);
            handler.touchListener = this;
            gestureHandler = handler;
            gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(this));
            gestureDetector.setOnDoubleTapListener(new ZoomGestureListener(this));
            zoomEnabled = true;
            // Builds the base matrix now in case the view already has a size and a drawable;
            // onGlobalLayout rebuilds it once layout changes.
            checkAndDisplayMatrix();
        }
    }

    /**
     * setImageMatrix only takes effect under MATRIX scale type, so the view is switched unless it
     * is already MATRIX or is a MatrixImageView.
     */
    public static void setScaleTypeMatrix(ImageView imageView) {
        if (!(imageView instanceof MatrixImageView) && !ImageView.ScaleType.MATRIX.equals(imageView.getScaleType())) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    /**
     * Scale of the user zoom alone, as the length of the first column (scale X and skew Y): a pure
     * 2x zoom reads sqrt(4 + 0) = 2, and 1 means the fitted size.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float pow = (float) Math.pow(matrixValues[Matrix.MSCALE_X], 2);
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(pow + (float) Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    public final int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * scaleFactor is relative to the current zoom. Zooming in stops once the scale reaches 3, but
     * the check runs before the factor applies, so 2.5 times 2 lands at 5; zooming out always
     * passes this check.
     */
    public void zoom(float scaleFactor, float focusX, float focusY) {
        if (getScale() < 3
                || scaleFactor < 1) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            if (checkMatrixBounds()) {
                setImageViewMatrix(getDrawMatrix());
            }
        }
    }

    /**
     * Sets an absolute zoom, replacing any pan held in suppMatrix when not animated; values above
     * 3 are capped. With animate, the change is posted to the view as a 200 ms animation from the
     * current scale.
     */
    public void setScale(float scale,
                         float focalX,
                         float focalY, boolean animate) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            if (scale > 3) {
                scale = 3;
            }
            if (scale < 1) {
                scale = 3;
            }
            if (animate) {
                imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
                return;
            }
            suppMatrix.setScale(scale, scale, focalX, focalY);
            if (checkMatrixBounds()) {
                setImageViewMatrix(getDrawMatrix());
            }
        }
    }

    /**
     * With zoom off, suppMatrix is cleared so only the base fit shows.
     */
    public void checkAndDisplayMatrix() {
        ImageView imageView = getImageView();
        if (null == imageView) return;
        if (zoomEnabled) {
            setScaleTypeMatrix(imageView);
            updateBaseMatrix(imageView.getDrawable());
        } else {
            suppMatrix.reset();
            setImageViewMatrix(getDrawMatrix());
            checkMatrixBounds();
        }
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix into view coordinates. Returns the
     * shared displayRect, which is overwritten on every call, or null without a view or drawable.
     */
    public final RectF getDisplayRect(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                matrix.mapRect(displayRect);
                return displayRect;
            }
        }
        return null;
    }

    /**
     * Computes the translation that keeps the image placed and posts it onto suppMatrix without
     * setting it on the view, so callers set the matrix afterwards. An axis that fits inside the
     * view is aligned by scaleType; an axis larger than the view is pulled in to close a gap at
     * either edge.
     */
    public final boolean checkMatrixBounds() {
        ImageView imageView = getImageView();
        if (null == imageView) return false;
        RectF rectF = getDisplayRect(getDrawMatrix());
        if (null == rectF) return false;
        float height = rectF.height();
        float width = rectF.width();
        float deltaX = 0;
        float deltaY = 0;
        float viewHeight = getImageViewHeight(imageView);
        // Example: view height 1000, image height 600 with top at 100 and a centring type gives
        // deltaY = (1000 - 600) / 2 - 100 = 100. Code 2 (FIT_START) pins the image to the top,
        // code 3 (FIT_END) to the bottom.
        if (height <= viewHeight) {
            int scaleType = ScaleTypeMap.scaleTypeOrdinals[this.scaleType.ordinal()];
            if (scaleType != 2) {
                if (scaleType != 3) {
                    deltaY = (viewHeight - height) / 2 - rectF.top;
                } else {
                    deltaY = viewHeight - height - rectF.top;
                }
            } else {
                deltaY = -rectF.top;
            }
        } else if (rectF.top > 0) {
            deltaY = -rectF.top;
        } else if (rectF.bottom < viewHeight) {
            deltaY = viewHeight - rectF.bottom;
        }
        // Same rules horizontally, with FIT_START aligning left and FIT_END aligning right.
        float viewWidth = getImageViewWidth(imageView);
        if (width <= viewWidth) {
            int scaleType = ScaleTypeMap.scaleTypeOrdinals[this.scaleType.ordinal()];
            if (scaleType != 2) {
                if (scaleType != 3) {
                    deltaX = (viewWidth - width) / 2 - rectF.left;
                } else {
                    deltaX = viewWidth - width - rectF.left;
                }
            } else {
                deltaX = -rectF.left;
            }
        } else if (rectF.left > 0) {
            deltaX = -rectF.left;
        } else if (rectF.right < viewWidth) {
            deltaX = viewWidth - rectF.right;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Throws if the view is no longer at MATRIX scale type, since setImageMatrix would then have
     * no effect.
     */
    public void setImageViewMatrix(Matrix matrix) {
        ImageView imageView = getImageView();
        if (null == imageView) return;
        ImageView imageView2 = getImageView();
        if (null != imageView2
                && !(imageView2 instanceof MatrixImageView)
                && !ImageView.ScaleType.MATRIX.equals(imageView2.getScaleType())) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        imageView.setImageMatrix(matrix);
    }

    /**
     * Base first, then user zoom, so user scaling and panning act on the already fitted image. The
     * shared drawMatrix is returned and changes on the next call.
     */
    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Rebuilds baseMatrix for the attacher's scaleType from the padded view size and the
     * drawable's intrinsic size, then clears the user zoom.
     */
    public final void updateBaseMatrix(Drawable drawable) {
        ImageView imageView = getImageView();
        if (null == imageView || null == drawable) {
            return;
        }
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        this.baseMatrix.reset();
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        // CENTER keeps the natural size: a 400x200 drawable in a 1000x800 view is moved by (300,
        // 300).
        if (this.scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth)
                    / 2F, (viewHeight - drawableHeight) / 2F);

        } else if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Fills the view and crops: for a 500x200 drawable in a 1000x800 view the scales are 2
            // and 4, so scale 4 gives 2000x800, moved by (-500, 0).
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (drawableWidth * scale))
                    / 2F, (viewHeight - (drawableHeight * scale)) / 2F);
        } else if (this.scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // Fits inside the view without ever enlarging, since the scale is capped at 1.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - (drawableWidth * scale))
                    / 2F, (viewHeight - (drawableHeight * scale)) / 2F);
        } else {
            RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);

            // The remaining fit types use setRectToRect; a code outside 2 to 5, such as MATRIX,
            // leaves baseMatrix as identity.
            switch (ScaleTypeMap.scaleTypeOrdinals[this.scaleType.ordinal()]) {
                case 2 -> baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                case 3 -> baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                case 4 -> baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                case 5 -> baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
            }
        }
        // Any user zoom and pan is dropped whenever the base is rebuilt.
        this.suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    @Override
    public void onGlobalLayout() {
        ImageView imageView = getImageView();
        if (imageView == null) return;
        if (zoomEnabled) {
            int top = imageView.getTop();
            int right = imageView.getRight();
            int bottom = imageView.getBottom();
            int left = imageView.getLeft();
            // Global layout fires often and a rebuild resets the zoom, so the rebuild only happens
            // when the view's bounds actually changed.
            if (top == lastTop
                    && bottom == lastBottom
                    && left == lastLeft
                    && right == lastRight) {
                return;
            }
            updateBaseMatrix(imageView.getDrawable());
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            lastLeft = left;
        } else {
            // With zoom off, every layout pass rebuilds the base matrix.
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!zoomEnabled) return false;
        boolean handled = false;
        // The cast relies on this listener being set on an ImageView, as the constructor does.
        ImageView imageView = (ImageView) v;
        boolean hasDrawable = (null != imageView) && (null != imageView.getDrawable());
        if (hasDrawable) {
            ViewParent parent = v.getParent();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (null != parent) {
                        // Stops the parent, such as a scrolling container, from taking over the
                        // gesture while it is on the image.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On release below the fitted size, the image animates back to scale 1 around
                    // the centre of where it is drawn.
                    if (getScale() < 1) {
                        checkMatrixBounds();
                        RectF rect = getDisplayRect(getDrawMatrix());
                        if (null != rect) {
                            v.post(new AnimatedZoomRunnable(getScale(), 1F,
                                    rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
            }
            if (null != gestureHandler
                    && !gestureHandler.isTouchEnabled()) {
                Objects.requireNonNull(gestureHandler);
            }
            // Feeds every event to the gesture detector built in the constructor; if it consumes
            // the event, the event counts as handled.
            if (null != gestureDetector
                    && gestureDetector.onTouchEvent(ev)) {
                handled = true;
            }
        }
        return handled;
    }

    public ImageView getImageView() {
        return null == imageViewRef ? null : imageViewRef.get();
    }

    public final int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    public interface OnMatrixChangedListener {
    }

    /**
     * Maps each ScaleType ordinal to a small code used above: MATRIX 1, FIT_START 2, FIT_END 3,
     * FIT_CENTER 4, FIT_XY 5; other types stay 0. Each try lets the table build even if a constant
     * is missing at run time.
     */
    public static class ScaleTypeMap {
        public static final int[] scaleTypeOrdinals;

        static {
            scaleTypeOrdinals = new int[ImageView.ScaleType.values().length];
            try {
                scaleTypeOrdinals[ImageView.ScaleType.MATRIX.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                scaleTypeOrdinals[ImageView.ScaleType.FIT_START.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                scaleTypeOrdinals[ImageView.ScaleType.FIT_END.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                scaleTypeOrdinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                scaleTypeOrdinals[ImageView.ScaleType.FIT_XY.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
        }
    }

    /**
     * Animates the user zoom from startScale to targetScale about a focal point over 200 ms, one
     * step per frame.
     */
    public class AnimatedZoomRunnable implements Runnable {
        public final float focalX;
        public final float focalY;
        public final float startScale;
        public final float targetScale;
        public final long startTime;

        public AnimatedZoomRunnable(float startScale, float targetScale,
                                    float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startScale = startScale;
            this.targetScale = targetScale;
            startTime = System.currentTimeMillis();
        }

        public void run() {
            ImageView imageView = getImageView();
            if (imageView != null) {
                // Eased fraction of the 200 ms elapsed, clamped to 1 so the last frame uses the
                // full fraction.
                float scale = interpolator.getInterpolation(Math.min(1f, ((System.currentTimeMillis() - startTime) * 1F) / 200)); // zoom duration in ms
                // The value ViewLogUtils.linearInterpolate gives from the two scales and the
                // fraction is divided by getScale(), making the relative factor zoom expects: if
                // it gives 1.2 at a current scale of 1.5, the factor is 0.8.
                zoom(ViewLogUtils.linearInterpolate(targetScale, startScale, scale, startScale) / getScale(), focalX, focalY);
                // Reposts itself for the next frame until the fraction reaches 1.
                if (scale < 1f) {
                    imageView.postOnAnimation(this);
                }
            }
        }
    }
}
