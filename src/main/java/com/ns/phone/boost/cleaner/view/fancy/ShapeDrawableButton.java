/*
 * Checkable button whose background is a shape drawable built from styled attributes. The
 * constructor reads insets, corner radius, stroke, tints, ripple color, elevation and checkability
 * into a ButtonBackgroundHelper. Unless the attributes supply a background, it installs a masked
 * ripple over an inset stack of shape drawables. The view counts as managed until a different
 * background is set. After that, background color and elevation no longer reach the helper's
 * drawables, and getConfig and setConfig throw. The checked state drives drawable states,
 * accessibility info, saved state and the checked-change listeners.
 */
package com.ns.phone.boost.cleaner.view.fancy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.AbsSavedState;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.ns.booster.full.cleaner.R;

import app.core.AbsoluteCornerSize;
import app.core.AttrIds2;
import app.core.ButtonBackgroundHelper;
import app.core.DrawableLoader;
import app.core.MaterialShapeDrawable;
import app.core.MessagingUtils;
import app.core.Session2;
import app.core.ShapeAppearance;
import app.core.StringDecoder;
import app.core.ThemeEnforcer;
import app.core.ViewCompat;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checkable button whose background is built from a MaterialShapeDrawable
 * with stroke, ripple and insets read from the style attributes.
 */
@SuppressLint("AppCompatCustomView")
public class ShapeDrawableButton extends Button implements Checkable, Session2 {

    public static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Merged into the drawable state in onCreateDrawableState, so selectors can react to the
     * checkable and checked states.
     */
    public static final int[] CHECKABLE_STATE_SET = {android.R.attr.state_checkable};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Holds the parsed attributes and the drawables built from them. isCheckable and
     * isDrawableManaged test it for null, so they return false if called before the constructor
     * assigns it, for example when a superclass constructor calls an override.
     */
    public final ButtonBackgroundHelper helper;

    /**
     * Insertion order decides the order in which listeners hear of a change. Adding the same
     * listener twice keeps one entry.
     */
    public final LinkedHashSet<OnCheckedChangeListener> listeners = new LinkedHashSet<>();

    public boolean checked = false;
    /**
     * True while listeners are being notified, so a setChecked call made from inside a listener
     * changes state without starting a second round of notifications.
     */
    public boolean broadcasting = false;

    public ShapeDrawableButton(Context context, AttributeSet attrs) {
        super(ThemeEnforcer.wrap(context, attrs, R.attr.zf, R.style.am), attrs, R.attr.zf);

        // The superclass got a theme-wrapped context, so reading getContext() here makes the
        // attribute lookups below use that wrapped context.
        context = getContext();
        // Indices into this array: 0 is only tested for presence; 1 to 4 are the left, right, top
        // and bottom insets; 5 is checkable; 6 is background tint; 7 is tint mode; 8 is elevation;
        // 9 is ripple color; 10 is corner radius; 11 is stroke color; 12 is stroke width.
        TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds2.layoutAttrs, R.attr.zf, R.style.am);

        ShapeAppearance.Builder shapeAppearanceBuilder = ShapeAppearance.fromAttributes(context, attrs, R.attr.zf, R.style.am, new AbsoluteCornerSize(0));
        ShapeAppearance shapeAppearanceModel = shapeAppearanceBuilder.build();

        this.helper = new ButtonBackgroundHelper(this, shapeAppearanceModel);
        helper.insetLeft = attributes.getDimensionPixelOffset(1, 0);
        helper.insetRight = attributes.getDimensionPixelOffset(2, 0);
        helper.insetTop = attributes.getDimensionPixelOffset(3, 0);
        helper.insetBottom = attributes.getDimensionPixelOffset(4, 0);
        // The corner radius replaces the shape's corner size only when the attribute is present.
        // Otherwise the corners come from the shape appearance attributes.
        if (attributes.hasValue(10)) {
            int cornerRadius = attributes.getDimensionPixelSize(10, -1);
            helper.cornerRadius = cornerRadius;
            helper.setShapeAppearance(helper.shapeAppearance.withCornerSize(cornerRadius));
        }
        helper.strokeWidth = attributes.getDimensionPixelSize(12, 0);
        // The codes follow the platform tint-mode attribute values. For example, 14 gives
        // MULTIPLY, while a missing attribute (-1) or any unlisted code leaves SRC_IN.
        int backgroundTintMode = attributes.getInt(7, -1);

        PorterDuff.Mode cond = PorterDuff.Mode.SRC_IN;
        switch(backgroundTintMode) {
            case 3:
                cond = PorterDuff.Mode.SRC_OVER;
                break;
            case 5:
                cond = PorterDuff.Mode.SRC_IN;
                break;
            case 9:
                cond = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                cond = PorterDuff.Mode.MULTIPLY;
                break;
            case 15:
                cond = PorterDuff.Mode.SCREEN;
                break;
            case 16:
                cond = PorterDuff.Mode.ADD;
                break;
            default:
                break;
        }
        helper.backgroundTintMode = cond;
        helper.backgroundTint = ButtonBackgroundHelper.readColorStateList(helper.button.getContext(), attributes, 6);
        helper.strokeColor = ButtonBackgroundHelper.readColorStateList(helper.button.getContext(), attributes, 11);
        helper.rippleColor = ButtonBackgroundHelper.readColorStateList(helper.button.getContext(), attributes, 9);
        helper.checkable = attributes.getBoolean(5, false);
        helper.elevation = attributes.getDimensionPixelSize(8, 0);

        AtomicInteger convAtoI = ViewCompat.nextGeneratedId;
        // Padding is captured before any background is installed and restored later with the
        // insets added, so content stays clear of the inset margin. For example, a start padding
        // of 16 with insetLeft 4 becomes 20.
        int elevaParsed = helper.button.getPaddingStart();
        int topParsed = helper.button.getPaddingTop();
        int endParsed = helper.button.getPaddingEnd();
        int bottomParsed = helper.button.getPaddingBottom();

        // A background given in the attributes makes the view unmanaged from the start, and none
        // of the shape drawables below are built.
        if (attributes.hasValue(0)) {
            helper.backgroundOverwritten = true;
        } else {
            ShapeDrawableButton column = helper.button;
            MaterialShapeDrawable mat1 = new MaterialShapeDrawable(helper.shapeAppearance);
            mat1.initializeElevationOverlay(helper.button.getContext());
            mat1.setTintList(helper.backgroundTint);
            PorterDuff.Mode r5 = helper.backgroundTintMode;
            if (r5 != null) {
                mat1.setTintMode(r5);
            }
            mat1.setStroke(helper.strokeWidth, helper.strokeColor);

            // Transparent fill with a color-0 stroke of the same width, layered under the visible
            // tinted surface.
            MaterialShapeDrawable mat2 = new MaterialShapeDrawable(helper.shapeAppearance);
            mat2.setTint(0x0);
            mat2.setSolidStroke(helper.strokeWidth, 0x0);

            // An opaque white copy of the shape serves as the ripple mask, clipping the ripple to
            // the outline. It is kept in the helper so onLayout can resize it.
            MaterialShapeDrawable mat3 = new MaterialShapeDrawable(helper.shapeAppearance);
            helper.maskDrawable = mat3;
            mat3.setTint(0xFFFFFFFF);

            ColorStateList r1 = ButtonBackgroundHelper.sanitizeRippleColor(helper.rippleColor);
            LayerDrawable ld = new LayerDrawable(new Drawable[] {mat2, mat1});

            InsetDrawable stateRdble = new InsetDrawable(ld, helper.insetLeft, helper.insetTop, helper.insetRight, helper.insetBottom);

            RippleDrawable rppl = new RippleDrawable(r1, stateRdble, helper.maskDrawable);
            helper.rippleDrawable = rppl;
            // Goes through setBackgroundDrawableInternal so the overridden setBackgroundDrawable
            // does not see a new drawable and mark the background as overwritten.
            column.setBackgroundDrawableInternal(rppl);

            MaterialShapeDrawable sDrwbl = helper.getShapeDrawable();
            if (sDrwbl != null) {
                sDrwbl.setElevation(helper.elevation);
            }
        }

        helper.button.setPaddingRelative(elevaParsed + helper.insetLeft, topParsed + helper.insetTop, endParsed + helper.insetRight, bottomParsed + helper.insetBottom);
        attributes.recycle();
    }

    public boolean isCheckable() {
        return helper != null && helper.checkable;
    }

    /**
     * Once the helper exists, only backgroundOverwritten decides this. Nothing in this class sets
     * it back to false, so replacing the background is permanent.
     */
    public final boolean isDrawableManaged() {
        return helper != null && !helper.backgroundOverwritten;
    }

    /**
     * The shape model is exposed only while the helper owns the background; otherwise an
     * IllegalStateException is thrown. setConfig follows the same rule.
     */
    @Override
    public ShapeAppearance getConfig() {
        if (isDrawableManaged()) {
            return helper.shapeAppearance;
        }

        throw new IllegalStateException(StringDecoder.decode(""));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setConfig(ShapeAppearance shape) {
        if (isDrawableManaged()) {
            this.helper.setShapeAppearance(shape);
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isDrawableManaged()) {
            MessagingUtilsInternals.updateDrawableElevation(this, helper.getShapeDrawable());
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved because up to two state sets are merged in below, and
        // mergeDrawableStates needs room for them.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isCheckable()) {
            mergeDrawableStates(drawableState, CHECKABLE_STATE_SET);
        }
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        Class<? extends Button> clazz = isCheckable() ? CompoundButton.class : Button.class;
        event.setClassName(clazz.getName());

        event.setChecked(isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        Class<? extends Button> clazz = isCheckable() ? CompoundButton.class : Button.class;
        info.setClassName(clazz.getName());
        info.setCheckable(isCheckable());
        info.setChecked(isChecked());
        info.setClickable(isClickable());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only on API 21 are the mask bounds set by hand to the inset rectangle. For example, a
        // 200 by 80 view with all insets at 4 gives bounds 4, 4, 196, 76.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && helper != null) {
            int height = bottom - top;
            int width = right - left;
            Drawable drawable = helper.maskDrawable;
            if (drawable != null) {
                drawable.setBounds(helper.insetLeft, helper.insetTop, width - helper.insetRight, height - helper.insetBottom);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring goes through setChecked. It applies only when the button is checkable and
        // enabled, and it notifies listeners if the value differs.
        setChecked(savedState.checked);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checked = checked;
        return savedState;
    }

    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by super.performClick already see the new
        // checked state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes this setter into setBackgroundDrawable so both paths share the managed-background
        // check.
        setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // While managed, the color tints the shape drawable instead of replacing the background,
        // which keeps the shape, stroke and ripple.
        if (isDrawableManaged()) {
            ButtonBackgroundHelper helper = this.helper;
            MaterialShapeDrawable sDrwbl = helper.getShapeDrawable();
            if (sDrwbl != null) {
                sDrwbl.setTint(color);
            }
        } else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (isDrawableManaged()) {
            // Any different drawable, null included, ends management. A warning is logged, and the
            // new drawable replaces the helper's ripple.
            if (background != getBackground()) {
                Log.w(LOG_TAG, StringDecoder.decode(""));
                helper.backgroundOverwritten = true;
                super.setBackgroundDrawable(background);
            } else {
                // Setting the current background again only re-applies its own state and keeps
                // management.
                getBackground().setState(background.getState());
            }
        } else {
            super.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        Drawable drawable = null;
        // Resource id 0 means no background. If a managed button has a non-null background, the
        // resulting null drawable ends management in setBackgroundDrawable.
        if (resId != 0) {
            drawable = DrawableLoader.getDrawable(getContext(), resId);
        }
        setBackgroundDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Ignored when the button is not checkable, is disabled or already has the value. For
        // example, setChecked(true) on a checked button neither redraws nor notifies.
        if (isCheckable() && isEnabled() && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            ShapeDrawableButton source = this;
            // A nested call from a listener updates state and drawables but skips this loop. Later
            // listeners in the outer loop read this.checked afresh and receive the newer value.
            if (!broadcasting) {
                broadcasting = true;

                for (OnCheckedChangeListener cml : listeners) {
                    cml.onCheckedChanged(source, this.checked);
                }
                broadcasting = false;
            } else {
                return;
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        if (isDrawableManaged()) {
            MaterialShapeDrawable sDrwbl = this.helper.getShapeDrawable();
            // The drawable's elevation is updated and its z recomputed only when the value
            // actually changes.
            if (sDrwbl.drawableState.elevation != elevation) {
                sDrwbl.drawableState.elevation = elevation;
                sDrwbl.updateZ();
            }
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    @Override
    public void toggle() {
        // Follows the same rules as setChecked, so a non-checkable or disabled button does not
        // toggle.
        setChecked(!checked);
    }

    /**
     * Calls the superclass setter directly, skipping the managed-background check, so installing
     * the helper's ripple keeps the view managed.
     */
    public void setBackgroundDrawableInternal(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    /** Interface definition for a callback to be invoked when a checked state is changed. */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a ShapeDrawableButton has changed.
         *
         * @param button checkable button whose state has changed.
         * @param isChecked the new checked state of checkedButton.
         */
        void onCheckedChanged(ShapeDrawableButton button, boolean isChecked);
    }

    /**
     * Carries the checked flag alongside the superclass state across instance save and restore.
     */
    public static class SavedState extends AbsSavedState {
        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass data as 1 or 0. The Parcel constructor reads it back in
            // the same position, and any other value reads as unchecked.
            out.writeInt(checked ? 1 : 0);
        }

        /**
         * A ClassLoaderCreator lets the platform pass a class loader; the one-argument form passes
         * null for it.
         */
        public static final Creator<SavedState> CREATOR =
                new ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = SavedState.class.getClassLoader();
            }
            checked = in.readInt() == 1;
        }
    }
}
