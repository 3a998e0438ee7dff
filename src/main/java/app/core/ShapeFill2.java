/*
 * Describes a shape fill by name, fill type, color, opacity and enabled and hidden flags, and
 * creates a FillContent from it for a given drawable and layer.
 */
package app.core;

import android.graphics.Path;

public class ShapeFill2 implements NodeFactory {
    public final IntegerBufferedSource color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final boolean hidden;
    public final String name;
    public final IntegerSeries opacity;

    public ShapeFill2(String str, boolean z, Path.FillType fillType, IntegerBufferedSource integerBufferedSource, IntegerSeries integerSeries, boolean z2) {
        this.name = str;
        this.fillEnabled = z;
        this.fillType = fillType;
        this.color = integerBufferedSource;
        this.opacity = integerSeries;
        this.hidden = z2;
    }

    @Override
    public Content create(CompositionDrawable nc, BaseLayer be) {
        // Each call returns a new FillContent that keeps a reference to this description.
        return new FillContent(nc, be, this);
    }

    @Override
    public String toString() {
        return ViewLogUtils.newBuilderWith("ShapeFill{color=, fillEnabled=").append(this.fillEnabled).append('}').toString();
    }
}
