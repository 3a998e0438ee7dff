/*
 * Image button whose background and image tints are read from layout attributes at construction
 * and reapplied whenever the drawable, resource or view state changes. Construction runs a context
 * wrapper and tint initialization, then builds a BackgroundHelper and an ImageHelper that load
 * their attributes. Each overridden setter calls the superclass first and then hands off to the
 * matching helper.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.applovin.sdk.R;

public class TintImageButton extends ImageButton {

    public final BackgroundHelper backgroundHelper;
    public final ImageHelper imageHelper;

    public TintImageButton(Context context, AttributeSet attrs) {
        // The two-argument form uses the image-button style attribute as the default style.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(prepareContext(context), attrs, defStyleAttr);

        TintInitializer.initialize(this, this.getContext());

        backgroundHelper = new BackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);

        imageHelper = new ImageHelper(this);
        imageHelper.loadAttributes(attrs, defStyleAttr);
    }

    // Runs the context wrapper before the view is built; the context itself is passed on unchanged.
    private static Context prepareContext(Context context) {
        TintContextWrapper.wrap(context);
        return context;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // The superclass constructor can call these setters before the final helper fields are
        // assigned, hence the null checks.
        if (this.backgroundHelper != null) {
            backgroundHelper.applyBackgroundTint();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.backgroundHelper != null) {
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.backgroundHelper != null) {
            // Reapplies both tints whenever the view state changes, e.g. pressed or focused.
            backgroundHelper.applyState();
        }
        if (this.imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // A ripple background reports no overlapping rendering
        return !(imageHelper.view.getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Unlike the other image setters, the superclass is not called here; the resource id goes
        // to the helper alone.
        imageHelper.setResourceId(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        // URI and bitmap images are tinted the same way after the superclass loads them.
        super.setImageURI(uri);
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (this.imageHelper != null) {
            imageHelper.applyImageTint();
        }
    }
}
