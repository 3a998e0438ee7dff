/*
 * Iterator that yields its single stored value exactly once, even if that value is null. Calling
 * next again throws NoSuchElementException.
 */
package app.core;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends ReadOnlyIterator {
    public final Object value;
    public boolean consumed;

    public SingleItemIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}
