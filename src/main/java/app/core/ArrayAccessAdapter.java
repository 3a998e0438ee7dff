/*
 * Indexed iterator over an ArrayHolder. Its getItem reads directly from the holder's items array,
 * so an index outside that array throws.
 */
package app.core;

public class ArrayAccessAdapter extends ArrayHolder.IndexedIterator
{
    public final ArrayHolder source;
    
    public ArrayAccessAdapter(final ArrayHolder source) {
        source.super(null);
        this.source = source;
    }
    
    @Override
    public Object getItem(final int n) {
        return this.source.items[n];
    }
}
