/*
 * A FrameLayout drawn as a card: a rounded-rectangle background with elevation, outline clipping
 * and content padding, all read from styled attributes. The constructor reads the attributes,
 * installs a RoundRectBackground, pushes the shadow settings into it, and hands CardCallback to
 * the shared LayoutDelegate's updatePadding. CardCallback.onSetPadding stores the shadow insets it
 * receives in shadowBounds, adds the content padding, and applies the sum through applyPadding.
 * Public setPadding calls do nothing, so that route is the only one that sets the real padding.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ns.booster.full.cleaner.R;

public class RoundedCardView extends FrameLayout {
    public static final int[] backgroundAttrs = {
            android.R.attr.colorBackground
    };

    /**
     * Static, so one delegate serves every card; the constructor casts it to LayoutDelegate and
     * would fail if it were another CardDelegate.
     */
    public static final CardDelegate shapeDelegate = new LayoutDelegate();

    private class CardCallback implements LayoutNode {

        public Drawable cardBackground;

        @Override
        public void onSetPadding(int left, int top, int right, int bottom) {
            // Example: shadow insets of 4 on each side plus a content padding of 8 give a real
            // padding of 12 on each side.
            shadowBounds.set(left, top, right, bottom);
            RoundedCardView.this.applyPadding(left + padding.left, top + padding.top, right + padding.right,
                    bottom + padding.bottom);
        }
    }

    public final LayoutNode callback = new CardCallback();
    public final Rect shadowBounds = new Rect();

    public final Rect padding = new Rect();

    public boolean useCompatPadding;

    public boolean preventCornerOverlap;

    public int minWidth;

    public int minHeight;

    public RoundedCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dl);
    }

    public RoundedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, CardStyleable.ATTRS, defStyleAttr,
                R.style.gs);
        ColorStateList backgroundColor;
        // The indices used here follow the order of CardStyleable.ATTRS: 2 is the background
        // color, 3 to 5 the radius and elevations, 6 and 7 the two flags, 8 to 12 the paddings.
        // They must change together with that array.
        if (a.hasValue(2)) {
            backgroundColor = a.getColorStateList(2);
        } else {
            final TypedArray aa = getContext().obtainStyledAttributes(backgroundAttrs);
            final int backgroundColorValue = aa.getColor(0, 0);
            aa.recycle();
            final float[] hsv = new float[3];
            Color.colorToHSV(backgroundColorValue, hsv);
            // With no explicit color, the theme's colorBackground is tested. An HSV brightness
            // above 0.5 counts as a light theme and picks R.color.bn; anything else picks
            // R.color.bm.
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f
                    ? getResources().getColor(R.color.bn)
                    : getResources().getColor(R.color.bm));
        }
        float radius = a.getDimension(3, 0);
        float elevation = a.getDimension(4, 0);
        float maxElevation = a.getDimension(5, 0);
        useCompatPadding = a.getBoolean(7, false);
        preventCornerOverlap = a.getBoolean(6, true);
        int defaultPadding = a.getDimensionPixelSize(8, 0);
        padding.left = a.getDimensionPixelSize(10, defaultPadding);
        padding.top = a.getDimensionPixelSize(12, defaultPadding);
        padding.right = a.getDimensionPixelSize(11, defaultPadding);
        padding.bottom = a.getDimensionPixelSize(9, defaultPadding);
        // maxElevation is raised to match elevation, so the shadow padding is never smaller than
        // the elevation being drawn.
        if (elevation > maxElevation) {
            maxElevation = elevation;
        }
        minWidth = a.getDimensionPixelSize(0, 0);
        minHeight = a.getDimensionPixelSize(1, 0);
        a.recycle();

        // Install the rounded background, then sync its shadow padding with this view's settings.
        LayoutDelegate delegate = (LayoutDelegate) shapeDelegate;
        RoundRectBackground background = new RoundRectBackground(backgroundColor, radius);
        CardCallback cardCallback = (CardCallback) callback;
        cardCallback.cardBackground = background;
        setBackgroundDrawable(background);
        setClipToOutline(true);
        setElevation(elevation);
        RoundRectBackground current = delegate.getBackground(callback);
        // The drawable's bounds are rebuilt and it is redrawn only when a shadow setting differs
        // from the values the background already holds.
        if (maxElevation != current.padding || current.insetForPadding != useCompatPadding
                || current.insetForRadius != preventCornerOverlap) {
            current.padding = maxElevation;
            current.insetForPadding = useCompatPadding;
            current.insetForRadius = preventCornerOverlap;
            current.updateBounds(null);
            current.invalidateSelf();
        }
        delegate.updatePadding(callback);
    }

    /**
     * Left empty. Padding reaches the view only through applyPadding from the callback, so callers
     * cannot overwrite the combined shadow and content padding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Calls super directly to get past the empty override above.
     */
    private void applyPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        // Keeps the field in step with the view's own minimum. The constructor fills the field
        // from attributes without calling this method.
        this.minWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }
}
