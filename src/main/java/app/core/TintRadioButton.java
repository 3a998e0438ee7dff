/*
 * RadioButton that hands button-drawable, background and text styling to three helpers. The
 * constructor runs a theme check on the context, initializes tinting, then creates each helper in
 * turn and loads its attributes. Later, drawable-state changes and new background or button
 * drawables are passed on to the matching helper.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TintRadioButton extends RadioButton {
    public final CompoundButtonHelper compoundButtonHelper;
    public final BackgroundHelper backgroundTintHelper;
    public final TextHelper textHelper;

    public TintRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The check sits inside the super() argument because Java allows no statement before the
        // super call.
        super(checkTheme(context), attrs, defStyleAttr);
        TintInitializer.initialize(this, getContext());

        compoundButtonHelper = new CompoundButtonHelper(this);
        compoundButtonHelper.loadAttributes(attrs, defStyleAttr);

        backgroundTintHelper = new BackgroundHelper(this);
        backgroundTintHelper.loadAttributes(attrs, defStyleAttr);

        textHelper = new TextHelper(this);
        textHelper.loadAttributes(attrs, defStyleAttr);
    }

    // Runs the theme check before the super constructor; the given context is passed on unchanged.
    private static Context checkTheme(Context context) {
        ThemeCheck.ensureTheme(context);
        return context;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The superclass constructor may call these overrides before the helper fields are
        // assigned, so each override checks its helper for null first.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.refreshBackground();
        }
        if (textHelper != null) {
            textHelper.refresh();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundChanged();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            // The helper gets the resource id only after the superclass has applied it.
            backgroundTintHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        if (compoundButtonHelper != null) {
            // The flag alternates. With the flag false, a call sets it and refreshes. If
            // refreshState sets the button drawable again, that nested call only clears the flag,
            // which stops the recursion. If there is no nested call, the flag stays true and the
            // next outside call only clears it.
            if (compoundButtonHelper.skipRefresh) {
                compoundButtonHelper.skipRefresh = false;
            } else {
                compoundButtonHelper.skipRefresh = true;
                compoundButtonHelper.refreshState();
            }
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // The resource id becomes a Drawable and goes through the Drawable overload, so the same
        // helper logic runs.
        setButtonDrawable(DrawableLoader.load(getContext(), resId));
    }
}
