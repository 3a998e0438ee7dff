/*
 * Describes a shape by four corners, each with a corner kind, a size and an edge, collected in a
 * mutable Builder and copied into a ShapeAppearance. A builder can start from defaults, from an
 * existing appearance, or from theme attributes. For attributes, fromAttributes reads the style
 * and overlay references and builderWithDefault resolves corner kinds and sizes, with per-corner
 * values falling back to shared ones. readCornerSize turns each attribute into an absolute or
 * relative size. withCornerSize and transformSizes derive new appearances, and isRoundRect tests
 * for a plain rounded rectangle at given bounds.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.util.Objects;

public class ShapeAppearance {
    public static final CornerDimension HALF_SIZE = new RelativeCornerDimension(0.5f);

    /**
     * Fields are public and mutable, and copies through the builder share the corner, size and
     * edge objects rather than cloning them.
     */
    public CornerShape bottomLeftCorner;


    public CornerShape topLeftCorner;


    public CornerShape topRightCorner;


    public CornerShape bottomRightCorner;


    public CornerDimension bottomLeftSize;


    public CornerDimension topLeftSize;


    public CornerDimension topRightSize;


    public CornerDimension bottomRightSize;


    public FlatEdge bottomLeftEdge;


    public FlatEdge topLeftEdge;


    public FlatEdge topRightEdge;


    public FlatEdge bottomRightEdge;


    /**
     * Copies the builder's references, so later changes to the builder's fields leave this object
     * alone, while the referenced objects stay shared.
     */
    private ShapeAppearance(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;

        this.topLeftSize = builder.topLeftSize;
        this.topRightSize = builder.topRightSize;
        this.bottomRightSize = builder.bottomRightSize;
        this.bottomLeftSize = builder.bottomLeftSize;

        this.topLeftEdge = builder.topLeftEdge;
        this.topRightEdge = builder.topRightEdge;
        this.bottomRightEdge = builder.bottomRightEdge;
        this.bottomLeftEdge = builder.bottomLeftEdge;
    }


    /**
     * A fresh builder has arc corners of size 0 and flat edges, which matches the public
     * no-argument constructor.
     */
    public static final class Builder {
        public CornerShape topLeftCorner = new ArcShape();
        public CornerShape topRightCorner = new ArcShape();
        public CornerShape bottomRightCorner = new ArcShape();
        public CornerShape bottomLeftCorner = new ArcShape();
        public CornerDimension topLeftSize = new AbsoluteCornerDimension(0);
        public CornerDimension topRightSize = new AbsoluteCornerDimension(0);
        public CornerDimension bottomRightSize =
                new AbsoluteCornerDimension(0);
        public CornerDimension bottomLeftSize =
                new AbsoluteCornerDimension(0);
        public FlatEdge topLeftEdge = new FlatEdge();
        public FlatEdge topRightEdge = new FlatEdge();
        public FlatEdge bottomRightEdge = new FlatEdge();
        public FlatEdge bottomLeftEdge = new FlatEdge();


        public Builder() {
        }

        /**
         * Copies references only; the corner, size and edge objects stay shared with the source
         * appearance.
         */
        public Builder(ShapeAppearance other) {
            this.topLeftCorner = other.topLeftCorner;
            this.topRightCorner = other.topRightCorner;
            this.bottomRightCorner = other.bottomRightCorner;
            this.bottomLeftCorner = other.bottomLeftCorner;

            this.topLeftSize = other.topLeftSize;
            this.topRightSize = other.topRightSize;
            this.bottomRightSize = other.bottomRightSize;
            this.bottomLeftSize = other.bottomLeftSize;

            this.topLeftEdge = other.topLeftEdge;
            this.topRightEdge = other.topRightEdge;
            this.bottomRightEdge = other.bottomRightEdge;
            this.bottomLeftEdge = other.bottomLeftEdge;
        }


        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftSize = new AbsoluteCornerDimension(topLeftCornerSize);
            return this;
        }


        public Builder setTopRightCornerSize(float topRightCornerSize) {
            this.topRightSize = new AbsoluteCornerDimension(topRightCornerSize);
            return this;
        }


        /**
         * Four separate absolute-size objects are created, one for each corner, and the builder is
         * returned for chaining.
         */
        public Builder setAllCornerSizes(float cornerSize) {
            this.topLeftSize = new AbsoluteCornerDimension(cornerSize);
            this.topRightSize = new AbsoluteCornerDimension(cornerSize);
            this.bottomRightSize = new AbsoluteCornerDimension(cornerSize);
            this.bottomLeftSize = new AbsoluteCornerDimension(cornerSize);
            return this;
        }


        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftSize = new AbsoluteCornerDimension(bottomLeftCornerSize);
            return this;
        }


        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightSize = new AbsoluteCornerDimension(bottomRightCornerSize);
            return this;
        }


        /**
         * Each call creates a new appearance from the builder's current fields, so one builder can
         * produce several appearances.
         */
        public ShapeAppearance build() {
            return new ShapeAppearance(this);
        }


        /**
         * Returns -1 for every input; the instanceof branches only null-check the cast value.
         */
        public static float cornerSizeOf(CornerShape corner) {
            if (corner instanceof ArcShape) {
                Objects.requireNonNull((ArcShape) corner);
                return -1.0f;
            }
            if (corner instanceof CutCornerShape) {
                Objects.requireNonNull((CutCornerShape) corner);
            }
            return -1;
        }
    }


    /**
     * An absolute size of 0 is the fallback when the style sets no corner size at all.
     */
    public static Builder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return builderWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerDimension(0));
    }

    public static Builder builderWithDefault(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerDimension defaultCornerSize) {
        // With an overlay, the base style becomes the theme of a wrapper context and the overlay
        // is read against it, so overlay values win and attributes the overlay omits fall back to
        // the base style through that theme.
        if (shapeAppearanceOverlayResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }

        TypedArray a = context.obtainStyledAttributes(shapeAppearanceResId, Styleables.SHAPE_APPEARANCE);
        try {
            // Index 0 is the shared corner family with default 0, and indices 1 to 4 override it
            // per corner. If only index 3 is set, the top-left corner uses it and the other three
            // use the shared family.
            int cornerFamily = a.getInt(0, 0);
            int topLeftCornerFamily = a.getInt(3, cornerFamily);
            int topRightCornerFamily = a.getInt(4, cornerFamily);
            int bottomRightCornerFamily = a.getInt(2, cornerFamily);
            int bottomLeftCornerFamily = a.getInt(1, cornerFamily);
            // Sizes cascade the same way: index 5 falls back to defaultCornerSize, and indices 6
            // to 9 fall back to whatever index 5 resolved to.
            CornerDimension cornerSize = readCornerSize(a, 5, defaultCornerSize);
            CornerDimension topLeftCornerSize = readCornerSize(a, 8, cornerSize);
            CornerDimension topRightCornerSize = readCornerSize(a, 9, cornerSize);
            CornerDimension bottomRightCornerSize = readCornerSize(a, 7, cornerSize);
            CornerDimension bottomLeftCornerSize = readCornerSize(a, 6, cornerSize);

            // the corner sizes derived from the corner shapes are computed but not used
            Builder builder = new Builder();
            Builder.cornerSizeOf(builder.topLeftCorner = ShapeUtils.createCorner(topLeftCornerFamily));
            builder.topLeftSize = topLeftCornerSize;
            Builder.cornerSizeOf(builder.topRightCorner = ShapeUtils.createCorner(topRightCornerFamily));
            builder.topRightSize = topRightCornerSize;
            Builder.cornerSizeOf(builder.bottomRightCorner = ShapeUtils.createCorner(bottomRightCornerFamily));
            builder.bottomRightSize = bottomRightCornerSize;
            Builder.cornerSizeOf(builder.bottomLeftCorner = ShapeUtils.createCorner(bottomLeftCornerFamily));
            builder.bottomLeftSize = bottomLeftCornerSize;
            return builder;
        } finally {
            // Recycling in finally returns the typed array even when reading or corner creation
            // throws.
            a.recycle();
        }
    }

    /**
     * Reads the style and overlay references from the view's attributes, each defaulting to 0, and
     * recycles that array before delegating, so a zero overlay means the base style is read on its
     * own.
     */
    public static Builder fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerDimension defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SHAPE_APPEARANCE_REFS, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        a.recycle();

        return builderWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }


    /**
     * A missing attribute, or a type other than dimension or fraction, yields the default.
     * Dimensions become whole pixels through the display metrics, so 8dp at density 2 gives an
     * absolute size of 16. Fractions become relative sizes with base 1, so 50% gives 0.5.
     */
    public static CornerDimension readCornerSize(TypedArray attributes, int index, CornerDimension defaultValue) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        boolean isDimension = value.type == TypedValue.TYPE_DIMENSION;
        boolean isFraction = value.type == TypedValue.TYPE_FRACTION;
        return isDimension
                ? new AbsoluteCornerDimension(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()))
                : isFraction ? new RelativeCornerDimension(value.getFraction(1, 1)) : defaultValue;
    }

    /**
     * Maps one corner size to another; transformSizes applies it once to each of the four sizes.
     */
    public interface SizeTransformer {
        CornerDimension transform(CornerDimension size);
    }

    /**
     * Copies this appearance with all four corners set to the same absolute size, keeping the
     * corner kinds and edges.
     */
    public ShapeAppearance withCornerSize(float newCornerSize) {
        return new Builder(this).setAllCornerSizes(newCornerSize).build();
    }


    /**
     * Only the four sizes are replaced by the transformer's results; corner kinds and edges carry
     * over, and this appearance is left unchanged.
     */
    public ShapeAppearance transformSizes(SizeTransformer transformer) {
        Builder builder = new Builder(this);
        builder.topLeftSize = transformer.transform(topLeftSize);
        builder.topRightSize = transformer.transform(topRightSize);
        builder.bottomLeftSize = transformer.transform(bottomLeftSize);
        builder.bottomRightSize = transformer.transform(bottomRightSize);
        return builder.build();
    }


    /**
     * True only when every edge is exactly FlatEdge, since subclasses fail the getClass check,
     * every corner is an ArcShape or a subclass, and all four sizes resolve to the same value for
     * these bounds. Sizes are compared with ==, so a relative and an absolute size that evaluate
     * to the same float count as equal.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasFlatEdges =
                topLeftEdge.getClass().equals(FlatEdge.class)
                        && topRightEdge.getClass().equals(FlatEdge.class)
                        && bottomRightEdge.getClass().equals(FlatEdge.class)
                        && bottomLeftEdge.getClass().equals(FlatEdge.class);

        float cornerSize = topLeftSize.getCornerSize(bounds);

        boolean hasSameCornerSize =
                topRightSize.getCornerSize(bounds) == cornerSize
                        && bottomLeftSize.getCornerSize(bounds) == cornerSize
                        && bottomRightSize.getCornerSize(bounds) == cornerSize;

        boolean cornersAreArcs =
                topRightCorner instanceof ArcShape
                        && topLeftCorner instanceof ArcShape
                        && bottomRightCorner instanceof ArcShape
                        && bottomLeftCorner instanceof ArcShape;

        return hasFlatEdges && hasSameCornerSize && cornersAreArcs;
    }

    /**
     * Default appearance with arc corners of size 0 and flat edges, the same as a fresh Builder.
     */
    public ShapeAppearance() {
        topLeftCorner = new ArcShape();
        topRightCorner = new ArcShape();
        bottomRightCorner = new ArcShape();
        bottomLeftCorner = new ArcShape();
        topLeftSize = new AbsoluteCornerDimension(0);
        topRightSize = new AbsoluteCornerDimension(0);
        bottomRightSize = new AbsoluteCornerDimension(0);
        bottomLeftSize = new AbsoluteCornerDimension(0);

        topLeftEdge = new FlatEdge();
        topRightEdge = new FlatEdge();
        bottomRightEdge = new FlatEdge();
        bottomLeftEdge = new FlatEdge();
    }

}
