/*
 * Immutable description of a trim path: a name, start and end values, an offset transform and a
 * hidden flag. It acts as a factory for drawable content.
 */
package app.core;

public class ShapeTrimPath implements NodeFactory {
    public final String name;
    public final AnimatableFloatValue start;
    public final AnimatableFloatValue end;
    public final AnimatableTransform offset;
    public final boolean hidden;

    public ShapeTrimPath(String name, AnimatableFloatValue start, AnimatableFloatValue end,
                  AnimatableTransform offset, boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public Content create(CompositionDrawable drawable, BaseLayer layer) {
        // Builds a RepeaterContent for the given drawable and layer, passing this description as
        // its configuration.
        return new RepeaterContent(drawable, layer, this);
    }
}
