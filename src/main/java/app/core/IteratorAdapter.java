/*
 * Final subclass that passes its Iterator unchanged to ValueIterator.
 */
package app.core;

import java.util.Iterator;

public final class IteratorAdapter extends ValueIterator {

    public IteratorAdapter(Iterator iterator) {
        super(iterator);
    }
}
