/*
 * Offers a chainable helper that picks one view by id and then sets text, visibility or images on
 * it, ignoring calls when the pick is missing or of the wrong type. Look-ups search the root view
 * if one is set, otherwise the activity, and reset narrows later look-ups to the picked view. Many
 * methods are plain aliases forwarding to select, setText, setVisibility or setIcon. Images come
 * only from local files, downsampled by powers of two toward a requested width.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Binds values to views of an activity or a root view: one view is selected by id at a time
 * (select/id/find...), then the setters act on it. Each setter returns this builder for chaining.
 */
public class BaseTargetBuilder<T extends BaseTargetBuilder<T>> {
    /** Parameter types of a click handler method looked up by name: (View). */
    public static final Class<?>[] CLICK_PARAMETER_TYPES = {View.class};

    public final Activity activity;
    public View root;
    /** The selected view, null when the id isn't found. */
    public View view;

    public BaseTargetBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Built on a view, the builder starts with that view selected, so setters act on it before any
     * select call.
     */
    public BaseTargetBuilder(View root) {
        this.activity = null;
        this.root = root;
        this.view = root;
    }

    /**
     * T is the concrete subclass, so chained calls keep returning the subclass type.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public Context getContext() {
        if (activity != null) {
            return activity;
        }
        return root != null ? root.getContext() : null;
    }

    /**
     * A root always wins over the activity; an id that is not found leaves view null, and every
     * setter then does nothing.
     */
    public T select(int id) {
        if (root != null) {
            view = root.findViewById(id);
        } else if (activity != null) {
            view = activity.findViewById(id);
        } else {
            view = null;
        }
        return self();
    }

    public T id(int id) { return select(id); }
    public T find(int id) { return select(id); }
    public T findView(int id) { return select(id); }
    public T bind(int id) { return select(id); }
    public T bindView(int id) { return select(id); }
    public T target(int id) { return select(id); }
    public T setViewId(int id) { return select(id); }

    /** Later look-ups search inside the current view (as set by a caller reusing this builder). */
    public T reset() {
        // If nothing was found, root becomes null and the next select falls back to the activity,
        // or finds nothing for a builder made from a view.
        root = view;
        return self();
    }

    public T setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return self();
    }

    public T setText(int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return self();
    }

    public T text(CharSequence text) { return setText(text); }
    public T setTitle(CharSequence text) { return setText(text); }
    public T setTitle(int resId) { return setText(resId); }
    public T setTitleRes(int resId) { return setText(resId); }
    public T setTextRes(int resId) { return setText(resId); }
    public T setTextResource(int resId) { return setText(resId); }

    /**
     * Only the text is applied; the caching, width, image and animation arguments are ignored.
     */
    public T setTextWithStyle(CharSequence text, boolean memCache, boolean fileCache, int width, int fallbackId, Bitmap preset, int animId) {
        return setText(text);
    }

    public T setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return self();
    }

    public T visibility(int visibility) { return setVisibility(visibility); }
    public T setVisibilityMode(int visibility) { return setVisibility(visibility); }
    public T setMode(int visibility) { return setVisibility(visibility); }

    public T setIcon(Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
        return self();
    }

    public T image(Drawable drawable) { return setIcon(drawable); }
    public T setTarget(Drawable drawable) { return setIcon(drawable); }
    public T setContent(Drawable drawable) { return setIcon(drawable); }

    /** Shows the image file scaled down to about targetWidth pixels wide. */
    public T image(File file, int targetWidth) {
        // A decode that fails leaves the image view's current picture in place.
        if (view instanceof ImageView && file != null) {
            Bitmap bitmap = decode(file.getPath(), targetWidth);
            if (bitmap != null) {
                ((ImageView) view).setImageBitmap(bitmap);
            }
        }
        return self();
    }

    /** Shows the image at path; else the preset bitmap, else the fallback resource. Nothing is fetched. */
    public T loadImage(String path, boolean memCache, boolean fileCache, int targetWidth, int fallbackId, Bitmap preset, int animId) {
        if (!(view instanceof ImageView)) {
            return self();
        }
        ImageView imageView = (ImageView) view;
        // A null or unreadable path falls through to the preset, then to fallbackId, where 0 means
        // no fallback and the view is left unchanged.
        Bitmap bitmap = path == null ? null : decode(path, targetWidth);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (preset != null) {
            imageView.setImageBitmap(preset);
        } else if (fallbackId != 0) {
            imageView.setImageResource(fallbackId);
        }
        return self();
    }

    private static Bitmap decode(String path, int targetWidth) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With a targetWidth of zero or less the file is decoded at full size.
        if (targetWidth > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample size doubles while halving once more still stays at or above the target,
            // so the image is never downsampled below it: width 1000, target 200 gives 1, 2, then
            // 4 (250 wide), stopping because 1000/8 is 125.
            while (options.outWidth / (sample * 2) >= targetWidth) {
                sample *= 2;
            }
            // Fresh options turn off inJustDecodeBounds so the second pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
