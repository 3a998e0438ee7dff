/*
 * A layer that draws one bitmap asset looked up by the layer's refId. loadBitmap gets an
 * ImageAssetManager from the drawable and rebuilds it when the host view's context differs. It
 * then takes the bitmap from the asset itself, a bitmap provider, an inline base64 data URL or the
 * assets folder, and stores any newly decoded result in the manager. getBounds and draw both call
 * loadBitmap and size the image by display density, and draw also applies an optional color filter
 * set through addValueCallback.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class ImageLayer extends BaseLayer {
    public final Paint imagePaint = new PorterDuffPaint(3);
    /**
     * srcRect and dstRect are reused by every draw call instead of being allocated each time.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public ImageLayer(CompositionDrawable lottieViewDrawable, Layer layer) {
        super(lottieViewDrawable, layer);
    }

    /**
     * Returns null when the drawable has no callback, the refId has no asset, a data URL is not
     * valid base64, or the asset file cannot be opened. An empty images folder throws instead of
     * returning null.
     */
    public final Bitmap loadBitmap() {
        String refId = layer.refId;
        final CompositionDrawable lottieViewDrawable = drawable;
        Bitmap bitmap = null;
        ImageAssetManager imageAssetManager2;
        // Without a callback there is no host, so no manager is made and the method returns null.
        if (lottieViewDrawable.getCallback() == null) {
            imageAssetManager2 = null;
        } else {
            final ImageAssetManager imageAssetManager = lottieViewDrawable.playbackCallback;
            if (imageAssetManager != null) {
                Drawable.Callback callback = lottieViewDrawable.getCallback();
                // The context is taken from the callback only when the callback is a View, and is
                // null otherwise.
                boolean z = callback == null || !(callback instanceof View);
                Context context = z ? null : ((View) callback).getContext();
                // A manager made for another context is dropped here, so the next step rebuilds
                // it.
                if (!((imageAssetManager.context == null && context == null) || imageAssetManager.context.equals(context))) {
                    lottieViewDrawable.playbackCallback = null;
                }
            }
            if (lottieViewDrawable.playbackCallback == null) {
                // Built from the callback, the drawable's image asset folder and the composition's
                // image map.
                lottieViewDrawable.playbackCallback = new ImageAssetManager(lottieViewDrawable.getCallback(), lottieViewDrawable.imageAssetFolder, null, lottieViewDrawable.composition.images);
            }
            imageAssetManager2 = lottieViewDrawable.playbackCallback;
        }
        if (imageAssetManager2 != null) {
            String str = refId;
            PhotoItem asset = imageAssetManager2.imageAssets.get(str);
            if (asset != null) {
                Bitmap bitmap2 = asset.bitmap;
                // A bitmap already held on the asset is used before any other source.
                if (bitmap2 != null) {
                    bitmap = bitmap2;
                } else {
                    BitmapProvider bitmapProvider = imageAssetManager2.bitmapProvider;
                    // A provider, when set, replaces the built-in loading, and a null result from
                    // it is not stored.
                    if (bitmapProvider != null) {
                        bitmap = bitmapProvider.render(asset);
                        if (bitmap != null) {
                            imageAssetManager2.putBitmap(str, bitmap);
                        }
                    } else {
                        String str2 = asset.subtitle;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Marks the source image as having the baseline density of 160.
                        options.inScaled = true;
                        options.inDensity = 160;
                        byte[] bytes;
                        // A string that starts with data: and contains base64, past its first
                        // character is decoded inline, and everything after the first comma is the
                        // payload.
                        if (str2.startsWith("data:") && str2.indexOf("base64,") > 0) {
                            try {
                                bytes = Base64.decode(str2.substring(str2.indexOf(',') + 1), 0);
                            } catch (IllegalArgumentException e) {
                                Preconditions4.warn("data URL did not have correct base64 format.", e);
                                return null;
                            }
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            imageAssetManager2.putBitmap(str, bitmap);
                        } else {
                            InputStream open;
                            try {
                                // Only IOException is caught below, so this IllegalStateException
                                // reaches the caller.
                                if (TextUtils.isEmpty(imageAssetManager2.imagesFolder)) {
                                    throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                                }
                                // The path is the folder followed directly by the asset's file
                                // name, with no separator inserted.
                                open = imageAssetManager2.context.getAssets().open(imageAssetManager2.imagesFolder + str2);
                            } catch (IOException e2) {
                                Preconditions4.warn("Unable to open asset.", e2);
                                return null;
                            }
                            // The decoded image is resized to the asset's declared width and
                            // height, and scaleBitmap recycles the decoded copy when the sizes
                            // differ.
                            bitmap = DrawUtils.scaleBitmap(BitmapFactory.decodeStream(open, null, options), asset.width, asset.height);
                            imageAssetManager2.putBitmap(str, bitmap);
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
        if (property != DrawConstants.emptyColorFilter) {
            return;
        }
        if (callback == null) {
            this.colorFilterAnimation = null;
        } else {
            this.colorFilterAnimation = new FixedValueAnimation<>(callback, null);
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix parentMatrix, boolean z) {
        // When a bitmap exists, the base bounds are replaced by its density-scaled size mapped
        // through transformMatrix; for example, 100x50 pixels at density 2 gives 200x100 before
        // mapping.
        super.getBounds(rectF, parentMatrix, z);
        Bitmap loadBitmap = loadBitmap();
        if (loadBitmap != null) {
            rectF.set(0.0F, 0.0F, loadBitmap.getWidth() * DrawUtils.getDisplayDensity(), loadBitmap.getHeight() * DrawUtils.getDisplayDensity());
            this.transformMatrix.mapRect(rectF);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap loadBitmap = loadBitmap();
        // A missing or recycled bitmap draws nothing.
        if (loadBitmap == null || loadBitmap.isRecycled()) {
            return;
        }
        float displayDensity = DrawUtils.getDisplayDensity();
        this.imagePaint.setAlpha(parentAlpha);
        AnimatableValue<ColorFilter, ColorFilter> anim = this.colorFilterAnimation;
        // Without a filter animation the paint keeps whatever filter it last had.
        if (anim != null) {
            this.imagePaint.setColorFilter(anim.getValue());
        }
        // save and restore limit parentMatrix to this one drawing.
        canvas.save();
        canvas.concat(parentMatrix);
        this.srcRect.set(0, 0, loadBitmap.getWidth(), loadBitmap.getHeight());
        // The destination size is pixels times density, truncated to int; for example, 75 pixels
        // at density 1.5 gives 112.
        this.dstRect.set(0, 0, (int) (loadBitmap.getWidth() * displayDensity), (int) (loadBitmap.getHeight() * displayDensity));
        canvas.drawBitmap(loadBitmap, this.srcRect, this.dstRect, this.imagePaint);
        canvas.restore();
    }
}
