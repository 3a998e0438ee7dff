/*
 * Describes a stroke: color, dash pattern, opacity, width, dash offset, line cap, line join, miter
 * limit and a hidden flag, all fixed at construction. create turns the description into a
 * StrokeContent for a given drawable and layer. The nested enums translate cap and join into
 * Android Paint constants.
 */
package app.core;

import android.graphics.Paint;

import java.util.List;

public class ShapeStroke implements NodeFactory {
    public final AnimatableFloatValue color;
    public final List<AnimatableFloatValue> dashes;
    public final IntegerBufferedSource opacity;
    public final String name;
    public final AnimatableFloatValue offset;
    public final float miterLimit;
    public final boolean hidden;
    public final IntegerSeries width;
    public final LineCap cap;
    public final LineJoin join;

    public ShapeStroke(String str, AnimatableFloatValue animatableFloatValue, List<AnimatableFloatValue> list, IntegerBufferedSource opacity, IntegerSeries width, AnimatableFloatValue offset, LineCap lineCap, LineJoin lineJoin, float f, boolean z) {
        this.name = str;
        this.color = animatableFloatValue;
        this.dashes = list;
        this.opacity = opacity;
        this.width = width;
        this.offset = offset;
        this.cap = lineCap;
        this.join = lineJoin;
        this.miterLimit = f;
        this.hidden = z;
    }

    @Override 
    public Content create(CompositionDrawable drawable, BaseLayer layer) {
        // Passes itself, so the content reads its stroke settings from these fields.
        return new StrokeContent(drawable, layer, this);
    }

    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Maps by ordinal, so reordering the constants changes which Paint join each one gets;
         * with three constants the null branch is not reached.
         */
        public Paint.Join toPaintJoin() {
            switch (ordinal()) {
                case 0:
                    return Paint.Join.MITER;
                case 1:
                    return Paint.Join.ROUND;
                case 2:
                    return Paint.Join.BEVEL;
                default:
                    return null;
            }
        }
    }

    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        /**
         * UNKNOWN, at ordinal 2, maps to SQUARE through the default branch, as would any constant
         * added later.
         */
        public Paint.Cap toPaintCap() {
            switch (ordinal()) {
                case 0:
                    return Paint.Cap.BUTT;
                case 1:
                    return Paint.Cap.ROUND;
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }
}
