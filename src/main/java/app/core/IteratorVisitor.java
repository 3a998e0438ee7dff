/*
 * Callback handed a ListIterator over Content, which it may traverse or edit in place.
 */
package app.core;

import java.util.ListIterator;

public interface IteratorVisitor {
    void visit(ListIterator<Content> iterator);
}
