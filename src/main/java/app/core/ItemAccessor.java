/*
 * Reads font traits from UriEntry objects, treating heightPx as the weight and cropped as italic.
 * Any other object type fails the cast.
 */
package app.core;

public class ItemAccessor implements FontLoader3.FontVariant {

    public ItemAccessor(FontLoader3 fontLoader) {
    }

    @Override
    public int getWeight(Object font) {
        return ((UriEntry) font).heightPx;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((UriEntry) font).cropped;
    }

}
