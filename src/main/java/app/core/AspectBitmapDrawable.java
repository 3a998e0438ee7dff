package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Draws the bitmap scaled to the ImageView's content width, with the height taken from
 * aspectRatio, and resizes the view's layout height to match. Only a weak reference to the view is
 * held, so a collected view makes drawing fall back to the plain BitmapDrawable path.
 */
public class AspectBitmapDrawable extends BitmapDrawable {
    public final WeakReference<ImageView> imageViewRef;
    public final float aspectRatio;
    public final float verticalAlignment;
    public Matrix scaleMatrix; // Cached scale matrix.
    public boolean heightApplied;
    public int lastWidth; // Stores the last width used, as invalidation flag for the matrix.

    public AspectBitmapDrawable(Resources resources, Bitmap bitmap, ImageView imageView, float aspectRatio, float verticalAlignment) {
        super(resources, bitmap);
        imageViewRef = new WeakReference<>(imageView);
        this.aspectRatio = aspectRatio;
        this.verticalAlignment = verticalAlignment;

        // Set the matrix to allow direct scaling and translation.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(new Matrix());
        updateViewHeight(imageView, bitmap, false);
    }

    public final int computeScaledHeight(int bw, int bh, int targetWidth){
        // Float.MAX_VALUE means the bitmap's own ratio is used. For example, a 200x100 bitmap at
        // target width 400 gives 0.5 and a height of 200. The result is truncated toward zero.
        float ratio = aspectRatio == Float.MAX_VALUE ? (float) bh / bw : aspectRatio;
        return (int) (targetWidth * ratio);
    }

    @Override
    public void draw(Canvas canvas) {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        // An aspectRatio of 0 turns the custom scaling off.
        if (aspectRatio == 0 || imageView == null) {
            super.draw(canvas);
            return;
        }

        Bitmap bitmap = getBitmap();
        Matrix matrix = null;
        int bitmapWidth = bitmap.getWidth();
        // Check if the scale matrix is already computed and up-to-date.
        if (scaleMatrix != null && bitmapWidth == lastWidth) {
            matrix = scaleMatrix;
        } else {
            // Compute scale matrix.
            int bitmapHeight = bitmap.getHeight();
            int targetWidth = getContentWidth(imageView); // Width without padding.
            int targetHeight = computeScaledHeight(bitmapWidth, bitmapHeight, targetWidth);
            // Only compute scaling if the input dimensions are valid.
            if (bitmapWidth > 0 && bitmapHeight > 0 && targetWidth > 0 && targetHeight > 0) {
                if (scaleMatrix == null || bitmapWidth != lastWidth) {
                    scaleMatrix = new Matrix();
                    float scale;
                    float dx = 0, dy = 0;
                    // Determine scale type based on bitmap and target dimensions.
                    if (bitmapWidth * targetHeight >= targetWidth * bitmapHeight) {
                        scale = (float) targetHeight / bitmapHeight;
                        dx = (targetWidth - bitmapWidth * scale) * 0.5f;
                    } else {
                        scale = (float) targetWidth / bitmapWidth;
                        float factor;
                        if (verticalAlignment != Float.MAX_VALUE){
                            // An alignment of 1 gives factor 0 (top), 0 gives 0.5 (center) and -1
                            // gives 1 (bottom). dy is usually negative because the scaled bitmap
                            // is taller than the target.
                            factor = (1f - verticalAlignment) / 2f;
                        } else {
                            float centeredAlignment = 1.5f;
                            // The bitmap's height/width ratio is clamped to [1, 1.5]. A square
                            // bitmap gets factor 0.5 (centered), and a ratio of 1.5 or more gets
                            // factor 0.25.
                            float bitmapRatio = Math.max(1f, Math.min(centeredAlignment, (float) bitmapHeight / bitmapWidth));
                            factor = (centeredAlignment - bitmapRatio) / 2f + 0.25f;
                        }
                        dy = (targetHeight - bitmapHeight * scale) * factor;
                    }
                    // Set upscaled or downscaled matrix.
                    scaleMatrix.setScale(scale, scale);
                    scaleMatrix.postTranslate(dx, dy);
                    lastWidth = bitmapWidth;
                }
                matrix = scaleMatrix;
            }
        }
        // Draw the resized bitmap.
        if (matrix != null) {
            // Clip if either vertical or horizontal padding exists.
            int verticalPadding = imageView.getPaddingTop() + imageView.getPaddingBottom();
            int horizontalPadding = imageView.getPaddingLeft() + imageView.getPaddingRight();
            if (verticalPadding > 0 || horizontalPadding > 0){
                // The clip is anchored at the canvas origin and sized to the view minus its total
                // padding.
                canvas.clipRect(0, 0, imageView.getWidth() - horizontalPadding, imageView.getHeight() - verticalPadding);
            }
            canvas.drawBitmap(bitmap, matrix, getPaint());
        }
        // Update the view height when possible.
        if (!heightApplied) {
            updateViewHeight(imageView, bitmap, true);
        }
    }

    /**
     * Height is the scaled content height plus vertical padding. setLayoutParams is called only
     * when the value changes, so repeated draws don't keep requesting layout. Nothing happens
     * while the width is unknown or the params are null.
     */
    public final void updateViewHeight(ImageView imageView, Bitmap bitmap, boolean isBeingDrawn){
        int width = getContentWidth(imageView);
        if (width > 0){
            int height = computeScaledHeight(bitmap.getWidth(), bitmap.getHeight(), width);
            height += (imageView.getPaddingTop() + imageView.getPaddingBottom());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null){
                if (height != params.height){
                    params.height = height;
                    imageView.setLayoutParams(params);
                }
                if (isBeingDrawn) heightApplied = true;
            }
        }
    }

    /**
     * An explicit layout width wins. MATCH_PARENT and WRAP_CONTENT are negative, so they fall back
     * to the measured width. For example, 300 wide with 16 px padding on each side gives 268. An
     * unmeasured view yields 0.
     */
    public final int getContentWidth(ImageView imageView){
        // Get the width defined by the layout parameters.
        int width = 0;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) width = params.width;
        // If it can't be found, use the view width.
        if (width <= 0) width = imageView.getWidth();
        // If there is a valid target width, subtract left and right padding.
        if (width > 0){
            width -= imageView.getPaddingLeft() + imageView.getPaddingRight();
        }
        return width;
    }
}
