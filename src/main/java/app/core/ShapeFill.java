/*
 * Holds the fixed settings of a fill shape: its name, color, fill rule, opacity, point data and
 * hidden flag. A renderer calls create to turn these settings into drawable fill content for a
 * given layer, and the settings stay unchanged after construction.
 */
package app.core;

import android.graphics.Path;

public class ShapeFill implements NodeFactory {
    public final String name;
    public final AnimatableColorValue color;
    public final IntegerSeries startPoint;
    public final PointKeyframeAnimation endPoint;
    public final PointKeyframeAnimation endPointHandle;
    public final Path.FillType fillType;

    public final AnimatableIntegerValue opacity;
    public final boolean hidden;

    public ShapeFill(String name, AnimatableColorValue color, Path.FillType fillType, AnimatableIntegerValue opacity, IntegerSeries startPoint, PointKeyframeAnimation endPoint, PointKeyframeAnimation endPointHandle, AnimatableFloatValue startTime, AnimatableFloatValue endTime, boolean hidden) {
        this.color = color;
        this.fillType = fillType;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.endPointHandle = endPointHandle;
        this.name = name;
        this.hidden = hidden;
    }


    /**
     * Each call returns a new FillContent bound to the drawable and layer, with this object as the
     * source of its settings.
     */
    @Override
    public Content create(CompositionDrawable drawable, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }
}
