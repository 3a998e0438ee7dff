/*
 * Sets up and keeps in sync the drawables behind a Material card: a shadowed rounded delegate for
 * the card body, a foreground layer, and ripple and checked-state layers that are built on first
 * request. The constructor reads a corner size from the card's styled attributes and passes the
 * resulting shape to setShapeAppearance. That method copies the shape into every rounded drawable
 * that exists at the time of the call. Inset and padding values add the card background's padding
 * to the largest corner inset, keeping content clear of the corners when a shadow is drawn.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;
import com.ns.booster.full.cleaner.R;

import java.util.Objects;

public class CardHelper {
    /**
     * Used for arc corners: a point at 45 degrees on an arc of radius r sits r(1 - cos 45°) in
     * from each edge, about 0.29r.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    public int shadowInset;
    public boolean useCompatPadding;
    public int contentPadding;
    /**
     * State set under which checkedDrawable is shown, so it appears only while the card is
     * checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public ColorStateList strokeColor;
    public ShapeAppearance shapeAppearance;
    public ColorStateList backgroundTint;
    public Drawable foregroundDrawable;
    public Drawable checkedDrawable;
    public Drawable rippleDrawable;
    public ColorStateList rippleColor;
    /**
     * Middle layer of backgroundLayer; setShapeAppearance gives it the same shape as the card
     * body.
     */
    public final RoundedDrawable foregroundLayer;
    public RoundedDrawable hostBackground;
    public final MaterialCardView cardView;
    public final Rect tempRect = new Rect();
    public boolean isFirstLayout = false;
    public RoundedDrawable rippleBackground;
    public final RoundedDrawable cardDelegate;
    public LayerDrawable backgroundLayer;
    public int cornerRadius;

    public CardHelper(MaterialCardView cardView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.cardView = cardView;
        // Built from the same attribute set and default styles as the card, so the body drawable
        // picks up the card's own styling.
        this.cardDelegate = new RoundedDrawable(cardView.getContext(), attrs, defStyleAttr, defStyleRes);
        this.cardDelegate.initElevationOverlay(cardView.getContext());
        // dark gray shadow
        this.cardDelegate.setShadowColor(-12303292);
        // The builder copies this shape, so a missing shape fails here rather than inside the
        // builder.
        ShapeAppearance current = this.cardDelegate.state.shapeAppearance;
        Objects.requireNonNull(current);
        ShapeAppearance.Builder builder = new ShapeAppearance.Builder(current);
        TypedArray attributes = cardView.getContext().obtainStyledAttributes(attrs, Styleables.cardView, defStyleAttr, R.style.gs);
        // Index 3 of the cardView styleable holds a corner dimension; when it is absent, the
        // copied shape keeps its existing corner sizes.
        if (attributes.hasValue(3)) {
            builder.setAllCornerSizes(attributes.getDimension(3, 0.0F));
        }

        // Created before setShapeAppearance so that call gives it the shape too; the ripple and
        // host backgrounds are still null at this point and are skipped.
        this.foregroundLayer = new RoundedDrawable();
        this.setShapeAppearance(builder.build());
        // Recycled only after every read from the attributes is done.
        attributes.recycle();
    }

    /**
     * Offsets stay 0 unless the card's case_ flag is set. Vertical offsets come from
     * getHorizontalInset and horizontal offsets from getCompatPadding, each rounded up: with
     * padding 4 and no shadow, that gives 6 vertical and 4 horizontal.
     */
    public final Drawable wrapWithInset(Drawable drawable) {
        int horizontalInset = 0;
        int verticalInset = 0;
        if (this.cardView.case_) {
            verticalInset = (int)Math.ceil(this.getHorizontalInset());
            horizontalInset = (int)Math.ceil(this.getCompatPadding());
        }

        // Reporting no padding and a minimum size of -1 keeps the wrapper from adding padding or a
        // minimum size to the host view.
        return new InsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset) {
            @Override
            public boolean getPadding(Rect rect) {
                return false;
            }

            @Override
            public int getMinimumHeight() {
                return -1;
            }

            @Override
            public int getMinimumWidth() {
                return -1;
            }
        };
    }

    /**
     * Returns the largest inset of the four corners. Each corner size is resolved against the
     * delegate's current bounds, so the result can change after the card is laid out.
     */
    public final float getMaxShadowInset() {
        float inset = this.getInsetForShape(this.shapeAppearance.topLeftCorner, this.cardDelegate.getTopLeftCornerSize());
        EdgeTreatment corner = this.shapeAppearance.topRightCorner;
        RoundedDrawable delegate = this.cardDelegate;
        inset = Math.max(inset, this.getInsetForShape(corner, delegate.state.shapeAppearance.topRightCornerSize.getSize(delegate.getBoundsRect())));
        corner = this.shapeAppearance.bottomRightCorner;
        delegate = this.cardDelegate;
        inset = Math.max(inset, this.getInsetForShape(corner, delegate.state.shapeAppearance.bottomRightCornerSize.getSize(delegate.getBoundsRect())));
        EdgeTreatment lastCorner = this.shapeAppearance.bottomLeftCorner;
        RoundedDrawable lastDelegate = this.cardDelegate;
        return Math.max(inset, this.getInsetForShape(lastCorner, lastDelegate.state.shapeAppearance.bottomLeftCornerSize.getSize(lastDelegate.getBoundsRect())));
    }

    /**
     * The delegate gets the new shape first, because drawShadowBitmap is recomputed from
     * isRoundRect, which reads that shape.
     */
    public void setShapeAppearance(ShapeAppearance appearance) {
        this.shapeAppearance = appearance;
        RoundedDrawable delegate = this.cardDelegate;
        delegate.state.shapeAppearance = appearance;
        delegate.invalidateSelf();
        delegate = this.cardDelegate;
        delegate.drawShadowBitmap = !delegate.isRoundRect();
        RoundedDrawable layer = this.foregroundLayer;
        if (layer != null) {
            layer.state.shapeAppearance = appearance;
            layer.invalidateSelf();
        }

        // Null until buildBackground has run, so a shape set before then reaches only the delegate
        // and the foreground layer.
        layer = this.rippleBackground;
        if (layer != null) {
            layer.state.shapeAppearance = appearance;
            layer.invalidateSelf();
        }

        layer = this.hostBackground;
        if (layer != null) {
            layer.state.shapeAppearance = appearance;
            layer.invalidateSelf();
        }

    }

    /**
     * Background padding plus, when shadows are in use, the largest corner inset. The casts need
     * class_ to be a CardFrame.BackgroundDelegate that wraps a RoundRectDrawable.
     */
    public final float getCompatPadding() {
        return ((RoundRectDrawable)((CardFrame.BackgroundDelegate)this.cardView.class_).background).padding + (this.shouldUseShadow() ? this.getMaxShadowInset() : 0.0F);
    }

    /**
     * All three must hold: the card's else_ and case_ flags, and a delegate shape that is a round
     * rect.
     */
    public final boolean shouldUseShadow() {
        return this.cardView.else_ && this.cardDelegate.isRoundRect() && this.cardView.case_;
    }

    /**
     * For size 10, an ArcShape corner gives about 2.93, a RoundedCornerEdge gives 5, and any other
     * treatment gives 0.
     */
    public final float getInsetForShape(EdgeTreatment corner, float size) {
        if (corner instanceof ArcShape) {
            return (float)((1.0 - COS_45_DEGREES) * (double)size);
        } else {
            return corner instanceof RoundedCornerEdge ? size / 2.0F : 0.0F;
        }
    }

    /**
     * Like getCompatPadding, but with the padding scaled by 1.5: padding 4 gives 6, plus the
     * corner inset when shadows are used.
     */
    public final float getHorizontalInset() {
        return ((RoundRectDrawable)((CardFrame.BackgroundDelegate)this.cardView.class_).background).padding * 1.5F + (this.shouldUseShadow() ? this.getMaxShadowInset() : 0.0F);
    }

    /**
     * Each part is built once; later calls return the same LayerDrawable, so fields changed
     * afterwards do not rebuild it.
     */
    public final Drawable buildBackground() {
        if (this.rippleDrawable == null) {
            int[] rippleStates = RippleStates.STATE_SET;
            this.rippleBackground = new RoundedDrawable(this.shapeAppearance);
            // With no content and rippleBackground as the mask, the ripple is clipped to the
            // card's shape.
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleBackground);
        }

        if (this.backgroundLayer == null) {
            StateListDrawable checkedStates = new StateListDrawable();
            Drawable checked = this.checkedDrawable;
            // Without a checkedDrawable the state list stays empty and draws nothing, but it still
            // fills layer index 2.
            if (checked != null) {
                checkedStates.addState(CHECKED_STATE_SET, checked);
            }

            Drawable[] layers = new Drawable[]{this.rippleDrawable, this.foregroundLayer, checkedStates};
            this.backgroundLayer = new LayerDrawable(layers);
            // Gives the checked-state layer an id so it can be looked up on the LayerDrawable by
            // id.
            this.backgroundLayer.setId(2, R.id.a1k);
        }

        return this.backgroundLayer;
    }

}
