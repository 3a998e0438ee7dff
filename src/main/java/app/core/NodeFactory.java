/*
 * Builds a Content from a composition and the given parent layer.
 */
package app.core;

public interface NodeFactory {
    Content create(CompositionDrawable composition, BaseLayer parentLayer);
}
